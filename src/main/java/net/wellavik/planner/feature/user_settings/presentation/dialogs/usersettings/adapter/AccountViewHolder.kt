/*
 * Shows one linked account on a settings card, with the email as the title and the name as the
 * subtitle, and passes clicks on the value text to an unlink callback that the adapter sets after
 * each bind.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsCardBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.model.Settings

class AccountViewHolder(private val viewBinding: UserSettingsCardBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * The callback is read only when the value text is clicked, so it can be set after bind. While
     * it is null, a click does nothing.
     */
    var onUnlinkClick: (() -> Unit)? = null

    fun bind(account: Settings.Account) {
        with(account) {
            // A null email or name becomes an empty string, which clears any text left over from a
            // recycled row.
            setEmail(email ?: "")
            setName(name ?: "")
        }

        viewBinding.valueText.setSafeOnClickListener {
            onUnlinkClick?.invoke()
        }
    }

    fun setEmail(email: String) {
        viewBinding.titleText.text = email
    }

    fun setName(name: String) {
        viewBinding.subtitleText.text = name
    }
}
