/*
 * Outcome of a reset request, where Success carries the email returned to the caller.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword

internal sealed class ResetPasswordResult {
    class Success(val email: String) : ResetPasswordResult()
}
