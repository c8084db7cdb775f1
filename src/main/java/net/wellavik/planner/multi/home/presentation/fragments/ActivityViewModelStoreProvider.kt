package net.wellavik.planner.multi.home.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the host activity as the owner of shared view models
private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> (ViewModelStoreOwner) {
    /**
     * Throws when the fragment is not attached, so call only after attachment.
     */
    override fun invoke() = fragment.activity ?: throw TypeCastException(
        "null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
}
