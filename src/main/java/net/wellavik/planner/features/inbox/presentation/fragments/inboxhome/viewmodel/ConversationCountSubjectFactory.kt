package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import io.reactivex.subjects.BehaviorSubject

internal object ConversationCountSubjectFactory : () -> BehaviorSubject<Int> {

    override operator fun invoke(): BehaviorSubject<Int> {
        // Starts at 0 so the increment and decrement always find a value.
        return BehaviorSubject.createDefault(0)
    }

}
