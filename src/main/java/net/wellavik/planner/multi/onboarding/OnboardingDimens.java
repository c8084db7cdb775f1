/*
 * Groups two public int constants, spacingLarge and spacingSmall, fixed at compile time.
 */
package net.wellavik.planner.multi.onboarding;

public final class OnboardingDimens {
  public static final int spacingLarge = 2131165990;

  public static final int spacingSmall = 2131165992;

}
