/*
 * Builds the Koin module that wires the session library: one preferences-backed data source, one
 * repository holding the given app version, and a binding for each use case. Every use case is
 * built from the same repository, so all of them reach the single preferences store through one
 * object. The module must be loaded into a Koin application started with an Android context,
 * because the data source is created from androidContext().
 */
package net.wellavik.libraries.lib_session.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import net.wellavik.libraries.lib_session.data.datasources.SessionDataSource
import net.wellavik.libraries.lib_session.data.datasources.SharedPreferencesSessionDataSource
import net.wellavik.libraries.lib_session.data.repositories.SessionRepositoryImpl
import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCase
import net.wellavik.libraries.lib_session.usecases.addnewsession.AddNewSessionUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.getappinstalltimestamp.GetAppInstallTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.getappinstalltimestamp.GetAppInstallTimestampUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.getappinstallversion.GetAppInstallVersionUseCase
import net.wellavik.libraries.lib_session.usecases.getappinstallversion.GetAppInstallVersionUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.getappupdatetimestamp.GetAppUpdateTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.getappupdatetimestamp.GetAppUpdateTimestampUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.getlastappopentimestamp.GetLastAppOpenTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.getlastappopentimestamp.GetLastAppOpenTimestampUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.getfirstlogintimestamp.GetFirstLoginTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.getfirstlogintimestamp.GetFirstLoginTimestampUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.getsessioncount.GetSessionCountUseCase
import net.wellavik.libraries.lib_session.usecases.getsessioncount.GetSessionCountUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.isopeningafterinstall.IsOpeningAfterInstallUseCase
import net.wellavik.libraries.lib_session.usecases.isopeningafterinstall.IsOpeningAfterInstallUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.isopeningafterupdate.IsOpeningAfterUpdateUseCase
import net.wellavik.libraries.lib_session.usecases.isopeningafterupdate.IsOpeningAfterUpdateUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.resetinstallandupdatedata.ResetInstallAndUpdateDataUseCase
import net.wellavik.libraries.lib_session.usecases.resetinstallandupdatedata.ResetInstallAndUpdateDataUseCaseImpl
import net.wellavik.libraries.lib_session.usecases.setfirstlogintimestamp.SetFirstLoginTimestampUseCase
import net.wellavik.libraries.lib_session.usecases.setfirstlogintimestamp.SetFirstLoginTimestampUseCaseImpl

/**
 * The lambda captures appVersion and hands it unchanged to the repository. The data source
 * compares it with the stored version by exact string equality, so the caller decides what counts
 * as a new version.
 */
fun createSessionModule(appVersion: String): Module = module {
    // single gives one shared instance, created on first request. bind registers it under the
    // interface, which is the type the repository line asks for with get<SessionDataSource>().
    single { SharedPreferencesSessionDataSource(androidContext()) } bind SessionDataSource::class
    // This is also single, so every use case below gets the same repository instance and therefore
    // the same appVersion.
    single { SessionRepositoryImpl(appVersion, get<SessionDataSource>()) } bind SessionRepository::class
    // factory builds a new use-case object on every injection. That stays cheap because each
    // object only receives a reference to the shared repository.
    factory { AddNewSessionUseCaseImpl(get<SessionRepository>()) } bind AddNewSessionUseCase::class
    factory { GetAppInstallTimestampUseCaseImpl(get<SessionRepository>()) } bind GetAppInstallTimestampUseCase::class
    factory { GetAppInstallVersionUseCaseImpl(get<SessionRepository>()) } bind GetAppInstallVersionUseCase::class
    factory { GetAppUpdateTimestampUseCaseImpl(get<SessionRepository>()) } bind GetAppUpdateTimestampUseCase::class
    factory { GetLastAppOpenTimestampUseCaseImpl(get<SessionRepository>()) } bind GetLastAppOpenTimestampUseCase::class
    factory { GetFirstLoginTimestampUseCaseImpl(get<SessionRepository>()) } bind GetFirstLoginTimestampUseCase::class
    factory { GetSessionCountUseCaseImpl(get<SessionRepository>()) } bind GetSessionCountUseCase::class
    factory { IsOpeningAfterInstallUseCaseImpl(get<SessionRepository>()) } bind IsOpeningAfterInstallUseCase::class
    factory { IsOpeningAfterUpdateUseCaseImpl(get<SessionRepository>()) } bind IsOpeningAfterUpdateUseCase::class
    // Like the other use cases, this one is registered under its interface through bind, so
    // callers inject the interface type rather than the Impl class.
    factory { ResetInstallAndUpdateDataUseCaseImpl(get<SessionRepository>()) } bind ResetInstallAndUpdateDataUseCase::class
    factory { SetFirstLoginTimestampUseCaseImpl(get<SessionRepository>()) } bind SetFirstLoginTimestampUseCase::class
}
