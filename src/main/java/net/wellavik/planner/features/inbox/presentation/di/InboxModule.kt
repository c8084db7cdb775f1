/*
 * Registers the inbox view models and adapters with Koin and exposes them through getModule.
 * InboxHomeViewModelImpl is declared twice: once as a view model that also answers
 * InboxHomeViewModel requests, and once as a factory for SearcherViewModel under the
 * "inbox_search" qualifier, so those two lookups give separate instances. The conversation and
 * payment view models take runtime parameters that callers pass when they resolve them.
 */
package net.wellavik.planner.features.inbox.presentation.di

import com.stripe.android.Stripe
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.AttachmentUploadAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.ConversationAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentActions
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.ConversationView
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.ConversationViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendContract
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModelImpl
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object InboxModule {

    private val module = module {

        // Each get() resolves one of the six constructor dependencies by type, and bind lets this
        // same definition answer InboxHomeViewModel requests.
        viewModel {
            InboxHomeViewModelImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        } bind InboxHomeViewModel::class

        viewModel {
            SendMessageToFriendViewModel(get())
        } bind SendMessageToFriendContract::class

        // A factory builds a new instance on every resolution, so the search instance shares no
        // state with the view model declared above.
        factory<SearcherViewModel>(named("inbox_search")) {
            InboxHomeViewModelImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // The caller must supply the conversation id as the single parameter when requesting this
        // view model.
        viewModel { (conversationId: Int) ->
            ConversationViewModel(conversationId,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        } bind ConversationView::class

        // Parameters are read by position, conversation id first and total amount second; both are
        // Int, so a swapped order would not be rejected.
        viewModel { (conversationId: Int, totalAmount: Int) ->
            UserPaymentViewModel(
                conversationId,
                totalAmount,
                Stripe(
                    androidContext(),
                    // The production key is only taken when "is_debug" is set; otherwise the pre-production one
                    KaluesProvider.stripePrdPublishableKey().takeIf { get<Boolean>(qualifier = named("is_debug")) }
                        ?: KaluesProvider.stripePrePublishableKey()
                ),
                get(),
                get()
            )
        } bind UserPaymentActions::class

        // Adapters are factories, so each injection point receives its own new instance.
        factory { ConversationAdapter() }
        factory { AttachmentUploadAdapter() }
    }

    /**
     * Returns the one module value built when the object is first initialized.
     */
    fun getModule() = module
}
