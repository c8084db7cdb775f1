package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.VendorAdapter
import org.koin.core.qualifier.Qualifier

/**
 * Every invoke repeats the VendorAdapter lookup through the callbacks. Nothing is stored here, and
 * the qualifier and parameters are reused unchanged.
 */
class DetailAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> VendorAdapter {
    override fun invoke(): VendorAdapter =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(
                net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                    .adapters.VendorAdapter::class,
                qualifier,
                parameters,
            )
}
