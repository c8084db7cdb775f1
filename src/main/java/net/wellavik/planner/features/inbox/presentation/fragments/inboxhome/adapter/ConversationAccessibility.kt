/*
 * Turns an inbox conversation into spoken text and accessibility behaviour for its row view.
 * updateAccessibility is the only public entry: it first sets the view's contentDescription
 * through describeConversation, then sets its role, long-click and click-action labels through
 * applyAccessibilityInfo. Both steps branch on whether the conversation URL carries an authsolic
 * query parameter, which switches every string to an auth-solic variant. The spoken date of the
 * last message comes from formatLastMessageDate, which picks a time, a weekday or a longer date
 * form by comparing the message's calendar fields with the current moment.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.net.Uri
import android.view.View
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.base.extensions.toDate
import net.wellavik.planner.features.inbox.InboxStringRes
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Builds the accessibility descriptions and info of an inbox conversation view
internal interface ConversationAccessibility {
    /**
     * Returns true whenever the URL's query has an authsolic parameter, whatever its value, and
     * false when that parameter is absent.
     */
    private fun hasAuthSolicParam(conversationUrl: String): Boolean {
        val authSolicParam = "authsolic"
        val uri = Uri.parse(conversationUrl)
        return uri.getQueryParameter(authSolicParam) != null
    }

    /**
     * Compares only the day-of-year number, so day 40 of two different years counts as equal;
     * isSameDate adds the year check.
     */
    private fun isSameDay(currentDate: Calendar, dateToValidate: Calendar) =
        dateToValidate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)

    private fun isSameYear(currentDate: Calendar, dateToValidate: Calendar) =
        dateToValidate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)

    private fun isSameDate(currentDate: Calendar, dateToValidate: Calendar) =
        isSameYear(currentDate, dateToValidate) && isSameDay(
            currentDate,
            dateToValidate,
        )

    /**
     * Subtracts day-of-year numbers only: today as day 100 and the message on day 95 gives 5,
     * which counts as within the week, while day 100 and day 90 gives 10, which does not. The
     * caller pairs this with isSameYear.
     */
    private fun isWithinLastWeek(currentDate: Calendar, dateToValidate: Calendar) =
        currentDate.get(Calendar.DAY_OF_YEAR) - dateToValidate.get(Calendar.DAY_OF_YEAR) <= 7

    /**
     * Builds a prefix followed by a value, for example the today prefix and then a lowercased time
     * such as 3:05 pm, using the default locale for every format.
     */
    private fun formatLastMessageDate(
        view: View,
        lastMessageDate: Long,
    ): String {
        val lastMessageDateDescription: String
        val lastMessageDateValue: String
        // Both calendars use the default time zone, so the day comparisons follow the device's
        // local date.
        val currentDate = Calendar.getInstance()
        val holderDate = Calendar.getInstance()
        holderDate.time = lastMessageDate.toDate()
        lastMessageDateDescription = view.resources.getString(
            when {
                isSameDate(currentDate, holderDate) -> InboxStringRes.lastMessageTodayPrefix
                else -> InboxStringRes.lastMessageDatePrefix
            },
        )
        // The cases are checked in order: the same date gives the clock time, the same year with
        // at most seven day-of-year numbers back gives the weekday name, and anything else uses
        // the weekday, month and year pattern.
        lastMessageDateValue = when {
            isSameDate(currentDate, holderDate) ->
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(holderDate.time)
                    .lowercase(Locale.getDefault())

            isSameYear(currentDate, holderDate) && isWithinLastWeek(currentDate, holderDate) ->
                SimpleDateFormat(
                    "EEEE",
                    Locale.getDefault(),
                ).format(holderDate.time)

            else -> SimpleDateFormat(
                "EEEE MMMM yyyy",
                Locale.getDefault(),
            ).format(holderDate.time)
        }

        return "$lastMessageDateDescription $lastMessageDateValue"
    }

    private fun View.describeConversation(conversation: InboxResponse.Conversation) {
        // Empty when nothing is unread, so the string formats below get an empty slot instead of
        // the unread title.
        val unreadMessageTitle =
            if (conversation.unreadMessagesCount > 0) resources.getString(InboxStringRes.unreadMessageTitle) else ""
        contentDescription = when {
            // Auth-solic conversations use their own sender and last-message strings; in either
            // branch a selected row skips the body and date and ends with the selected suffix.
            hasAuthSolicParam(conversation.url) -> {
                when {
                    conversation.isSelected -> {
                        resources.getString(
                            InboxStringRes.authSolicSenderDescription,
                            conversation.contact.name,
                        ) + " " + resources.getString(InboxStringRes.selectedDescription)
                    }
                    else -> {
                        val sender =
                            resources.getString(
                                InboxStringRes.authSolicSenderDescription,
                                conversation.contact.name,
                            )
                        val lastMsgInfo =
                            resources.getString(
                                InboxStringRes.authSolicLastMessageDescription,
                                unreadMessageTitle,
                                conversation.body.orEmpty(),
                                formatLastMessageDate(
                                    this,
                                    conversation.lastMessageDate,
                                ),
                            )
                        // Speaks the unread count when there is one, else the total: 3 unread
                        // gives 3 with the unread title, 0 unread and 5 in total gives 5 with an
                        // empty title, and both at zero leaves this part empty.
                        val messageCount =
                            resources.getString(
                                InboxStringRes.messageCountDescription,
                                if (conversation.unreadMessagesCount > 0) {
                                    conversation.unreadMessagesCount
                                } else {
                                    conversation.messagesCount
                                },
                                if (conversation.unreadMessagesCount > 0) unreadMessageTitle else "",
                            ).takeIf {
                                conversation.unreadMessagesCount > 0 || conversation.messagesCount > 0
                            } ?: ""
                        "$sender $lastMsgInfo $messageCount"
                    }
                }
            }
            else -> {
                // The unread title goes into the sender text here, because this branch has no
                // separate count part.
                val pre =
                    resources.getString(
                        InboxStringRes.conversationSenderDescription,
                        unreadMessageTitle,
                        conversation.contact.name,
                    )
                when {
                    conversation.isSelected -> {
                        pre + " " + resources.getString(InboxStringRes.selectedDescription)
                    }
                    else -> {
                        "$pre ${
                            resources.getString(
                                InboxStringRes.conversationLastMessageDescription,
                                conversation.body.orEmpty(),
                                formatLastMessageDate(
                                    this,
                                    conversation.lastMessageDate,
                                ),
                            )
                        }"
                    }
                }
            }
        }
    }

    /**
     * Sets the content description and then the role and actions from the same conversation and
     * mode flags, so both reflect one state.
     */
    fun View.updateAccessibility(
        isEditMode: Boolean,
        isMultiSelectMode: Boolean,
        conversation: InboxResponse.Conversation,
    ) {
        describeConversation(conversation)
        applyAccessibilityInfo(isEditMode, isMultiSelectMode, conversation)
    }

    private fun View.applyAccessibilityInfo(
        isEditMode: Boolean,
        isMultiSelectMode: Boolean,
        conversation: InboxResponse.Conversation,
    ) {
        // In edit or multi-select mode the row has no role and no long-click action; otherwise it
        // has the conversation role and can be long-clicked.
        changeAccessibilityInfo(
            roleDescription = resources.getString(InboxStringRes.conversationRoleDescription)
                .takeUnless { isEditMode || isMultiSelectMode },
            removeLongClickAction = true.takeIf { isEditMode || isMultiSelectMode },
            isLongClickable = !isEditMode && !isMultiSelectMode,
            getClickAction = {
                when {
                    // Edit mode speaks the selection state, in an auth-solic or a plain form;
                    // multi-select without edit mode falls through to the ordinary action labels
                    // below.
                    isEditMode -> {
                        when {
                            conversation.isSelected -> {
                                when {
                                    hasAuthSolicParam(conversation.url) -> {
                                        resources.getString(
                                            InboxStringRes.selectedAuthSolicStateDescription,
                                        )
                                    }
                                    else -> resources.getString(
                                        InboxStringRes.selectedConversationStateDescription,
                                    )
                                }
                            }
                            else -> {
                                when {
                                    hasAuthSolicParam(conversation.url) -> {
                                        resources.getString(
                                            InboxStringRes.unselectedAuthSolicStateDescription,
                                        )
                                    }
                                    else -> resources.getString(
                                        InboxStringRes.unselectedConversationStateDescription,
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        when {
                            hasAuthSolicParam(conversation.url) -> resources.getString(
                                InboxStringRes.authSolicActionDescription,
                            )
                            else -> resources.getString(InboxStringRes.conversationActionDescription)
                        }
                    }
                }
            },
        )
    }
}
