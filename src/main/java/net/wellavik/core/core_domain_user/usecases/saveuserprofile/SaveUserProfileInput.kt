package net.wellavik.core.core_domain_user.usecases.saveuserprofile

/**
 * Only weddingDate and the two time strings can be changed after construction.
 */
class SaveUserProfileInput(
    info: UserInfo? = null,
    var weddingDate: Long? = null,
    var weddingStartTime: String? = null,
    var weddingEndTime: String? = null
) {
    // The constructor argument is not stored; info is always null
    val info: UserInfo? = null

    class UserInfo
}
