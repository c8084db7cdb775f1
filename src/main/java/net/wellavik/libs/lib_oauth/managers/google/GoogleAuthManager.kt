package net.wellavik.libs.lib_oauth.managers.google

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.gms.auth.api.identity.a
import com.google.android.gms.auth.api.identity.d
import com.google.android.gms.auth.api.identity.e
import com.google.android.gms.auth.api.identity.g
import com.google.android.gms.auth.api.identity.i
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.c
import com.google.android.gms.common.api.b
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import net.wellavik.libs.lib_oauth.R
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

internal class GoogleAuthManager (
    private val googleServerClientId: String,
    private val callbackManager: ActivityResultRegistry,
    private val activity : Activity
) : GoogleAuthenticator {

    private val googleSignInClient: c

    private val oneTapClient: g

    /**
     * These options read the same permissions array as the Facebook login, so one list configures
     * both providers.
     */
    init {
        val gso = GoogleSignInOptions.a(GoogleSignInOptions.y).apply {
            val readPermissions = activity.resources.getStringArray(R.array.thirdparty_login_permissions)

            // The extra option is applied only when that array lists "email".
            if (readPermissions.contains("email")) {
                b()
            }

            d(googleServerClientId)
        }.a()

        googleSignInClient = com.google.android.gms.auth.api.signin.a.a(activity, gso)
        oneTapClient = d.b(activity)
    }

    /**
     * Nothing is returned to the caller here. Launch problems are only logged, and the launch uses
     * request code 1001.
     */
    override fun signInWithPassword(email: String, password: String) {
        val p = i(email, password)
        val r = e.k().b(p).a()
        d.a(activity)
            .d(r)
            .f {
                Log.d(GoogleAuthManager::class.simpleName,Log.getStackTraceString(it))
            }
            .i {
                androidx.core.app.b.C(activity, it.k().intentSender,1001, null, 0, 0, 0, null)

            }
    }

    override fun signIn(): io.reactivex.subjects.d<Result<UserInfo, ErrorResponse>>  {

        val subject = io.reactivex.subjects.d.y<Result<UserInfo, ErrorResponse>>()

        // The callback unregisters itself first, so each signIn call handles a single result.
        callbackManager.registerCallback(RC_SIGNIN) { _, data ->

            callbackManager.removeCallback(RC_SIGNIN)

            // Cancelled can come from two paths. Any other failure is wrapped as Unexpected, and a
            // null account becomes a Failure instead of a crash.
            com.google.android.gms.auth.api.signin.a.c(data)
                .a { subject.a(Failure(GoogleError.SignInError.Cancelled)) }
                .f { subject.a(
                    Failure(
                        // 12501: the user cancelled the sign-in
                        if ((it as? b)?.b() == 12501) GoogleError.SignInError.Cancelled
                        else ErrorResponse.Unexpected(it)
                    )
                )}
                .i { it?.run { subject.a(
                        Success(
                            UserInfo(
                                id = id,
                                name = w(),
                                email = o(),
                                token =  k(),
                                avatar =  x()?.toString()
                            )
                        )
                    )
                } ?: subject.a(Failure(ErrorResponse.Unexpected(NullPointerException("result is null"))))}

        }

        // This starts only after the callback is registered, so a returning result already has a
        // handler.
        activity.startActivityForResult(googleSignInClient.v(), RC_SIGNIN)

        return subject
    }

    override fun requestCredential(filterByAuthorized: Boolean): io.reactivex.subjects.d<Result<UserInfo, ErrorResponse>> {



        val subject = io.reactivex.subjects.d.y<Result<UserInfo, ErrorResponse>>()

        // filterByAuthorized is passed into the request and is echoed back in NoCredentials when
        // status 16 occurs.
        val signInRequest = a.k()
            .d(
                a.c
                    .k()
                    .b(true)
                    .a()
            )
            .c(
                a.b
                    .k()
                    .d(true)
                    .c(googleServerClientId)
                    .b(filterByAuthorized)
                    .a()
            ).a()

        oneTapClient.e(signInRequest)
            .h(activity) {
                // A SendIntentException while launching becomes a Failure on the returned subject
                // instead of propagating.
                try {
                    androidx.core.app.b.C(activity, it.k().intentSender,REQ_ONE_TAP, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    subject.a(Failure(ErrorResponse.Unexpected(e)))
                }
            }
            .e(activity) {
                Log.d(this::class.simpleName,it.localizedMessage)
            }

        // The callback unregisters itself, so each requestCredential call consumes one result.
        callbackManager.registerCallback(REQ_ONE_TAP) { _, data ->

            callbackManager.removeCallback(REQ_ONE_TAP)
            try {
                val h = oneTapClient.b(data)

                subject.a(
                    Success(
                        UserInfo(
                            h.id,
                            h.r(),
                            h.w(),
                            h.k(),
                            h.id,
                            h.z()?.toString()
                        )
                    ))

            } catch (e: b) {
                // Only status 16 becomes NoCredentials, tagged with the filter that was used;
                // every other status stays Unexpected.
                val errorResponse = ErrorResponse.Unexpected(e)
                subject.a(Failure(
                    // 16: the one-tap flow was cancelled
                    if (e.b() == 16) GoogleError.SignInError.NoCredentials(filterByAuthorized) else errorResponse
                ))
            }
        }

        return subject
    }

    companion object {
     private const val RC_SIGNIN = 1000
     private const val REQ_ONE_TAP = 1000
    }



}
