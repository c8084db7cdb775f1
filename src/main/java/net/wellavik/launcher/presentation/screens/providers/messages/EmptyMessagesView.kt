/*
 * Builds the empty-messages view: it inflates its layout into itself, picks the message text once
 * from a feature flag, and attaches itself, hidden, to the given parent. Callers then switch it
 * with show and hide.
 */
package net.wellavik.launcher.presentation.screens.providers.messages

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.com.matrimonio.launcher.R

import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.visible

import net.wellavik.core.framework.flags.FeatureFlags

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * There is no (Context, AttributeSet) constructor because container has no default, so this view
 * must be built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class EmptyMessagesView(
    context: Context,
    attrs: AttributeSet? = null,
    container: ViewGroup?
) : ConstraintLayout(context, attrs), KoinComponent {

    private val flagSystemManager: FeatureFlags by inject()

    val container: ConstraintLayout

    init {
        View.inflate(context, R.layout.view_no_messages, this)

        // Both !! lookups throw if the inflated layout lacks these ids.
        this.container = findViewById<ConstraintLayout>(R.id.container)!!

        findViewById<TextView>(R.id.tvMessage)!!.text =
            if (flagSystemManager.isMessagesV2Enabled()) {
                resources.getString(R.string.providers_dont_have_messages_v2)
            } else {
                resources.getString(R.string.providers_dont_have_messages)
            }

        hide()
        // Inside init, container is the constructor parameter, which shadows the property. A null
        // parent leaves the view detached.
        container?.addView(this)
    }

    fun hide() {
        invisible()
    }

    fun show() {
        visible()
    }
}
