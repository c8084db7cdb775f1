/*
 * Builds a new Koin parameter holder on each call, holding the pair (1440, 1080) as its one value.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ImageSizeParametersFactory : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(Pair(1440, 1080))
}
