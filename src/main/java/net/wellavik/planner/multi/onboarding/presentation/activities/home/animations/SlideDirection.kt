/*
 * Sides of the visible area; CENTER means the view lies inside it.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.animations

enum class SlideDirection {
    TOP, BOTTOM, LEFT, RIGHT, CENTER
}
