/*
 * Renders the card for a website that already exists: it inflates VendorDetailsBinding into
 * itself, and its text properties read and write the bound text views directly. Setting copied
 * changes the copy label and the container background together. Setting thumbnailType rebuilds the
 * thumbnail inside frame for whichever WebsiteLayout case is given. Taps go to three nullable
 * lambdas that the owner assigns after construction, and tapping the thumbnail frame also runs the
 * edit action.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.html
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toPx
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.databinding.VendorDetailsBinding
import net.wellavik.planner.ui.databinding.GuidelineCardBinding
import net.wellavik.planner.ui.databinding.ImageCardBinding
import net.wellavik.planner.ui.databinding.MaterialCardGuidelinesBinding

class WebsitesCreatedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the bound layout becomes this view's child; every
     * property below goes through this binding.
     */
    private val viewBinding = VendorDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Callbacks are null until the owner sets them; the listeners in init call them with ?.invoke,
     * so taps before that do nothing.
     */
    var shareAction: (() -> Unit)? = null
    var editAction: (() -> Unit)? = null
    var copyAction: (() -> Unit)? = null

    /**
     * The getter returns the view's current text through toString, so setting null reads back as
     * an empty string rather than null.
     */
    var title: String?
        get() = viewBinding.sixthText.text.toString()
        set(value) {
            viewBinding.sixthText.text = value
        }
    var subtitle: String?
        get() = viewBinding.fifthText.text.toString()
        set(value) {
            // Unlike the other setters, this one passes the value through the html extension
            // instead of assigning it as plain text.
            viewBinding.fifthText.html(value)
        }
    var urlTitle: String?
        get() = viewBinding.fourthText.text.toString()
        set(value) {
            viewBinding.fourthText.text = value
        }
    var editTitle: String?
        get() = viewBinding.secondText.text.toString()
        set(value) {
            viewBinding.secondText.text = value
        }
    var copyTitle: String?
        get() = viewBinding.firstText.text.toString()
        set(value) {
            viewBinding.firstText.text = value
        }
    var shareTitle: String?
        get() = viewBinding.thirdText.text.toString()
        set(value) {
            viewBinding.thirdText.text = value
        }

    var copied: Boolean = false
        set(value) {
            // The field is stored first so the getter already reports the new state. Example:
            // copied = true sets copyTitle to the StringResources.copied string and the container
            // background to ColorRes.copiedColor, while false restores copy and copyColor.
            field = value
            val copyOrCopiedText = if (field) StringResources.copied else StringResources.copy
            val copyOrCopiedColor = if (field) ColorRes.copiedColor else ColorRes.copyColor
            this.copyTitle = context?.getString(copyOrCopiedText)
            viewBinding.container.setBackgroundResource(copyOrCopiedColor)
        }

    var thumbnailType: WebsiteLayout? = null
        set(value) = with(viewBinding) {
            // The old thumbnail is cleared first, so each assignment leaves exactly one child in
            // frame instead of stacking views.
            frame.removeAllViews()
            val params = frame.layoutParams as ConstraintLayout.LayoutParams
            // Legacy thumbnails use a wider container
            val isLegacyLayout = value is WebsiteLayout.Legacy
            // The width is reset on every assignment, so switching from Legacy (104) to any other
            // case, including null, narrows frame back to 72, each passed through toPx.
            params.width = if (isLegacyLayout) 104.toPx() else 72.toPx()
            frame.layoutParams = params
            val inflater = LayoutInflater.from(frame.context)
            // A null value or any other case falls to the blank View branch; the three binding
            // branches attach to frame themselves through inflate with attachToRoot true.
            val viewToBind: View = when (value) {
                is WebsiteLayout.Horizontal -> {
                    GuidelineCardBinding.inflate(inflater, frame, true).run {
                        startImage.loadUrl(value.bigImageUrl)
                        secondImage.loadUrl(value.smallImageUrl)
                        root
                    }
                }
                is WebsiteLayout.Vertical -> {
                    MaterialCardGuidelinesBinding.inflate(inflater, frame, true).run {
                        image.loadUrl(value.bigImageUrl)
                        badge.loadUrl(value.smallImageUrl)
                        root
                    }
                }
                is WebsiteLayout.Legacy -> {
                    ImageCardBinding.inflate(inflater, frame, true).run {
                        image.loadUrl(value.imageUrl)
                        root.cardElevation = 0f
                        root
                    }
                }
                else -> View(frame.context).also { frame.addView(it) }
            }
            // The cast expects frame to have given its child FrameLayout.LayoutParams; the child
            // is then stretched to fill the container that was just resized.
            val frameParams = viewToBind.layoutParams as FrameLayout.LayoutParams
            frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewToBind.layoutParams = frameParams
            // The field is assigned last, so if inflation throws, thumbnailType keeps its previous
            // value.
            field = value
        }

    init {
        // The tag marks this view with LayoutIds.websitesCreatedTag.
        tag = LayoutIds.websitesCreatedTag
        with(viewBinding) {
            // firstText runs the copy action, secondText the edit action and thirdText the share
            // action.
            firstText.setOnClickListener {
                copyAction?.invoke()
            }
            secondText.setOnClickListener {
                editAction?.invoke()
            }
            thirdText.setOnClickListener {
                shareAction?.invoke()
            }
        }
        // A tap on the thumbnail goes to the same edit action as secondText.
        viewBinding.frame.setSafeOnClickListener {
            editAction?.invoke()
        }
    }
}
