/*
 * A loading indicator that inflates the dotsLoading layout into itself and starts GONE, so it must
 * be shown explicitly.
 */
package net.wellavik.planner.ui.views.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import net.wellavik.planner.ui.LayoutIds

class DotsLoadingView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        inflate(context, LayoutIds.dotsLoading, this)
        visibility = View.GONE
    }
}
