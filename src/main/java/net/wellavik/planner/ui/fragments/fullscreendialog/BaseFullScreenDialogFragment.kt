/*
 * A base class for full-screen dialog fragments. It applies the FullScreenDialog style at creation
 * and, on start, picks the window animation style from the animated constructor flag.
 */
package net.wellavik.planner.ui.fragments.fullscreendialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import net.wellavik.planner.ui.R

abstract class BaseFullScreenDialogFragment(private val animated: Boolean = false) : DialogFragment(),
    FullScreenDialog {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(if (animated) R.style.windowAnimated else R.style.windowDefault)
    }
}
