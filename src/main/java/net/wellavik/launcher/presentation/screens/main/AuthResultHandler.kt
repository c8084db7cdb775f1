package net.wellavik.launcher.presentation.screens.main

import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData
import net.wellavik.planner.multi.auth.activities.auth.model.AuthInput
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin

/**
 * Lanza la autenticación con los datos recibidos.
 * 
 * @param activity La actividad principal para acceder a servicios y métodos.
 */
internal class AuthResultHandler(
    private val activity: MainActivity
) : (Triple<Boolean, AuthJsGatewayData, String>) -> Unit {
    /**
     * Triple order matters: first is isForgot, second the gateway data, third the origin string
     * given to AuthOrigin.create.
     */
    override fun invoke(result: Triple<Boolean, AuthJsGatewayData, String>) {
        activity.authLauncher.launch(
            AuthInput(
                isRegister = result.first,
                authData = result.second,
                origin = AuthOrigin.create(result.third)
            )
        )
    }
}
