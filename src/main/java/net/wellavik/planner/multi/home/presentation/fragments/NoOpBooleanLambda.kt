/*
 * A single shared callback that accepts a Boolean and does nothing.
 */
package net.wellavik.planner.multi.home.presentation.fragments

object NoOpBooleanLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }

}
