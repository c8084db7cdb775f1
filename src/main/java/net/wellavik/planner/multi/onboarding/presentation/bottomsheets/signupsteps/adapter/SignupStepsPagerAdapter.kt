/*
 * Supplies a ViewPager with signup steps, building one page fragment for each entry of a
 * caller-chosen list. Every page gets the same SignupForm instance. The role page receives the
 * couple and guest callbacks, the credentials and guest pages use onNextCredentials as their
 * cancel action, and the final page shows the submit label instead of the next label.
 */
package net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.CredentialsPage
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.MainOptionsFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignUpFormFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignupFormFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignupPageFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.adapter.pages.SignupStepFragment
import net.wellavik.planner.multi.onboarding.presentation.bottomsheets.signupsteps.model.SignupForm

class SignupStepsPagerAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<SignupPage>,
    private val signupForm: SignupForm,
    private val nextButtonText: String,
    private val submitButtonText: String,
    private val onNextCredentials: (() -> Unit)?,
    private val onNextCouple: (() -> Unit)?,
    private val onNextGuest: (() -> Unit)?,
    private val currentStepIndexProvider: () -> Int,
    private val onSubmit: (() -> Unit)?,
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Page order comes from the pages list rather than from this enum, and a value may appear
     * anywhere in that list or not at all.
     */
    enum class SignupPage { ROLE, YOU_AND_PARTNER, WEDDING_DATE, DETAILS, CREDENTIALS, GUEST_FORM,  }

    override fun getItem(position: Int): Fragment {
        // Only position pages.lastIndex counts as last; with four pages, position 3 gets
        // submitButtonText and positions 0 to 2 get nextButtonText.
        val isLastOfFlow = position == pages.lastIndex
        // This local shadows the constructor property, so every branch below receives the label
        // already chosen for this position.
        val nextButtonText = if (isLastOfFlow) submitButtonText else nextButtonText
        return when (pages[position]) {
            SignupPage.ROLE -> MainOptionsFragment.create(
                onGettingMarriedClick = onNextCouple,
                onGuestClick = onNextGuest
            )

            // currentStepIndexProvider is read once, when the fragment is created, so the page
            // keeps the index from that moment rather than following later changes.
            SignupPage.YOU_AND_PARTNER -> SignupPageFragment.YouAndPartnerPageFactory.create(
                nextButtonText = nextButtonText,
                currentPage = currentStepIndexProvider(),
                signupForm = signupForm,
                onSubmit = onSubmit
            )

            SignupPage.WEDDING_DATE -> SignupStepFragment.newInstance(
                actionButtonText = nextButtonText,
                signupForm = signupForm,
                onActionClick = onSubmit
            )

            SignupPage.DETAILS -> SignUpFormFragment.create(
                actionButtonText = nextButtonText,
                signupForm = signupForm,
                onPreferNotToSelect = onSubmit
            )

            // CREDENTIALS and GUEST_FORM both use onNextCredentials as their cancel action and
            // onSubmit as their continue or success action.
            SignupPage.CREDENTIALS -> CredentialsPage.newInstance(
                actionButtonText = nextButtonText,
                signupForm = signupForm,
                onContinue = onSubmit,
                onCancel = onNextCredentials
            )

            SignupPage.GUEST_FORM -> SignupFormFragment.newInstance(
                signupForm = signupForm,
                onSuccessCallback = onSubmit,
                onCancelCallback = onNextCredentials
            )
        }
    }

    override fun getCount(): Int = pages.size
}
