/*
 * Builds a Koin module for the OAuth managers, with two singletons, a single callback manager and
 * Activity-scoped factories. Each factory takes its Activity as a parameter when resolved.
 */
package com.bravatec.android.lib.oauth.di

import M4.D_2

import com.bravatec.android.lib.oauth.managers.callback.CallbackManager
import com.bravatec.android.lib.oauth.managers.callback.CallbackManagerImpl
import com.bravatec.android.lib.oauth.managers.facebook.FacebookManager
import com.bravatec.android.lib.oauth.managers.facebook.FacebookManagerImpl
import com.bravatec.android.lib.oauth.managers.google.GoogleManager
import com.bravatec.android.lib.oauth.managers.google.GoogleManagerImpl

import android.app.Activity

import m4.m_2

import org.koin.dsl.bind
import org.koin.dsl.module

fun libOauthModule(
    googleServerClientId: String? = null
) = module {

    single { m_2.a_2.a() }

    single { D_2.j.c() }

    single {
        CallbackManagerImpl()
    }.bind<CallbackManager>()

    // Creates a new instance per request; the two get() arguments are resolved by type.
    factory {
        (activity: Activity) ->
        FacebookManagerImpl(
            get(),
            get(),
            activity
        )
    }.bind<FacebookManager>()

    // Google sign-in is only available when a server client id is supplied
    if (googleServerClientId != null) {
        // Without an id no GoogleManager binding exists, so resolving one throws.
        factory {
            (activity: Activity) ->
            GoogleManagerImpl(
                googleServerClientId,
                get(),
                activity
            )
        }.bind<GoogleManager>()
    }
}
