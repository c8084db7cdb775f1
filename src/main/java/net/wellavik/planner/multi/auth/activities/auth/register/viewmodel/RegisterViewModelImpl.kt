/*
 * Drives a registration screen: it loads and caches a country list, checks form fields locally,
 * checks the email and the whole registration through use cases, then registers the user and sends
 * tracking. Each asynchronous call runs on the IO scheduler, returns to the main scheduler and
 * publishes one ViewState to viewState. Thrown errors are wrapped as Failure and known use case
 * errors are mapped by toRegisterError. The user agent is stored by validate and read by register,
 * so validate is expected to run first. Role, birth date, country and city are mutable fields that
 * the screen sets and validateFields reads.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.isEmail
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.base.extensions.toSwitchValue
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserError
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.EmailValidationError
import net.wellavik.core.core_domain_auth.usecases.validateemail.EmailValidationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.UserRegistrationError
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.UserRegistrationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.GetCountryListError
import net.wellavik.core.core_domain_tracking.domain.entities.SendInternalTrackingsInput
import net.wellavik.core.core_domain_tracking.usecases.sendinternaltracking.SendInternalTrackingUseCase
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.core.core_domain_user.usecases.getrolelist.GetRoleListUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libraries.constants.SignUpTracking
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.model.Country
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterField
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterInput
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterResult
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterState

/**
 * authType, facebookId, facebookToken and googleToken are mutable properties read when register
 * runs, so the values set at that moment are the ones sent with the request.
 */
internal class RegisterViewModelImpl(
    private val getRoleListUseCase: GetRoleListUseCase,
    private val countryListUseCase: GetCountryListUseCase,
    private val emailValidationUseCase: EmailValidationUseCase,
    private val userRegistrationUseCase: UserRegistrationUseCase,
    private val registerUserUseCase: RegisterUserUseCase,
    private val sendInternalTrackingUseCase: SendInternalTrackingUseCase,
    private val checkPasswordUseCase: CheckPasswordUseCase,
    private val analyticsUtils: AnalyticsUtils,
    private val callerAppName: String?,
    private val featureFlags: FeatureFlags,
    override var authType: AuthType,
    override var facebookToken: String?,
    override var facebookId: String?,
    override var googleToken: String?
) : ViewModel(), RegisterViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Read by validateFields for RegisterField.ROLE; null there yields MissingRole.
     */
    override var role: UserRoleEntity? = null
    /**
     * Read by validateFields for RegisterField.DATE; null there yields MissingBirthDate.
     */
    override var birthDate: Calendar? = null

    /**
     * Read by validateFields for RegisterField.COUNTRY; null there yields MissingCountry.
     */
    override var country: Country? = null

    /**
     * Read by validateFields for RegisterField.CITY, and by trackRegister, which takes the
     * province and town text from its region and desc.
     */
    override var city: City? = null

    // The user agent sent with the validation is sent again with the registration.
    private var userAgent = ""

    /**
     * Every method sets value on this LiveData, which must happen on the main thread; this is why
     * each chain calls observeOn(getMainScheduler()) before subscribe.
     */
    override val viewState: MutableLiveData<ViewState> by lazy {
        MutableLiveData<ViewState>()
    }

    // Countries loaded once and reused on later requests
    private val countries: MutableList<Country> by lazy { mutableListOf<Country>() }

    /**
     * Builds one SingleTrack from the form data and the currently chosen city, sends it, and then
     * calls callback on the main thread whether the send succeeded or failed.
     */
    override fun trackRegister(
        formData: RegisterInput,
        insertZone: String,
        referrer: String,
        referrerUrl: String,
        referrerReduced: String,
        guid: String,
        subjectId: String?,
        callback: (() -> Unit)?
    ) {
        // The category and action ids are fixed literals here. Missing optional values are sent
        // as empty strings.
        val sendInternalTrackingsInput =
            SendInternalTrackingsInput(
                SendInternalTrackingsInput.SingleTrack(
                    categoryId = "2",
                    actionId = "1",
                    extraData = SendInternalTrackingsInput.ExtraData(
                        insertZone = insertZone,
                        pageGuid = guid,
                        url = referrerUrl,
                        referrer = referrer,
                        reduced = referrerReduced,
                        error = subjectId.orEmpty()
                    ),
                    fields = SendInternalTrackingsInput.Fields(
                        itPageGuid2 = guid,
                        newsletter = formData.acceptNewsletter.toInt,
                        fullName = formData.name,
                        email = formData.email,
                        province = this.city?.region.orEmpty(),
                        townId = formData.townId,
                        townText = this.city?.desc.orEmpty(),
                        countryId = formData.countryId,
                        weddingDate = formData.date,
                        phone = formData.phone.orEmpty(),
                        role = formData.role?.id.orEmpty(),
                        legalTerms = formData.acceptTerms.toSwitchValue,
                        error = subjectId.orEmpty()
                    )
                )
            )

        // onErrorResumeNext turns a thrown error into a Failure value, so the subscribe lambda,
        // which has no error handler, always runs and the callback is never skipped.
        sendInternalTrackingUseCase.execute(sendInternalTrackingsInput)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { _ ->
                callback?.invoke()
            }.addTo(disposables)
    }

    /**
     * Publishes the country list either from the in-memory cache or from a fresh request, passing
     * setDefaultCountry through unchanged.
     */
    override fun setCountries(setDefaultCountry: Boolean) {
        // takeIf yields null for an empty list, so an empty cache, including one left by a load
        // that returned zero countries, leads to a new request on the next call.
        val cachedCountries = countries.takeIf { it.isNotEmpty() }
        if (cachedCountries != null) {
            // Cached countries are published at once, without a request, and are marked fromCache
            // so observers can tell them from a fresh load.
            viewState.value = ViewState.Content(
                RegisterState.Loaded(
                    countries = cachedCountries,
                    setDefaultCountry = setDefaultCountry,
                    fromCache = true
                )
            )
        } else {
            // Here map comes after observeOn, so the when below, including the cache update, runs
            // on the main thread.
            countryListUseCase.getCountryList(Country::class)
                .onErrorResumeNext { Single.just(Failure(GetCountryListError.CauseError(it))) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .map {
                    when (it) {
                        is Failure -> {
                            // A thrown error arrives as GetCountryListError.CauseError, which
                            // toRegisterError turns into CountriesNotFound; other failure types
                            // from the use case pass through unchanged.
                            ViewState.Error(toRegisterError(it.error))
                        }
                        is Success -> {
                            // Clearing before addAll makes a repeated load replace the cache
                            // instead of appending duplicates. Loaded holds this same list
                            // instance, in both the cached and the fresh branch.
                            countries.clear()
                            countries.addAll(it.value)
                            ViewState.Content(
                                RegisterState.Loaded(
                                    countries = countries,
                                    setDefaultCountry = setDefaultCountry,
                                    fromCache = false
                                )
                            )
                        }
                    }
                }
                .subscribe { viewState.value = it }.addTo(disposables)
        }
    }

    /**
     * Sends the registration and publishes Authenticated with the returned cookies on success, or
     * a mapped error on failure.
     */
    override fun register(
        formData: RegisterInput,
        signUpForm: String?
    ) {

        // Waiting is published at once, before the request, so the previous state is replaced while
        // the call runs.
        viewState.value = ViewState.Content(RegisterState.Waiting)

        // The request combines the form data with the user agent stored by validate and the
        // current social login ids and tokens; if validate never ran, userAgent still holds its
        // initial value.
        registerUserUseCase.registerUser(
            input = formData.toRegisterUserInput(userAgent, facebookId, facebookToken, googleToken),
            type = AuthResponse::class
        ).onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(toRegisterError(it.error))
                    is Success -> {
                        // Runs inside map, which comes before observeOn, so this tracking call
                        // runs on the IO scheduler thread. It is reached only on success and uses
                        // the view model's authType, while the state below uses formData.type.
                        analyticsUtils.trackInWebView(
                            SignUpTracking.trackSignUpForm(signUpForm, authType.value)
                        )
                        // The cookies come from the AuthResponse the use case decoded.
                        ViewState.Content(
                            RegisterState.Authenticated(
                                authType = formData.type,
                                cookies = it.value.cookie
                            )
                        )
                    }
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * Synchronous: returns whatever the role use case gives, without touching viewState.
     */
    override fun getRoles(): List<UserRoleEntity> = getRoleListUseCase.invoke()

    override fun validateEmail(email: String) {
        // CheckingEmail is published at once. A successful check then moves the state to EmailAccepted, and a
        // failure to an Error with the mapped result.
        viewState.value = ViewState.Content(RegisterState.CheckingEmail)

        // A thrown error becomes ErrorResponse.Unexpected, which toRegisterError passes through
        // unchanged; duplicate and bad request errors become InvalidEmail.
        emailValidationUseCase.validate(email)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(toRegisterError(it.error))
                    is Success -> ViewState.Content(RegisterState.EmailAccepted)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * Calls clearDisposables from the delegated RxDisposable, which every subscription in this
     * class was added to through addTo.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    override fun validateFields(
        fieldsToCheck: Array<RegisterField>,
        name: String,
        email: String,
        password: String
    ): List<RegisterResult> {
        // Only the fields listed in fieldsToCheck are checked, and every failing one is reported,
        // each as the error the register screen shows on that field. An empty list means all
        // checked fields passed.
        val errors = mutableListOf<RegisterResult>()
        // The length is not trimmed. For example, if minNameLength were 3, "Al" (length 2) fails,
        // while three spaces pass.
        if (fieldsToCheck.contains(RegisterField.NAME) && name.length < featureFlags.minNameLength) {
            errors.add(RegisterResult.InvalidName())
        }

        // The string check on the raw email is local; validateEmail does the use case check.
        if (fieldsToCheck.contains(RegisterField.EMAIL) && !email.isEmail()) {
            errors.add(RegisterResult.InvalidEmail(null))
        }

        // Password strength is decided entirely by checkNew.
        if (fieldsToCheck.contains(RegisterField.PASSWORD) && !checkPasswordUseCase.checkNew(password)) {
            errors.add(RegisterResult.InvalidPassword())
        }

        // The role, date, country and city checks read the view model fields, not parameters, so
        // the screen must set those fields before calling this.
        if (fieldsToCheck.contains(RegisterField.ROLE) && role == null) {
            errors.add(RegisterResult.MissingRole())
        }

        if (fieldsToCheck.contains(RegisterField.DATE) && birthDate == null) {
            errors.add(RegisterResult.MissingBirthDate())
        }

        if (fieldsToCheck.contains(RegisterField.COUNTRY) && country == null) {
            errors.add(RegisterResult.MissingCountry())
        }

        if (fieldsToCheck.contains(RegisterField.CITY) && city == null) {
            // A local city failure carries no cause, unlike the InvalidCity built by
            // toRegisterError from a registration error.
            errors.add(RegisterResult.InvalidCity(null))
        }

        return errors
    }

    /**
     * Validates the whole registration input with the use case and moves the state to Submitting
     * on success, or to a mapped error on failure.
     */
    override fun validate(input: ValidateUserRegistrationInput) {
        // Waiting is published before validation starts. A successful validation then moves the
        // state to Submitting.
        viewState.value = ViewState.Content(RegisterState.Waiting)
        // The user agent is stored before the request, so it is kept whether or not validation
        // succeeds, and register sends it later.
        userAgent = input.userAgent

        userRegistrationUseCase.validate(input)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map {
                // UserRegistrationError.BadRequestError is published as RegisterResult.Generic;
                // thrown errors pass through as Unexpected.
                when (it) {
                    is Failure -> ViewState.Error(toRegisterError(it.error))
                    is Success -> ViewState.Content(RegisterState.Submitting)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    // Maps use case errors to the register screen errors; others pass through unchanged
    private fun toRegisterError(errorResponse: ErrorResponse): ErrorResponse = with(errorResponse) {
        // Each use case error maps to one screen result. For example,
        // RegisterUserError.BadRequestError from register becomes InvalidCity, so a rejected
        // registration is shown as a city error. Any type not listed, such as
        // ErrorResponse.Unexpected, is returned as is.
        when (this) {
            is EmailValidationError.GenericError -> RegisterResult.Unknown(this)
            is EmailValidationError.DuplicateEmailError -> RegisterResult.InvalidEmail(this)
            is EmailValidationError.BadRequestError -> RegisterResult.InvalidEmail(this)
            is GetCountryListError.CauseError -> RegisterResult.CountriesNotFound(this)
            is UserRegistrationError.BadRequestError -> RegisterResult.Generic(this)
            is RegisterUserError.BadRequestError -> RegisterResult.InvalidCity(this)
            else -> errorResponse
        }
    }
}
