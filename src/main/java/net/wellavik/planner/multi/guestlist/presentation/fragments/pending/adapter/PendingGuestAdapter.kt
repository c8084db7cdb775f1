/*
 * Lists pending guests, each row showing a name, an email and two icons that reject or confirm the
 * guest. Binding a row resets both icons to the default tint. The first tap tints the tapped icon
 * and bounces it, and once the animation ends it passes the guest's id to the matching constructor
 * callback. The adapter edits the list it was built with and notifies RecyclerView.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.animateScaleUp
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.databinding.ImagePairBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuest

class PendingGuestAdapter(
    items: MutableList<PendingGuest>,
    private val onRejectClicked: (Int) -> Unit,
    private val onConfirmClicked: (Int) -> Unit
) : RecyclerView.Adapter<PendingGuestAdapter.PendingGuestViewHolder>() {
    /**
     * Same list object as the constructor argument, not a copy, so replaceItems and removeItem
     * also change the caller's list.
     */
    val pendingGuests: MutableList<PendingGuest> = items

    inner class PendingGuestViewHolder(private val binding: ImagePairBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PendingGuest) {
            // Shared by both buttons so only the first tap is handled
            var rejected = false
            with(binding) {
                textTwo.text = item.getFullName()
                textOne.text = item.email

                imageTwo.apply {
                    tintIcon(this)
                    setSafeOnClickListener {
                        if (!rejected) tintAndBounce(
                            this,
                            colorRes = GuestColorResources.rejectColor,
                            id = item.id,
                            onEnd = onRejectClicked
                        )
                        // The flag lives only for this bind call, so rebinding the row, as after
                        // replaceItems, lets a tap through again.
                        rejected = true
                    }
                }
                imageOne.apply {
                    tintIcon(this)
                    setSafeOnClickListener {
                        if (!rejected) tintAndBounce(
                            this,
                            colorRes = GuestColorResources.confirmColor,
                            id = item.id,
                            onEnd = onConfirmClicked
                        )
                        rejected = true
                    }
                }
            }
        }

        /**
         * Uses scale 1, zero duration and no callback, so the id of 0 passed here is never
         * delivered.
         */
        fun tintIcon(view: ImageView) {
            tintAndBounce(view, 1f, GuestColorResources.defaultColor, 0L, 0, null)
        }

        /**
         * SRC_IN makes the icon's drawn pixels take the resolved color. Example: a reject tap on
         * guest 7 tints the icon and runs animateScaleUp with 1.2 and 500 ms, and only when that
         * animation ends does it call onRejectClicked(7).
         */
        fun tintAndBounce(
            view: ImageView,
            scale: Float = 1.2F,
            @ColorRes colorRes: Int,
            duration: Long = 500,
            id: Int,
            onEnd: ((Int) -> Unit)?
        ) {
            view.context.run {
                view.setColorFilter(color(colorRes), PorterDuff.Mode.SRC_IN)
                view.animateScaleUp(scale, duration, BounceInterpolator()).addListener(object :
                    AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd?.invoke(id)
                    }
                })
            }
        }
    }

    /**
     * Redraws every row, which also resets each row's tint and tap flag.
     */
    fun replaceItems(newItems: List<PendingGuest>) {
        pendingGuests.clear()
        pendingGuests.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Expects the id to be present; notifying just that position lets RecyclerView animate the
     * single row away.
     */
    fun removeItem(id: Int) {
        val index = pendingGuests.indexOfFirst { it.id == id }
        pendingGuests.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = pendingGuests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingGuestViewHolder {
        val binding = ImagePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PendingGuestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PendingGuestViewHolder, position: Int) {
        holder.bind(pendingGuests[position])
    }
}
