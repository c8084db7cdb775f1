/*
 * Backs the edit-profile dialog: it loads the profile once at construction, keeps the wedding date
 * and times here as Calendars with display text, and writes names, roles, avatars and venue into
 * the shared home-screen state held by hscVM. Picker and text callbacks update that state.
 * saveProfile then reads it back, formats it, and sends it to the update use case. On success it
 * triggers a home-screen refresh. Load and save failures both go through one error handler that
 * sets errorState.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.app.Application
import android.app.DatePickerDialog
import android.graphics.Color
import android.widget.DatePicker
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.domain.homescreen.profile.model.ProfileEntity
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData
import net.wellavik.launcher.presentation.base.mvvm.BaseAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import timber.log.Timber

class EditProfileViewModel(
    private val app: Application,
    private val getEditProfileUseCase: GetProfileUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    val flagSystemManager: FeatureFlags
) : BaseAndroidViewModel(app), DatePickerDialog.OnDateSetListener {

    /**
     * Must be assigned before the profile result is delivered and before any setter or save runs,
     * because nearly every method reads or writes its state.
     */
    lateinit var hscVM: HomeScreenAndroidViewModel

    val weddingDate = MutableLiveData<Calendar>()
    val weddingDateText = MutableLiveData<String>()

    val weddingStartTime = MutableLiveData<Calendar>()
    val weddingStartTimeText = MutableLiveData<String>()

    val weddingEndTime = MutableLiveData<Calendar>()
    val weddingEndTimeText = MutableLiveData<String>()

    val isMarried = MutableLiveData<Boolean>()
    val marriedChangedEvent = DefaultLiveData<ConsumableEvent<Boolean>>()

    val saveSuccessEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val dismissEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val showLoaderEvent = DefaultLiveData<ConsumableEvent<Boolean>>()

    val errorState = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Shared by loadProfile and saveProfile, so a failure in either one logs the throwable and
     * emits the same errorState event.
     */
    private val errorHandler: (e: Throwable) -> Unit = {
        Timber.e(it.toString())
        errorState.value = ConsumableEvent(true)
    }

    init {
        loadProfile()
    }

    private fun loadProfile() {
        disposables.add(
            getEditProfileUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onGetProfileSuccess(it) }, errorHandler)
        )
    }

    private fun onGetProfileSuccess(profile: ProfileEntity) {
        weddingDate.value = profile.weddingDate
        // Passes false because weddingDate already holds the loaded Calendar; only the display
        // text is rebuilt, and the stored time fields are left as loaded.
        weddingDate.value?.let { setWeddingDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH), false) }

        weddingStartTime.value = profile.weddingStartTime
        weddingStartTime.value?.let { setWeddingStartTime(it) }

        weddingEndTime.value = profile.weddingEndTime
        weddingEndTime.value?.let { setWeddingEndTime(it) }

        isMarried.value = profile.isMarried

        //SET OWNER DATA ON HOMESCREEN
        hscVM.state.backgroundPhoto().value = profile.backgroundPhoto

        hscVM.state.ownerName().value = profile.ownerName
        // Roles are kept lowercase in state; setRole writes lowercase names, getRoleId compares
        // them ignoring case, and saveProfile uppercases them again before sending.
        hscVM.state.ownerRole().value = profile.ownerRole?.lowercase(Locale.getDefault())
        // Color.parseColor runs only when a hex string is present; otherwise the previous avatar
        // color value is left unchanged.
        profile.avatarPhotoOwner?.colorHex?.let {
            hscVM.state.ownerAvatarColor().value = Color.parseColor(it)
        }
        hscVM.state.ownerAvatarInitial().value = profile.avatarPhotoOwner?.initial
        hscVM.state.ownerAvatarPhoto().value = profile.avatarPhotoOwner?.urlPhoto

        //SET PARTNER DATA ON HOMESCREEN
        hscVM.state.partnerName().value = profile.partnerName
        hscVM.state.partnerRole().value = profile.partnerRole?.lowercase(Locale.getDefault())
        profile.avatarPhotoPartner?.colorHex?.let {
            hscVM.state.partnerAvatarColor()
                .value = Color.parseColor(profile.avatarPhotoPartner?.colorHex)
        }
        hscVM.state.partnerAvatarInitial().value = profile.avatarPhotoPartner?.initial
        hscVM.state.partnerAvatarPhoto().value = profile.avatarPhotoPartner?.urlPhoto


        //SET EVENT DATA ON HOMESCREEN
        hscVM.state.venueName().value = profile.venue?.name
        // The venue entity is rebuilt from the profile's venue fields, so with no venue its id,
        // name and listed flag are null; saveProfile later reads those three fields from this
        // value.
        hscVM.state.selectedVenue().value = VendorSearchItemEntity(
            profile.venue?.id,
            profile.venue?.name,
            "",
            profile.venue?.listed
        )
        hscVM.state.venueCategoryId().value = profile.venue?.categoryId?.toString()

        //SET CATEGORY DATA ON HOMESCREEN
        hscVM.state.venueCategoryDescription().value = profile.venue?.categoryDescription
        hscVM.state.venueCategoryIcon().value = profile.venue?.categoryIcon
        hscVM.state.venueCategoryUrl().value = profile.venue?.categoryUrl
    }

    fun setOwnerName(text: CharSequence) {
        hscVM.state.ownerName().value = text.toString()
    }

    fun setPartnerName(text: CharSequence) {
        hscVM.state.partnerName().value = text.toString()
    }

    // Role names depend on whether the neutral role flag is active
    fun setRole(isPartner: Boolean, roleId: Int) {
        // Maps the picker index to a role name. For example, roleId 1 gives "guest" when neutral
        // roles are enabled and "groom" otherwise, and any index other than 0 or 1 gives "other".
        val role = when (flagSystemManager.isNeutralRolesEnabled()) {
            true -> when (roleId) {
                0 -> "couple"
                1 -> "guest"
                else -> "other"
            }
            false -> when (roleId) {
                0 -> "bride"
                1 -> "groom"
                else -> "other"
            }
        }
        // The same role names go to either the partner's or the owner's live data, depending on
        // which picker called.
        val roleLiveData = when (isPartner) {
            true -> hscVM.state.partnerRole()
            false -> hscVM.state.ownerRole()
        }
        roleLiveData.value = role
    }

    fun setWeddingStartHourMinute(hour: Int, minute: Int) {
        // The date part is today's date and milliseconds are not cleared, but saveProfile sends
        // only the hour and minute as HH:mm.
        val time = Calendar.getInstance()
        time.set(Calendar.HOUR_OF_DAY, hour)
        time.set(Calendar.MINUTE, minute)
        time[Calendar.SECOND] = 0

        setWeddingStartTime(time)
    }

    fun setWeddingStartTime(calendar: Calendar) {
        weddingStartTime.value = calendar
        // Keeps the Calendar and its display text in step; the load path calls this directly with
        // the profile's stored Calendar.
        updateTimeText(weddingStartTimeText, calendar)
    }

    fun setWeddingEndHourMinute(hour: Int, minute: Int) {
        // Same construction as the start time; saveProfile does not compare the end time with the
        // start time.
        val time = Calendar.getInstance()
        time.set(Calendar.HOUR_OF_DAY, hour)
        time.set(Calendar.MINUTE, minute)
        time[Calendar.SECOND] = 0

        setWeddingEndTime(time)
    }

    fun setWeddingEndTime(calendar: Calendar) {
        weddingEndTime.value = calendar
        updateTimeText(weddingEndTimeText, calendar)
    }

    /**
     * The DatePicker month is zero-based, which matches Calendar.MONTH, so the values pass through
     * unchanged.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        setWeddingDate(year, month, dayOfMonth, true)
    }

    private fun setWeddingDate(
        year: Int,
        month: Int,
        day: Int,
        mustSetCalendar: Boolean
    ) {
        val calendar = Calendar.getInstance()
        // Indexed set is Calendar.set(year, month, day). For example, month 5 with day 14 gives
        // the 14th of June, while the hour and minute still come from the current time.
        calendar[year, month] = day

        val date = calendar.time

        // The date text uses the language and country from string resources, whereas
        // updateTimeText uses the device default locale.
        val dateFormat = SimpleDateFormat.getDateInstance(
            SimpleDateFormat.LONG,
            Locale(
                app.resources.getString(R.string.locale_language),
                app.resources.getString(R.string.locale_country)
            )
        )
            .format(date)

        // The first character is uppercased because some locales' long format starts with a
        // lowercase weekday or month name.
        weddingDateText.value = dateFormat.replaceFirstChar { it.uppercaseChar() }

        // Only picker selections replace weddingDate, and they store it at midnight so the saved
        // yyyy/MM/dd value depends on the date alone.
        if (mustSetCalendar) {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            weddingDate.value = calendar
        }
    }

    private fun updateTimeText(textLiveData: MutableLiveData<String>, time: Calendar) {
        val timePickerDateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

        textLiveData.value = timePickerDateFormat.format(time.time)
    }

    fun emitSaveSuccess() {
        saveSuccessEvent.value = ConsumableEvent(true)
    }

    fun emitShowLoader() {
        showLoaderEvent.value = ConsumableEvent(true)
    }

    fun emitMarriedChanged(isMarried: Boolean) {
        marriedChangedEvent.value = ConsumableEvent(isMarried)
    }

    fun emitDismiss() {
        dismissEvent.value = ConsumableEvent(true)
    }

    /**
     * Reverses setRole for preselecting the picker: "couple" and "bride" give 0, "groom" and
     * "guest" give 1, and matching ignores case. A null or unrecognised role falls through to the
     * flag check, giving 0 with neutral roles enabled and 2 otherwise, so "other" returns 2 only
     * when the flag is off.
     */
    fun getRoleId(isPartner: Boolean): Int {
        var myRolType:MutableLiveData<String?>
        if(isPartner)
            myRolType = hscVM.state.partnerRole()
        else
            myRolType = hscVM.state.ownerRole()

        return if(myRolType.value.equals("couple", true)){
            0
        } else if(myRolType.value.equals("bride",true)) {
            0
        } else if(myRolType.value.equals("groom",ignoreCase = true)){
            1
        } else if(myRolType.value.equals("guest",ignoreCase = true)){
            1
        } else if(flagSystemManager.isNeutralRolesEnabled()) {
            0
        } else 2
    }

    fun saveProfile() {
        // Every field is read from current state at call time. Absent dates and times are sent as
        // null, the date uses yyyy/MM/dd and the times use HH:mm.
        disposables.add(
            updateProfileUseCase.updateProfile(
                hscVM.state.ownerName().value,
                hscVM.state.ownerRole().value?.uppercase(
                    Locale.getDefault()
                ),
                hscVM.state.partnerName().value,
                hscVM.state.partnerRole().value?.uppercase(
                    Locale.getDefault()
                ),
                weddingDate.value?.let { SimpleDateFormat("yyyy/MM/dd").format(it.time) },
                weddingStartTime.value?.let { SimpleDateFormat("HH:mm").format(it.time) },
                weddingEndTime.value?.let { SimpleDateFormat("HH:mm").format(it.time) },
                hscVM.state.selectedVenue().value?.id,
                hscVM.state.selectedVenue().value?.name,
                hscVM.state.selectedVenue().value?.listedVendor
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUpdateProfileSuccess(it) }, errorHandler)
        )
    }

    private fun onUpdateProfileSuccess(success: Boolean) {
        // A false result does nothing, with no error event and no refresh; only a thrown error
        // reaches errorHandler.
        if (success) {
            showLoading()
            // The loading event is set before the refresh so the home screen shows its loader
            // while it reloads.
            hscVM.refresh(true)
        }
    }

    fun showLoading() {
        // Writes to the home screen's loading event, unlike emitShowLoader, which only emits this
        // dialog's own showLoaderEvent.
        hscVM.state.loadingEvent().value = ConsumableEvent(true)
    }

    companion object EditProfileCompanion{

    }
}
