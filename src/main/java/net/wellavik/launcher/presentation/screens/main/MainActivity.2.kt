package net.wellavik.launcher.presentation.screens.main

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.screens.main.model.DestinationType
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.utils.PermissionResultHandler
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import net.wellavik.libraries.lib_events.model.ToastType
import net.wellavik.planner.core_surveys.managers.SurveyManager
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin
import net.wellavik.planner.multi.home.presentation.fragments.reviews.ReviewsContainerFragment
import net.wellavik.planner.ui.views.notification.Notifier
import org.koin.android.ext.android.inject
import co.com.matrimonio.launcher.R

/**
 * Each nested handler holds a strong reference to this activity, so anything that stores a handler
 * keeps the activity reachable.
 */
class MainActivity :
    AppCompatActivity(),
    FragmentsView {
        private val permissionsResultHandler: PermissionResultHandler by inject()
        private val userProvider: UrlListStore by inject()
        private val notifier: Notifier by inject()
        private val analyticsUtils: AnalyticsUtils by inject()
        private val webUtils: WebUtils by inject()
        private val commonWebUtils: CommonWebUtils by inject()

    class ReloadHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
        override fun invoke(it: Boolean?) = reloadScreen(it)

        fun reloadScreen(it: Boolean?) {
                activity.hideReviewsPanel()
            }
    }

    class UserRefreshHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
        override fun invoke(it: Boolean?) = refreshUser(it)

        fun refreshUser(it: Boolean?) {
                activity.showReviewDialog(activity.userProvider.getCurrentUser())
            }
    }

    class HttpErrorHandler(private val activity: MainActivity) : (String?) -> Unit {
        override fun invoke(it: String?) = handleHttpResponse(it)

        /**
         * Anything thrown while parsing, including for null or malformed JSON, is caught below, so
         * a bad string shows and logs nothing.
         */
        fun handleHttpResponse(it: String?) {
                try {
                    val httpCallSummary: HttpCallSummary = Gson().fromJson(
                        JsonParser.parseString(it),
                        HttpCallSummary::class.java
                    )
                    // Successful and redirect calls are skipped; only the remaining calls are
                    // shown to the user and logged.
                    if (!(httpCallSummary.isSuccessful || httpCallSummary.isRedirect)) {
                        activity.showHttpSummary(httpCallSummary)
                        // The error is logged against the current user's id, so a user must be
                        // available from the provider here.
                        activity.nonFatalErrors.logHttpError(
                            httpCallSummary,
                            activity.userProvider.getCurrentUser().userId
                        )
                    }
                } catch (_: Throwable) {
                    // the received string isn't a correct value
                }
            }
    }

    class ToastDisplayHandler(private val activity: MainActivity) : (ToastConfig) -> Unit {
        override fun invoke(it: ToastConfig) = showToast(it)

        fun showToast(it: ToastConfig) {
                activity.showToastEvent(it)
            }
    }

    class FeedbackDialogAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            ReviewsContainerFragment
                .newInstance { fragment ->
                    fragment.dismiss()
                    // The success toast is posted as a consumable event after the dialog is
                    // dismissed, so it is shown once by whoever observes the toast event.
                    activity.eventsManager.getToastEvent().value =
                        ConsumableEvent(
                            ToastConfig(
                                ToastType.CUSTOM,
                                R.color.green_check,
                                R.color.color_white,
                                0,
                                activity.getString(R.string.give_feedback_success)
                            ),
                        )
                }.show(
                    activity.supportFragmentManager,
                    ReviewsContainerFragment::class.java.name
                )
        }
    }

    /**
     * The pair's first value is the URL and its second is the tab index passed to openUrl.
     */
    class ShowScreenWithIndex(private val activity: MainActivity) : (Pair<String, Int>) -> Unit {
        override fun invoke(it: Pair<String, Int>) = showScreen(it)

        fun showScreen(it: Pair<String, Int>) {
            activity.openUrl(it.first, it.second)
        }
    }

    /**
     * The string is handed to openDeepLink unchanged; the same holds for the sink and relay
     * handlers below.
     */
    class JsonToViewModelForwarder(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = forwardJson(it)

        fun forwardJson(it: String) {
                activity.getMainViewModel().openDeepLink(it)
            }
    }

    class TitleUpdateHandler(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = updateTitle(it)

        fun updateTitle(it: String) {
                activity.updateName(it)
            }
    }

    class NameSetHandler(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = setName(it)

        fun setName(it: String) {
                activity.updateName(it)
            }
    }

    class NameSelectHandler(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = selectName(it)

        fun selectName(it: String) {
                activity.updateName(it)
            }
    }

    class SurveyCheckHandler(
        private val activity: MainActivity,
        private val launcherViewModel: LauncherViewModel
    ) : (Boolean?) -> Unit {
        override fun invoke(it: Boolean?) = checkSurveys(it)

        fun checkSurveys(it: Boolean?) {
                // A pending survey takes precedence over reloading the user
                val manager: SurveyManager? = activity.surveysManager.takeIf { it.shouldShowSurvey }
                if (manager != null) {
                    manager.showSurvey()
                    // Called only on the path where a survey was shown.
                    activity.getReviewsViewModel().getReviewsViewModel()
                } else {
                    (launcherViewModel.takeIf { activity.getReviewsViewModel().isReady() })?.let { activity.reloadUser(activity.userProvider.getCurrentUser()) }
                }
            }
    }

    class MoreMenuLoginAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            activity.showFab()
            // Native login resets navigation to the first tab before asking for the login
            // redirect; the else branch opens the web login page instead.
            if (activity.flags.isNativeLoginEnabled()) {
                // Tab 0 is selected only when it isn't already current, so an already selected tab
                // is not selected again.
                if (activity.getMainViewModel().getCurrentTabIndex() != 0) {
                    activity.getTabBar().selectTab(
                        activity.getTabBar().getTabAt(0)
                    )
                }
                // Keeps the deep navigation index at 0, matching the tab selected above.
                activity.deepNavigationLazy.setCurrentIndex(0)
                // The more menu is closed before login starts, so it is not left open behind the
                // login screen.
                activity.getMainViewModel().moreMenuController.close()
                activity.requestCurrentUserLogin { redirectUrlPart ->
                    activity.getMainViewModel().openLogin(
                        false,
                        redirectUrlPart,
                        AuthOrigin.Builder().build()
                    )
                }
            } else {
                // Web login: base URL plus "/com-SimpleLogin.php", optionally followed by
                // "?r=<path>" when a redirect path is known.
                var url = "${activity.environmentProvider.getBaseUrl()}/com-SimpleLogin.php"
                // Keeps the current web page as the redirect after login
                if (activity.flags.isKeepTabEnabled()) {
                    // Only a WebViewFragment supplies a redirect path; any other screen, or a null
                    // path, leaves the URL without "?r=".
                    val path = (activity.deepNavigationLazy.getCurrentScreen() as? WebViewFragment)?.l2()
                    path?.let {
                        url += "?r=$path"
                    }
                }
                // With keep-tab enabled the login page opens in the current tab; otherwise it
                // always opens in tab 0.
                activity.getMainViewModel().handleNewUrl(
                    url,
                    if (activity.flags.isKeepTabEnabled()) activity.deepNavigationLazy.getCurrentIndex() else 0,
                    DestinationType.MORE_MENU
                )
            }
        }
    }

    class MoreMenuOpenHandler(private val activity: MainActivity) : (String?) -> Unit {
        override fun invoke(it: String?) = openMoreMenuItem(it)

        fun openMoreMenuItem(it: String?) {
                // A null item is ignored, and no navigation happens.
                it?.let {
                    activity.getMainViewModel().handleNewUrl(
                        it,
                        if (activity.flags.isKeepTabEnabled()) activity.deepNavigationLazy.getCurrentIndex() else 0,
                        DestinationType.MORE_MENU
                    )
                }
            }
    }

    class UiThreadRefreshAction(private val activity: MainActivity) : (Boolean) -> Unit {
        /**
         * The refresh is posted to the UI thread, so it runs there whichever thread invokes this
         * handler; the Boolean argument doesn't change what runs.
         */
        override fun invoke(it: Boolean) = activity.runOnUiThread {
                activity.planningUtils.refresh(activity)
            }
    }

    class MoreMenuSearchHandler(private val activity: MainActivity) : (String?) -> Unit {
        override fun invoke(it: String?) = searchMoreMenuItem(it)

        fun searchMoreMenuItem(it: String?) {
                // A null query is ignored; a non-null one is opened as a URL in the more-menu
                // destination.
                it?.let { query ->
                    activity.getMainViewModel().handleNewUrl(
                        query,
                        if (activity.flags.isKeepTabEnabled()) activity.deepNavigationLazy.getCurrentIndex() else 0,
                        DestinationType.MORE_MENU
                    )
                }
            }
    }

    class JsonToViewModelSink(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = sinkJson(it)

        fun sinkJson(it: String) {
                activity.getMainViewModel().openDeepLink(it)
            }
    }

    class JsonToViewModelRelay(private val activity: MainActivity) : (String) -> Unit {
        override fun invoke(it: String) = relayJson(it)

        fun relayJson(it: String) {
                activity.getMainViewModel().openDeepLink(it)
            }
    }

    class MoreMenuUserHandler(private val activity: MainActivity) : (MoreMenu.User?) -> Unit {
        override fun invoke(it: MoreMenu.User?) = updateMoreMenuUser(it)

        fun updateMoreMenuUser(it: MoreMenu.User?) {
                // A null user is passed through to updateUserInfo as it is.
                activity.getMainViewModel().updateUserInfo(it)
            }
    }
}
