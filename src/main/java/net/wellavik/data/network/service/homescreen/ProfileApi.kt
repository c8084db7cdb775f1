/*
 * Retrofit calls for the profile: read it, patch edited fields as a form body, and upload avatar
 * and cover images as multipart requests. Fetch and edit share one endpoint path and differ only
 * by HTTP method.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.ProfileData
import net.wellavik.data.network.models.homescreen.UpdateAvatarImageData
import net.wellavik.data.network.models.homescreen.UpdateCoverImageData
import net.wellavik.data.network.models.homescreen.UpdateProfileData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileApi {

    @GET("tools/editFront")
    fun fetchProfile(): Single<ProfileData>

    @FormUrlEncoded
    @PATCH("tools/editFront")
    fun editProfile(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Single<UpdateProfileData>

    @Multipart
    @POST("tools/main/upload/avatar")
    fun uploadAvatarImage(@Part image: MultipartBody.Part?, @Part("role") role: RequestBody): Single<UpdateAvatarImageData>

    @Multipart
    @POST("tools/main/upload/background")
    fun uploadCoverImage(@Part cover: MultipartBody.Part?): Single<UpdateCoverImageData>
}
