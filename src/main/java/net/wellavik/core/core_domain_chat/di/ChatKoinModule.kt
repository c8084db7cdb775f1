/*
 * Builds a Koin module that registers one shared ChatWidgetManagerImpl as ChatWidgetManager,
 * passing in the caller's GUID supplier and a named string used as its preference key.
 */
package net.wellavik.core.core_domain_chat.di

import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManagerImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun createChatModule(getGUID: () -> String) = module {
    single {
        ChatWidgetManagerImpl(
            preferencesProvider = get(),
            getGUID = getGUID,
            botCanBeShownFromBackend = get(named("Chat.botCanBeShownFromBackend"))
        )
    } bind ChatWidgetManager::class
}
