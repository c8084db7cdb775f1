/*
 * Groups three public int constants under color names, fixed at compile time.
 */
package net.wellavik.planner.multi.onboarding;

public final class OnboardingColors {
  public static final int colorAccent = 2131099753;

  public static final int colorBackground = 2131099767;

  public static final int colorText = 2131099776;

}
