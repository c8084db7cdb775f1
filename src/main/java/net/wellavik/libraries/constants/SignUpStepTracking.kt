/*
 * Builds ga_trackEventAll JavaScript calls for sign-up form events, splicing a step number or user
 * type into the label. The nested objects group next-step variants, next-step errors, and
 * whole-form submit or error events; every call passes 0 and 1 as its final arguments.
 */
package net.wellavik.libraries.constants

object SignUpStepTracking {
    /**
     * step is inserted as-is, so 2 yields o-step2+i-back.
     */
    fun trackBackStep(step: Int): String = "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+o-step$step+i-back+native', 0, 1);"
    fun trackNextStep(step: Int): String = "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+o-step$step+i-next+native', 0, 1);"

    object NextStepTracking {
        fun trackNextCouple(step: Int): String = "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+o-step$step+i-next_couple+native', 0, 1);"
        fun trackNextGuest(step: Int): String = "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+o-step$step+i-next_guest+native', 0, 1);"

    }
    object NextStepErrorTracking {
        fun trackNextError(step: Int): String = "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile-app+s-form+o-step$step+i-next+error+native', 0, 1);"
    }
    object SignUpFormTracking {
        fun trackFormSubmit(userType: String?): String {
            // A null or empty userType adds nothing, while "couple" gives s-form_couple.
            val suffix = if (userType.isNullOrEmpty()) "" else "_$userType"
            // Submit uses the action a-submit; every other event in this file uses a-click.
            val eventName = "a-submit"
            return "ga_trackEventAll('SignUpTracking', '$eventName', 'd-mobile-app+s-form$suffix+native', 0, 1);"
        }

        fun trackFormError(userType: String?): String {
            val suffix = if (userType.isNullOrEmpty()) "" else "_$userType"
            val eventName = "a-click"
            return "ga_trackEventAll('SignUpTracking', '$eventName', 'd-mobile-app+s-form$suffix+error+native', 0, 1);"
        }
    }
}
