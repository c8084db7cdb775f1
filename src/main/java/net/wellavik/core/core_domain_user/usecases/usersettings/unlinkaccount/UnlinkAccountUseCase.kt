/*
 * Declares a suspending call that unlinks a user's account using a status code.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.unlinkaccount

interface UnlinkAccountUseCase {
    suspend fun unlinkAccount(userId: String, status: Int)
}
