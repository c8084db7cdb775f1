/*
 * Builds the Koin module for the reviews feature. It registers a view model assembled from review
 * use cases and a factory for the happy-moment manager, which keeps its counters in a named
 * preferences store. Every dependency is resolved with get(), so other loaded modules must provide
 * the use cases, the Context and the PreferencesProvider before either definition is first
 * requested. The preferencesName argument is captured by the factory lambda, so every manager
 * built from this module reads and writes the same store.
 */
package net.wellavik.planner.features.reviews.di

import android.content.Context
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayerUseCase
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessionsUseCase
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstallUseCase
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdateUseCase
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.preventshowinginthissession.PreventShowingInThisSessionUseCase
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicDataUseCase
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewUseCase
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDate
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSentUseCase
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDateUseCase
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDoneUseCase
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelected
import net.wellavik.planner.features.reviews.managers.HappyMomentManager
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import net.wellavik.planner.features.reviews.viewmodel.ReviewsActions
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * preferencesName reaches only HappyMomentManager; the view model takes no value from this
 * function.
 */
fun reviewsModule(preferencesName: String) = module {
    // The ViewModel definition ties the instance to its owner's ViewModel lifecycle. bind also
    // registers it under ReviewsActions, so a caller injecting ReviewsActions gets this view
    // model.
    viewModel {
        // Each argument names its type explicitly, so the lookup keys are fixed here. If any one
        // of them has no definition, creating the view model fails.
        ReviewsViewModel(
            sendReviewUC = get<SendReviewUseCase>(),
            hasToOpenReviewLayerUC = get<HasToOpenReviewLayerUseCase>(),
            wasDontReviewSelectedUC = get<WasDontReviewSelected>(),
            setInternalReviewSentUC = get<SetInternalReviewSentUseCase>(),
            isNewAppInstallUC = get<IsNewAppInstallUseCase>(),
            isNewAppUpdateUC = get<IsNewAppUpdateUseCase>(),
            resetReviewsLogicDataUC = get<ResetReviewsLogicDataUseCase>(),
            setAppInstalledOrUpdatedDateUC = get<SetAppInstalledOrUpdatedDate>(),
            increaseNumAppSessionsUC = get<IncreaseNumAppSessionsUseCase>(),
            setRemindMeLaterDateUC = get<SetRemindMeLaterDateUseCase>(),
            setReviewDoneUC = get<SetReviewDoneUseCase>(),
            avoidShowOnCurrentVersionUC = get<AvoidShowOnCurrentVersionUseCase>(),
            markUserHasInteractedWithReviewsOnCurrentVersionUC =
                get<MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase>(),
            hasUserInteractedWithReviewsOnCurrentVersionUC =
                get<HasUserInteractedWithReviewsOnCurrentVersionUseCase>(),
            preventShowingInThisSessionUC = get<PreventShowingInThisSessionUseCase>()
        )
    }.bind(ReviewsActions::class)

    // A factory builds a new manager on every injection, but the counters survive across instances
    // because they live in the preferences store, not in the object. bind exposes the manager as
    // HappyMomentTracker.
    factory {
        HappyMomentManager(
            context = get<Context>(),
            preferencesProvider = get<PreferencesProvider>(),
            preferencesName = preferencesName
        )
    }.bind(HappyMomentTracker::class)
}
