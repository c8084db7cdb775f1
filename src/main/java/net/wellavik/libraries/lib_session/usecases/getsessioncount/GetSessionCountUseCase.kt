/*
 * A contract for a count read that, unlike the timestamp reads, never returns null.
 */
package net.wellavik.libraries.lib_session.usecases.getsessioncount

interface GetSessionCountUseCase {
    operator fun invoke(): Long
}
