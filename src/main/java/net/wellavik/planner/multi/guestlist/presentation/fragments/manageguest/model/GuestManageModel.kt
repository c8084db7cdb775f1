package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model

import com.bravatec.android.lib.base.classes.ErrorResponse
import io.reactivex.subjects.a
import io.reactivex.subjects.b
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Country
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestSuggestion
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty

/** Model for the manage guest form. */
class GuestManageModel(
    internal val manager: RxDisposable = RxDisposableImpl(),
    internal val state: GuestFormState = GuestFormState(),
    internal val data: GuestDataStore = GuestDataStore(),
    internal val guestSelector: GuestSelectorSubjects = GuestSelectorSubjects(manager),
    internal val information: GuestInformationSubjects = GuestInformationSubjects(
        manager,
        data,
        state
    ),
    internal val contact: GuestContactSubjects = GuestContactSubjects(
        manager,
        data.currentEditableGuest,
        state
    ),
    internal val inviteTo: InviteToSubjects = InviteToSubjects(manager)
) {

    /** Data that should be saved across the form. */
    class GuestDataStore(
        internal val currentEditableGuest: a<FormInfoGuestEditable> = a.d0(),
        internal val eventList: a<List<FormInfoGuestEvent>> = a.d0()
    )

    /** Subjects and flags describing the current state of the form. */
    class GuestFormState(
        internal val loading: b<Boolean> = b.d0(),
        internal val error: b<ErrorResponse> = b.d0(),
        internal val completed: b<Any> = b.d0(),
        internal val requestClose: b<Any> = b.d0(),
        internal val trackNewGuest: b<Any> = b.d0(),
        internal var enabled: Boolean = true
    )

    /** Subjects available for guest selector page. */
    class GuestSelectorSubjects(
        internal val manager: RxDisposable,
        internal val addItem: b<GuestSelectorItem> = b.d0(),
        internal val replaceItemList: b<List<GuestSelectorItem>> = b.d0(),
        internal val selectItem: b<Int> = b.d0(),
        internal val clickGuest: b<Int> = b.d0(),
        internal val clickAddGuest: b<Any> = b.d0()
    )

    /** Subjects available for the fill guest information page. */
    class GuestInformationSubjects(
        internal val manager: RxDisposable,
        internal val data: GuestDataStore,
        internal val state: GuestFormState
    ) {
        /**
         * Each subject is built on first access through Kotlin's lazy delegate, which is
         * synchronized by default, so every caller gets the same instance even if several threads
         * touch it first. A subject that is never read is never created.
         */
        internal val title by lazy<b<String>> { b.d0() }
        internal val name by lazy<b<String>> { b.d0() }
        internal val surname by lazy<b<String>> { b.d0() }
        internal val email by lazy<b<String>> { b.d0() }
        internal val phone by lazy<b<String>> { b.d0() }
        internal val address by lazy<b<String>> { b.d0() }
        internal val city by lazy<b<String>> { b.d0() }
        internal val country by lazy<b<String>> { b.d0() }
        internal val nationality by lazy<b<String>> { b.d0() }
        internal val suggestions by lazy<b<List<FormInfoGuestSuggestion>>> { b.d0() }
        internal val refresh by lazy<b<Any>> { b.d0() }
    }

    /** Subjects available for fill guest contact page. */
    class GuestContactSubjects(
        internal val manager: RxDisposable,
        internal val guest: a<FormInfoGuestEditable>,
        internal val state: GuestFormState
    ) {
        /**
         * Created lazily as a single shared instance, as in GuestInformationSubjects.
         */
        internal val saved by lazy<b<Any>> { b.d0() }
        internal val countryCode by lazy<b<String>> { b.d0() }
        internal val dismissed by lazy<b<Any>> { b.d0() }
        internal val clicked by lazy<b<Any>> { b.d0() }
        internal val countries by lazy<b<List<Country>>> { b.d0() }
        /**
         * Unlike the other subjects here, search is made with a.d0(), the same factory as the
         * guest held in GuestDataStore, so it shares that type's behaviour rather than b's.
         */
        internal val search by lazy<a<String>> { a.d0() }
    }

    /** Subjects available for the fill guest invitation page. */
    class InviteToSubjects(internal val manager: RxDisposable) {
        /**
         * Created lazily as a single shared instance, as in GuestInformationSubjects.
         */
        internal val property by lazy<b<FormEventProperty>> { b.d0() }
        /**
         * Each emission pairs an event with a Boolean, so one subject carries both flag values for
         * any event rather than needing a subject per value.
         */
        internal val eventSelection by lazy<b<Pair<FormInfoGuestEvent, Boolean>>> { b.d0() }
        internal val propertyChanged by lazy<b<FormEventProperty>> { b.d0() }
    }
}
