/*
 * Holds a multi-step signup's state as one MutableLiveData per field, so each step screen can
 * write its own input and observe what other steps entered. Every field starts with no value
 * except homeState, which starts at SocialProvider.EmptyProvider.
 */
package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model

import androidx.lifecycle.MutableLiveData
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider
import java.util.Date

class SignupForm {

    /**
     * NotDecided has no payload. Decided carries the value.
     */
    sealed class Resource<out T> {
        /**
         * A single shared instance; the Nothing type argument plus the out variance lets it stand
         * in for a Resource of any type.
         */
        object NotDecided : Resource<Nothing>()
        class Decided<T>(val value: T) : Resource<T>()
    }

    val phoneNumber = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val partnerRole = MutableLiveData<String>()
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val repeatPassword = MutableLiveData<String>()
    val city = MutableLiveData<City>()
    val country = MutableLiveData<Country>()
    val weddingDate = MutableLiveData<Date>()
    /**
     * Three states: null when nothing was chosen, NotDecided when the user left it open, Decided
     * with the number otherwise.
     */
    val guestCount = MutableLiveData<Resource<Int>>()
    val weddingBudget = MutableLiveData<Resource<Int>>()
    val passwordError = MutableLiveData<Resource<Int>>()
    val errorCode = MutableLiveData<Resource<Int>>()

    val homeState = MutableLiveData<SocialProvider>(SocialProvider.EmptyProvider)
    val termsAccepted = MutableLiveData<Boolean>()
    val authType = MutableLiveData<SocialProvider>()
    val socialId = MutableLiveData<String>()
    val socialToken = MutableLiveData<String>()
}
