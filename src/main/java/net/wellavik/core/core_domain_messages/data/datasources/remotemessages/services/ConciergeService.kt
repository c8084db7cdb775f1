/*
 * Declares the one Retrofit call for concierge status, whose chat payload comes wrapped in
 * PojoResponseAndError rather than a plain PojoResponse.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services

import com.bravatec.android.lib.base.classes.PojoResponseAndError
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteChatEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * This interface contain the API endpoints that are related to the concierge.
 */
internal interface ConciergeService {

    /**
     * Retrofit leaves the url query parameter out when url is null, while type and idItem are
     * always sent.
     */
    @GET("concierge/status")
    fun getStatus(@Query("type") type: String, @Query("idItem") idItem: String, @Query("url") url: String?): Single<Response<PojoResponseAndError<RemoteChatEntity>>>
}
