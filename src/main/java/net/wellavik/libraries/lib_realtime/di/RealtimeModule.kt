package net.wellavik.libraries.lib_realtime.di

import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_realtime.client.RealtimeClientImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One shared RealtimeClientImpl, so listen subscribers get what publish sends anywhere.
 */
val realtimeModule = module {
    single {
        RealtimeClientImpl()
    } bind RealtimeClient::class
}
