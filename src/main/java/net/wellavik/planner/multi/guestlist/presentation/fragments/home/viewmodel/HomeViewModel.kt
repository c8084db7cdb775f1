package net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist.GuestListCombiner
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.model.GuestListResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Adds retry handling and guest-list combining to the home screen's own state and event-type
 * selection.
 */
interface HomeViewModel : RetryListener, GuestListCombiner {

    fun getViewState(): LiveData<ViewState>
    fun getResponse(): GuestListResponse?
    fun trackInWebView(eventScript: String)
    fun getGuestEvents(): LiveData<List<GuestEvent>>
    fun getSelectedEventType(): LiveData<EventDetailViewType>
    fun getEventTypes(): LiveData<List<EventDetailViewType>>
    fun selectEventType(eventType: EventDetailViewType)
    /**
     * With no arguments, allGuests is true and no group or guest id is passed; callers set only
     * the ids they need.
     */
    fun getAllGuests(allGuests: Boolean = true, groupId: Int? = null, guestId: Int? = null)
    /**
     * options may be omitted and then arrives as null.
     */
    fun getEmailConfirmation(options: MessageOptions? = null)

    /**
     * Moves the guests into the group with groupId and reloads the list.
     */
    fun moveTo(guests: List<Guest>, groupId: Int)

    /**
     * Checks that the couple's email is confirmed before the message of option is prepared.
     */
    fun onRequestMessage(option: MessageOptions)

    /**
     * Reloads the list once the guest form closes; closedGroupId is the group to scroll to.
     */
    fun closeForm(closedGroupId: Int?)

}
