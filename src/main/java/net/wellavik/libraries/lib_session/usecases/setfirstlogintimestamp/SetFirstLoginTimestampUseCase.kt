/*
 * A contract for an action that is invoked like a function and returns nothing.
 */
package net.wellavik.libraries.lib_session.usecases.setfirstlogintimestamp

interface SetFirstLoginTimestampUseCase {
    operator fun invoke()
}
