/*
 * Exposes one mutable, nullable authentication cookie for implementers to store.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

interface CookieHolder {
    var cookie: AuthResponse.Cookie?
}
