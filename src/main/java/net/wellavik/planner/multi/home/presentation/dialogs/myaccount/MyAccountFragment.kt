/*
 * Builds the "my account" list shown inside a parent sheet: a user header row, then a heading and
 * icon rows for each menu section, then an optional logout link, all handed to MyAccountAdapter in
 * that order. Its data and callbacks are plain properties set by the create factory. A tap on a
 * row first runs the row's tracking script. It then opens a child screen in the parent's container
 * with a back-stack entry, shows an edit-profile dialog, starts a share, or passes the URL to
 * onUrlSelected and dismisses the parent DialogFragment. The isGPAccountConfigEnabled flag decides
 * between the newer settings screens and the older edit-profile dialog.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.myaccount

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.getDrawable
import com.bravatec.android.lib.android.extensions.shareContent
import com.bravatec.android.lib.base.extensions.match
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileDialog
import net.wellavik.launcher.presentation.homescreen.model.menu.Menu
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuSection
import net.wellavik.planner.feature.user_settings.presentation.dialogs.notifications.NotificationsFragment
import net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.UserSettingsFragment
import net.wellavik.planner.multi.home.R
import net.wellavik.planner.multi.home.databinding.HomeScreenListBinding
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.MyAccountAdapter
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.model.MyAccountItem
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.EditProfileFullDialog
import net.wellavik.planner.multi.home.presentation.fragments.reviews.ReviewFormFragment
import net.wellavik.planner.ui.fragments.containersheet.ContainerSheetDialogFragment
import org.koin.android.ext.android.inject

internal class MyAccountFragment : Fragment() {

    // region Fields & bindings

    private var binding: HomeScreenListBinding? = null

    /**
     * These are filled only by create, not from a Bundle. If the framework recreates the fragment
     * through its no-argument constructor, they stay null, so the list shows just the user row
     * with an empty title.
     */
    private var title: String? = null
    private var headerIconRes: Int? = null
    private var headerSubtitle: String? = null
    private var menu: Menu? = null
    /**
     * Receives the URLs of menu and logout rows; this class never opens a URL itself and leaves
     * that to the host.
     */
    private var onUrlSelected: ((String) -> Unit)? = null
    private var onToggle: ((Boolean) -> Unit)? = null
    private var onSettingsAction: (() -> Unit)? = null
    private var onEditProfileAction: (() -> Unit)? = null
    private val analyticsUtils: AnalyticsUtils by inject()
    private val flagSystemManager: FeatureFlags by inject()
    private val environmentProvider: EnvironmentUrls by inject()

    /**
     * Used only by the edit-profile dialogs; when it is null, taps on an edit-profile row do
     * nothing beyond tracking.
     */
    private var player: HomeScreenAndroidViewModel? = null
    // endregion

    companion object Factory {
        @Suppress("LongParameterList")
        fun create(
            title: String?,
            headerIconRes: Int?,
            headerSubtitle: String?,
            menu: Menu?,
            onUrlSelected: ((String) -> Unit)?,
            onToggle: ((Boolean) -> Unit)?,
            onSettingsAction: (() -> Unit)?,
            onEditProfileAction: (() -> Unit)?,
            player: HomeScreenAndroidViewModel?
        ) = MyAccountFragment().apply {
            this.title = title
            this.headerIconRes = headerIconRes
            this.headerSubtitle = headerSubtitle
            this.menu = menu
            this.onUrlSelected = onUrlSelected
            this.onToggle = onToggle
            this.onSettingsAction = onSettingsAction
            this.onEditProfileAction = onEditProfileAction
            this.player = player
        }
    }

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The result of super is ignored because the view always comes from the inflated binding.
        super.onCreateView(inflater, container, savedInstanceState)
        return HomeScreenListBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // Cleared so no view is held once it is gone; later callbacks such as the review toast use
        // binding?. and skip their work when it is null.
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so the parent sheet's title is set again whenever this screen comes
     * back to the front.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? ContainerSheetDialogFragment)
            ?.updateTitle(getString(R.string.my_account_header))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setupList()
    }
    // endregion

    // region Setup

    private fun HomeScreenListBinding.setupList() = setupAdapter(recyclerView)

    private fun setupAdapter(view: RecyclerView) {
        // The user row is always first; with a null menu it is the only row.
        val items = mutableListOf<MyAccountItem>(
            MyAccountItem.UserItem(title.orEmpty(), headerIconRes, headerSubtitle)
        ).apply {
            menu?.items?.forEach { section ->
                addAll(buildSectionModels(section))
            }
            // The logout row is added only when the menu has one. On tap it tracks a non-empty
            // script, forwards the URL if present and dismisses the parent dialog, even when the
            // URL is null.
            menu?.logoutButton?.let { logoutBtn ->
                add(MyAccountItem.LinkItem(logoutBtn.title.orEmpty(), {
                    logoutBtn.trackingParams?.javascript
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { script -> analyticsUtils.trackInWebView(script) }
                    logoutBtn.url?.let { url -> onUrlSelected?.invoke(url) }
                    (parentFragment as? DialogFragment)?.dismiss()
                }))
            }
        }

        view.adapter = MyAccountAdapter(items)
    }

    /**
     * Example: a section titled "Help" with two children gives three models: TextItem("Help")
     * followed by two IconActionItems.
     */
    private fun buildSectionModels(section: MenuSection): List<MyAccountItem> {
        val models: MutableList<MyAccountItem> =
            mutableListOf(MyAccountItem.TextItem(section.title.orEmpty()))
        // The flag is read once per section, and every row's action captures this value, so a
        // later flag change only shows up after the list is rebuilt.
        val newConfig = flagSystemManager.isGPAccountConfigEnabled

        section.children?.forEach { menuItem ->
            val icon = loadIconDrawable(menuItem)
            val itemTitle = menuItem.title.orEmpty()
            // An item is flagged when its title is one of these titles
            val flaggedTitles = listOfNotNull(
                R.string.user_settings_header.takeIf { newConfig },
                R.string.notifications_settings_header.takeIf { newConfig },
                R.string.flagged_menu_title_primary,
                R.string.flagged_menu_title_secondary,
                R.string.flagged_menu_title_tertiary,
            ).map { getString(it) }
            // The comparison is exact against the localized strings. A null title never matches,
            // and with the flag off only the three fixed titles can mark a row disabled.
            val isDisabled = flaggedTitles.contains(menuItem.title)
            val action = { handleMenuAction(menuItem, newConfig) }
            models.add(MyAccountItem.IconActionItem(itemTitle, icon, action, isDisabled))
        }

        return models
    }

    /**
     * The drawable name is the icon prefixed with "prism_ic_", so icon "bell" looks up
     * "prism_ic_bell". A null or empty icon, or no attached context, gives null.
     */
    private fun loadIconDrawable(menuItem: MenuItem): Drawable? =
        menuItem.icon?.takeIf { it.isNotEmpty() }?.let { icon ->
            context?.getDrawable("prism_ic_$icon")
        }

    // endregion

    // region Actions

    private fun handleMenuAction(menuItem: MenuItem, newConfig: Boolean) {
        // Tracking runs before routing, so every branch below is tracked, including submenu and
        // feedback taps.
        trackMenuItem(menuItem)

        val hasChildren = !menuItem.submenu.isNullOrEmpty()
        // A non-empty submenu wins over the FEEDBACK type, so a FEEDBACK item with children opens
        // its submenu instead of the review form.
        when {
            hasChildren -> openSubmenu(menuItem)
            menuItem.type == MenuItem.Type.FEEDBACK -> openReviews()
            else -> handleDefaultAction(menuItem, newConfig)
        }
    }

    private fun trackMenuItem(menuItem: MenuItem) {
        menuItem.trackingParams?.javascript
            ?.takeIf { it.isNotEmpty() }
            ?.let { script -> analyticsUtils.trackInWebView(script) }
    }

    private fun handleDefaultAction(menuItem: MenuItem, newConfig: Boolean) {
        // Only the URL path is matched, for example "/account/edit" from a full URL. A null URL
        // gives a null path, no pattern matches, and the else branch does nothing.
        val path = menuItem.url?.let { Uri.parse(it) }?.path
        when {
            // The branches are checked top to bottom. The edit-profile pattern leads to the full
            // dialog when the flag is on and to the older dialog when it is off, while share
            // ignores the flag.
            path?.match(getString(R.string.pattern_edit_profile)) == true && newConfig -> showEditProfileFullDialog()
            path?.match(getString(R.string.pattern_my_account)) == true && newConfig -> openUserSettings()
            path?.match(getString(R.string.pattern_notifications)) == true && newConfig -> openNotificationSettings()
            path?.match(getString(R.string.pattern_edit_profile)) == true && !newConfig -> showEditProfileDialog()
            path?.match(getString(R.string.pattern_share)) == true -> shareContent(
                getString(R.string.share_app_subject),
                "text/plain",
                getString(
                    R.string.share_app_message,
                    "${environmentProvider.webBaseUrl}${getString(R.string.share_app_link_path)}"
                ),
                getString(R.string.share_app_subject),
            )
            else -> menuItem.url?.let { handleItemUrl(it) }
        }
    }

    private fun openSubmenu(menuItem: MenuItem) {
        // The new screen goes into the container that holds this fragment's view. If that parent
        // is not a View, the transaction commits with nothing added.
        parentFragmentManager.commit {
            (view?.parent as? View)?.id?.let { containerId ->
                setCustomAnimations(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit,
                    R.anim.fragment_enter,
                    R.anim.fragment_exit
                )
                add(
                    containerId,
                    MyAccountMenuFragment.newInstance(menuItem.title, menuItem.submenu) { url ->
                        onUrlSelected?.invoke(url)
                        // Picking a URL in the submenu forwards it and closes the whole parent
                        // dialog, not just the submenu.
                        dismissContainer()
                    },
                )
                addToBackStack(MyAccountMenuFragment::class.simpleName)
            }
        }
    }

    private fun openReviews() {
        parentFragmentManager.commit {
            // Uses the same container as this fragment, so the form is stacked on top of the list.
            val containerId = (view?.parent as View).id
            add(
                containerId,
                ReviewFormFragment.newInstance {
                    // After a successful submit, the form is popped first and the success toast is
                    // then shown on this fragment's frame.
                    parentFragmentManager.popBackStack()
                    binding?.frame?.let { frame ->
                        GPToast.show(
                            frame,
                            GPToastType.Custom(
                                R.color.feedback_toast_icon,
                                R.color.feedback_toast_background,
                                0,
                            ),
                            getString(R.string.give_feedback_success),
                        )
                    }
                },
            )
            addToBackStack(ReviewFormFragment::class.java.name)
        }
    }

    @Suppress("MagicNumber")
    private fun showEditProfileFullDialog() {
        // Shown through the activity's fragment manager, not the child manager, so it is not tied
        // to this fragment or its parent sheet.
        activity?.let { activity ->
            player?.let { component ->
                EditProfileFullDialog.newInstance(
                    component.state,
                    2,
                    onToggle,
                    onEditProfileAction,
                ).show(
                    activity.supportFragmentManager.beginTransaction(),
                    EditProfileFullDialog::class.java.name,
                )
            }
        }
    }

    /**
     * Shown through childFragmentManager, so the dialog is owned by this fragment, and it receives
     * the whole view model rather than its state.
     */
    private fun showEditProfileDialog() {
        player?.let { component ->
            EditProfileDialog.newInstance(
                component,
                false,
            ).show(
                childFragmentManager.beginTransaction(),
                EditProfileDialog::class.java.name,
            )
        }
    }

    /**
     * Follows the same container, animation and back-stack pattern as openUserSettings, so Back
     * returns to this list.
     */
    private fun openNotificationSettings() {
        parentFragmentManager.commit {
            val containerId = (view?.parent as View).id
            setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_enter,
                R.anim.fragment_exit
            )
            add(
                containerId,
                NotificationsFragment.newInstance(
                    getString(R.string.notifications_settings_header)
                ),
            )
            addToBackStack(NotificationsFragment::class.java.name)
        }
    }

    private fun openUserSettings() {
        parentFragmentManager.commit {
            val containerId = (view?.parent as View).id
            setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_enter,
                R.anim.fragment_exit
            )
            // onSettingsAction is passed through unchanged; this class never calls it itself.
            add(
                containerId,
                UserSettingsFragment.newInstance(
                    getString(R.string.user_settings_header), onSettingsAction
                ),
            )
            addToBackStack(UserSettingsFragment::class.java.name)
        }
    }

    /**
     * Forwards the URL to the host, then closes the container whether or not a callback was set.
     */
    private fun handleItemUrl(url: String?) {
        url?.let { onUrlSelected?.invoke(it) }
        dismissContainer()
    }

    /**
     * This is a no-op when the parent is not a DialogFragment, for example when the fragment is
     * hosted directly.
     */
    private fun dismissContainer() {
        (parentFragment as? DialogFragment)?.dismiss()
    }
}
