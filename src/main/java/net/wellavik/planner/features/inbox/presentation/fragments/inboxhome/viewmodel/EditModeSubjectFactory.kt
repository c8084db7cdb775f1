package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import io.reactivex.subjects.BehaviorSubject

internal object EditModeSubjectFactory : () -> BehaviorSubject<Boolean> {

    override operator fun invoke(): BehaviorSubject<Boolean> {
        // Starts at false, so subscribers see non-edit mode at once.
        return BehaviorSubject.createDefault(false)
    }

}
