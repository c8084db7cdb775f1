/*
 * Handles the result of a guest form against the captured EventDetailFragment: it queues a pending
 * id for deletion, reloads the event detail, notifies the close listener, can show a confirmation
 * toast and can reopen the discard dialog. The ids passed at construction decide which pending id
 * is queued or forwarded.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds

class FeedbackToastHandler(
    private val guestId: Int?,
    private val parentId: Int?,
    private val fragment: EventDetailFragment,
    private val groupId: Int?,
) : (Boolean, Int?, Boolean, Boolean) -> Unit {
    override fun invoke(
        isFromDiscardDialog: Boolean,
        pendingId: Int?,
        showToast: Boolean,
        isFromGift: Boolean,
    ) {
        // A pending id is queued only when no existing guest was being edited; e.g. guestId=null,
        // pendingId=7 adds "7", and if parentId is also null, getDetail receives 7.
        if (guestId == null && pendingId != null) {
            fragment.pendingGuestsToDeleteOnNextFlow.add(pendingId.toString())
        }
        // The returned id is only handed on when a new guest was created
        fragment.viewModelOf()
            .getDetail(guestId = if (parentId == null && guestId == null) pendingId else null)

        fragment.onCloseListener?.invoke()

        // When bindingOf returns null, no toast is shown even if showToast is true.
        fragment.bindingOf().let { binding ->
            if (showToast && binding != null) GPToast.show(
                binding.root,
                GPToastType.Custom(
                    GuestColorResources.feedbackToastPrimary,
                    GuestColorResources.feedbackToastSecondary,
                    0,
                ),
                with(fragment) { getString(GuestlistResourceIds.feedback_message_generic) }
            )
        }
        // The discard dialog is reopened last, with the parent, guest and group ids captured at
        // construction.
        if (isFromDiscardDialog) {
            fragment.showDiscardDialogFrom(parentId, guestId, groupId)
        }
    }
}
