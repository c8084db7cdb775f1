/*
 * Holds the onboarding module's layout resource ids as static ints copied from its generated R
 * class, for the view bindings to inflate. Most layouts carry an onboarding_ prefix the field
 * names drop, so buttons holds onboarding_buttons, while signupForm holds signup_form.
 */
package net.wellavik.planner.multi.onboarding;

/** Layouts inflated by the onboarding view bindings. */
public final class OnboardingLayoutIds {

    public static final int buttons = R.layout.onboarding_buttons;
    public static final int calendar = R.layout.onboarding_calendar;
    public static final int dropDown = R.layout.onboarding_drop_down;
    public static final int dropDownForm = R.layout.onboarding_drop_down_form;
    public static final int mainOptions = R.layout.onboarding_main_options;
    public static final int onboardingHeader = R.layout.onboarding_header;
    public static final int onboardingMain = R.layout.onboarding_main;
    public static final int signupForm = R.layout.signup_form;
    public static final int signupStepper = R.layout.signup_stepper;
    public static final int switchForm = R.layout.onboarding_switch_form;

}
