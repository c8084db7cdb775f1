/*
 * Renders one event row of a guest's invitation form as a list section item: a switch with the
 * event title plus attendance, menu, table and list rows, and keeps that row in step with the
 * guest being edited. Values flow in two directions: row taps are published as FormEventProperty
 * requests, and property changes arriving through the shared manager are written back into the
 * editable guest and redrawn. The editable guest's event list decides whether the row counts as
 * checked. The binding is kept after bindView so these subscriptions can redraw the row later, and
 * it is null before binding and after finalize.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes

import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.textColor
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible

import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistDimens
import net.wellavik.planner.multi.guestlist.GuestlistIds
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistStrings
import net.wellavik.planner.multi.guestlist.databinding.GuestListSummaryBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem
import net.wellavik.planner.ui.views.keyvaluehorizontal.KeyValueHorizontalView

/**
 * guestEvent is the event this row stands for, and every lookup in the editable guest matches on
 * its id. With isLinked the row mirrors the editable guest's event list; without it, guestEvent
 * itself is shown and takes the guest's status, table and menu. expandable controls whether the
 * attendance row and the separator follow the switch.
 */
class InviteToEventItem(
    private val editableSource: GuestManageModel.GuestDataStore?,
    private val eventSource: GuestManageModel.InviteToSubjects?,
    private val expandable: Boolean,
    val guestEvent: FormInfoGuestEvent,
    var collapsed: Boolean = false,
    var hideSeparator: Boolean = false,
    val isLinked: Boolean = true,
) : SectionItem() {

    /**
     * Holds the last bound views so the subscriptions set up in init can redraw them; while it is
     * null, those redraws do nothing.
     */
    private var binding: GuestListSummaryBinding? = null

    // Whether the guest is invited to this event
    private var checked = false

    init {
        // Both subscriptions are registered only when an eventSource exists, so without one the
        // row never reacts to outside changes.
        eventSource?.apply {
            // Only changes whose eventId matches this row's event are handled; the others are
            // ignored.
            manager.subscribe(propertyChanged) { property ->
                if (property.eventId == guestEvent.id) {
                    updateRow(property)
                    // The change is stored on the guest's matching event entry. Attendance stores
                    // the property id as status, and table, menu and list store an id and title
                    // pair.
                    editableSource?.currentEditableGuest?.value?.apply {
                        eventList?.find { it.id == property.eventId }?.apply {
                            when (property.type) {
                                FormEventProperty.Type.ATTENDANCE -> status = property.id
                                FormEventProperty.Type.TABLE ->
                                    selectedTable =
                                        FormInfoGuestEditable.Selected(
                                            id = property.id,
                                            title = property.value,
                                        )
                                FormEventProperty.Type.MENU ->
                                    selectedMenu =
                                        FormInfoGuestEditable.Selected(
                                            id = property.id,
                                            title = property.value,
                                        )
                                FormEventProperty.Type.LIST ->
                                    selectedList =
                                        FormInfoGuestEditable.Selected(
                                            id = property.id,
                                            title = property.value,
                                        )
                            }
                        } ?: let {
                            // The guest has no entry for this event here. For an unlinked row,
                            // table and menu names go straight onto the editable guest, and the
                            // other types are dropped.
                            if (!isLinked) {
                                when (property.type) {
                                    FormEventProperty.Type.TABLE -> tableName = property.value
                                    FormEventProperty.Type.MENU -> menuName = property.value
                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
            // Redraws whenever the editable guest is replaced. A guest with an empty event list
            // gets a non-null copy of guestEvent, so the row shows as checked. Otherwise
            // buildEvent returns null when the guest has no entry for this event, and the row
            // shows as unchecked with guestEvent's own data.
            editableSource?.let { source ->
                manager.subscribe(source.currentEditableGuest) { currentGuest ->
                    (
                        if (currentGuest.eventList.isNullOrEmpty()) {
                            copyEvent(guestEvent)
                        } else {
                            currentGuest.buildEvent()
                        }
                        ).let { event ->
                        checked = event != null
                        binding?.bindEvent(event ?: guestEvent, currentGuest.isCouple)
                    }
                }
            }
        }
    }

    override fun getLayoutRes(): Int = GuestlistLayouts.inviteToEvent

    override fun bindView(view: View?, position: Int) {
        view?.let {
            // The binding is stored before bindContent runs, so later updates and switch callbacks
            // reach these same views.
            binding = GuestListSummaryBinding.bind(view).apply {
                bindContent()
            }
        }
    }

    /**
     * Dropping the binding turns later updateRow and rebind calls into no-ops.
     */
    override fun finalize() {
        binding = null
    }

    private fun GuestListSummaryBinding.bindContent() {
        val editable = editableSource?.currentEditableGuest?.value
        // A linked row is checked only if the editable guest has an entry for this event. An
        // unlinked row always has guestEvent and so is always checked here.
        val checkedEvent = if (isLinked) {
            editable?.buildEvent()
        } else {
            guestEvent
        }
        checked = checkedEvent != null
        // When unchecked, guestEvent itself is changed in place: its status and all three
        // selections are cleared, and that cleared state stays for later binds.
        val inviteToEvent = checkedEvent ?: guestEvent.apply {
            status = null
            selectedTable = null
            selectedMenu = null
            selectedList = null
        }
        // An unlinked row copies the guest's status, table and menu onto guestEvent before showing
        // it. With no editable guest it shows guestEvent as it is.
        if (!isLinked) {
            checkedEvent?.let {
                editable?.applyEditable(it)
                bindEvent(it, editable?.isCouple ?: false)
            }
        } else {
            bindEvent(inviteToEvent, editable?.isCouple ?: false)
        }
    }

    private fun GuestListSummaryBinding.bindEvent(event: FormInfoGuestEvent, isCouple: Boolean) {
        with(root) {
            // An empty title hides the switch entirely.
            summarySwitcher.visibleOrGone(event.title.isNotEmpty())
            summarySwitcher.text = event.title
            // The attendance row appears only for expandable rows that are checked. Later in this
            // method it may be shown or hidden again from the switch state.
            rowFirst.visibleOrGone(expandable && checked)
            keyValueFirst.bindRow(
                description = when (event.status) {
                    Guest.Status.ATTENDING -> context.getString(GuestlistStrings.attendingLabel)
                    Guest.Status.DECLINED -> context.getString(GuestlistStrings.declinedLabel)
                    else -> context.getString(GuestlistStrings.pendingLabel)
                },
                id = event.status?.value,
                eventProperty = FormEventProperty.Type.ATTENDANCE,
            )

            rowSecond.visibleOrGone(event.hasMenus)
            keyValueSecond.bindRow(
                description = event.selectedMenu?.title?.takeUnless { it.isEmpty() } ?: context.resources.getString(
                    GuestlistStrings.unassignedGroup,
                ),
                id = event.selectedMenu?.id,
                eventProperty = FormEventProperty.Type.MENU,
            )

            rowThird.visibleOrGone(event.hasTables)
            keyValueThird.bindRow(
                description = event.selectedTable?.name?.takeUnless { it.isEmpty() } ?: context.resources.getString(
                    GuestlistStrings.unassignedGroup,
                ),
                id = event.selectedTable?.id,
                eventProperty = FormEventProperty.Type.TABLE,
            )

            rowFourth.visibleOrGone(event.hasLists)
            keyValueFourth.bindRow(
                description = event.selectedList?.title?.takeUnless { it.isEmpty() } ?: context.resources.getString(
                    GuestlistStrings.unassignedGroup,
                ),
                id = event.selectedList?.id,
                eventProperty = FormEventProperty.Type.LIST,
            )

            // A couple guest cannot toggle the switch.
            summarySwitcher.switcheable = !isCouple

            summarySwitcher.checked = checked
            // A toggle updates the event's flag and emits the event paired with its new state on
            // eventSelection. It then redraws from a fresh buildEvent result, or from this event
            // when the guest has no entry or no editable guest exists.
            summarySwitcher.onCheckChanged = {
                checked = it
                event.isChecked = checked
                eventSource?.eventSelection?.onNext(event to checked)
                editableSource?.currentEditableGuest?.value.let { editable ->
                    val checkedEvent = editable?.buildEvent()
                    binding?.bindEvent(checkedEvent ?: event, editable?.isCouple ?: false)
                }
            }

            // Copies the current checked value onto the guest's matching entry before checked is
            // reset from the event below.
            editableSource?.currentEditableGuest?.value?.eventList
                ?.find { it.id == event.id }
                ?.isChecked = checked
            divider.updateSeparator()

            // From here on, checked follows the event's own flag. The switch and separator above
            // used the earlier value, and the bottom padding below uses this one.
            checked = event.isChecked
            // For expandable rows, the attendance row follows the switch. The divider shows only
            // while the switch is off and the separator isn't hidden. A non-expandable unlinked
            // row always shows attendance.
            if (expandable) {
                rowFirst.visibleOrGone(summarySwitcher.checked)
                divider.apply {
                    visibleOrInvisible(!hideSeparator && !summarySwitcher.checked)
                }
            } else if (!isLinked) {
                rowFirst.visible()
            }
            summarySwitcher.setVerticalPadding()
            // setBottomPadding sets every other side to zero, so it overrides the switch's
            // vertical padding only on the root, not on the switch.
            root.setBottomPadding(expandable && checked)
        }
    }

    /**
     * data class copy is shallow, so status and the three selections are rebuilt as new objects,
     * and the copy doesn't share them with the source. A rebuilt table gets 0 and an empty string
     * for its two extra fields.
     */
    private fun copyEvent(event: FormInfoGuestEvent): FormInfoGuestEvent {
        val inviteToEvent = event.copy()
        inviteToEvent.status = inviteToEvent.status?.let { Guest.Status.fromValue(it.value) }
        inviteToEvent.selectedList = inviteToEvent.selectedList?.let {
            FormInfoGuestEvent.SelectedList(
                id = it.id,
                title = inviteToEvent.selectedList?.title ?: "",
            )
        }
        inviteToEvent.selectedMenu = inviteToEvent.selectedMenu?.let {
            FormInfoGuestEvent.SelectedMenu(
                id = it.id,
                title = inviteToEvent.selectedMenu?.title ?: "",
            )
        }
        inviteToEvent.selectedTable = inviteToEvent.selectedTable?.let {
            FormInfoGuestEvent.SelectedTable(
                id = it.id,
                name = inviteToEvent.selectedTable?.name ?: "",
                0,
                "",
            )
        }
        return inviteToEvent
    }

    /**
     * Changes the given event in place and returns it. Status code 1 means attending, 2 means
     * declined, and any other value, including null, means pending. Table and menu are set only
     * when both id and name exist and are cleared otherwise. The list selection is left untouched.
     */
    private fun FormInfoGuestEditable.applyEditable(event: FormInfoGuestEvent): FormInfoGuestEvent {
        event.status = when (status) {
            1 -> Guest.Status.ATTENDING
            2 -> Guest.Status.DECLINED
            else -> Guest.Status.PENDING
        }
        event.selectedTable = if (tableId != null && tableName != null) {
            FormInfoGuestEvent.SelectedTable(
                id = tableId!!.toInt(),
                name = tableName!!,
                0,
                "",
            )
        } else {
            null
        }
        event.selectedMenu = if (menuId != null && menuName != null) {
            FormInfoGuestEvent.SelectedMenu(
                id = menuId!!.toInt(),
                title = menuName!!,
            )
        } else {
            null
        }
        return event
    }

    /**
     * Returns null when the guest has no entry with this row's event id, which callers treat as
     * not invited. Otherwise it copies guestEvent and overlays the entry's status and any
     * selection whose id is present. For example, an entry with a menu id but no table id keeps
     * guestEvent's own table.
     */
    private fun FormInfoGuestEditable.buildEvent(): FormInfoGuestEvent? {
        return eventList.find { it.id == guestEvent.id }?.let { eventCheck ->
            guestEvent.copy().apply {
                status = eventCheck.status?.toInt()?.let { Guest.Status.fromValue(it) }
                eventCheck.selectedList?.id?.let { selectedId ->
                    selectedList = FormInfoGuestEvent.SelectedList(
                        id = selectedId.toInt(),
                        title = eventCheck.selectedList?.title ?: "",
                    )
                }
                eventCheck.selectedMenu?.id?.let { selectedId ->
                    selectedMenu = FormInfoGuestEvent.SelectedMenu(
                        id = selectedId.toInt(),
                        title = eventCheck.selectedMenu?.title ?: "",
                    )
                }
                eventCheck.selectedTable?.id?.let { selectedId ->
                    selectedTable = FormInfoGuestEvent.SelectedTable(
                        id = selectedId.toInt(),
                        name = eventCheck.selectedTable?.title ?: "",
                        0,
                        "",
                    )
                }
            }
        }
    }

    /**
     * An expandable row also hides its separator while checked. Invisible keeps the space, so the
     * layout height stays the same.
     */
    private fun View.updateSeparator() {
        if (expandable) {
            visibleOrInvisible(!(hideSeparator || checked))
        } else {
            visibleOrInvisible(!hideSeparator)
        }
    }

    /**
     * Replaces all four paddings, so horizontal padding becomes zero.
     */
    private fun View.setVerticalPadding() {
        val padding = resources.getDimension(GuestlistDimens.verticalPadding).toInt()
        this.setPadding(0, padding, 0, padding)
    }

    private fun View.setBottomPadding(bottomPadding: Boolean) {
        val factor = if (bottomPadding) resources.getDimension(GuestlistDimens.bottomPadding).toInt() else 0
        this.setPadding(0, 0, 0, factor)
    }

    /**
     * The arrow appears only for a null or empty description. That happens only through updateRow,
     * because bindEvent always supplies a fallback label. The value, second value and icon views
     * all publish the same request when tapped.
     */
    private fun KeyValueHorizontalView.bindRow(description: String?, id: Int?, eventProperty: FormEventProperty.Type) {
        hasArrow = (description ?: "").isEmpty()
        value = description
        findViewById<TextView>(GuestlistIds.valueId)?.apply {
            setSafeOnClickListener {
                publishProperty(id, eventProperty)
            }
            setAccessibilityDescription(GuestlistStrings.valueAccessibilityAction)
            // An empty value is skipped by accessibility services, since it has nothing to read.
            if (description.isNullOrEmpty()) {
                disableForAccessibility()
            } else {
                enableForAccessibility()
            }
            styleValue(eventProperty, id)
        }
        findViewById<TextView>(GuestlistIds.secondValueId)?.apply {
            setSafeOnClickListener {
                publishProperty(id, eventProperty)
            }
            setAccessibilityDescription(GuestlistStrings.valueAccessibilityAction)
        }
        findViewById<ImageView>(GuestlistIds.iconId)?.apply {
            setSafeOnClickListener {
                publishProperty(id, eventProperty)
            }
            contentDescription = resources.getString(GuestlistStrings.iconContentDescription)
            setAccessibilityDescription(GuestlistStrings.iconAccessibilityAction)
        }
    }

    /**
     * The attendance value is bold, sized from a pixel dimension and colored by comparing its id
     * with each status value. An unknown or null id gets the pending color. The other rows use
     * normal weight and a neutral color.
     */
    private fun TextView.styleValue(eventProperty: FormEventProperty.Type, id: Int?) {
        when (eventProperty) {
            FormEventProperty.Type.ATTENDANCE -> {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(GuestlistDimens.attendanceTextSize),
                )
                setTypeface(typeface, Typeface.BOLD)
                when (id) {
                    Guest.Status.ATTENDING.value -> textColor(GuestColorResources.attending)
                    Guest.Status.DECLINED.value -> textColor(GuestColorResources.declined)
                    else -> textColor(GuestColorResources.pending)
                }
            }
            else -> {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(GuestlistDimens.defaultTextSize),
                )
                setTypeface(typeface, Typeface.NORMAL)
                textColor(GuestColorResources.neutral)
            }
        }
    }

    /**
     * A null or zero id is sent as -1. For example, tapping the menu row with no menu selected
     * emits id -1 with this row's event id and the MENU type.
     */
    private fun publishProperty(id: Int?, eventProperty: FormEventProperty.Type) {
        val addId = if (id != null && id != 0) id else -1
        eventSource?.property?.onNext(
            FormEventProperty(
                id = addId,
                eventId = guestEvent.id,
                type = eventProperty,
            ),
        )
    }

    private fun View.setAccessibilityDescription(@StringRes resId: Int) {
        this.changeAccessibilityInfo(resources.getString(resId))
    }

    /**
     * Redraws just the row matching the property type, using the property's value as the
     * description. Before binding or after finalize it does nothing.
     */
    private fun updateRow(property: FormEventProperty) {
        when (property.type) {
            FormEventProperty.Type.ATTENDANCE -> binding?.keyValueFirst
            FormEventProperty.Type.MENU -> binding?.keyValueSecond
            FormEventProperty.Type.TABLE -> binding?.keyValueThird
            FormEventProperty.Type.LIST -> binding?.keyValueFourth
        }?.bindRow(property.value, property.id, property.type)
    }
}
