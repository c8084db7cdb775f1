/*
 * Registers the review feature's objects with Koin dependency injection. A remote source and a
 * preferences source are singletons, and a repository singleton is built from two dependencies
 * resolved by type. Every use case is a factory that gets one dependency resolved by type. The
 * endpoint, preference file name, feature switch and connectivity check are passed once and
 * captured by the definitions. Definitions are lazy, so nothing is built until something is first
 * requested, and the named key definitions must be resolvable by that moment.
 */
package net.wellavik.core.core_domain_review.di

import net.wellavik.core.core_domain_review.data.datasources.preferencesreview.ReviewPreferencesSource
import net.wellavik.core.core_domain_review.data.datasources.preferencesreview.ReviewPreferencesSourceImpl
import net.wellavik.core.core_domain_review.data.datasources.remotereview.RemoteReviewSource
import net.wellavik.core.core_domain_review.data.datasources.remotereview.RemoteReviewSourceImpl
import net.wellavik.core.core_domain_review.data.repositories.DefaultReviewRepository
import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersionUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayerUseCase
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayerUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersionUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessionsUseCase
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessionsUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstallUseCase
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstallUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdateUseCase
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdateUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.preventshowinginthissession.PreventShowingInThisSessionUseCase
import net.wellavik.core.core_domain_review.usecases.preventshowinginthissession.PreventShowingInThisSessionUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate.ResetInstallOrUpdateDateUseCase
import net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate.ResetInstallOrUpdateDateUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.resetnumappsessions.ResetNumAppSessionsUseCase
import net.wellavik.core.core_domain_review.usecases.resetnumappsessions.ResetNumAppSessionsUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicDataUseCase
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicDataUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewUseCase
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewUseCaseImpl
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDate
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDateImpl
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersionImpl
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersionUseCase
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSentImpl
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSentUseCase
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDateImpl
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDateUseCase
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDoneImpl
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDoneUseCase
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelected
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelectedImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Only builds and returns a Koin Module; Koin is not started here. The arguments are read inside
 * the definition lambdas, so they take effect when each singleton is first resolved, not when this
 * function is called.
 */
fun reviewDomainModule(
    apiUrl: String,
    preferencesName: String,
    reviewEnabled: Boolean,
    isInternetAvailable: () -> Boolean,
) = module {
    // A single keeps one instance per Koin container. The bind also registers that instance under
    // RemoteReviewSource, so asking for the interface or the implementation class returns the same
    // object.
    single {
        // isInternetAvailable is passed on as a function and is not invoked here, so no
        // connectivity result is fixed when the module or this singleton is built.
        RemoteReviewSourceImpl(get(), apiUrl, isInternetAvailable)
    } bind RemoteReviewSource::class

    // The preferences source is a single, so every consumer reads and writes through one instance
    // that uses the same file name and keys.
    single {
        // Arguments are positional: each qualified key is matched to a constructor parameter by
        // its order. Swapping two named lookups would still compile when their types agree, but
        // the source would then use the wrong key for each value. If a qualifier has no definition
        // in the loaded modules, Koin throws when this singleton is first created.
        ReviewPreferencesSourceImpl(
            get(),
            preferencesName,
            reviewEnabled,
            get(named("Reviews.numSessionsKey")),
            get(named("Reviews.lastAppVersionKey")),
            get(named("Reviews.installOrUpdateDateKey")),
            get(named("Reviews.dontReviewKey")),
            get(named("Reviews.internalReviewSentKey")),
            get(named("Reviews.remindMeLaterKey")),
            get(named("Reviews.reviewDoneKey")),
            get(named("Reviews.avoidShowOnCurrentVersionKey")),
            get(named("Reviews.userHasInteractedWithReviewsOnCurrentVersionKey")),
        )
    } bind ReviewPreferencesSource::class

    // As a single, this one repository instance is reused for every injection of ReviewRepository.
    // Any state it holds is therefore common to all of its consumers.
    single {
        DefaultReviewRepository(get(), get())
    } bind ReviewRepository::class

    // A factory creates a new use case object on every injection, so state kept in one of these
    // objects is not shared between consumers. The lone get() is resolved from the constructor
    // parameter's type.
    factory {
        AvoidShowOnCurrentVersionUseCaseImpl(get())
    } bind AvoidShowOnCurrentVersionUseCase::class

    factory {
        HasToOpenReviewLayerUseCaseImpl(get())
    } bind HasToOpenReviewLayerUseCase::class

    factory {
        HasUserInteractedWithReviewsOnCurrentVersionUseCaseImpl(get())
    } bind HasUserInteractedWithReviewsOnCurrentVersionUseCase::class

    factory {
        IncreaseNumAppSessionsUseCaseImpl(get())
    } bind IncreaseNumAppSessionsUseCase::class

    factory {
        IsNewAppInstallUseCaseImpl(get())
    } bind IsNewAppInstallUseCase::class

    factory {
        IsNewAppUpdateUseCaseImpl(get())
    } bind IsNewAppUpdateUseCase::class

    // Koin matches by exact type. Consumers must request the interface named in bind, or the
    // implementation class itself; the implementation's shorter name is not the interface name.
    factory {
        MarkUserHasInteractedUseCaseImpl(get())
    } bind MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase::class

    factory {
        PreventShowingInThisSessionUseCaseImpl(get())
    } bind PreventShowingInThisSessionUseCase::class

    factory {
        ResetInstallOrUpdateDateUseCaseImpl(get())
    } bind ResetInstallOrUpdateDateUseCase::class

    factory {
        ResetNumAppSessionsUseCaseImpl(get())
    } bind ResetNumAppSessionsUseCase::class

    // Like the other use cases, this is built only when requested. Any failure to resolve its
    // dependency surfaces at that injection point rather than at startup.
    factory {
        ResetReviewsLogicDataUseCaseImpl(get())
    } bind ResetReviewsLogicDataUseCase::class

    factory {
        SendReviewUseCaseImpl(get())
    } bind SendReviewUseCase::class

    factory {
        SetAppInstalledOrUpdatedDateImpl(get())
    } bind SetAppInstalledOrUpdatedDate::class

    factory {
        SetAppVersionImpl(get())
    } bind SetAppVersionUseCase::class

    // This interface has no UseCase suffix, so it must be requested as WasDontReviewSelected.
    factory {
        WasDontReviewSelectedImpl(get())
    } bind WasDontReviewSelected::class

    factory {
        SetInternalReviewSentImpl(get())
    } bind SetInternalReviewSentUseCase::class

    factory {
        SetRemindMeLaterDateImpl(get())
    } bind SetRemindMeLaterDateUseCase::class

    // The order of definitions in this block does not affect resolution, because Koin looks up
    // each definition by type and qualifier.
    factory {
        SetReviewDoneImpl(get())
    } bind SetReviewDoneUseCase::class
}
