/*
 * Groups three public int constants named for drawables, each fixed at compile time.
 */
package net.wellavik.planner.multi.onboarding;

public final class OnboardingDrawables {
  public static final int backgroundDrawable = 2131231125;

  public static final int iconDrawable = 2131231126;

  public static final int logoDrawable = 2131231127;

}
