/*
 * Builds a Koin module that wires the authentication layer: an HTTP-backed remote data source
 * feeds a shared repository, which every use case reads through its interface. The legacy auth
 * service factory, Firebase token manager and GUID provider are also built here. Singles are
 * created on first lookup and shared within the container, while factories build a new use case
 * each time. HttpClient, Context, PreferencesProvider, EnvironmentUrls and the two named String
 * values are not defined here, so they must be resolvable from the same Koin container before
 * these definitions are first looked up.
 */
package net.wellavik.core.core_domain_auth.di

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_auth.data.datasources.legacy.HttpLegacyAuthServiceFactory
import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthServiceFactory
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.RemoteAuthDataSource
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.RemoteAuthDataSourceImpl
import net.wellavik.core.core_domain_auth.data.repositories.AuthRepositoryImpl
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository
import net.wellavik.core.core_domain_auth.managers.FirebaseTokenManager
import net.wellavik.core.core_domain_auth.managers.FirebaseTokenManagerImpl
import net.wellavik.core.core_domain_auth.managers.GuidProvider
import net.wellavik.core.core_domain_auth.managers.GuidProviderImpl
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.checkpassword.PasswordValidator
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.validateemail.EmailValidationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.EmailValidationUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.UserRegistrationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.UserRegistrationUseCaseImpl
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The arguments are captured by the definition lambdas and handed to each instance when it is
 * built, so apiUrl reaches both the remote data source and the legacy factory.
 */
fun authModule(
    apiUrl: String,
    versionName: String,
    onUpdateDeviceToken: (String) -> Unit,
    onGetCookie: (String, String) -> String?,
    onCookieToDomain: (String, String, String?) -> Unit,
    isInternetAvailable: () -> Boolean
): Module = module {
    // Because this is a single, one data source instance is created on first lookup and then
    // shared by the repository below.
    single {
        RemoteAuthDataSourceImpl(
            httpClient = get<HttpClient>(),
            apiUrl = apiUrl,
            isInternetAvailable = isInternetAvailable
        )
    } bind RemoteAuthDataSource::class

    // The bind registers the instance under AuthRepository as well, which is the type every use
    // case asks for; without it, those get calls would find no definition.
    single {
        AuthRepositoryImpl(
            remoteDataSource = get<RemoteAuthDataSource>()
        )
    } bind AuthRepository::class

    // As a factory, each lookup builds a new use case object, but all of them receive the same
    // shared repository.
    factory {
        RegisterUserUseCaseImpl(
            authRepository = get<AuthRepository>()
        )
    } bind RegisterUserUseCase::class

    factory {
        UserRegistrationUseCaseImpl(
            authRepository = get<AuthRepository>()
        )
    } bind UserRegistrationUseCase::class

    factory {
        AuthenticateUserUseCaseImpl(
            authRepository = get<AuthRepository>()
        )
    } bind AuthenticateUserUseCase::class

    // PasswordValidator takes no dependencies and is reachable only through the
    // CheckPasswordUseCase type.
    factory {
        PasswordValidator()
    } bind CheckPasswordUseCase::class

    factory {
        EmailValidationUseCaseImpl(
            authRepository = get<AuthRepository>()
        )
    } bind EmailValidationUseCase::class

    factory {
        RecoverPasswordUseCaseImpl(
            authRepository = get<AuthRepository>()
        )
    } bind RecoverPasswordUseCase::class

    // Uses the same HttpClient and apiUrl as the remote data source.
    single {
        HttpLegacyAuthServiceFactory(
            httpClient = get<HttpClient>(),
            apiUrl = apiUrl
        )
    } bind LegacyAuthServiceFactory::class

    // GoogleApiAvailability.getInstance() runs only when this single is first resolved, not when
    // the module is built. The tokenKey String is looked up by its exact qualifier name.
    single {
        FirebaseTokenManagerImpl(
            context = get<Context>(),
            versionName = versionName,
            googleApiAvailability = GoogleApiAvailability.getInstance(),
            onUpdateDeviceToken = onUpdateDeviceToken,
            preferencesProvider = get<PreferencesProvider>(),
            tokenKey = get<String>(named("Parameters.tokenKey"))
        )
    } bind FirebaseTokenManager::class

    // Both this definition and the token manager request a plain String, so the distinct named
    // qualifiers are what keep randomKey and tokenKey apart.
    single {
        GuidProviderImpl(
            preferencesProvider = get<PreferencesProvider>(),
            endpointsConfig = get<EnvironmentUrls>(),
            onGetCookie = onGetCookie,
            onCookieToDomain = onCookieToDomain,
            randomKey = get<String>(named("GUID.randomKey"))
        )
    } bind GuidProvider::class
}
