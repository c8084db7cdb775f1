/*
 * Builds the Koin module for social sign-in. It holds one shared CallbackManager, LoginManager and
 * callback registry, and creates a new Facebook or Google auth manager for each request, bound to
 * the Activity the caller passes in.
 */
package net.wellavik.libs.lib_oauth.di

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import net.wellavik.libs.lib_oauth.managers.callback.CallbackRegistry
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManagerImpl
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

@Suppress("detekt:MagicNumber")
fun createOAuthModule(googleServerClientId: String): Module = module {
    // Single, so the CallbackManager that CallbackRegistry injects is the same instance every
    // get() of that type returns.
    single<CallbackManager> { CallbackManager.Factory.create() } bind CallbackManager::class
    single<LoginManager> { LoginManager.getInstance() } bind LoginManager::class
    single { CallbackRegistry() } bind ActivityResultRegistry::class
    // This is a factory, so callers must pass the Activity as a parameter, e.g.
    // parametersOf(activity), and get a new manager each time.
    factory { (activity: Activity) -> FacebookAuthManagerImpl(get(), get(), activity) } bind FacebookAuthManager::class
    // googleServerClientId comes from the argument of createOAuthModule, fixed when the module is
    // created.
    factory { (activity: Activity) -> GoogleAuthManager(googleServerClientId, get(), activity) } bind GoogleAuthenticator::class
}
