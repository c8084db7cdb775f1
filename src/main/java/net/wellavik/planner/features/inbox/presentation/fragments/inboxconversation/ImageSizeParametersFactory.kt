package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import org.koin.core.parameter.b

/**
 * Every invoke builds new parameters from the fixed pair 1440 and 1080.
 */
internal object ImageSizeParametersFactory : () -> org.koin.core.parameter.a {
    override fun invoke(): org.koin.core.parameter.a = b.b(Pair(1440, 1080), null)
}
