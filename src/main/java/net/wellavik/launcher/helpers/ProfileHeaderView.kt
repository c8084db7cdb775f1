/*
 * Draws a profile header that shows either a login button or the signed-in user's name, role,
 * message badge and avatar, all driven by the nullable userMenu field. The constructor inflates
 * the layout, binds and styles the views, then calls bindUser once while userMenu is still null,
 * so the header starts in the logged-out state. Callers assign userMenu and call bindUser again to
 * refresh. Each refresh also passes the user to updateHomeTab, redraws the avatar, and sets or
 * clears the launcher icon badge through ShortcutBadger.
 */
package net.wellavik.launcher.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import co.com.matrimonio.launcher.R

import com.makeramen.roundedimageview.RoundedImageView
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrInvisible

import me.leolin.shortcutbadger.ShortcutBadger

import net.wellavik.launcher.models.MoreMenu

@SuppressLint("SetTextI18n")
class ProfileHeaderView
@JvmOverloads
constructor(
    context: Context,
    private val updateHomeTab: (MoreMenu.User?) -> Unit,
    private val onMoreMenuMessagesClicked: (url: String?) -> Unit,
    private val onMoreMenuProfileClicked: (url: String?) -> Unit,
    private val onProfileLoginClicked: () -> Unit
) : FrameLayout(context) {
    private lateinit var userName: TextView
    private lateinit var userRole: TextView
    private lateinit var userMessages: ImageView
    private lateinit var avatarImage: RoundedImageView
    private lateinit var avatarLetter: TextView
    private lateinit var userProfile: LinearLayout
    private lateinit var loginButton: Button
    private lateinit var badgeMessages: TextView
    // Assigning this does not redraw anything; bindUser must be called afterwards, and null is
    // treated as logged out.
    var userMenu: MoreMenu.User? = null

    init {
        init()
    }

    // The order matters: bindViews assigns the lateinit fields that applyStyles and bindUser read,
    // so running either of them first would throw UninitializedPropertyAccessException.
    private fun init() {
        View.inflate(context, R.layout.profile_header, this)
        bindViews()
        applyStyles()
        bindUser()
    }

    private fun applyStyles() {
        userName.typeface = ResourcesCompat.getFont(context,
            R.font.proximanovabold
        )
        badgeMessages.setTextColor(badgeMessages.context.color(
            android.R.color.white
        ))
    }

    private fun updateAvatar() {
        // A listener is attached only for a logged-in user with a profileUrl; otherwise null is
        // passed, which removes any listener set by an earlier bind.
        avatarImage.setOnClickListener(
            userMenu?.let { user ->
                if (user.isLogged && user.profileUrl != null) {
                    View.OnClickListener {
                        onMoreMenuProfileClicked(userMenu?.profileUrl)
                    }
                } else {
                    null
                }
            }
        )
        // Without a user or an avatarUrl, this returns before touching the image or the letter.
        val avatarUrl = userMenu?.avatarUrl ?: return
        // A literal "null" URL counts as no avatar
        if (!avatarUrl.equals("null", true) && userMenu?.isLogged == true) {
            avatarImage.setBorderColor(Color.WHITE)
            avatarImage.loadUrl(avatarUrl)
            // Clears the initial so it does not sit on top of the loaded photo.
            avatarLetter.text = ""
        } else {
            showAvatarInitial()
        }
    }

    private fun bindViews() {
        userProfile = findViewById<LinearLayout>(R.id.userProfile)!!
        avatarImage = findViewById<RoundedImageView>(R.id.avatarImage)!!
        avatarLetter = findViewById<TextView>(R.id.tvAvatarLetter)!!
        userName = findViewById<TextView>(R.id.userName)!!
        userRole = findViewById<TextView>(R.id.userRole)!!
        userMessages = findViewById<ImageView>(R.id.userMessages)!!
        badgeMessages = findViewById<TextView>(R.id.badgeMessages)!!
        loginButton = findViewById<Button>(R.id.loginButton)!!
        loginButton.setOnClickListener {
            onProfileLoginClicked()
        }
    }

    // Falls back to a colored background with the first letter of the name, so "maría" shows "M"
    // and a null or empty name shows nothing.
    private fun showAvatarInitial() {
        avatarImage.setBorderColor(Color.TRANSPARENT)
        avatarImage.setImageBitmap(null)
        // Color.parseColor throws for strings it cannot read; the exception is caught and printed,
        // and the background keeps its previous color.
        userMenu?.avatarColor?.let { color ->
            try {
                avatarImage.setBackgroundColor(Color.parseColor(color))
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        avatarLetter.text = userMenu?.name?.uppercase()?.firstOrNull()?.toString() ?: ""
    }

    private fun updateBadge() {
        // For example, a logged-out user with messagesCount 5 gets a count of 0, so the launcher
        // badge is removed rather than set to 5.
        val count = if (userMenu?.isLogged == true) userMenu?.messagesCount ?: 0 else 0
        if (count > 0) {
            ShortcutBadger.applyCount(context, count)
        } else {
            ShortcutBadger.removeCount(context)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindUser() {
        val userLogged: Boolean = userMenu?.isLogged == true
        loginButton.visibleOrInvisible(!userLogged)
        loginButton.setText(R.string.button_title_login)
        loginButton.setTextColor(Color.WHITE)
        userProfile.visibleOrInvisible(userLogged)
        // The badge is visible only for a logged-in user whose count is above zero.
        badgeMessages.visibleOrInvisible(userLogged && (userMenu?.messagesCount ?: 0) > 0)
        // This receives the current userMenu, which may be null, before the texts and avatar are
        // updated.
        updateHomeTab(userMenu)

        userName.text = if (userLogged) userMenu?.name else null
        userRole.text = if (userLogged) userMenu?.role else null
        badgeMessages.text = if (userLogged) "${userMenu?.messagesCount}" else null
        userMessages.setOnClickListener(userMenu?.let { user ->
            if (userLogged && user.messagesUrl != null) {
                View.OnClickListener {
                    onMoreMenuMessagesClicked(userMenu?.messagesUrl)
                }
            } else {
                null
            }
        })

        // The avatar and the launcher badge are refreshed last, from the same userMenu.
        updateAvatar()
        updateBadge()
    }
}
