/*
 * Binds one checklist row: a check view, a title that is struck through when checked, and a
 * subtitle. Click handlers are attached once at construction and forward to replaceable lambdas.
 * An adapter can therefore swap or clear them on each bind without touching the views again.
 */
package net.wellavik.planner.ui.viewholders.checklistitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.animateStrike
import com.bravatec.android.lib.android.extensions.strikeText
import net.wellavik.planner.ui.databinding.CheckItemBinding

data class CheckListItemViewHolder(private val binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Either listener may be null, in which case the matching click does nothing.
     */
    private var checkClickListener: (() -> Unit)? = null
    private var rootClickListener: (() -> Unit)? = null
    private var _isChecked = false

    init {
        binding.checkView.setOnClickListener(::onCheckClicked)
        binding.root.setOnClickListener(::onRootClicked)
    }

    fun setRootClickListener(newListener: (() -> Unit)?) {
        rootClickListener = newListener
    }

    fun setCheckClickListener(newListener: (() -> Unit)?) {
        checkClickListener = newListener
    }

    private fun onRootClicked(view: View) {
        rootClickListener?.invoke()
    }

    private fun onCheckClicked(view: View) {
        checkClickListener?.invoke()
    }

    /**
     * Applies state without the strike animation; checked strikes the title's full current length,
     * so set the title before calling this.
     */
    fun setChecked(isChecked: Boolean) {
        _isChecked = isChecked

        binding.checkView.setCheckedAnimated(isChecked, false)
        if (isChecked) {
            binding.titleText.apply {
                val strikeThroughLength = if (isChecked) length() else 0
                strikeText(strikeThroughLength)
            }
        } else {
            binding.titleText.strikeText(0)
        }
    }

    /**
     * Both animations start together, and the callback runs from the check view's completion.
     */
    fun animateCheck(onAnimationEnd: () -> Unit) {
        binding.titleText.animateStrike(true)
        binding.checkView.setCheckedAnimated(true) { onAnimationEnd() }
    }

    fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitleText.text = subtitle
    }
}
