/*
 * Shows a full-screen dialog of event analytics. onViewCreated binds the layout, wires the header
 * and four RecyclerView sections to injected adapters, observes the view model's state and asks it
 * to load analytics. A Content state holding an EventAnalyticsResponse fills the header and
 * sections, and it requests event settings when an event id is set. A Content state holding
 * EventFormInfo shows or hides the menu section. The settings button opens
 * EventFormDialogFragment, whose callbacks forward to the host's lambdas and reload analytics on
 * close; binding exists only while the view does, so each use goes through safe calls.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.AnalyticsBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GenderInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GroupsInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GuestStatsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.MenuInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.EventAnalyticsResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel.AnalyticsContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.EventFormDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EventAnalyticsDialogFragment : DialogFragment(), AnalyticsAccessibility {

    companion object Factory {
        fun create(eventId: Int? = null, settingsVisible: Boolean = false): EventAnalyticsDialogFragment {
            val fragment = EventAnalyticsDialogFragment()
            // In the arguments Bundle, so an instance the system re-creates gets them back.
            fragment.arguments = bundleOf("eventId" to eventId, "settingsVisible" to settingsVisible)
            return fragment
        }
    }

    /**
     * Read with a safe cast because a null Int may be stored under this key; a missing or non-Int
     * value gives null.
     */
    private val eventId by lazy { arguments?.get("eventId") as? Int }
    private val settingsVisible by lazy { arguments?.getBoolean("settingsVisible") ?: false }
    /**
     * These callbacks are plain properties, not arguments, so a re-created instance has them null
     * until the host sets them again.
     */
    var onCloseClick: (() -> Unit)? = null
    var onFormDelete: (() -> Unit)? = null
    var onFormEdit: (() -> Unit)? = null
    var onRefresh: (() -> Unit)? = null

    /**
     * Non-null only from onViewCreated until onDestroyView.
     */
    private var binding: AnalyticsBinding? = null
    /**
     * Resolved lazily on first access, so eventId is read from the arguments at that moment and
     * passed to the view model.
     */
    private val viewModel: AnalyticsContract by inject { parametersOf(eventId) }

    private val statsAdapter: GuestStatsAdapter by inject()
    private val groupsAdapter: GroupsInfoAdapter by inject()
    private val genderAdapter: GenderInfoAdapter by inject()
    private val menuAdapter: MenuInfoAdapter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.analytics, container, false)

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AnalyticsBinding.bind(view)
        setupViews()
        observeViewState()
        // Observation is in place before loading starts.
        viewModel.loadAnalytics()
    }

    private fun setupViews() {
        binding?.apply {
            // Copies the current callback reference, so a value assigned to onCloseClick after
            // setup does not reach the header.
            headerView.onCloseClick = onCloseClick
            headerView.onSettingsClick = this@EventAnalyticsDialogFragment::showSettings
            headerView.settingsVisible = settingsVisible
            sectionOne.adapter = statsAdapter
            sectionOne.layoutManager = GridLayoutManager(context, 2)
            sectionTwo.adapter = genderAdapter
            sectionTwo.layoutManager = LinearLayoutManager(context)
            sectionThree.adapter = groupsAdapter
            sectionThree.layoutManager = LinearLayoutManager(context)
            sectionFour.adapter = menuAdapter
            sectionFour.layoutManager = GridLayoutManager(context, 2)
            errorView.attach(viewModel, this@EventAnalyticsDialogFragment)
        }
    }

    private fun observeViewState() {
        // Tied to the fragment's lifecycle rather than the view's, so this can run while binding
        // is null; the safe calls then skip the view work.
        viewModel.getViewState().observe(this@EventAnalyticsDialogFragment) {
            // The loader is visible only for Loading, and the error view is hidden on every state,
            // so only showError brings it back.
            binding?.loadingView?.visibleOrGone(it is ViewState.Loading)
            binding?.errorView?.makeInvisible()
            when (it) {
                is ViewState.Content<*> -> bindContent(it)
                is ViewState.Error<*> -> showError(it.error)
                else -> {}
            }
        }
    }

    private fun showSettings() {
        EventFormDialogFragment.create(eventId).apply {
            // Cancelling the form maps to the host's delete callback, completing it to the edit
            // callback.
            onCancel = { onFormDelete?.invoke() }
            onComplete = { onFormEdit?.invoke() }
            onClosed = {
                this@EventAnalyticsDialogFragment.viewModel.loadAnalytics()
                onRefresh?.invoke()
            }
        }.show(childFragmentManager, EventFormDialogFragment::class.java.name)
    }

    private fun bindContent(content: ViewState.Content<*>) {
        binding?.run {
            (content.value as? EventAnalyticsResponse)?.let {
                bindResponse(it)
                // Settings are requested only when the dialog was opened for a specific event.
                if (eventId != null) {
                    viewModel.loadEventSettings()
                }
            }
            (content.value as? EventFormInfo)?.let { eventFormInfo ->
                updateMenuVisibility(eventFormInfo)
            }
            // Runs after every Content state, so the description follows the latest title.
            applyAccessibility(this)
        }
    }

    private fun showError(throwable: Throwable) {
        // The formatter receives true for every error except NoInternet, together with this class
        // name.
        val errorIsOffline = throwable is ErrorResponse.NoInternet
        val errorMessage = DonutWorryTrackingFormatter().formatNativeErrorMessage(
            !errorIsOffline,
            "EventAnalyticsDialogFragment",
            null
        )
        binding?.errorView?.showError(errorIsOffline, errorMessage)
    }

    private fun updateMenuVisibility(eventFormInfo: EventFormInfo) {
        // The menu section is gone unless the event's menu is enabled.
        binding?.sectionFour?.visibleOrGone(eventFormInfo.settings.isMenuEnabled)
    }

    private fun bindResponse(response: EventAnalyticsResponse) {
        binding?.run {
            // The scroll view is revealed once the first response has been bound.
            scrollView.visible()
            headerView.apply {
                eventIconUrl = response.iconUrl
                eventTitle = response.title
                guestCount = response.attendanceInfo.total
                attendingGuestCount = response.attendanceInfo.attending
                declinedGuestCount = response.attendanceInfo.declined
            }

            sectionOne.title = response.guestStatsInfo.title
            statsAdapter.replace(response.guestStatsInfo.itemList)

            // When genderInfo is null, section two keeps whatever title and items it already had.
            response.genderInfo?.let { info ->
                sectionTwo.title = info.title
                genderAdapter.replace(info.itemList)
            }

            sectionThree.title = response.groupsInfo.title
            groupsAdapter.replace(response.groupsInfo.itemList)

            sectionFour.title = response.menuInfo.title
            menuAdapter.replace(response.menuInfo.itemList)
        }
    }
}
