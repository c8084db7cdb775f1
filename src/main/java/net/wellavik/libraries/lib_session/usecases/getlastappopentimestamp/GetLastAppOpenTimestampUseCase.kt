/*
 * A contract returning a nullable timestamp, called like a function through invoke.
 */
package net.wellavik.libraries.lib_session.usecases.getlastappopentimestamp

interface GetLastAppOpenTimestampUseCase {
    operator fun invoke(): Long?
}
