/*
 * Takes an app version string through setAppVersion; execute is a plain forwarder to it and is not
 * an operator.
 */
package net.wellavik.core.core_domain_review.usecases.setappversion

interface SetAppVersionUseCase {
    fun setAppVersion(appVersion: String)

    fun execute(appVersion: String) = setAppVersion(appVersion)
}
