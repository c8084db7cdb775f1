package net.wellavik.launcher.presentation.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom sheet behavior the home screen's layout names for its sheet, so that
 * BottomSheetController can take it from the sheet's frame.
 */
class FixBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs)
