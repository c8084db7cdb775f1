/*
 * Contract for storing the app's install-or-update time as a Long.
 */
package net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate

interface SetAppInstalledOrUpdatedDate {

    fun setInstalledOrUpdatedDate(installOrUpdateDate: Long)

}
