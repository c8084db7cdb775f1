/*
 * Wraps an ObservableArrayList so that each edit becomes a ListChange record published through
 * LiveData. The callback registered in init turns every insert, remove, range change, move or full
 * reset into a ListChange. It offers that record to pendingChanges and then sets changesLiveData
 * to that same queue. observeChanges and stopObserving only attach or detach observers for a
 * LifecycleOwner. Nothing in this class takes items off the queue, so it keeps growing until a
 * consumer polls it.
 */
package net.wellavik.launcher.presentation.base.lifecycle

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

open class ObservableChangeList<T>(
    collection: Collection<T>? = null
) : ObservableArrayList<T>() {

    /**
     * Unbounded, so offer always succeeds, and every emission hands out this one queue instance.
     */
    val pendingChanges = LinkedBlockingQueue<ListChange>()
    val changesLiveData = MutableLiveData<Queue<ListChange>>()

    private fun enqueueChange(change: ListChange) {
        pendingChanges.offer(change)
        // LiveData.setValue must run on the main thread, and the callback fires inside the
        // mutating call, so list edits must also happen on the main thread.
        changesLiveData.value = pendingChanges
    }

    fun observeChanges(lifecycleOwner: LifecycleOwner, observer: Observer<Queue<ListChange>>) {
        changesLiveData.observe(lifecycleOwner, observer)
    }

    fun stopObserving(lifecycleOwner: LifecycleOwner) {
        changesLiveData.removeObservers(lifecycleOwner)
    }

    init {
        // These items are added before the callback is registered, so the initial contents produce
        // no ListChange.
        collection?.also {
            addAll(it)
        }
        addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {
            override fun onChanged(sender: ObservableArrayList<T>?) {
                enqueueChange(ListChange.Reset)
            }

            override fun onItemRangeChanged(
                sender: ObservableArrayList<T>?,
                positionStart: Int,
                itemCount: Int
            ) {
                enqueueChange(ListChange.ItemRangeChanged(positionStart, itemCount))
            }

            override fun onItemRangeInserted(
                sender: ObservableArrayList<T>?,
                positionStart: Int,
                itemCount: Int
            ) {
                enqueueChange(ListChange.ItemRangeInserted(positionStart, itemCount))
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<T>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                // A move is recorded as a change of itemCount items starting at fromPosition, and
                // toPosition is not kept.
                enqueueChange(ListChange.ItemRangeChanged(fromPosition, itemCount))
            }

            override fun onItemRangeRemoved(
                sender: ObservableArrayList<T>?,
                positionStart: Int,
                itemCount: Int
            ) {
                enqueueChange(ListChange.ItemRangeRemoved(positionStart, itemCount))
            }
        })
    }
}
