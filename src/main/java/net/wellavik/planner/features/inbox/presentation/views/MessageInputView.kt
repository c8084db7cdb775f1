/*
 * A composer bar for inbox messages that keeps leftFrame's enabled state and rightFrame's
 * accessibility in line with whether the input holds non-blank text. On send, it checks the
 * trimmed text against a minimum length that a feature flag controls. A valid send locks the bar
 * (progress shown, click handlers removed, input disabled) before handing the text to
 * onSendMessageClick. setupViews restores the editable state and click handlers, so the host calls
 * it again to unlock.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.planner.features.inbox.InboxStringRes
import net.wellavik.planner.features.inbox.databinding.InboxComposerBinding
import net.wellavik.planner.features.inbox.presentation.views.accessibility.ButtonAccessibility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageInputView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ButtonAccessibility, KoinComponent {
    /**
     * Koin resolves this on first use, which happens when minMessageLength is initialised during
     * construction.
     */
    private val flagSystemManager: FeatureFlags by inject()

    /**
     * Inflates the composer layout and attaches it to this view the first time any member touches
     * the binding, which is in setupViews during init.
     */
    private val viewBinding by lazy {
        InboxComposerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 0 disables the minimum length check
    private val minMessageLength = if (flagSystemManager.isMinMessageLengthDisabled()) 0 else 10

    /**
     * Reads back the input's current contents; any assignment, including null from clearText,
     * fires the text watcher so the send state follows.
     */
    var text: String?
        get() = viewBinding.messageInput.text.toString()
        set(value) = viewBinding.messageInput.setText(value)

    val editText: EditText
        get() = viewBinding.messageInput

    var onAttachFileClick: (() -> Unit)? = null
    var onSendMessageClick: ((String) -> Unit)? = null
    /**
     * Called instead of sending when the trimmed text is non-empty but shorter than the minimum;
     * it receives minMessageLength, not the text's length.
     */
    var onTooShortMessage: ((messageLength: Int) -> Unit)? = null

    init {
        setupViews()

        // Sets the initial state before the watcher is added, since the watcher only reacts to
        // later edits.
        viewBinding.leftFrame.isEnabled = !text?.trim().isNullOrEmpty()
        viewBinding.rightFrame.applyAccessibility(viewBinding.leftFrame.isEnabled)

        viewBinding.messageInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Blank or whitespace-only text disables leftFrame, and rightFrame's accessibility
                // is then given the same state.
                viewBinding.leftFrame.isEnabled = !charSequence?.trim().isNullOrEmpty()

                viewBinding.rightFrame.applyAccessibility(viewBinding.leftFrame.isEnabled)
            }
        })
    }

    fun clearText() {
        text = null
    }

    fun hideKeyboard(view: View) {
        view.context.hideKeyboard(viewBinding.messageInput)
    }

    /**
     * Puts the bar into its sending state; nothing here undoes it, only setupViews does.
     */
    fun lockInput() {
        viewBinding.sendIcon.gone()
        viewBinding.avatarImage.setOnClickListener(null)
        viewBinding.rightFrame.setOnClickListener(null)
        viewBinding.messageInput.isEnabled = false
        viewBinding.progressBar.visible()
        viewBinding.progressBar.playAccessibilitySpeaker(viewBinding.progressBar.resources.getString(InboxStringRes.sendingMessage))
    }

    /**
     * With the minimum at 10, text "  hi  " trims to "hi" of length 2, so onTooShortMessage gets
     * 10 and the bar stays editable; text that trims to empty is ignored in both branches with no
     * callback.
     */
    private fun setupSendClick(view: FrameLayout) {
        view.setSafeOnClickListener {
            if (minMessageLength == 0) {
                text?.trim()?.let { messageText ->
                    if (messageText.isNotEmpty()) {
                        submitMessage(messageText, it)
                    }
                }
            } else {
                text?.trim()?.let { messageText ->
                    if (messageText.isNotEmpty()) {
                        if (messageText.length >= minMessageLength) {
                            submitMessage(messageText, it)
                        } else {
                            onTooShortMessage?.invoke(minMessageLength)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the keyboard for the input before running the attach callback.
     */
    private fun setupAttachClick(view: ImageView) {
        view.setSafeOnClickListener {
            hideKeyboard(it)
            onAttachFileClick?.invoke()
        }
    }

    /**
     * Locks input before the callback runs, so the host sees the bar already in its sending state
     * and a second tap on rightFrame finds no listener.
     */
    fun submitMessage(
        messageText: String,
        rightFrame: View
    ) {
        lockInput()
        hideKeyboard(rightFrame)
        onSendMessageClick?.invoke(messageText)
    }

    /**
     * Called from init and usable again after lockInput to re-enable editing, restore the send
     * icon, hide the progress bar and reattach both click handlers.
     */
    fun setupViews() {
        viewBinding.sendIcon.visible()
        viewBinding.progressBar.gone()
        setupAttachClick(viewBinding.avatarImage)
        setupSendClick(viewBinding.rightFrame)
        viewBinding.messageInput.isEnabled = true
    }
}
