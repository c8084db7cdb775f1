/*
 * Image upload answer whose error code, callback and message may each be null.
 */
package net.wellavik.core.core_domain_user.data.entities.webimage

class RemoteWebImageUploadResponse(val errorCode: Int?, val callback: String?, val message: String?)
