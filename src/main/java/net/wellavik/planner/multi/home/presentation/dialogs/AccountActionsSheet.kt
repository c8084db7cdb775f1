/*
 * Bottom sheet with two avatars, a date line, a venue line, a website line and a main button,
 * configured through Factory.create. onViewCreated hands the binding to prepareUI, which binds the
 * avatars and passes each text view to its own bind method. The button, the website line, the
 * placeholder avatar and the empty date and venue lines dismiss the sheet before calling their
 * callback. The binding lives only between onCreateView and onDestroyView.
 */
package net.wellavik.planner.multi.home.presentation.dialogs

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.prepareBottomSheet
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toPx
import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.DrawableRes
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.StyleIds
import net.wellavik.planner.multi.home.databinding.ProfileBinding

/**
 * Configured only by Factory.create: the texts, images, colors and flag go in the arguments Bundle,
 * so a sheet the system re-creates shows them again; the click callbacks are plain fields and are
 * null in such a sheet.
 */
class AccountActionsSheet : BottomSheetDialogFragment() {
    /**
     * Each argument is read once, on first access; changes to arguments after that point are not
     * seen.
     */
    private val firstName by lazy { arguments?.getString("firstName") }
    private val secondName by lazy { arguments?.getString("secondName") }
    private val firstImageUrl by lazy { arguments?.getString("firstImageUrl") }
    private val secondImageUrl by lazy { arguments?.getString("secondImageUrl") }
    /**
     * A missing key or a stored null both give null through the safe cast.
     */
    private val firstColor by lazy { arguments?.get("firstColor") as? Int }
    private val secondColor by lazy { arguments?.get("secondColor") as? Int }
    private val dateText by lazy { arguments?.getString("dateText") }
    private val venueText by lazy { arguments?.getString("venueText") }
    private val websiteText by lazy { arguments?.getString("websiteText") }
    private val buttonText by lazy { arguments?.getString("buttonText") }
    /**
     * Only an explicit true shows websiteText; null and false show the add-website prompt.
     */
    private val websiteVisible by lazy { arguments?.get("websiteVisible") as? Boolean }

    /**
     * When a callback is null, a click still dismisses the sheet but then does nothing.
     */
    private var onMainClick: (() -> Unit)? = null
    private var onDateClick: (() -> Unit)? = null
    private var onVenueClick: (() -> Unit)? = null
    private var onWebsiteClick: (() -> Unit)? = null

    private var binding: ProfileBinding? = null

    private fun prepareUI(binding: ProfileBinding, view: View) {
        // Collapsing the sheet also closes it, so it has no resting collapsed state.
        prepareBottomSheet(
            view = view,
            onStateCollapsed = {
                dismiss()
            },
            onStateHidden = {
                dismiss()
            }
        )

        // secondaryAvatar is bound from the first* fields, and avatar from the second* fields.
        binding.secondaryAvatar.apply {
            // Takes the first character as is, without uppercasing: "ann" gives "a", while an
            // empty or null name gives no letter.
            this.letter = this@AccountActionsSheet.firstName?.takeIf { it.isNotEmpty() }?.first()?.toString()
            this.imageUrl = this@AccountActionsSheet.firstImageUrl
            this.color = this@AccountActionsSheet.firstColor?.let { ColorStateList.valueOf(it) }
        }

        binding.avatar.apply {
            this.letter = this@AccountActionsSheet.secondName?.takeIf { it.isNotEmpty() }?.first()?.toString()
            this.imageUrl = this@AccountActionsSheet.secondImageUrl
            this.color = this@AccountActionsSheet.secondColor?.let { ColorStateList.valueOf(it) }

            // Without letter or image the avatar becomes a placeholder that triggers the main action
            if (this.letter.isNullOrEmpty() && this.imageUrl.isNullOrEmpty()) {
                // This overrides the color set from secondColor just above, because the
                // placeholder has its own background color.
                this.icon = ContextCompat.getDrawable(context, DrawableRes.avatarPlaceholder)
                this.color = ColorStateList.valueOf(context.color(ColorRes.avatarPlaceholderBackground))

                // This listener is attached only in the placeholder case, so an avatar showing a
                // letter or image does nothing when clicked.
                setSafeOnClickListener {
                    dismiss()
                    onMainClick?.invoke()
                }
            }
        }

        binding.title.setText(buttonText)
        // The views do not follow their names: subtitle shows the date, nameText the venue and
        // detailText the website.
        bindDate(binding.subtitle)
        bindVenue(binding.nameText)
        bindWebsite(binding.detailText)

        binding.button.setSafeOnClickListener {
            dismiss()
            onMainClick?.invoke()
        }
    }

    private fun bindDate(view: TextView) {
        // With a date present the line is restyled as plain text and gets no click listener; only
        // the empty case becomes a tappable prompt.
        if (!dateText.isNullOrEmpty()) {
            view.setText(dateText)
            // The text appearance is applied first so that the color, typeface and size set after
            // it take precedence over the style.
            TextViewCompat.setTextAppearance(view, StyleIds.dateTextAppearance)
            view.setTextColor(view.context.color(ColorRes.dateText))
            view.typeface = Typeface.DEFAULT
            // The Kotlin textSize setter takes scaled pixels, so this is 14sp.
            view.textSize = 14F
        } else {
            view.setText(view.context.getString(HomeStrings.addDate))
            TextViewCompat.setTextAppearance(view, StyleIds.linkTextAppearance)
            view.setTextColor(view.context.color(ColorRes.linkText))
            view.setSafeOnClickListener {
                dismiss()
                onDateClick?.invoke()
            }
        }
    }

    private fun bindCompoundIcon(textView: TextView, iconRes: Int) {
        val drawable = ContextCompat.getDrawable(textView.context, iconRes)?.apply {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized here
            // to 24dp square.
            setBounds(0, 0, 24.toPx(), 24.toPx())
        }
        // The icon goes on the start side only; a null drawable leaves no icon, but the padding is
        // still set.
        textView.setCompoundDrawables(drawable, null, null, null)
        textView.compoundDrawablePadding = 12.toPx()
    }

    private fun bindVenue(view: TextView) {
        if (!venueText.isNullOrEmpty()) {
            view.setText(venueText)
            TextViewCompat.setTextAppearance(view, StyleIds.venueTextAppearance)
            view.setTextColor(view.context.color(ColorRes.venueText))
            view.typeface = Typeface.DEFAULT

            bindCompoundIcon(view, DrawableRes.venueIcon)
        } else {
            view.setText(view.context.getString(HomeStrings.addVenue))
            TextViewCompat.setTextAppearance(view, StyleIds.linkTextAppearance)
            view.setTextColor(view.context.color(ColorRes.linkText))
            view.setSafeOnClickListener {
                dismiss()
                onVenueClick?.invoke()
            }
        }
    }

    private fun bindWebsite(view: TextView) {
        TextViewCompat.setTextAppearance(view, StyleIds.linkTextAppearance)
        view.setTextColor(view.context.color(ColorRes.linkText))
        // Example: visible true with text "x" shows "x"; visible true with null text, or visible
        // null, shows the add-website string.
        view.setText(websiteText.takeIf { websiteVisible == true } ?: getString(HomeStrings.addWebsite))
        // The listener is attached whether the real website or the prompt is shown.
        view.setSafeOnClickListener {
            dismiss()
            onWebsiteClick?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the bottom sheet theme to
        // take effect.
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding before the view is destroyed stops the fragment from holding on to
        // views it no longer shows.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding was set in onCreateView just before this call, so prepareUI runs with the
        // same view tree.
        binding?.let { prepareUI(binding = it, view = view) }
    }

    companion object Factory {
        /**
         * All values except the callbacks are stored in the arguments Bundle, nulls included, so
         * they come back when the system re-creates the sheet.
         */
        fun create(
            firstImageUrl: String?,
            firstName: String?,
            firstColor: Int?,
            secondImageUrl: String?,
            secondName: String?,
            secondColor: Int?,
            dateText: String?,
            venueText: String?,
            websiteText: String?,
            buttonText: String?,
            websiteVisible: Boolean?,
            onDateClick: (() -> Unit)?,
            onVenueClick: (() -> Unit)?,
            onWebsiteClick: (() -> Unit)?,
            onMainClick: (() -> Unit)?
        ): AccountActionsSheet = AccountActionsSheet().also {
            it.arguments = bundleOf(
                "firstImageUrl" to firstImageUrl, "firstName" to firstName, "firstColor" to firstColor,
                "secondImageUrl" to secondImageUrl, "secondName" to secondName, "secondColor" to secondColor,
                "dateText" to dateText, "venueText" to venueText, "websiteText" to websiteText,
                "buttonText" to buttonText, "websiteVisible" to websiteVisible
            )
            // Callbacks are set only on this instance and are not saved with the arguments.
            it.onDateClick = onDateClick
            it.onVenueClick = onVenueClick
            it.onWebsiteClick = onWebsiteClick
            it.onMainClick = onMainClick
        }
    }
}
