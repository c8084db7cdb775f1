/*
 * Builds a Koin module that registers one PusherManager, made from the endpoint, channel prefixes,
 * API key, cluster, authorization header pair and concierge class passed in here.
 */
package net.wellavik.libs.lib_pusher.di

import net.wellavik.libs.lib_pusher.PusherManager
import org.koin.core.module.Module
import org.koin.dsl.module

fun pusherModule(
    endpoint: String,
    channelSignedPrefix: String,
    channelAnonymousPrefix: String,
    apiKey: String,
    cluster: String,
    headersAuthorizationKey: String,
    headersAuthorizationValue: String,
    conciergeClass: Class<*>
): Module =
    module {
        // This is created on first request, and every later injection gets that same manager.
        single {
            PusherManager(
                endpoint,
                channelSignedPrefix,
                channelAnonymousPrefix,
                apiKey,
                cluster,
                headersAuthorizationKey,
                headersAuthorizationValue,
                conciergeClass
            )
        }
    }
