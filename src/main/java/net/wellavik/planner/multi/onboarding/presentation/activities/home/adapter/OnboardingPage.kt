/*
 * Defines the fixed set of onboarding pager pages, each pairing two string resources with one
 * drawable. The pager adapter uses values() for its page count and indexes it by position.
 * Declaration order is therefore display order, and adding a constant adds a page.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.wellavik.planner.multi.onboarding.OnboardingDrawables
import net.wellavik.planner.multi.onboarding.OnboardingResources

enum class OnboardingPage(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int
) {
    FIRST(
        OnboardingResources.firstPageTitle,
        OnboardingResources.firstPageDescription,
        OnboardingDrawables.iconDrawable
    ),

    SECOND(
        OnboardingResources.secondPageTitle,
        OnboardingResources.secondPageDescription,
        OnboardingDrawables.logoDrawable
    ),

    THIRD(
        OnboardingResources.thirdPageTitle,
        OnboardingResources.thirdPageDescription,
        OnboardingDrawables.backgroundDrawable
    );
}
