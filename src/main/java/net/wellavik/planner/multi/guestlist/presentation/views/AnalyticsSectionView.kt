/*
 * A vertical section that inflates a title and RecyclerView layout into itself. It forwards
 * adapter, layout manager and title to those children through the binding set in init.
 */
package net.wellavik.planner.multi.guestlist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.RecyclerTitleBinding

class AnalyticsSectionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: RecyclerTitleBinding? = null

    var adapter: RecyclerView.Adapter<*>?
        get() = binding?.recyclerView?.adapter
        set(value) {
            binding?.recyclerView?.adapter = value
        }

    var layoutManager: RecyclerView.LayoutManager?
        get() = binding?.recyclerView?.layoutManager
        set(value) {
            binding?.recyclerView?.layoutManager = value
        }

    /**
     * The getter turns the displayed text into a String rather than keeping its own copy.
     */
    var title: String?
        get() = binding?.titleText?.text.toString()
        set(value) {
            binding?.titleText?.text = value
        }

    init {
        tag = getLayoutResId()
        orientation = VERTICAL
        // The inflated root is this view, so bind finds the title and list among its own children.
        // The binding property's null initializer runs first, so this assignment is kept.
        binding = View.inflate(context, getLayoutResId(), this)
            .run { RecyclerTitleBinding.bind(this) }
    }

    @LayoutRes
    fun getLayoutResId(): Int = GuestlistLayouts.analyticsSection
}
