/*
 * Wires the user domain into a Koin module in three layers. Remote data sources are built from the
 * URLs and connectivity check passed to the function, repositories wrap those data sources, and
 * use cases wrap the repositories. Cookie, URL-list and session singletons are added alongside.
 * Every definition is a `single`, so Koin creates it on first request and reuses that one instance
 * for the life of the container. Each `get()` is resolved by the declared type of the constructor
 * parameter when the instance is created, so every requested type must be defined in this module
 * or in another module loaded into the same container.
 */
package net.wellavik.core.core_domain_user.di

import android.webkit.CookieManager

import net.wellavik.core.core_domain_user.data.datasources.RemoteMoreMenuDataSource
import net.wellavik.core.core_domain_user.data.datasources.RemoteMoreMenuDataSourceImpl
import net.wellavik.core.core_domain_user.data.datasources.RemoteNotificationDataSourceImpl
import net.wellavik.core.core_domain_user.data.datasources.RemoteNotificationsDataSource
import net.wellavik.core.core_domain_user.data.datasources.RemoteSettingsDataSource
import net.wellavik.core.core_domain_user.data.datasources.RemoteShareCountdownDataSource
import net.wellavik.core.core_domain_user.data.datasources.RemoteShareCountdownDataSourceImpl
import net.wellavik.core.core_domain_user.data.datasources.RemoteUserProfileDataSource
import net.wellavik.core.core_domain_user.data.datasources.RemoteUserProfileDataSourceImpl
import net.wellavik.core.core_domain_user.data.datasources.RemoteUserSettingsDataSourceImpl
import net.wellavik.core.core_domain_user.data.datasources.WebImageDataSource
import net.wellavik.core.core_domain_user.data.datasources.WebImageDataSourceImpl
import net.wellavik.core.core_domain_user.data.repositories.MoreMenuRepositoryImpl
import net.wellavik.core.core_domain_user.data.repositories.NotificationRepositoryImpl
import net.wellavik.core.core_domain_user.data.repositories.ShareCountdownRepositoryImpl
import net.wellavik.core.core_domain_user.data.repositories.UserProfileRepositoryImpl
import net.wellavik.core.core_domain_user.data.repositories.UserSettingsRepositoryImpl
import net.wellavik.core.core_domain_user.data.repositories.WebImageUploadRepositoryImpl
import net.wellavik.core.core_domain_user.domain.repositories.MoreMenuRepository
import net.wellavik.core.core_domain_user.domain.repositories.NotificationsSettingsRepository
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository
import net.wellavik.core.core_domain_user.domain.repositories.ShareCountdownRepository
import net.wellavik.core.core_domain_user.domain.repositories.UserProfileRepository
import net.wellavik.core.core_domain_user.domain.repositories.WebImageUploadRepository
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.managers.WebCookiesManager
import net.wellavik.core.core_domain_user.providers.InMemoryUrlListStore
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.core_domain_user.providers.UserProvider
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.providers.UserSessionImpl
import net.wellavik.core.core_domain_user.usecases.getmoremenu.GetMoreMenuUseCase
import net.wellavik.core.core_domain_user.usecases.getmoremenu.GetMoreMenuUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.getrolelist.GetRoleListUseCase
import net.wellavik.core.core_domain_user.usecases.getrolelist.GetRoleListUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.getsharecountdown.GetShareCountdownUseCase
import net.wellavik.core.core_domain_user.usecases.getsharecountdown.GetShareCountdownUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.getuserprofile.GetUserProfileUseCase
import net.wellavik.core.core_domain_user.usecases.getuserprofile.GetUserProfileUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.notificationssettings.get.GetNotificationsSettingsUseCase
import net.wellavik.core.core_domain_user.usecases.notificationssettings.get.GetNotificationsSettingsUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.notificationssettings.update.UpdateNotificationsSettingsUseCase
import net.wellavik.core.core_domain_user.usecases.notificationssettings.update.UpdateNotificationsSettingsUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileUseCase
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.usersettings.changepassword.ChangePasswordUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.changepassword.ChangePasswordUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings.ChangeUserCommunitySettingsUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings.ChangeUserCommunitySettingsUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.usersettings.deleteuseraccount.DeleteUserAccountUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.deleteuseraccount.DeleteUserAccountUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.usersettings.editemail.EditEmailUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.editemail.EditEmailUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.usersettings.getusersettings.GetUserSettingsUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.getusersettings.GetUserSettingsUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.usersettings.linkaccount.LinkAccountUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.linkaccount.LinkAccountUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.usersettings.unlinkaccount.UnlinkAccountUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.unlinkaccount.UnlinkAccountUseCaseImpl
import net.wellavik.core.core_domain_user.usecases.webimage.UploadWebImageUseCase
import net.wellavik.core.core_domain_user.usecases.webimage.UploadWebImageUseCaseImpl

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The parameters are captured by the definition lambdas and passed straight into constructors.
 * `rootUrl` feeds the more-menu and web-image data sources, `userApiUrl` feeds the settings,
 * notification and profile data sources, and `limited` reaches only the role-list use case.
 * `isInternetAvailable` is passed as a function rather than a result, so each data source can call
 * it at request time instead of seeing a value frozen at module creation.
 */
fun createUserDomainModule(
    rootUrl: String,
    coreApiUrl: Lazy<String>,
    userApiUrl: String,
    limited: Boolean,
    isInternetAvailable: () -> Boolean,
): Module = module {
    // The first `get()` here and in the other data sources is resolved by type from the graph.
    // Building this module does not check that a definition exists; a missing one fails only when
    // this single is first requested.
    single {
        RemoteMoreMenuDataSourceImpl(
            get(),
            rootUrl,
            isInternetAvailable,
        )
    }.bind(
        RemoteMoreMenuDataSource::class,
    )

    // `coreApiUrl` is handed over as the `Lazy` itself. This module never reads its value, so the
    // moment it is computed depends entirely on the data source.
    single {
        RemoteShareCountdownDataSourceImpl(
            get(),
            coreApiUrl,
            isInternetAvailable,
        )
    }.bind(
        RemoteShareCountdownDataSource::class,
    )

    // The implementation is registered under `RemoteSettingsDataSource`, so any constructor that
    // declares that type receives this instance.
    single {
        RemoteUserSettingsDataSourceImpl(
            get(),
            userApiUrl,
            isInternetAvailable,
        )
    }.bind(
        RemoteSettingsDataSource::class,
    )

    // This is the second of three data sources that share `userApiUrl`. Changing that argument
    // redirects settings, notifications and profile calls together.
    single {
        RemoteNotificationDataSourceImpl(
            get(),
            userApiUrl,
            isInternetAvailable,
        )
    }.bind(
        RemoteNotificationsDataSource::class,
    )

    // This is the last data source that receives the connectivity check. Five of the six data
    // sources here get it.
    single {
        RemoteUserProfileDataSourceImpl(
            get(),
            userApiUrl,
            isInternetAvailable,
        )
    }.bind(
        RemoteUserProfileDataSource::class,
    )

    // The web-image data source receives `rootUrl` but no connectivity function, unlike the other
    // five data sources in this module.
    single {
        WebImageDataSourceImpl(
            get(),
            rootUrl,
        )
    }.bind(
        WebImageDataSource::class,
    )

    // Each repository takes a single dependency resolved by type. That dependency must match
    // exactly one bound definition, or resolution fails when the repository is first created.
    single {
        MoreMenuRepositoryImpl(
            get(),
        )
    }.bind(
        MoreMenuRepository::class,
    )

    // ShareCountdownRepositoryImpl is exposed only as ShareCountdownRepository. Consumers that ask for any
    // other interface will not receive it from this definition.
    single {
        ShareCountdownRepositoryImpl(
            get(),
        )
    }.bind(
        ShareCountdownRepository::class,
    )

    // Profile data reaches the use cases through this repository.
    single {
        UserProfileRepositoryImpl(
            get(),
        )
    }.bind(
        UserProfileRepository::class,
    )

    // The implementation is exposed as `SettingsRepository`. Use cases that declare that type
    // share this one instance.
    single {
        UserSettingsRepositoryImpl(
            get(),
        )
    }.bind(
        SettingsRepository::class,
    )

    // Bound as `NotificationsSettingsRepository`. Both the get and the update notification use
    // cases can resolve to this same instance.
    single {
        NotificationRepositoryImpl(
            get(),
        )
    }.bind(
        NotificationsSettingsRepository::class,
    )

    // Image upload uses its own repository, separate from the profile repository.
    single {
        WebImageUploadRepositoryImpl(
            get(),
        )
    }.bind(
        WebImageUploadRepository::class,
    )

    // Use cases sit on top of the repositories. Because they are singles, any state a use case
    // holds is shared by every screen that injects it.
    single {
        GetMoreMenuUseCaseImpl(get())
    }.bind(
        GetMoreMenuUseCase::class,
    )

    // `limited` is fixed when the module is built. Changing it requires building and loading a new
    // module.
    single {
        GetRoleListUseCaseImpl(
            get(),
            limited,
        )
    }.bind(
        GetRoleListUseCase::class,
    )

    // Two dependencies are resolved in constructor order, each by its own declared parameter type.
    single {
        GetUserProfileUseCaseImpl(
            get(),
            get(),
        )
    }.bind(
        GetUserProfileUseCase::class,
    )

    // This mirrors `GetUserProfileUseCaseImpl` by taking two resolved dependencies.
    single {
        SaveUserProfileUseCaseImpl(
            get(),
            get(),
        )
    }.bind(
        SaveUserProfileUseCase::class,
    )

    // The share-countdown use case is reached through one repository.
    single {
        GetShareCountdownUseCaseImpl(
            get(),
        )
    }.bind(
        GetShareCountdownUseCase::class,
    )

    // This and the following account-setting use cases each take one resolved dependency.
    single {
        GetUserSettingsUseCaseImpl(
            get(),
        )
    }.bind(
        GetUserSettingsUseCase::class,
    )

    // Account deletion is exposed as its own use case binding.
    single {
        DeleteUserAccountUseCaseImpl(get())
    }.bind(
        DeleteUserAccountUseCase::class,
    )

    single {
        ChangeUserCommunitySettingsUseCaseImpl(get())
    }.bind(
        ChangeUserCommunitySettingsUseCase::class,
    )

    single {
        GetNotificationsSettingsUseCaseImpl(get())
    }.bind(
        GetNotificationsSettingsUseCase::class,
    )

    // The update path is bound separately from the get path, so each can be injected on its own.
    single {
        UpdateNotificationsSettingsUseCaseImpl(get())
    }.bind(
        UpdateNotificationsSettingsUseCase::class,
    )

    // Account linking and unlinking are separate singles with separate bindings.
    single {
        LinkAccountUseCaseImpl(get())
    }.bind(
        LinkAccountUseCase::class,
    )

    single {
        EditEmailUseCaseImpl(get())
    }.bind(
        EditEmailUseCase::class,
    )

    single {
        ChangePasswordUseCaseImpl(get())
    }.bind(
        ChangePasswordUseCase::class,
    )

    single {
        UnlinkAccountUseCaseImpl(get())
    }.bind(
        UnlinkAccountUseCase::class,
    )

    // Image upload is the last use case in the chain, built on the upload repository.
    single {
        UploadWebImageUseCaseImpl(get())
    }.bind(
        UploadWebImageUseCase::class,
    )

    // `CookieManager.getInstance()` is called inside the lambda. It therefore runs when
    // `CookiesManager` is first requested, not when the module is built.
    single {
        WebCookiesManager(CookieManager.getInstance(), get())
    }.bind(
        CookiesManager::class,
    )

    // One store instance is shared by every consumer of `UrlListStore` for the life of the
    // container.
    single {
        InMemoryUrlListStore()
    }.bind(
        UrlListStore::class,
    )

    // The second `bind` registers the same single under both interfaces. Code injecting
    // `UserSession` and code injecting `UserProvider` therefore receive one shared instance, and
    // state written through one is seen through the other.
    single {
        UserSessionImpl()
    }.bind(
        UserSession::class
    ).bind(UserProvider::class)
}
