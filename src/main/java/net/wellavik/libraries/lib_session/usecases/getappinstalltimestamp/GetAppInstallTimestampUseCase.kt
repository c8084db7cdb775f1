/*
 * A contract returning a nullable timestamp, called like a function through invoke.
 */
package net.wellavik.libraries.lib_session.usecases.getappinstalltimestamp

interface GetAppInstallTimestampUseCase {
    operator fun invoke(): Long?
}
