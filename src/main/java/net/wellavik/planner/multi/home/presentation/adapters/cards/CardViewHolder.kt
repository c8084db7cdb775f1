/*
 * Base view holder for home cards that switches each card between a skeleton (loading dots or a
 * message) and its real content view. The skeleton's views come from a layout found by the
 * SKELETON_VIEW tag inside itemView. showState takes a ViewAction, makes exactly one of three
 * views visible, hides the other two, and shows the skeleton card only while its dots or message
 * are visible. Subclasses pass in their content view and minimum height, and can set the title and
 * the click action shown on the skeleton.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.LoadingButtonBinding

abstract class CardViewHolder(itemView: View, val contentView: View, val skeletonMinHeight: Int) :
        RecyclerView.ViewHolder(itemView) {

    /**
     * The item layout must contain a view tagged SKELETON_VIEW that holds the loading-button
     * layout, or binding fails when the holder is built.
     */
    private val skeletonBinding: LoadingButtonBinding = LoadingButtonBinding.bind(itemView.findViewWithTag(SKELETON_VIEW))

    /**
     * Holds the last value given to showState; init never calls showState, so views keep their
     * layout defaults until the first call.
     */
    var state: ViewAction = ViewAction.Hidden

    /**
     * Has no backing field; reads and writes go straight to the skeleton button.
     */
    var onClick: (() -> Unit)?
        get() = skeletonBinding.button.onClick
        set(value) {
            skeletonBinding.button.onClick = value
        }

    init {
        // Setup minimum height
        with(skeletonBinding.container) {
            // Assigning the same params object back makes the view lay out again with the new
            // minimum height.
            val params = layoutParams
            minimumHeight = skeletonMinHeight
            layoutParams = params
        }
    }

    open fun showState(value: ViewAction) {
        // Starts with all three candidate views; the chosen one is removed below and the rest are
        // hidden.
        val elements = mutableListOf(
                contentView,
                *listOf(
                        skeletonBinding.loadingDots,
                        skeletonBinding.content)
                        .toTypedArray()
        )

        // Hidden and Shown both show the loading dots. For example, Dismissed shows contentView
        // and hides the dots and the message, so the skeleton card is then hidden as well.
        when (value) {
            ViewAction.Hidden,
            ViewAction.Shown -> skeletonBinding.loadingDots

            ViewAction.Dismissed -> contentView

            is ViewAction.Message -> skeletonBinding.content
        }.let {
            elements.remove(it)
            it.visible()
        }

        elements.forEach { it.gone() }

        // The skeleton card is visible only while the dots or the message are visible.
        skeletonBinding.card.visibleOrGone(
                listOf(
                        skeletonBinding.loadingDots,
                        skeletonBinding.content).any { it.visibility == View.VISIBLE }
        )

        state = value
    }

    fun setTitle(title: String?) {
        skeletonBinding.label.run {
            text = title
            // A null or empty title hides the label.
            visibleOrGone(!title.isNullOrEmpty())

            // The accessibility suffix comes from a string resource and is appended after the
            // title.
            setTitleDescription("$title ${itemView.context.getString(HomeStrings.cardTitleAccessibilitySuffix)}")
        }
    }

    private fun setTitleDescription(description: String) {
        skeletonBinding.label.contentDescription = description
    }

    companion object {
        const val SKELETON_VIEW = "skeletonView"
    }
}
