/*
 * A small non-cancelable dialog shown after an offer is submitted. It inflates its own binding in
 * onCreateView and dismisses itself when the close button is tapped.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wellavik.launcher.presentation.databinding.SpecialOffersDialogBinding

class SpecialOffersDialogFragment : DialogFragment() {
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private var binding: SpecialOffersDialogBinding? = null

    companion object {
        fun newInstance() = SpecialOffersDialogFragment().apply {
            // With isCancelable false, back presses and taps outside leave the dialog open, so the
            // close button is the way out.
            isCancelable = false
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpecialOffersDialogBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroy() {
        // The binding reference is released in onDestroy, after the view has already been torn
        // down.
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // closeButton is nullable in the binding, so the listener is attached only when the
            // inflated layout contains that view.
            it.closeButton?.setOnClickListener { dismiss() }
        }
    }
}
