/*
 * Registers the UI layer's dependencies in a Koin module. Adapters and the web-view bridge are
 * factories, so each injection builds a new instance. The formatter, notifier and alert tracker
 * are singletons resolved through their interface types. The searcher view model and the bridge
 * take constructor arguments from parameters supplied by the caller, in positional order.
 */
package net.wellavik.planner.ui.di

import com.bravatec.android.lib.android.classes.helpers.html.HtmlFormatter
import com.bravatec.android.lib.android.classes.helpers.html.HtmlFormatterImpl
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewJsBridge
import net.wellavik.planner.ui.fragments.searcher.adapter.BaseSearcherAdapter
import net.wellavik.planner.ui.fragments.searcher.adapter.SearcherAdapter
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearchActivityViewModel
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModel
import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorsAdapter
import net.wellavik.planner.ui.views.alert.AlertDisplayTracker
import net.wellavik.planner.ui.views.alert.PreferenceAlertDisplayTracker
import net.wellavik.planner.ui.views.notification.NotificationPresenter
import net.wellavik.planner.ui.views.notification.Notifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * With createdAtStart false, the singles are built lazily on first request rather than when Koin
 * starts.
 */
val uiModule = module(createdAtStart = false, override = false) {

    /** Searcher */
    factory { SearcherAdapter() } bind BaseSearcherAdapter::class

    /** SearcherViewModel */
    viewModel { parameters -> SearchActivityViewModel(parameters.component1()) } bind SearcherViewModel::class

    /** SelectorsAdapter **/
    factory { SelectorsAdapter() }

    single { HtmlFormatterImpl() } bind HtmlFormatter::class

    single { NotificationPresenter() } bind Notifier::class

    single {
        // The three prefix keys are looked up by qualifier name, so another module must register
        // values under exactly these names, or resolving the tracker fails on first use.
        PreferenceAlertDisplayTracker(
            preferencesProvider = get(),
            appearanceDelayPrefixKey = get(named("BottomAlert.appearanceDelayPrefixKey")),
            appearanceClickedPrefixKey = get(named("BottomAlert.appearanceClickedPrefixKey")),
            appearanceCloseClickedPrefixKey = get(named("BottomAlert.appearanceCloseClickedPrefixKey"))
        )
    }.bind(AlertDisplayTracker::class)

    // The caller must pass at least two parameters; component1 and component2 read them by
    // position, so swapping their order swaps the constructor arguments.
    factory { parameters ->
        ModalWebViewJsBridge(
            parameters.component1(),
            parameters.component2()
        )
    }
}
