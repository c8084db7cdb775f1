/*
 * Turns a failure message into a Crashlytics non-fatal report. Each concrete tracker passes its
 * own exception constructor to NonFatalTracker, and recordNonFatal builds that exception from the
 * message and records it on the shared FirebaseCrashlytics instance. The trackers hold no state of
 * their own, so one instance can be reused or a new one made per failure. Two trackers differ only
 * in the exception type they produce. Adding an endpoint takes one exception type and one subclass
 * line.
 */
package net.wellavik.launcher.tracking.nonfatalerrors.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.wellavik.launcher.tracking.nonfatalerrors.ChecklistAPIGetHomeException
import net.wellavik.launcher.tracking.nonfatalerrors.ChecklistAPIGetTaskDetailException
import net.wellavik.launcher.tracking.nonfatalerrors.ConciergeAPIGetStatusException
import net.wellavik.launcher.tracking.nonfatalerrors.GenericException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPICreateEventException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPICreateGroupException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPICreateGuestException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIDeleteEventException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIGetEventException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIGetGuestException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIGetHomeException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIImportContactsException
import net.wellavik.launcher.tracking.nonfatalerrors.GuestlistAPIModifyEventException
import net.wellavik.launcher.tracking.nonfatalerrors.HomeDirectoryAPIGetHomeException
import net.wellavik.launcher.tracking.nonfatalerrors.NonFatalException
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPIGetCategoriesException
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPIGetFavouritesException
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPIGetMessagesException
import net.wellavik.launcher.tracking.nonfatalerrors.VendorsDirectoryAPISearchDirectoryException
import net.wellavik.launcher.tracking.nonfatalerrors.WebRequestException

/**
 * Records a failed call as a non-fatal error of its endpoint's own exception type, so the crash
 * reporter groups the failures per endpoint.
 */
abstract class NonFatalTracker(private val exceptionOf: (String?) -> NonFatalException) {
    /**
     * The message becomes the exception's message. A new exception is built on every call, so two
     * failures with the same text are still recorded as two events.
     */
    fun recordNonFatal(technicalMessage: String) {
        FirebaseCrashlytics.getInstance().recordException(exceptionOf(technicalMessage))
    }
}

/**
 * The subclasses below differ only in the constructor reference, and the exception type decides
 * which group a report lands in.
 */
class WebRequestTracker : NonFatalTracker(::WebRequestException)
class HomeToolsMainTracker : NonFatalTracker(::HomeDirectoryAPIGetHomeException)
class VendorsDirectoryGetCategoriesTracker : NonFatalTracker(::VendorsDirectoryAPIGetCategoriesException)
class VendorsDirectoryGetFavouritesTracker : NonFatalTracker(::VendorsDirectoryAPIGetFavouritesException)
class VendorsDirectoryGetMessagesTracker : NonFatalTracker(::VendorsDirectoryAPIGetMessagesException)
class VendorsDirectorySearchDirectoryTracker : NonFatalTracker(::VendorsDirectoryAPISearchDirectoryException)
class ChecklistGetHomeTracker : NonFatalTracker(::ChecklistAPIGetHomeException)
class ChecklistGetTaskTracker : NonFatalTracker(::ChecklistAPIGetTaskDetailException)
class GuestlistGetHomeTracker : NonFatalTracker(::GuestlistAPIGetHomeException)
class GuestlistGetEventTracker : NonFatalTracker(::GuestlistAPIGetEventException)
class GuestlistCreateEventTracker : NonFatalTracker(::GuestlistAPICreateEventException)
/**
 * The tracker's name says update, but the exception it records is
 * GuestlistAPIModifyEventException, and that type is what its reports carry.
 */
class GuestlistUpdateEventTracker : NonFatalTracker(::GuestlistAPIModifyEventException)
class GuestlistDeleteEventTracker : NonFatalTracker(::GuestlistAPIDeleteEventException)
class GuestlistGetGuestTracker : NonFatalTracker(::GuestlistAPIGetGuestException)
class GuestlistCreateGuestTracker : NonFatalTracker(::GuestlistAPICreateGuestException)
class GuestlistImportTracker : NonFatalTracker(::GuestlistAPIImportContactsException)
class GuestlistCreateGroupTracker : NonFatalTracker(::GuestlistAPICreateGroupException)
class ConciergeStatusTracker : NonFatalTracker(::ConciergeAPIGetStatusException)
/**
 * Every failure recorded through this tracker lands under GenericException, whatever endpoint it
 * came from.
 */
class DefaultApiErrorTracker : NonFatalTracker(::GenericException)
