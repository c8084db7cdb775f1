/*
 * Resolves an ImagePicker from the Koin container behind the given callbacks on each invoke, with
 * the stored qualifier and parameters. Sharing depends on the Koin definition, and an absent
 * definition makes get throw.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.planner.android.managers.images.ImagePicker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ImagesManagerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ImagePicker {
    override fun invoke(): ImagePicker = callbacks.getKoin().get(
        ImagePicker::class,
        qualifier,
        parameters
    )
}
