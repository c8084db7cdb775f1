/*
 * Groups the Rx subjects that carry settings events for the event form, along with a
 * CompositeDisposable supplied by the caller; each subject is created lazily on first access.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EventFormSettingsHolder(
    val composite: CompositeDisposable,
    val settingsInformation: SettingsSubjects = SettingsSubjects(composite)
) {

    class SettingsSubjects(private val composite: CompositeDisposable) {
        /**
         * PublishSubject delivers only values emitted after subscription, so listeners must
         * subscribe before enabled or settingSelected emit.
         */
        val enabled by lazy { PublishSubject.create<Boolean>() }

        val settingSelected by lazy { PublishSubject.create<EventFormSetting>() }

        /**
         * BehaviorSubject replays its latest value and starts at false, so a late subscriber still
         * learns the current menu and table flags.
         */
        val isMenuEnabled: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

        val isTableEnabled: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    }
}
