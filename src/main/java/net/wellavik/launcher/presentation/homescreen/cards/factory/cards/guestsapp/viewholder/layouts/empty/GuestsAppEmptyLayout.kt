/*
 * A card view that inflates a title, subtitle, button and image into itself and exposes their
 * texts as read-write properties. A click on the button runs whatever buttonAction holds at that
 * moment, so the action can be set or replaced after construction.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.databinding.ButtonCardBinding

internal class GuestsAppEmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the bound views become children of this layout during
     * construction.
     */
    private val viewBinding: ButtonCardBinding =
        ButtonCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter calls toString on the view's text, so it never returns null, even after null was
     * assigned.
     */
    var title: String?
        get() = viewBinding.title.text.toString()
        set(value) {
            viewBinding.title.text = value
        }

    var subtitle: String?
        get() = viewBinding.subtitle.text.toString()
        set(value) {
            viewBinding.subtitle.text = value
        }

    var buttonTitle: String?
        get() = viewBinding.button.text.toString()
        set(value) {
            viewBinding.button.text = value
        }

    var buttonAction: (() -> Unit)? = null

    fun loadBackgroundImage(url: String) {
        viewBinding.icon.loadUrl(url)
    }

    init {
        // The lambda reads buttonAction at click time, and a null action makes the click do
        // nothing.
        viewBinding.button.setOnClickListener { buttonAction?.invoke() }
    }
}
