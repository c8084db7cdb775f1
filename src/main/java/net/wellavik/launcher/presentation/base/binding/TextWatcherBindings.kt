/*
 * Adapts an EditText's TextWatcher to a one-method listener that receives the full current text on
 * every change.
 */
package net.wellavik.launcher.presentation.base.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Forwards text changes of an [EditText] to a [TextChangeListener].
 */
object TextWatcherBindings {

    @JvmStatic
    fun setOnTextChanged(view: EditText, onTextListener: TextChangeListener) {
        // Each call adds another watcher and leaves any earlier ones attached.
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // No-op
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Passes the whole current text rather than the changed range; a null sequence
                // turns into the string "null" through toString.
                onTextListener.onTextChanged(sequence.toString())
            }
        })
    }

    interface TextChangeListener {
        fun onTextChanged(text: String)
    }
}
