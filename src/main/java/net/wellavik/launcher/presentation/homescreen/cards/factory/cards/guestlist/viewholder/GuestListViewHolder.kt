/*
 * RecyclerView holder for the guest list card. It wraps a generated layout binding and exposes
 * setters and properties that write straight into its views. The four item rows map to statuses by
 * position: guestItemOne is attending, guestItemTwo is guests, guestItemThree is pending and
 * guestItemFour is seated. Each visibility flag keeps its value in a backing field and toggles its
 * view with visibleOrGone. The button's only listener is registered once in init and forwards to
 * whatever onClickAction holds at click time.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.GuestListLayoutBinding

class GuestListViewHolder(
    private val viewBinding: GuestListLayoutBinding,
    val alternateLayout: Boolean,
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Null until bindCard or another caller sets it, so clicks before then do nothing.
     */
    var onClickAction: (() -> Unit)? = null

    /**
     * The View parameter is there only to match the listener signature, so init can pass this as a
     * function reference.
     */
    private fun onClick(v: View?) {
        onClickAction?.invoke()
    }

    fun setAttendingTitle(title: String?) {
        with(viewBinding.guestItemOne) {
            this.title = title
        }
    }

    fun setAttendingCounter(counter: String?) {
        with(viewBinding.guestItemOne) {
            this.counter = counter
        }
    }

    fun setDescription(description: String?) {
        with(viewBinding.subtitleText) {
            text = description
        }
    }

    fun setGuestsCounter(counter: String?) {
        with(viewBinding.guestItemTwo) {
            this.counter = counter
        }
    }

    fun setGuestsTitle(title: String?) {
        with(viewBinding.guestItemTwo) {
            this.title = title
        }
    }

    fun setPendingCounter(counter: String?) {
        with(viewBinding.guestItemThree) {
            this.counter = counter
        }
    }

    fun setPendingTitle(title: String?) {
        with(viewBinding.guestItemThree) {
            this.title = title
        }
    }

    fun setSeatedCounter(counter: String?) {
        with(viewBinding.guestItemFour) {
            this.counter = counter
        }
    }

    fun setSeatedTitle(title: String?) {
        with(viewBinding.guestItemFour) {
            this.title = title
        }
    }

    fun setTitleText(title: String?) {
        with(viewBinding.titleText) {
            text = title
        }
    }

    fun setCardTitle(title: String?) {
        viewBinding.button.text = title
    }

    /**
     * Hands the action to errorLayout, which is separate from the button click path that goes
     * through onClickAction.
     */
    fun setMenuAction(action: (() -> Unit)?) {
        viewBinding.errorLayout.action = action
    }

    /**
     * The initial Hidden reaches the animator only on the first assignment, because property
     * initialisers skip the setter.
     */
    var state: ViewAction = ViewAction.Hidden
        set(value) {
            field = value
            viewBinding.animator.state = value
        }

    /**
     * A null value skips the load, so the previously loaded image stays. Whether it is shown is
     * decided separately by imageVisible.
     */
    var imageUrl: String? = null
        set(value) {
            field = value
            value?.let {
                viewBinding.imageView.loadUrl(it)
            }
        }

    /**
     * Defaults leave the views untouched until first assignment. The same holds for the false
     * defaults below, which hide nothing by themselves.
     */
    var imageVisible = true
        set(value) {
            field = value
            viewBinding.imageView.visibleOrGone(value)
        }

    var gridMenuVisible = false
        set(value) {
            field = value
            viewBinding.gridLayout.visibleOrGone(value)
        }

    var guestsVisible = false
        set(value) {
            field = value
            viewBinding.guestItemTwo.visibleOrGone(value)
        }

    var attendingVisible = false
        set(value) {
            field = value
            viewBinding.guestItemOne.visibleOrGone(value)
        }

    var pendingVisible = false
        set(value) {
            field = value
            viewBinding.guestItemThree.visibleOrGone(value)
        }

    var seatedVisible = false
        set(value) {
            field = value
            viewBinding.guestItemFour.visibleOrGone(value)
        }

    /**
     * Registered once for the holder's lifetime. Rebinding only changes onClickAction.
     */
    init {
        with(viewBinding.button) {
            setOnClickListener(::onClick)
        }
    }
}
