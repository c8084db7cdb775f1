/*
 * Puts user and partner names into text views, choosing between the real names and hint or
 * placeholder strings when a name is null or empty. formatName cuts each name to its first word
 * before it is shown in couple form. Real names appear in the primary color without underline.
 * Hints use an accent color and are often underlined, either through paint flags or, in
 * setHighlightedCoupleNames, through spans covering just the hint part.
 */
package net.wellavik.launcher.presentation.base.binding

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import com.bravatec.android.lib.android.extensions.color
import net.wellavik.launcher.presentation.CardResources
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.StringResources

/**
 * Helpers that show user and partner names in text views.
 */
object TextViewBindings {

    /**
     * Keeps the text before the first space, or the whole string if there is none: "a b c" gives
     * "a", and null stays null.
     */
    @JvmStatic
    fun formatName(name: String?): String? = name?.let { it.substringBefore(" ", it) }

    @JvmStatic
    fun setUserNameOrPartner(textView: TextView, userName: String?, partnerName: String?) {
        // The user name takes priority. The partner name shows only when the user name is null or
        // empty, and the empty-names string only when both are.
        when {
            userName.isNullOrEmpty() && partnerName.isNullOrEmpty() -> {
                textView.text = textView.context.resources.getString(StringResources.emptyNames)
                textView.setTextColor(textView.context.color(ColorRes.emptyNameText))
            }

            userName.isNullOrEmpty() && !partnerName.isNullOrEmpty() -> {
                textView.text = partnerName
                textView.setTextColor(textView.context.color(ColorRes.primaryText))
            }

            else -> {
                textView.text = userName
                textView.setTextColor(textView.context.color(ColorRes.primaryText))
            }
        }
    }

    @JvmStatic
    fun setCoupleNames(textView: TextView, userName: String?, partnerName: String?) {
        // If either name is missing, both go through the format string with the missing one
        // replaced by its hint. For example, user "a b" and no partner fills the format with "a"
        // and the partner hint.
        if (userName.isNullOrEmpty() || partnerName.isNullOrEmpty()) {
            val resources = textView.context.resources
            val defaultNameUser = resources.getString(StringResources.profileNameHintUser)
            val defaultNamePartner = resources.getString(StringResources.profileNameHintPartner)

            val userNameFormatted = if (!userName.isNullOrEmpty()) formatName(userName) else defaultNameUser
            val partnerNameFormatted = if (!partnerName.isNullOrEmpty()) formatName(partnerName) else defaultNamePartner

            textView.text = resources.getString(StringResources.profileNameFormat, userNameFormatted, partnerNameFormatted)
        } else {
            textView.text = "${formatName(userName)} & ${formatName(partnerName)}"
            // Clears only the underline bit and adds LINEAR_TEXT_FLAG, leaving all other paint
            // flags as they were.
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = textView.paintFlags or Paint.LINEAR_TEXT_FLAG
        }
    }

    @JvmStatic
    fun setNameOrHint(textView: TextView, name: String?) {
        if (name.isNullOrEmpty()) {
            textView.setTextColor(textView.context.color(ColorRes.accentText))
            textView.text = textView.context.resources.getString(StringResources.nameHint)
            // The underline added here stays until the else branch clears it, since the same view
            // can be rebound later with a real name.
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            textView.setTextColor(textView.context.color(ColorRes.primaryText))
            textView.text = name
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = textView.paintFlags or Paint.LINEAR_TEXT_FLAG
        }
    }

    @JvmStatic
    fun setHighlightedCoupleNames(textView: TextView, userName: String?, partnerName: String?, colorRes: Int) {
        if (userName.isNullOrEmpty() || partnerName.isNullOrEmpty()) {
            val resources = textView.context.resources
            val defaultNameUser = resources.getString(StringResources.profileNameHintUser)
            val defaultNamePartner = resources.getString(StringResources.profileNameHintPartner)

            val userNameFormatted = if (!userName.isNullOrEmpty()) formatName(userName) else defaultNameUser
            val partnerNameFormatted = if (!partnerName.isNullOrEmpty()) formatName(partnerName) else defaultNamePartner

            val coupleNamesString = resources.getString(StringResources.profileNameFormat, userNameFormatted, partnerNameFormatted)
            val spannableStringBuilder = SpannableStringBuilder(coupleNamesString)
            // colorRes may be a resource id or a raw color; if resolving it as a resource throws,
            // the int itself is used as the color.
            val color = try {
                textView.context.color(colorRes)
            } catch (error: Throwable) {
                colorRes
            }

            // The comparison is by string value, so a real first name identical to the hint text
            // is highlighted too.
            if (userNameFormatted == defaultNameUser) {
                // Span bounds come from the first occurrence of the hint in the formatted string,
                // and the end is start plus the hint's length. For example, a hint found at index
                // 0 with length 4 spans 0 to 4.
                val start = coupleNamesString.indexOf(userNameFormatted ?: "")
                val end = coupleNamesString.indexOf(userNameFormatted ?: "") + (userNameFormatted?.length ?: 0)
                spannableStringBuilder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (partnerNameFormatted == defaultNamePartner) {
                val start = coupleNamesString.indexOf(partnerNameFormatted ?: "")
                val end = coupleNamesString.indexOf(partnerNameFormatted ?: "") + (partnerNameFormatted?.length ?: 0)
                spannableStringBuilder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // This branch leaves the paint flags untouched.
            textView.text = spannableStringBuilder
        } else {
            textView.text = "${formatName(userName)} & ${formatName(partnerName)}"
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = textView.paintFlags or Paint.LINEAR_TEXT_FLAG
        }
    }

    @JvmStatic
    fun setNameOrPlaceholder(textView: TextView, name: String?) {
        if (name.isNullOrEmpty()) {
            textView.setTextColor(textView.context.color(ColorRes.accentText))
            textView.text = textView.context.resources.getString(StringResources.namePlaceholder)
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            textView.setTextColor(textView.context.color(ColorRes.primaryText))
            textView.text = name
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = textView.paintFlags or Paint.LINEAR_TEXT_FLAG
        }
    }

    @JvmStatic
    fun setTextOrDefault(textView: TextView, text: String?, enabled: Boolean?, fallback: String?) {
        // The accent color applies in every case, even when real text is shown.
        textView.setTextColor(textView.context.color(ColorRes.accentText))

        // An empty fallback shows the default text only when text is empty too.
        if (text.isNullOrEmpty() && fallback.isNullOrEmpty()) {
            textView.text = textView.context.resources.getString(StringResources.defaultText)
        } else {
            // A non-empty text wins over the fallback; text "" with fallback "x" shows "x".
            textView.text = if (text.isNullOrEmpty()) fallback else text
        }

        // Only true counts as enabled; null is treated like false, which underlines the text and
        // shows the start icon.
        if (enabled == true) {
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = textView.paintFlags or Paint.LINEAR_TEXT_FLAG
            // Zero ids clear all compound drawables, removing the icon a previous disabled binding
            // may have set.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textView.setCompoundDrawablesWithIntrinsicBounds(CardResources.startIcon, 0, 0, 0)
        }
    }
}
