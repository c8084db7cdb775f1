/*
 * Supplies the fragment's host activity as a ViewModelStoreOwner, read anew on each call; with no
 * attached activity the call throws TypeCastException.
 */
package net.wellavik.launcher.presentation.homescreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner =
        fragment.activity
            ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
}
