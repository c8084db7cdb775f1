/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home;

public final class HomeActivityBinding {
}
