/*
 * Supplies Koin injection parameters holding the single value true, built afresh on each call.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object TrueParametersProvider : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(true)
    }
}
