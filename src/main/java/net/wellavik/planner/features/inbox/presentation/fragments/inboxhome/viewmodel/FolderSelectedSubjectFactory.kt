package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import io.reactivex.subjects.BehaviorSubject

import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent

/**
 * Created without a default value. Until the first folder event, value is null and loads use no
 * category.
 */
internal object FolderSelectedSubjectFactory : () -> BehaviorSubject<FolderChangeEvent> {
    override operator fun invoke(): BehaviorSubject<FolderChangeEvent> {
        return BehaviorSubject.create()
    }
}
