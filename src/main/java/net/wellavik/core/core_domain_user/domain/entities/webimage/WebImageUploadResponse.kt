/*
 * Result of an image upload with nullable error code, callback and message.
 */
package net.wellavik.core.core_domain_user.domain.entities.webimage

class WebImageUploadResponse(
    val errorCode: Int? = null,
    val callback: String? = null,
    val message: String? = null
)
