/*
 * Renders one message-list row whose layout holds three alternative sections (header, message and
 * footer) and picks which one to show from the row's position. The first row is the header and the
 * last row is the footer; every row in between is a message. On each bind, bindItem looks up the
 * three sections, makes exactly one of them visible, then fills that section from the Message and
 * routes taps to the MessagesView. Any exception thrown while binding is printed and swallowed, so
 * one bad row does not interrupt the list.
 */
package net.wellavik.launcher.presentation.screens.providers.messages.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.com.matrimonio.launcher.R
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.isValid
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import net.wellavik.launcher.presentation.screens.providers.messages.model.MessageGroup

/**
 * The section fields are looked up again on every bindItem call, so they always refer to the
 * current itemView; if a lookup finds nothing, the field is null and the safe calls below skip
 * that section.
 */
class MessageItemBinder(private var itemView: View?) {

    private var headerLayout: ConstraintLayout? = null
    private var defaultLayout: ConstraintLayout? = null
    private var footerLayout: FrameLayout? = null

    fun bindItem(
        item: MessageGroup.Message?,
        position: Int,
        itemCount: Int,
        provider: MessagesView?,
        useStoredDate: Boolean
    ) {
        try {
            findViews()

            when {
                // Position 0 is checked before the footer. With itemCount 1, the only row is
                // therefore a header; with itemCount 2, the rows are header and footer and there
                // are no message rows.
                position == 0 -> {
                    // Header
                    showHeader()
                    bindHeader(item, provider)
                }

                // For itemCount 5, the footer is position 4 and positions 1 to 3 are message rows.
                position == itemCount.minus(1) -> {
                    // Footer
                    showFooter()
                    bindFooter(item, provider)
                }

                else -> {
                    // Default
                    showDefaultItem()
                    bindDefaultItem(item, useStoredDate)
                }
            }
        } catch (e: Throwable) {
            // Binding stops at the failing step, so the row keeps whatever state it had reached.
            e.printStackTrace()
        }
    }

    private fun findViews() {
        headerLayout = itemView?.findViewById(R.id.itemHeader)
        defaultLayout = itemView?.findViewById(R.id.itemDefault)
        footerLayout = itemView?.findViewById(R.id.itemFooter)
    }

    /**
     * A recycled view may have shown a different section before, so each show method sets the
     * visibility of all three sections.
     */
    private fun showHeader() {
        headerLayout?.visibility = View.VISIBLE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.GONE
    }

    private fun showDefaultItem() {
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.VISIBLE
        footerLayout?.visibility = View.GONE
    }

    private fun showFooter() {
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.VISIBLE
    }

    private fun bindHeader(item: MessageGroup.Message?, provider: MessagesView?) {
        val tvTitle = headerLayout?.findViewById<TextView>(R.id.tvTitle)
        val tvAction = headerLayout?.findViewById<TextView>(R.id.tvAction)

        tvTitle?.text = item?.sectionTitle
        tvAction?.text = item?.buttonTitle
        // The listener captures the item from this bind, and rebinding replaces it.
        tvAction?.setOnClickListener {
            provider?.showMessage(item?.buttonUrl)
        }
    }

    private fun bindFooter(item: MessageGroup.Message?, provider: MessagesView?) {
        val buttonAll = footerLayout?.findViewById<Button>(R.id.btnViewAll)
        buttonAll?.text = item?.buttonTitle
        buttonAll?.setOnClickListener {
            provider?.showMessage(item?.buttonUrl)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDefaultItem(item: MessageGroup.Message?, useStoredDate: Boolean) {
        val vwStatus = defaultLayout?.findViewById<View>(R.id.vwStatus)
        val ivLogo = defaultLayout?.findViewById<RoundedImageView>(R.id.ivLogo)
        val tvDate = defaultLayout?.findViewById<TextView>(R.id.tvDate)
        val tvVendor = defaultLayout?.findViewById<TextView>(R.id.tvVendor)
        val tvSubject = defaultLayout?.findViewById<TextView>(R.id.tvSubject)
        val tvMessage = defaultLayout?.findViewById<TextView>(R.id.tvMessage)

        // A null status compares false. Only the exact, case-sensitive status "new" counts as
        // unread: it gets the unread status colour and a white background, and any other status
        // gets a transparent marker and the grey background.
        val isUnreadMessage = item?.status.equals("new")
        val statusColor = if (isUnreadMessage) R.color.color_unread_message else android.R.color.transparent
        val backgroundColor = if (isUnreadMessage) R.color.white else R.color.color_grey6

        // The background is set on every bind so that a recycled row does not keep the previous
        // item's colour.
        itemView?.context?.let { itemView?.setBackgroundColor(it.color(backgroundColor)) }
        if (vwStatus != null) {
            vwStatus.setBackgroundColor(vwStatus.context.color(statusColor))
        }

        // When useStoredDate is set, the preformatted date string is shown; otherwise the date is
        // built from the timestamp.
        if (useStoredDate) {
            tvDate?.text = item?.date
        } else {
            tvDate?.text = item?.getDateFromTimestamp()
        }
        tvVendor?.text = item?.vendor
        tvSubject?.text = item?.subject
        // A preview text of "Hi" is shown as "Hi...", and a null text leaves the view empty.
        tvMessage?.text = item?.text?.let { "$it..." }

        // Loaded only when the context is valid and the item has an image; otherwise the logo is
        // cleared.
        if (ivLogo != null && ivLogo.context.isValid() && !item?.image.isNullOrEmpty()) {
            Glide.with(ivLogo)
                .load(item?.image)
                .centerCrop()
                .into(ivLogo)
        } else if (ivLogo != null) {
            // Clearing the Glide request stops an earlier load for a recycled row from filling the
            // logo after the row has been rebound.
            if (ivLogo.context.isValid()) Glide.with(ivLogo).clear(ivLogo)
            ivLogo.setImageDrawable(null)
        }

        // The subject is hidden when it is null or empty.
        tvSubject?.isVisible = !TextUtils.isEmpty(item?.subject)
    }
}
