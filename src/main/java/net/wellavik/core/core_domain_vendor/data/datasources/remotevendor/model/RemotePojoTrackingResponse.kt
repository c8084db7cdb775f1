package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.JsonElement

/**
 * Envelope of the directory answers: `{"response": {"results": T, "trackingInfo": {..}}, "error": null | {"message"}}`.
 */
class RemotePojoTrackingResponse<T>(val response: Response<T>?, val error: Error?) {
    class Response<T>(val results: T?, val trackingInfo: JsonElement?)
    class Error(val message: String?)
}
