/*
 * Drives a RecyclerView of event form settings, choosing a layout for each setting and binding
 * each row to the Rx streams held in formModel. Each layout id also serves as the view type.
 * onCreateViewHolder inflates that layout and builds a switch, footer-link or option holder, and
 * onBindViewHolder passes the setting to the matching bind method. Taps on option and switch rows
 * push their setting into settingSelected, while the footer link pushes true into enabled. Holders
 * take formModel's composite when they are created, so rows built while formModel is null never
 * subscribe to their streams.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import net.wellavik.planner.multi.guestlist.databinding.GuestListFooterLinkBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListSwitchRowBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistHeaderBinding
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSettingsHolder

class EventFormAdapter(
    private val isCompact: Boolean,
    private val items: MutableList<EventFormSetting> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater
    var formModel: EventFormSettingsHolder? = null

    override fun getItemCount(): Int = items.size

    /**
     * CREATE_LISTS always shows as a header row and REMOVE_EVENT as the footer link; other
     * settings use the switch row in compact mode and the header row otherwise.
     */
    override fun getItemViewType(position: Int): Int = when {
        items[position] == EventFormSetting.CREATE_LISTS -> GuestlistLayouts.header
        items[position] == EventFormSetting.REMOVE_EVENT -> GuestlistLayouts.footerLink
        isCompact -> GuestlistLayouts.switchRow
        else -> GuestlistLayouts.header
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val setting = items[position]

        // ActionViewHolder rows need no binding, because their click action is fixed when they are
        // created.
        when (holder) {
            is SwitchViewHolder -> bindSwitchHolder(holder, setting)
            is OptionViewHolder -> bindOptionHolder(holder, setting)
        }
    }

    fun bindOptionHolder(holder: OptionViewHolder, setting: EventFormSetting) {
        holder.title = holder.itemView.context.getString(setting.title)

        // CREATE_LISTS shows a constant on status through Observable.just(true); a null stream
        // clears the subscription but leaves the holder's last status text unchanged.
        val checkedStream: Observable<Boolean>? = when (setting) {
            EventFormSetting.CREATE_SEATING_CHART -> formModel?.settingsInformation?.isTableEnabled
            EventFormSetting.TRACK_MEALS -> formModel?.settingsInformation?.isMenuEnabled
            EventFormSetting.CREATE_LISTS -> Observable.just(true)
            else -> null
        }
        holder.checkedStream = checkedStream

        holder.onClick = {
            formModel?.settingsInformation?.settingSelected?.onNext(setting)
        }
    }

    fun bindSwitchHolder(holder: SwitchViewHolder, setting: EventFormSetting) {
        holder.setTitle(holder.itemView.context.getString(setting.title))

        // CREATE_LISTS is not mapped here, but it never reaches a switch row, because
        // getItemViewType always sends it to the header layout.
        val checkedStream = when (setting) {
            EventFormSetting.CREATE_SEATING_CHART -> formModel?.settingsInformation?.isTableEnabled
            EventFormSetting.TRACK_MEALS -> formModel?.settingsInformation?.isMenuEnabled
            else -> null
        }
        holder.checkedSubject = checkedStream

        holder.onClick = {
            formModel?.settingsInformation?.settingSelected?.onNext(setting)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (::layoutInflater.isInitialized.not()) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val view: View = layoutInflater.inflate(viewType, parent, false)
        return when {
            viewType == GuestlistLayouts.switchRow -> SwitchViewHolder(
                formModel?.composite,
                GuestListSwitchRowBinding.bind(view)
            )
            viewType == GuestlistLayouts.footerLink -> ActionViewHolder(
                GuestListFooterLinkBinding.bind(view)
            ) {
                formModel?.settingsInformation?.enabled?.onNext(true)
            }
            else -> OptionViewHolder(
                formModel?.composite,
                GuestlistHeaderBinding.bind(view)
            )
        }
    }

    fun setItems(items: List<EventFormSetting>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
