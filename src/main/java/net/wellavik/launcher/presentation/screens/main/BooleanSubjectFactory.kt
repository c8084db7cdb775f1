package net.wellavik.launcher.presentation.screens.main

import io.reactivex.subjects.BehaviorSubject

internal object BooleanSubjectFactory : () -> BehaviorSubject<Boolean> {
    /**
     * Nothing is cached: every invoke creates a new subject.
     */
    override fun invoke(): BehaviorSubject<Boolean> = BehaviorSubject.create()
}
