/*
 * Builds a BudgetUseCaseImpl on a BudgetApi that the shared HttpClient creates for baseUrl; scope
 * and parameters go unused.
 */
package net.wellavik.launcher.presentation.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.data.network.service.homescreen.BudgetApi
import net.wellavik.domain.homescreen.budget.usecase.BudgetUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives instances the same shape as a Koin
 * definition lambda.
 */
class BudgetUseCaseFactory(
    private val client: HttpClient,
    private val baseUrl: Lazy<String>
) : Function2<Scope, ParametersHolder, BudgetUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BudgetUseCaseImpl {
        val service = client.create(BudgetApi::class.java, baseUrl.value)
        return BudgetUseCaseImpl(service)
    }
}
