/*
 * Groups int constants; bottomSheetTheme copies R.style.bottomSheetTheme rather than holding a
 * literal.
 */
package net.wellavik.planner.multi.onboarding;

public final class OnboardingStrings {
  public static final int stringMessage = 2131951980;

  public static final int stringTitle = 2131952121;

  public static final int bottomSheetTheme = R.style.bottomSheetTheme;

}
