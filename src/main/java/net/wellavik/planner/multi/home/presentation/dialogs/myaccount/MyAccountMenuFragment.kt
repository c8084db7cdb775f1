/*
 * Child page of the account sheet that lists menu items as rows with an icon and text. Title and
 * items come from the fragment arguments and are read lazily. The view is inflated in onCreateView
 * and the list is filled in onViewCreated. Tapping a row sends tracking first, then passes the
 * item's URL to the caller, then dismisses the parent dialog. Each time the page resumes, it
 * pushes its title to the parent ContainerSheetDialogFragment.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.getDrawable
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem
import net.wellavik.planner.multi.home.databinding.HomeScreenListBinding
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.MyAccountAdapter
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.model.MyAccountItem
import net.wellavik.planner.ui.fragments.containersheet.ContainerSheetDialogFragment
import org.koin.android.ext.android.inject

class MyAccountMenuFragment : Fragment() {

    companion object {
        fun newInstance(
            title: String?,
            menuItems: List<MenuItem>?,
            onUrlItemClick: (String) -> Unit
        ) = MyAccountMenuFragment().apply {
            // Title and items go in the arguments Bundle, so a fragment the system re-creates shows
            // them again; the URL callback is a plain field and is null there.
            arguments = bundleOf("title" to title).apply {
                // Arguments need an ArrayList, so the list is copied into one. A null list is
                // stored as null, and the page then shows no rows.
                putParcelableArrayList("menuItems", menuItems?.let(::ArrayList))
            }
            this.onUrlItemClick = onUrlItemClick
        }
    }

    private val title by lazy { arguments?.getString("title") }
    private val menuItems by lazy { arguments?.getParcelableArrayList<MenuItem>("menuItems") }
    private var onUrlItemClick: ((String) -> Unit)? = null

    /**
     * Binding exists only between onCreateView and onDestroyView. It is cleared there so the
     * fragment does not hold a view it no longer shows.
     */
    private var binding: HomeScreenListBinding? = null
    /**
     * Injected through Koin and used only for the tracking call in row clicks.
     */
    private val analyticsUtils: AnalyticsUtils by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = HomeScreenListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs on every resume, not only the first, so the sheet's title is restored whenever this
     * page becomes visible again. Nothing happens if the parent is not a
     * ContainerSheetDialogFragment.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? ContainerSheetDialogFragment?)?.updateTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            bindBinding(it)
        }
    }

    private fun bindBinding(binding: HomeScreenListBinding) {
        bindRecycler(binding.recyclerView)
    }

    private fun bindRecycler(recyclerView: RecyclerView) {
        // Null items map to an empty list, so the adapter is always set.
        val menuItems = menuItems?.map { toAdapterItem(it) } ?: emptyList()

        recyclerView.adapter = MyAccountAdapter(menuItems)
    }

    /**
     * An empty or null icon name gives no icon. A name such as "star" is passed as "prism_ic_star"
     * to the context getDrawable extension, and a detached fragment (null context) also gives no
     * icon. Text falls back to an empty string.
     */
    private fun toAdapterItem(menuItem: MenuItem): MyAccountItem.IconActionItem {
        return MyAccountItem.IconActionItem(
            text = menuItem.title.orEmpty(),
            icon = menuItem.icon?.takeIf(String::isNotEmpty)?.let {
                context?.getDrawable("prism_ic_$it")
            },
            onClick = {
                (menuItem.trackingParams?.javascript?.takeIf(String::isNotEmpty))?.let { js ->
                    analyticsUtils.trackInWebView(js)
                }
                menuItem.url?.let { url ->
                    onUrlItemClick?.invoke(url)
                }
                (parentFragment as? DialogFragment?)?.dismiss()
            }
        )
    }
}
