/*
 * Shows one form setting as a titled switch linked both ways to a Boolean subject: toggling the
 * switch pushes the new state into the subject, and values from the subject set the switch. Each
 * new subject replaces the previous subscription in the shared composite.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.Subject

import net.wellavik.planner.multi.guestlist.databinding.GuestListSwitchRowBinding

class SwitchViewHolder(
    private val disposables: CompositeDisposable?,
    private val view: GuestListSwitchRowBinding
) : RecyclerView.ViewHolder(view.root) {

    fun setTitle(value: String) {
        view.titleView.setText(value)
    }

    fun setChecked(checked: Boolean) {
        view.switchView.isChecked = checked
    }

    private var checkedDisposable: Disposable? = null

    var checkedSubject: Subject<Boolean>? = null
        set(value) {
            field = value
            view.switchView.setOnCheckedChangeListener { _, isChecked ->
                value?.onNext(isChecked)
            }
            disposables?.let { compo ->
                checkedDisposable?.let { compo.remove(it) }
                checkedDisposable = value?.doOnNext { setChecked(it) }?.subscribe()?.addTo(compo)
            }
        }
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            view.root.setSafeOnClickListener {
                value?.invoke()
            }
        }
}
