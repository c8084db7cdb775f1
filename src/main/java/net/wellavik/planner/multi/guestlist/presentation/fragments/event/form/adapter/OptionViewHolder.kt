/*
 * Shows one form setting as a title with an on/off status subtitle, updated from a Boolean stream
 * and tappable. Setting checkedStream drops the previous subscription and subscribes to the new
 * stream, so a recycled holder follows only its current setting. The shared composite owns that
 * subscription, and nothing subscribes when the composite is null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import net.wellavik.planner.multi.guestlist.databinding.GuestlistHeaderBinding
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter.accessibility.AccessibilityBinding

class OptionViewHolder(
    private val disposables: CompositeDisposable?,
    private val view: GuestlistHeaderBinding
) : RecyclerView.ViewHolder(view.root), AccessibilityBinding {

    var title: String
        get() {
            return view.titleText.text.toString()
        }
        set(value) {
            view.titleText.setText(value)
        }

    var checked: Boolean = false
        set(value) {
            field = value
            view.subtitleText.setText(
                view.subtitleText.context.getString(
                    when (value) {
                        true -> GuestlistResourceIds.statusOn
                        false -> GuestlistResourceIds.statusOff
                    }
                )
            )
        }
    private var checkedSubscription: Disposable? = null
    var checkedStream: Observable<Boolean>? = null
        set(value) {
            field = value
            // Removing the subscription from the CompositeDisposable also disposes it, so the
            // previous row's stream stops updating this view.
            checkedSubscription?.let { disposables?.remove(it) }
            checkedSubscription = null
            disposables?.let { compo ->
                checkedSubscription = value?.doOnNext { checked = it }?.subscribe()?.addTo(compo)
            }
        }
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            view.container.setSafeOnClickListener {
                value?.invoke()
            }
            // The accessibility description uses the current title, so title must be set before
            // onClick, which is the order bindOptionHolder follows.
            view.describeSetting(title)
        }
}
