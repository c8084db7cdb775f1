package net.wellavik.libraries.lib_realtime.di

import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libraries.lib_realtime.client.RealtimeClient2
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One shared RealtimeClient2, so listen subscribers get what publish sends anywhere.
 */
val realtimeModule = module {
    single {
        RealtimeClient2()
    } bind RealtimeClient::class
}
