/*
 * Shows checklist progress as bolded "completed of total" text and a progress bar, both driven by
 * a LiveData Header. bindHeader detaches any observer left from an earlier bind before attaching a
 * new one. It observes only when the item view's context is a LifecycleOwner, but the bar's
 * progress layer is tinted green on every bind either way.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.design_system.views.gpprogressbar.GPProgressBar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.extensions.boldOccurrences
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

class ProgressHeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

    companion object {
        val viewType: Int = R.layout.checklist_progress_header
    }

    private var progressText = view.findViewById<TextView>(R.id.progressText)
    private var progressBar = view.findViewById<GPProgressBar>(R.id.progressBar)
    private var observedHeader: LiveData<Header>? = null
    private var headerObserver: Observer<Header>? = null

    fun bindHeader(header: LiveData<Header>) {
        // Only observed when the hosting context provides a lifecycle
        headerObserver?.let { observedHeader?.removeObserver(it) }
        // These are cleared before the owner check, so a context without a lifecycle leaves no
        // stale source to remove later.
        observedHeader = null
        headerObserver = null
        (itemView.context as? LifecycleOwner)?.let { owner ->
            val observer = Observer<Header> {
                progressText?.text = itemView.context.getString(R.string.headerProgress, it.completedTasks, it.totalTasks).boldOccurrences(
                    it.completedTasks,
                    it.totalTasks
                )

                // The max is set before the progress, since a progress bar caps progress at its
                // current max. A header of 3 of 5 gives max 5 and progress 3.
                progressBar?.max = it.totalTasks

                // The animated setProgress overload exists only from API 24; on older devices the
                // bar jumps straight to the new value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar?.setProgress(it.completedTasks, true)
                } else {
                    progressBar?.progress = it.completedTasks
                }
            }
            header.observe(owner, observer)
            observedHeader = header
            headerObserver = observer
        }

        itemView.context?.let { context ->
            (progressBar?.progressDrawable as? LayerDrawable)?.findDrawableByLayerId(android.R.id.progress)
                ?.setTint(context.color(R.color.colorSuccessGreen))
        }
    }
}
