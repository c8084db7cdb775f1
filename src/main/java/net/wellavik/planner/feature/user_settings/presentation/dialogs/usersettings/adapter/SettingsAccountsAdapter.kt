/*
 * Lists a fixed set of linked accounts in a RecyclerView. It creates one card holder per row and
 * wires each row's unlink click so that it reports the account shown in that row.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.usersettings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsCardBinding
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.model.Settings

class SettingsAccountsAdapter(private val accounts: List<Settings.Account>) :
    RecyclerView.Adapter<AccountViewHolder>() {

    var onAccountClick: ((Settings.Account) -> Unit)? = null
    lateinit var layoutInflater: LayoutInflater

    override fun getItemCount(): Int = accounts.count()

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        holder.bind(account)
        // Reassigned on every bind so that a recycled holder reports the account it shows now, not
        // the one it showed before.
        holder.onUnlinkClick = { onAccountClick?.invoke(account) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // The inflater is built once from the first parent's context and reused for all later
        // rows.
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)

        return AccountViewHolder(UserSettingsCardBinding.inflate(layoutInflater, parent, false))
    }
}
