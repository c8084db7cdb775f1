/*
 * Declares a single Retrofit GET that fetches budget data as an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.BudgetData
import retrofit2.http.GET

interface BudgetApi {

    @GET("tools/main/budget")
    fun fetchBudget(): Single<BudgetData>
}
