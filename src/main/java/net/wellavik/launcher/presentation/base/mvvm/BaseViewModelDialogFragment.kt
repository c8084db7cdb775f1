/*
 * Base dialog fragment that inflates a data-binding layout from getLayoutResId, binds each entry
 * of getViewModels into it and keeps the binding for subclasses. onCreateDialog removes the title
 * bar. onViewStateRestored widens the window to the full screen width, with a height that wraps
 * its content. onDestroyView clears the views map.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel

abstract class BaseViewModelDialogFragment<VM : ViewModel> : DialogFragment() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * Keys are data-binding variable ids and values are the ViewModels bound to them; the default
     * is empty.
     */
    open fun getViewModels(): Map<Int, ViewModel> = mutableMapOf()

    private val views: MutableMap<Int, View> = mutableMapOf()

    lateinit var binding: ViewDataBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // This must be requested before the dialog's content view is set, which happens later when
        // the fragment attaches its view.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        getViewModels().forEach {
            binding.setVariable(it.key, it.value)
            // The owner is set only inside the loop, so with an empty map the binding gets no
            // lifecycle owner and bound LiveData won't update the layout.
            binding.lifecycleOwner = this@BaseViewModelDialogFragment
        }
        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()

        clearViews()

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Width comes from the current display metrics on each restore, so after a rotation the
        // dialog takes the new screen width.
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun clearViews() {

        views.clear()

    }
}
