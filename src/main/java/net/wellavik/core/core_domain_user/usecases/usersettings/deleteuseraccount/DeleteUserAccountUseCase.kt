/*
 * Contract for deleting a user's account with id, token and password.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.deleteuseraccount

interface DeleteUserAccountUseCase {
    suspend fun deleteUserAccount(userId: String, accessToken: String, password: String)
}
