/*
 * Answers an outgoing chat message by fetching ChatSettings from the concierge status use case and
 * handing them to the chat UI. The request runs on the io scheduler and its result is delivered on
 * the Android main thread to ChatStatusObserver. Nothing is requested when concierge is disabled
 * or the message is empty.
 */
package net.wellavik.launcher.managers

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.wellavik.core.core_domain_auth.managers.GuidProvider
import net.wellavik.core.core_domain_chat.entities.ChatSettings
import net.wellavik.core.core_domain_chat.managers.ChatAnalytics
import net.wellavik.core.core_domain_chat.managers.ChatMessageSender
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.ConciergeStatusUseCase
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusInput
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity
import net.wellavik.core.core_domain_user.providers.UserSession

import timber.log.Timber

class ChatStatusManager(
    private val useCase: ConciergeStatusUseCase,
    private val userProvider: UserSession,
    private val guidGenerator: GuidProvider,
    private val conciergeEnabled: Boolean
) : ChatMessageSender {

    override fun sendMessage(
        message: String,
        nativeChatManager: ChatUiCallbacks,
        analytics: ChatAnalytics,
        canHandleResponse: () -> Boolean
    ) {
        // An empty message or a disabled concierge skips the request entirely.
        if (conciergeEnabled && message.isNotEmpty()) {
            useCase.getConciergeStatus(
                input = createInput(userProvider.user, message),
                type = ChatSettings::class
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ChatStatusObserver(
                        canHandleResponse, nativeChatManager, analytics
                    )
                )
        }
    }

    /**
     * Receives the single result on the main thread and decides whether the UI may still use it.
     */
    class ChatStatusObserver(
        private val canHandleResponse: () -> Boolean,
        private val nativeChatManager: ChatUiCallbacks,
        private val analytics: ChatAnalytics
    ) : io.reactivex.observers.DisposableSingleObserver<Result<ChatSettings, out ErrorResponse>>() {

        override fun onSuccess(response: Result<ChatSettings, out ErrorResponse>) {
            // Exceptions from canHandleResponse or bindSettings are logged here instead of
            // escaping onSuccess.
            try {
                when (response) {
                    is Success -> {
                        // This is checked when the result arrives rather than when it was
                        // requested, so settings are dropped if the chat can no longer take them.
                        if (canHandleResponse().not()) return
                        nativeChatManager.bindSettings(response.value, analytics)
                    }
                    is Failure -> {
                        // A failed result is only logged, and the UI is not told.
                        Timber.d("Chat Status Failure: ${response.error}")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * Stream errors such as network exceptions are only logged.
         */
        override fun onError(error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * Only userType "user" keeps its own id. Any other value, for example "guest", is sent as
     * "anonymous" with a GUID from guidGenerator.
     */
    private fun createInput(user: UserEntity, message: String?): GetConciergeStatusInput {
        return GetConciergeStatusInput(
            userType = if (user.userType == "user") "user" else "anonymous",
            userGuId = if (user.userType == "user") user.userId else guidGenerator.getGuid(),
            message = message
        )
    }
}
