/*
 * Shows a banner card whose title, message, optional icon, action links and close button are
 * mirrored from private fields into the views of an inflated layout. The private setters store
 * each value and update its view at once, hiding empty texts. The init block (from XML attributes)
 * and initialize (from code) both route values through these same setters. Icon, showAlertIcon and
 * bannerType must be applied in that order, since an alert type overwrites and resizes the icon
 * and reads showAlertIcon. Assigning a click callback installs it on its view through
 * setSafeOnClickListener.
 */
package com.bravatec.android.lib.design_system.views.gpbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.classes.GPIcon
import com.bravatec.android.lib.design_system.databinding.GpBannerBinding
import com.bravatec.android.lib.design_system.extension.bold
import com.bravatec.android.lib.design_system.extension.drawableOrGone
import com.bravatec.android.lib.design_system.extension.gone
import com.bravatec.android.lib.design_system.extension.loadUrl
import com.bravatec.android.lib.design_system.extension.setSafeOnClickListener
import com.bravatec.android.lib.design_system.extension.styleWithAction
import com.bravatec.android.lib.design_system.extension.toPx
import com.bravatec.android.lib.design_system.extension.underline
import com.bravatec.android.lib.design_system.extension.visibleOrGone
import com.bravatec.android.lib.design_system.views.gpbanner.model.GPBannerType

class GPBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout directly to the card, so the
     * binding's views are its children.
     */
    private val viewBinding = GpBannerBinding.inflate(LayoutInflater.from(context), this)

    var onCloseClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment installs a new listener that captures the assigned value, so
            // assigning null leaves a listener that does nothing when clicked.
            viewBinding.close.setSafeOnClickListener {
                value?.invoke()
            }
        }

    var onActionClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.action.setSafeOnClickListener {
                value?.invoke()
            }
        }

    var onSecondaryActionClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.secondaryAction.setSafeOnClickListener {
                value?.invoke()
            }
        }

    private var title: String? = null
    private var message = ""
    private var actionTitle = ""
    private var secondaryActionTitle = ""
    private var showClose = false
    private var actionBold = false
    private var actionUnderlined = false
    private var bannerType: GPBannerType = GPBannerType.Default
    private var icon: GPIcon? = null
    private var showAlertIcon = false

    /**
     * A non-null suffix is appended to the current message with two spaces, for example "Low
     * balance" and "See" give "Low balance  See", and only that suffix is styled as a clickable
     * part; null leaves the message as it is.
     */
    var messageActionSuffix: String? = null
        set(value) {
            field = value
            if (value != null) {
                setMessage("$message  $value")
                viewBinding.message.styleWithAction(fullText = message, actionText = value) {
                    // The property is read at click time rather than captured, so a callback
                    // assigned after the suffix still fires, as happens in initialize.
                    onActionClicked?.invoke()
                }
            }
        }

    /**
     * Resets the fields before reading attributes; showAlertIcon starts true so an alert icon is
     * shown unless turned off.
     */
    init {
        title = ""
        message = ""
        actionTitle = ""
        secondaryActionTitle = ""
        showAlertIcon = true
        bannerType = GPBannerType.Default

        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GPBanner,
                defStyleAttr,
                0
            ).run {
                setTitle(getString(R.styleable.GPBanner_title))
                setMessage(getString(R.styleable.GPBanner_message) ?: "")
                // Set after the message so the suffix is appended to the message read from XML.
                messageActionSuffix = getString(R.styleable.GPBanner_messageActionSuffix)
                setActionTitle(getString(R.styleable.GPBanner_actionTitle) ?: "")
                setSecondaryActionTitle(getString(R.styleable.GPBanner_secondaryActionTitle) ?: "")
                // The close button defaults to visible when the attribute is absent.
                setShowClose(getBoolean(R.styleable.GPBanner_showClose, true))
                // Assigned directly before setBannerType runs below, because the alert branch
                // reads it to decide icon visibility.
                showAlertIcon = getBoolean(R.styleable.GPBanner_showAlertIcon, true)

                val drawable = getDrawable(R.styleable.GPBanner_icon)
                val urlIcon = getString(R.styleable.GPBanner_urlIcon)

                // A URL icon takes precedence when both a URL and a drawable are given.
                val icon = when {
                    urlIcon != null -> GPIcon.Url(urlIcon)
                    drawable != null -> GPIcon.Drawable(drawable)
                    else -> null
                }
                setIcon(icon)

                // Both reads yield -1 when the attribute is absent; any pair that valueOf cannot
                // map falls back to Default.
                val bannerType = getInt(R.styleable.GPBanner_bannerType, -1)
                val alertType = getInt(R.styleable.GPBanner_alertType, -1)

                setBannerType(GPBannerType.valueOf(bannerType, alertType) ?: GPBannerType.Default)

                // Returns the TypedArray for reuse; no attribute may be read after this.
                recycle()
            }
        }
    }

    /**
     * Cloning keeps the layout's other constraints. Anchoring the icon's top below topView and its
     * bottom to the parent centres it vertically between them.
     */
    private fun alignIconToCenterVertical() {
        val root = (viewBinding.icon.parent as ConstraintLayout)
        ConstraintSet().run {
            clone(root)
            connect(viewBinding.icon.id, ConstraintSet.TOP, viewBinding.topView.id, ConstraintSet.BOTTOM)
            connect(viewBinding.icon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(viewBinding.icon.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(root)
        }
    }

    /**
     * Pins the icon 12.toPx below topView and clears its bottom constraint, so it sits at the top
     * instead of being centred.
     */
    private fun alignIconToTop() {
        val root = (viewBinding.icon.parent as ConstraintLayout)
        ConstraintSet().run {
            clone(root)

            connect(
                viewBinding.icon.id,
                ConstraintSet.TOP,
                viewBinding.topView.id,
                ConstraintSet.BOTTOM,
                12.toPx
            )
            clear(viewBinding.icon.id, ConstraintSet.BOTTOM)
            connect(viewBinding.icon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            applyTo(root)
        }
    }

    /**
     * Callbacks are assigned last; the action callback is still found by the suffix's click
     * handler because that handler reads the property when clicked.
     */
    fun initialize(
        title: String? = null,
        message: String,
        messageActionSuffix: String? = null,
        icon: GPIcon? = null,
        actionTitle: String = "",
        actionBold: Boolean = false,
        actionUnderlined: Boolean = false,
        secondaryActionTitle: String = "",
        showClose: Boolean = true,
        showAlertIcon: Boolean = true,
        bannerType: GPBannerType = GPBannerType.Default,
        onCloseClicked: (() -> Unit)? = null,
        onActionClicked: (() -> Unit)? = null,
        onSecondaryActionClicked: (() -> Unit)? = null
    ) {
        setTitle(title = title)
        setMessage(message = message)
        this.messageActionSuffix = messageActionSuffix
        setIcon(icon = icon)
        setActionTitle(actionTitle = actionTitle)
        setActionBold(actionBold = actionBold)
        setActionUnderlined(actionUnderlined = actionUnderlined)
        setSecondaryActionTitle(secondaryActionTitle = secondaryActionTitle)
        setShowClose(showClose = showClose)
        this.showAlertIcon = showAlertIcon
        setBannerType(bannerType = bannerType)
        this.onCloseClicked = onCloseClicked
        this.onActionClicked = onActionClicked
        this.onSecondaryActionClicked = onSecondaryActionClicked
    }

    private fun setActionBold(actionBold: Boolean) {
        this.actionBold = actionBold
        viewBinding.action.bold(isBold = this.actionBold)
    }

    private fun setActionTitle(actionTitle: String) {
        this.actionTitle = actionTitle
        viewBinding.action.run {
            text = actionTitle
            // An empty title hides the action view entirely.
            visibleOrGone(actionTitle.isNotEmpty())
        }
    }

    private fun setActionUnderlined(actionUnderlined: Boolean) {
        this.actionUnderlined = actionUnderlined
        viewBinding.action.underline(reset = this.actionUnderlined)
    }

    private fun setBannerType(bannerType: GPBannerType) {
        this.bannerType = bannerType
        // The coloured top strip is shown only for alert types and hidden for every other type.
        val isAlert = bannerType is GPBannerType.Alert
        viewBinding.topView.visibleOrGone(isAlert)

        when (bannerType) {
            is GPBannerType.Alert -> {
                viewBinding.topView.setBackgroundColor(
                    ContextCompat.getColor(context, bannerType.alertType.color)
                )
                // For alerts the alert type's icon replaces any icon set earlier and is sized
                // 24.toPx square; with showAlertIcon false the icon is hidden even if a custom one
                // was set.
                viewBinding.icon.run {
                    setImageResource(bannerType.alertType.icon)
                    layoutParams.width = 24.toPx
                    layoutParams.height = 24.toPx
                    visibleOrGone(showAlertIcon)
                }
                alignIconToTop()
            }

            else -> {
                // Non-alert banners keep the icon from setIcon, centred vertically.
                alignIconToCenterVertical()
            }
        }
    }

    private fun setIcon(icon: GPIcon?) {
        this.icon = icon
        when (icon) {
            is GPIcon.Drawable -> {
                viewBinding.icon.drawableOrGone(icon.drawable)
            }

            is GPIcon.Url -> {
                // An empty URL hides the icon instead of attempting a load.
                icon.url.takeIf { it.isNotEmpty() }
                    ?.let { viewBinding.icon.loadUrl(it) } ?: viewBinding.icon.gone()
            }

            else -> {
                // A null icon hides the icon view.
                viewBinding.icon.gone()
            }
        }
    }

    private fun setMessage(message: String) {
        this.message = message
        // Replaces the whole text, so any styling applied for the message suffix is lost until
        // messageActionSuffix is assigned again.
        viewBinding.message.text = this.message
    }

    private fun setSecondaryActionTitle(secondaryActionTitle: String) {
        this.secondaryActionTitle = secondaryActionTitle
        viewBinding.secondaryAction.run {
            text = this@GPBanner.secondaryActionTitle
            visibleOrGone(this@GPBanner.secondaryActionTitle.isNotEmpty())
        }
    }

    private fun setShowClose(showClose: Boolean) {
        this.showClose = showClose
        viewBinding.close.visibleOrGone(this.showClose)
    }

    private fun setTitle(title: String?) {
        this.title = title
        viewBinding.title.run {
            text = this@GPBanner.title
            // Both null and empty titles hide the title view.
            visibleOrGone(!this@GPBanner.title.isNullOrEmpty())
        }
    }
}
