package net.wellavik.launcher.presentation.screens.main

import io.reactivex.subjects.b

internal object BooleanSubjectFactory : () -> b<Boolean> {
    /**
     * Nothing is cached: every invoke calls b.d0() again.
     */
    override fun invoke(): b<Boolean> = b.d0()
}
