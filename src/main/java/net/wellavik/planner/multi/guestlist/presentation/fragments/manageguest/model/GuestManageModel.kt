/*
 * Holds the reactive channels of a multi-page guest form, with one group of subjects each for the
 * guest selector, the information page, the contact page and the invite-to page. Default
 * constructor arguments are evaluated in order, so the RxDisposable, GuestFormState and
 * GuestDataStore built first are handed to the later groups. With all defaults, every group shares
 * one manager, and the information and contact groups share one form state. The contact group
 * receives data.currentEditableGuest directly, the same BehaviorSubject the information group
 * reaches through data. A guest pushed there is seen by both groups and replayed to late
 * subscribers.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model

import com.bravatec.android.lib.base.classes.ErrorResponse
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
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
        internal val currentEditableGuest: BehaviorSubject<FormInfoGuestEditable> = BehaviorSubject.create(),
        internal val eventList: BehaviorSubject<List<FormInfoGuestEvent>> = BehaviorSubject.create()
    )

    /** Subjects and flags describing the current state of the form. */
    class GuestFormState(
        internal val loading: PublishSubject<Boolean> = PublishSubject.create(),
        internal val error: PublishSubject<ErrorResponse> = PublishSubject.create(),
        internal val completed: PublishSubject<Any> = PublishSubject.create(),
        internal val requestClose: PublishSubject<Any> = PublishSubject.create(),
        internal val trackNewGuest: PublishSubject<Any> = PublishSubject.create(),
        internal var enabled: Boolean = true,
        internal var suggestionsEnabled: Boolean? = null
    )

    /** Subjects available for guest selector page. */
    class GuestSelectorSubjects(
        internal val manager: RxDisposable,
        internal val addItem: PublishSubject<GuestSelectorItem> = PublishSubject.create(),
        internal val replaceItemList: PublishSubject<List<GuestSelectorItem>> = PublishSubject.create(),
        internal val selectItem: PublishSubject<Int> = PublishSubject.create(),
        internal val clickGuest: PublishSubject<Int> = PublishSubject.create(),
        internal val clickAddGuest: PublishSubject<Any> = PublishSubject.create()
    )

    /** Subjects available for the fill guest information page. */
    class GuestInformationSubjects(
        internal val manager: RxDisposable,
        internal val data: GuestDataStore,
        internal val state: GuestFormState
    ) {
        /**
         * Each subject here is created on first access through lazy, so an unused field never
         * allocates one. Because PublishSubject does not replay, text sent before a subscriber
         * attaches is lost to it.
         */
        internal val title by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val name by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val surname by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val email by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val phone by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val address by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val city by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val country by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val nationality by lazy<PublishSubject<String>> { PublishSubject.create() }
        /**
         * Each emission carries a whole list, so subscribers receive a complete replacement each
         * time rather than single additions.
         */
        internal val suggestions by lazy<PublishSubject<List<FormInfoGuestSuggestion>>> { PublishSubject.create() }
        /**
         * Typed Any, so only the act of emitting matters and the payload carries no meaning.
         */
        internal val refresh by lazy<PublishSubject<Any>> { PublishSubject.create() }
        internal val groupName by lazy<PublishSubject<String>> { PublishSubject.create() }
        /**
         * This subject is separate from GuestFormState.suggestionsEnabled. Emitting here does not
         * change that flag, and setting the flag emits nothing.
         */
        internal val hideSuggestions by lazy<PublishSubject<Boolean>> { PublishSubject.create() }
        internal val ageRange by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val genderRange by lazy<PublishSubject<String>> { PublishSubject.create() }
        /**
         * Unlike its neighbours, this subject is named for the change event rather than the field.
         * It is still a plain String PublishSubject, like title or name.
         */
        internal val onNotesChanged by lazy<PublishSubject<String>> { PublishSubject.create() }
    }

    /** Subjects available for fill guest contact page. */
    class GuestContactSubjects(
        internal val manager: RxDisposable,
        internal val guest: BehaviorSubject<FormInfoGuestEditable>,
        internal val state: GuestFormState
    ) {
        /**
         * saved, dismissed and clicked are typed Any, so they only signal that something happened.
         * Each one is its own instance, so a subscriber to one never sees the others' emissions.
         */
        internal val saved by lazy<PublishSubject<Any>> { PublishSubject.create() }
        internal val countryCode by lazy<PublishSubject<String>> { PublishSubject.create() }
        internal val dismissed by lazy<PublishSubject<Any>> { PublishSubject.create() }
        internal val clicked by lazy<PublishSubject<Any>> { PublishSubject.create() }
        /**
         * The country list arrives as a whole List per emission. Since this is a PublishSubject, a
         * list sent before a subscriber attaches is not replayed to it.
         */
        internal val countries by lazy<PublishSubject<List<Country>>> { PublishSubject.create() }
        internal val countryName by lazy<PublishSubject<String>> { PublishSubject.create() }
        /**
         * This city subject is a separate instance from GuestInformationSubjects.city, so an
         * emission on one does not reach subscribers of the other.
         */
        internal val city by lazy<PublishSubject<String>> { PublishSubject.create() }
        /**
         * Unlike the other subjects here, search is made with BehaviorSubject.create(), the same factory as the
         * guest held in GuestDataStore, so it shares that type's behaviour rather than b's.
         */
        internal val search by lazy<BehaviorSubject<String>> { BehaviorSubject.create() }
    }

    /** Subjects available for the fill guest invitation page. */
    class InviteToSubjects(internal val manager: RxDisposable) {
        /**
         * property and propertyChanged have the same element type but are distinct subjects.
         * Emitting on one never reaches the other's subscribers.
         */
        internal val property by lazy<PublishSubject<FormEventProperty>> { PublishSubject.create() }
        /**
         * Each emission pairs an event with a Boolean, so subscribers receive both values together
         * in a single item rather than from two separate streams.
         */
        internal val eventSelection by lazy<PublishSubject<Pair<FormInfoGuestEvent, Boolean>>> { PublishSubject.create() }
        /**
         * Like every subject in this group, it is created lazily and shares nothing with the other
         * groups except the manager passed to the constructor.
         */
        internal val propertyChanged by lazy<PublishSubject<FormEventProperty>> { PublishSubject.create() }
    }
}
