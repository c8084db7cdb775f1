package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.core.qualifier.Qualifier

/**
 * Repeats the FeatureFlags lookup on each invoke. Nothing is cached, and a null qualifier or
 * parameters is passed unchanged.
 */
class FeatureFlagsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> FeatureFlags {
    override fun invoke(): FeatureFlags =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(
                FeatureFlags::class,
                qualifier,
                parameters,
            )
}
