package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.ArticleAdapter
import org.koin.core.qualifier.Qualifier

/**
 * Every invoke repeats the ArticleAdapter lookup through the callbacks. Nothing is stored, and a
 * null qualifier or parameters is passed as is.
 */
class ItemAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> ArticleAdapter {
    override fun invoke(): ArticleAdapter =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(
                net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                    .adapters.ArticleAdapter::class,
                qualifier,
                parameters,
            )
}
