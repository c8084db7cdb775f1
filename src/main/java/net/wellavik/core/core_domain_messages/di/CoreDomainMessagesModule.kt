/*
 * Builds a Koin module that wires the messaging feature, from remote data sources through
 * repositories to use cases and a toggle controller. Each definition is a lazy singleton
 * registered under its concrete class and also bound to one interface, so a consumer can inject
 * either type and gets the same instance. Constructor arguments come from get(), which Koin
 * resolves by the expected parameter type when the instance is first requested. If a type has no
 * definition in the loaded modules, this fails at that request, not when this function runs.
 */
package net.wellavik.core.core_domain_messages.di

import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.HttpRemoteChatDataSource
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteChatDataSource
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteInboxDataSource
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesDataSourceImpl
import net.wellavik.core.core_domain_messages.data.repositories.AttachmentRepositoryImpl
import net.wellavik.core.core_domain_messages.data.repositories.ConciergeStatusRepositoryImpl
import net.wellavik.core.core_domain_messages.data.repositories.ConversationRepositoryImpl
import net.wellavik.core.core_domain_messages.data.repositories.FriendRepositoryImpl
import net.wellavik.core.core_domain_messages.domain.repositories.AttachmentRepository
import net.wellavik.core.core_domain_messages.domain.repositories.ConciergeStatusRepository
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.core.core_domain_messages.domain.repositories.FriendRepository
import net.wellavik.core.core_domain_messages.managers.ToggleController
import net.wellavik.core.core_domain_messages.managers.ToggleControllerImpl
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.ConversationRealtimeUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.ConversationRealtimeUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ConversationArchiveUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ConversationBookingUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ConversationReadUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationInteractor
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.ConciergeStatusInteractor
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.ConciergeStatusUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.GetConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.GetConversationUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.GetFriendListUseCase
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.GetFriendListUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxUseCase
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.updatepayment.UpdatePaymentUseCase
import net.wellavik.core.core_domain_messages.usecases.updatepayment.UpdatePaymentUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.AttachmentUploadUseCase
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.AttachmentUploadUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Nothing is checked here: the URL strings are captured as given, so changing an endpoint means
 * building and loading a new module. isInternetAvailable is kept as a function, so any
 * connectivity answer comes from calling it later, not from its value when the module is built.
 */
fun createCoreDomainMessagesModule(
    coreApiUrl: String,
    userApiUrl: String,
    toolsApiUrl: String,
    isInternetAvailable: () -> Boolean,
): Module =
    module {
        // Only RemoteInboxDataSource is bound besides the concrete type. A consumer that asks for
        // any other interface of this class will not be served by this definition.
        single<RemoteMessagesDataSourceImpl> {
            // The first argument is resolved from the container. The two URL strings are matched
            // by position, so userApiUrl must stay before toolsApiUrl to line up with the
            // constructor's parameters.
            RemoteMessagesDataSourceImpl(
                get(),
                userApiUrl,
                toolsApiUrl,
                isInternetAvailable
            )
        } bind RemoteInboxDataSource::class

        // This source takes coreApiUrl, while the inbox source above takes the user and tools
        // URLs. The two remote sources are configured with separate base addresses from the same
        // factory call.
        single<HttpRemoteChatDataSource> {
            HttpRemoteChatDataSource(get(), coreApiUrl, isInternetAvailable)
        } bind RemoteChatDataSource::class

        // Each repository resolves one collaborator, whose type is fixed by the constructor
        // signature. Whatever that type is, it must be defined in this or another loaded module,
        // or the first injection of the repository throws.
        single<ConversationRepositoryImpl> {
            ConversationRepositoryImpl(
                get(),
            )
        } bind ConversationRepository::class

        single<AttachmentRepositoryImpl> {
            AttachmentRepositoryImpl(get())
        } bind AttachmentRepository::class

        single<FriendRepositoryImpl> {
            FriendRepositoryImpl(get())
        } bind FriendRepository::class

        // This instance can be reached only as ConciergeStatusRepositoryImpl or as ConciergeStatusRepository.
        single<ConciergeStatusRepositoryImpl> {
            ConciergeStatusRepositoryImpl(get())
        } bind ConciergeStatusRepository::class

        // Use cases are also singletons. Any state they hold lives as long as the Koin container
        // and is shared by every consumer that injects them.
        single<GetConversationUseCaseImpl> {
            GetConversationUseCaseImpl(get())
        } bind GetConversationUseCase::class

        single<ChangeBookingStateUseCaseImpl> {
            ChangeBookingStateUseCaseImpl(get())
        } bind ConversationBookingUseCase::class

        single<SendMessageUseCaseImpl> {
            SendMessageUseCaseImpl(get())
        } bind SendMessageUseCase::class

        single<ChangeArchiveStateUseCaseImpl> {
            ChangeArchiveStateUseCaseImpl(get())
        } bind ConversationArchiveUseCase::class

        single<ChangeReadStateUseCaseImpl> {
            ChangeReadStateUseCaseImpl(get())
        } bind ConversationReadUseCase::class

        single<AttachmentUploadUseCaseImpl> {
            AttachmentUploadUseCaseImpl(get())
        } bind AttachmentUploadUseCase::class

        single<ConversationRealtimeUseCaseImpl> {
            ConversationRealtimeUseCaseImpl(get())
        } bind ConversationRealtimeUseCase::class

        single<GetInboxUseCaseImpl> {
            GetInboxUseCaseImpl(get())
        } bind GetInboxUseCase::class

        single<GetFriendListUseCaseImpl> {
            GetFriendListUseCaseImpl(get())
        } bind GetFriendListUseCase::class

        // Interactor-named classes follow the same pattern as the Impl ones: consumers may inject
        // either the class or the bound interface and receive the same instance.
        single<DeleteConversationInteractor> {
            DeleteConversationInteractor(get())
        } bind DeleteConversationUseCase::class

        // The empty parentheses add no qualifier or options, so this definition behaves like the
        // others.
        single<ConciergeStatusInteractor>(){
            ConciergeStatusInteractor(get())
        } bind ConciergeStatusUseCase::class

        single<UpdatePaymentUseCaseImpl> {
            UpdatePaymentUseCaseImpl(get())
        } bind UpdatePaymentUseCase::class

        // This is the only definition built with no arguments, so it resolves nothing from the
        // container. Because it is single, every holder of ToggleController shares one instance
        // and any toggle state kept in it.
        single<ToggleControllerImpl> {
            ToggleControllerImpl()
        } bind ToggleController::class
    }
