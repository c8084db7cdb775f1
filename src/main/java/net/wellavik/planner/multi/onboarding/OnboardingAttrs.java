/*
 * Holds a single public int constant, attrId, fixed at compile time.
 */
package net.wellavik.planner.multi.onboarding;

public final class OnboardingAttrs {
  public static final int attrId = 2130969425;

}
