package net.wellavik.planner.multi.auth.activities.auth.model

/**
 * value becomes the type field in RegisterInput.toRegisterUserInput.
 */
enum class AuthType(val value: String, val code: Int) {
    FACEBOOK("facebook", 101),
    GOOGLE("google", 102),
    EMAIL("", 100)
}
