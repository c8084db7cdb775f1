/*
 * The seven registration form fields, from name to city.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

internal enum class RegisterField {
    NAME,
    EMAIL,
    PASSWORD,
    ROLE,
    DATE,
    COUNTRY,
    CITY
}
