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
) : (Triple<Boolean, AuthJsGatewayData?, AuthOrigin>) -> Unit {
    /**
     * Triple order matters: first is isRegister, second the gateway data, third the origin.
     */
    override fun invoke(result: Triple<Boolean, AuthJsGatewayData?, AuthOrigin>) {
        activity.authLauncher.launch(
            AuthInput(
                isRegister = result.first,
                authData = result.second,
                origin = result.third
            )
        )
    }
}
