/*
 * A Material toolbar that swaps between two inflated layouts: a guest footer with log-in and
 * sign-up buttons, and a signed-in card with a caption, subtitle, link, message count and avatar.
 * setGuestMode and setAuthMode inflate their layout only when it is not already showing. Before
 * inflating, each removes all child views and drops the other binding, so at most one binding is
 * non-null at a time. Repeat calls in the same mode only rebind text and listeners. buildTitle and
 * firstName build the caption from the names.
 */
package net.wellavik.planner.multi.home.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.DimenIds
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.StyleIds
import net.wellavik.planner.multi.home.databinding.AvatarCardLayoutBinding
import net.wellavik.planner.multi.home.databinding.ButtonsFooterBinding

class HomeScreenToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DimenIds.homeScreenToolbarStyle
) : MaterialToolbar(context, attrs, defStyleAttr) {

    /**
     * Non-null only while the guest footer is attached, and cleared when auth mode inflates its
     * layout.
     */
    private var guestBinding: ButtonsFooterBinding? = null

    private var authBinding: AvatarCardLayoutBinding? = null

    /**
     * A null or empty subtitle shows a placeholder string with its own appearance and color. A
     * real subtitle gets the subtitle appearance, and then its color, typeface and 14sp size are
     * set afterwards, so they override what the appearance applied.
     */
    fun bindSubtitle(view: TextView, subtitle: String?) {
        if (subtitle.isNullOrEmpty()) {
            view.text = view.context.getString(HomeStrings.subtitlePlaceholder)
            TextViewCompat.setTextAppearance(view, StyleIds.subtitlePlaceholderTextAppearance)
            view.setTextColor(ContextCompat.getColor(view.context, ColorRes.subtitlePlaceholderTextColor))
        } else {
            view.text = subtitle
            TextViewCompat.setTextAppearance(view, StyleIds.subtitleTextAppearance)
            view.setTextColor(ContextCompat.getColor(view.context, ColorRes.subtitleTextColor))
            view.typeface = Typeface.DEFAULT
            view.textSize = 14f
        }
    }

    @Suppress("LongParameterList")
    fun setAuthMode(
        title: String?,
        guestName: String?,
        partnerName: String?,
        subtitle: String?,
        websiteLinkText: String,
        imageUrl: String?,
        avatarColor: Int?,
        messagesCount: Int,
        onTitleClick: (() -> Unit)?,
        onSubtitleClick: (() -> Unit)?,
        onWebsiteLinkClick: (() -> Unit)?,
        onMessagesClick: (() -> Unit)?,
        onAvatarClick: (() -> Unit)?
    ) {
        // The first call, or a switch from guest mode, clears the toolbar and inflates the auth
        // layout attached to it.
        if (authBinding == null) {
            removeAllViews()
            guestBinding = null
            authBinding = AvatarCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        }
        authBinding?.run {

            caption.text = buildTitle(title, guestName, partnerName)
            onTitleClick?.let { onClick -> caption.setSafeOnClickListener { onClick() } }

            // this.title is the binding's view, not the title parameter, which only feeds the
            // caption.
            bindSubtitle(this.title, subtitle)
            onSubtitleClick?.let { onClick -> this.title.setSafeOnClickListener { onClick() } }

            link.text = websiteLinkText
            onWebsiteLinkClick?.let { onClick -> link.setSafeOnClickListener { onClick() } }

            this.subtitle.text = messagesCount.toString()
            // A count of zero or less hides the badge, but the content description still announces
            // the count.
            this.subtitle.isVisible = messagesCount > 0

            image.contentDescription =
                resources.getString(HomeStrings.messagesContentDescription, messagesCount.toString())
            onMessagesClick?.let { onClick -> image.setSafeOnClickListener { onClick() } }

            // This is the guest name's first character, or null when the name is null or empty.
            val initial = guestName?.takeIf { it.isNotEmpty() }?.take(1)
            avatar.letter = initial
            avatar.imageUrl = imageUrl
            avatar.color = avatarColor?.let { ColorStateList.valueOf(it) }
            onAvatarClick?.let { onClick -> avatar.setSafeOnClickListener { onClick() } }
        }
    }

    fun setGuestMode(
        onLogInClick: () -> Unit,
        onSignUpClick: () -> Unit
    ) {
        if (guestBinding == null) {
            removeAllViews()
            authBinding = null
            guestBinding = ButtonsFooterBinding.inflate(LayoutInflater.from(context), this, true)
        }
        guestBinding?.apply {
            primaryButton.setSafeOnClickListener { onLogInClick() }
            secondaryButton.setSafeOnClickListener { onSignUpClick() }
        }
    }

    // Shows both names (or their hints) unless a title and both names are available.
    fun buildTitle(title: String?, guestName: String?, partnerName: String?): CharSequence {
        val guest = resources.getString(HomeStrings.profileNameHintUser)
        val partner = resources.getString(HomeStrings.profileNameHintPartner)

        val formattedGuest = if (guestName.isNullOrEmpty()) guest else firstName(guestName)
        val formattedPartner = if (partnerName.isNullOrEmpty()) partner else firstName(partnerName)

        // For example, a title of "Our day" with guest "Ann Lee" and a null partner gives "Ann & "
        // followed by the partner hint, because the partner name is missing.
        return if (title.isNullOrEmpty() || guestName.isNullOrEmpty() || partnerName.isNullOrEmpty()) {
            "$formattedGuest & $formattedPartner"
        } else {
            title
        }
    }

    // Text before the first space, or the whole name when it has none.
    fun firstName(name: String): String = name.substringBefore(" ")
}
