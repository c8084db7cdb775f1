/*
 * Reports failed HTTP calls as non-fatal errors, sending each to a tracker chosen by request
 * method and URL prefix. reportError drops calls with response codes -2 and -5, then builds one
 * JSON string of call details and user id through buildCustomKeys and toJson. Non-native calls go
 * to WebRequestTracker. Native calls are matched against base URLs rebuilt from EnvironmentUrls on
 * every report, and any that match no route go to DefaultApiErrorTracker. The vendors base reads
 * the vendorsV2Enabled flag each time, so routing follows the flag's current value.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

import com.bravatec.android.lib.http_client.client.HttpCallSummary
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.ChecklistGetHomeTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.ChecklistGetTaskTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.ConciergeStatusTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.DefaultApiErrorTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistCreateEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistCreateGroupTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistCreateGuestTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistDeleteEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistGetEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistGetGuestTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistGetHomeTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistImportTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.GuestlistUpdateEventTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.HomeToolsMainTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectoryGetCategoriesTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectoryGetFavouritesTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectoryGetMessagesTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.VendorsDirectorySearchDirectoryTracker
import net.wellavik.launcher.tracking.nonfatalerrors.trackers.WebRequestTracker

/**
 * Keeps no state beyond its two dependencies and fixed key names, so each base URL is recomputed
 * whenever a report needs it.
 */
class ApiErrorReporter(private val endpointsConfig: EnvironmentUrls, private val flagSystemManager: FeatureFlags) {

    /**
     * Each call detail appears in the JSON under one of these names, so renaming a key changes the
     * field name the trackers receive.
     */
    private val requestMethodKey = "api_error_request_method"
    private val urlKey = "api_error_url"
    private val responseCodeKey = "api_error_response_code"
    private val responseBodyKey = "api_error_response_body"
    private val formParamsKey = "api_error_form_params"
    private val userIdKey = "error_user_id"
    private val messageKey = "error_message"

    /**
     * Response bodies longer than this are cut to their first 200 characters, and shorter ones are
     * kept whole.
     */
    private val maxBodyLength = 200

    /**
     * Base URLs end in a slash so route suffixes such as tools/main can be appended directly; with
     * coreUrl "core" and homeVersion "v1" this gives "core/v1/".
     */
    fun getHomeUrl(): String = "${endpointsConfig.coreUrl}/${endpointsConfig.homeVersion}/"
    /**
     * Checklist and guestlist routes in reportError both use this base, built from toolsUrl and
     * checklistVersion.
     */
    fun getGuestlistBaseUrl(): String = "${endpointsConfig.toolsUrl}/${endpointsConfig.checklistVersion}/"
    fun getChatBaseUrl(): String = buildSectionUrl(net.wellavik.libraries.constants.NativeSection.NATIVE_CHAT)
    fun getVendorsBaseUrl(): String = buildSectionUrl(net.wellavik.libraries.constants.NativeSection.NATIVE_VENDORS)

    /**
     * Only onboarding, vendors, chat and home have URLs here, and any other section yields an
     * empty string.
     */
    fun buildSectionUrl(section: net.wellavik.libraries.constants.NativeSection): String {
        return when (section) {
            net.wellavik.libraries.constants.NativeSection.NATIVE_ONBOARDING -> "${endpointsConfig.appUsersUrl}/${endpointsConfig.onboardingVersion}/"
            // The vendors version segment depends on the vendorsV2Enabled flag, which is read
            // again on every call.
            net.wellavik.libraries.constants.NativeSection.NATIVE_VENDORS -> "${endpointsConfig.coreUrl}/${endpointsConfig.getVendorsVersion(flagSystemManager.vendorsV2Enabled())}/"
            net.wellavik.libraries.constants.NativeSection.NATIVE_CHAT -> "${endpointsConfig.coreUrl}/${endpointsConfig.chatVersion}/"
            net.wellavik.libraries.constants.NativeSection.NATIVE_HOME -> "${endpointsConfig.coreUrl}/${endpointsConfig.homeVersion}/"
            else -> ""
        }
    }

    fun reportError(httpCallSummary: HttpCallSummary, userId: String) {

        // Response codes that are never reported
        val errorsToBeIgnore = setOf(
            -2, -5
        )

        // Calls with these codes return before any JSON is built, so nothing is recorded for them.
        if (errorsToBeIgnore.contains(httpCallSummary.responseCode)) {
            return
        }

        val errorJson = buildErrorJson(httpCallSummary, userId)

        // Every non-native call goes to the web tracker, whatever its URL or method.
        if (!httpCallSummary.isNativeCall) {
            WebRequestTracker().recordNonFatal(technicalMessage = errorJson)
        } else {
            // Branches are tried in order and the first match wins; methods are compared as exact,
            // case-sensitive strings, so "get" would fall through to the default tracker.
            when {
                // Unlike the other routes, this one needs an exact URL match, so a query string or
                // an extra path segment sends the call to the default tracker.
                httpCallSummary.requestMethod == "GET" && httpCallSummary.url == "${getHomeUrl()}tools/main" ->
                    HomeToolsMainTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/categories") ->
                    VendorsDirectoryGetCategoriesTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/favourites") ->
                    VendorsDirectoryGetFavouritesTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/messages") ->
                    VendorsDirectoryGetMessagesTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getVendorsBaseUrl()}directory/search") ->
                    VendorsDirectorySearchDirectoryTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}checklist/home") ->
                    ChecklistGetHomeTracker().recordNonFatal(technicalMessage = errorJson)

                // Because of the trailing slash, a bare checklist/task URL misses this branch and
                // reaches the default tracker.
                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}checklist/task/") ->
                    ChecklistGetTaskTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/home") ->
                    GuestlistGetHomeTracker().recordNonFatal(technicalMessage = errorJson)

                // startsWith also matches longer paths, so GET guestlist/event/12 and GET
                // guestlist/events both land here.
                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/event") ->
                    GuestlistGetEventTracker().recordNonFatal(technicalMessage = errorJson)

                // This branch and the next two split the same event prefix by method, so another
                // method on it, such as PATCH, reaches the default tracker.
                httpCallSummary.requestMethod == "POST" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/event") ->
                    GuestlistCreateEventTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "PUT" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/event") ->
                    GuestlistUpdateEventTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "DELETE" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/event") ->
                    GuestlistDeleteEventTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/guest") ->
                    GuestlistGetGuestTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "POST" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/guest") ->
                    GuestlistCreateGuestTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "POST" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/import") ->
                    GuestlistImportTracker().recordNonFatal(technicalMessage = errorJson)

                httpCallSummary.requestMethod == "POST" && httpCallSummary.url.startsWith("${getGuestlistBaseUrl()}guestlist/group") ->
                    GuestlistCreateGroupTracker().recordNonFatal(technicalMessage = errorJson)

                // Concierge status is matched under the chat base URL, which is built from coreUrl
                // and chatVersion.
                httpCallSummary.requestMethod == "GET" && httpCallSummary.url.startsWith("${getChatBaseUrl()}concierge/status") ->
                    ConciergeStatusTracker().recordNonFatal(technicalMessage = errorJson)

                else -> DefaultApiErrorTracker().recordNonFatal(technicalMessage = errorJson)
            }
        }
    }

    fun buildErrorJson(summary: HttpCallSummary, loggedInUserId: String): String {
        val customKeys = buildCustomKeys(summary, loggedInUserId)
        return customKeys.toJson()
    }

    /**
     * formParams are flattened into one string with each entry written as "[key = value] - " in
     * iteration order, so {a=1, b=2} gives "[a = 1] - [b = 2] - " and no params give an empty
     * string.
     */
    fun buildCustomKeys(summary: HttpCallSummary, loggedInUserId: String): Map<String, String?> {
        return mapOf(
            requestMethodKey to summary.requestMethod,
            urlKey to summary.url,
            responseCodeKey to summary.responseCode.toString(),
            responseBodyKey to summary.responseBody.take(maxBodyLength),
            formParamsKey to summary.formParams.fold("") { acc, param ->
                acc + "[${param.key} = ${param.value}] - "
            },
            userIdKey to loggedInUserId,
            messageKey to summary.message
        )
    }

    // Serialises the map with a Gson instance that keeps null values
    fun Map<String, String?>.toJson(): String = com.google.gson.GsonBuilder().serializeNulls().create().toJson(this)
}
