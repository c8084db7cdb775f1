/*
 * Sets a view's horizontal bias inside a ConstraintLayout from one of two float resources, picked
 * by the start flag, then reassigns the params so the layout applies the new bias.
 */
package net.wellavik.launcher.presentation.base.binding

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.launcher.presentation.AppResources

/**
 * Reads a float resource into the view's constraint layout params.
 */
object BiasBindings {

    @JvmStatic
    fun applyHorizontalBias(view: View, start: Boolean) {
        // The cast throws unless the view's parent supplied ConstraintLayout params.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val typedValue = TypedValue()

        if (start) {
            // Passing true resolves resource references down to the final float value.
            view.resources.getValue(AppResources.startBias, typedValue, true)
        } else {
            view.resources.getValue(AppResources.defaultBias, typedValue, true)
        }

        layoutParams.horizontalBias = typedValue.float
        view.layoutParams = layoutParams
    }
}
