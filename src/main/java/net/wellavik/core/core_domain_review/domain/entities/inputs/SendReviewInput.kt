/*
 * Domain review request; its defaults mirror RemoteSendReviewInput's, with review defaulting to
 * "1".
 */
package net.wellavik.core.core_domain_review.domain.entities.inputs

data class SendReviewInput(
    val review: String = "1",
    val comments: String = "",
    val userId: String = "",
    val appVersion: String = "",
    val system: String = "",
    val model: String = "",
    val deviceToken: String = ""
)
