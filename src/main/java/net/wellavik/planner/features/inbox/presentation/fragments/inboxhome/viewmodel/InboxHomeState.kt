/*
 * Declares the inbox home screen's shared state: the category list and current category,
 * multi-select and filtering flags, and three RxJava BehaviorSubjects that carry edit mode, folder
 * changes and the conversation count.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import io.reactivex.subjects.BehaviorSubject
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse

interface InboxHomeState {

    val categories: List<InboxResponse.Category>
    val isMultiSelectMode: Boolean
    val selectedCategory: InboxResponse.Category?

    val editModeEvents: BehaviorSubject<Boolean>
    val selectionEvents: BehaviorSubject<FolderChangeEvent>
    val conversationCountEvents: BehaviorSubject<Int>
    fun selectCategory(category: InboxResponse.Category)
    var isFiltering: Boolean
}
