/*
 * A contract returning a nullable timestamp, called like a function through invoke.
 */
package net.wellavik.libraries.lib_session.usecases.getfirstlogintimestamp

interface GetFirstLoginTimestampUseCase {
    operator fun invoke(): Long?
}
