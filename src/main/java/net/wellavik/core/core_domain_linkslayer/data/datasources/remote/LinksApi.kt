/*
 * Retrofit endpoint that posts a form-encoded completed flag, which defaults to 1, to a URL the
 * caller supplies, ignoring the response body.
 */
package net.wellavik.core.core_domain_linkslayer.data.datasources.remote

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface LinksApi {
	@FormUrlEncoded
	@POST()
	fun linksLayerShowed(
		@Url url: String,
		@Field("completed") completed: Int = 1
	): Single<Response<Void>>
}
