/*
 * Drives Google sign-in through two Play services paths, the GoogleSignInClient intent and the One
 * Tap SignInClient, and can also save a password credential. Each sign-in method creates a
 * SingleSubject, registers a handler under a request code in the shared ActivityResultRegistry,
 * launches an activity or intent sender, and returns the subject. The handler removes itself, then
 * completes the subject with a UserInfo Success or an ErrorResponse Failure. Results reach a
 * handler only if the host activity forwards its activity results into that registry. Both clients
 * are built once in init from the activity and the server client ID.
 */
package net.wellavik.libs.lib_oauth.managers.google

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import io.reactivex.subjects.SingleSubject
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import net.wellavik.libs.lib_oauth.R
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

/**
 * googleServerClientId is used both for requestIdToken and as the One Tap server client ID, so
 * both paths return ID tokens for the same server client.
 */
internal class GoogleAuthManager (
    private val googleServerClientId: String,
    private val callbackManager: ActivityResultRegistry,
    private val activity : Activity
) : GoogleAuthenticator {

    private val googleSignInClient: GoogleSignInClient

    private val oneTapClient: SignInClient

    init {
        // Email scope is requested only when the permissions resource lists email; it is the same
        // array that the Facebook login reads.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
            val readPermissions = activity.resources.getStringArray(R.array.thirdparty_login_permissions)

            if (readPermissions.contains("email")) {
                requestEmail()
            }

            // Requesting an ID token makes the account's idToken available on success, which
            // signIn passes on as UserInfo.accessToken.
            requestIdToken(googleServerClientId)
        }.build()

        googleSignInClient = GoogleSignIn.getClient(activity, gso)
        // This One Tap client is the one requestCredential uses, both to begin sign-in and to read
        // the returned credential.
        oneTapClient = Identity.getSignInClient(activity)
    }

    /**
     * Asks Google's credential-saving client to store the email and password. On success, the
     * returned pending intent launches the save prompt. No result is read back, and nothing is
     * returned to the caller.
     */
    override fun signInWithPassword(email: String, password: String) {
        val signInPassword = SignInPassword(email, password)
        val request = SavePasswordRequest.builder().setSignInPassword(signInPassword).build()
        Identity.getCredentialSavingClient(activity)
            .savePassword(request)
            .addOnFailureListener {
                // Failures are logged at debug level and are not reported to the caller.
                Log.d(GoogleAuthManager::class.simpleName,Log.getStackTraceString(it))
            }
            .addOnSuccessListener {
                ActivityCompat.startIntentSenderForResult(activity, it.pendingIntent.intentSender,1001, null, 0, 0, 0, null)

            }
    }

    /**
     * The result handler is registered before startActivityForResult, so it is in place when the
     * sign-in screen returns.
     */
    override fun signIn(): SingleSubject<Result<UserInfo, ErrorResponse>>  {

        val subject = SingleSubject.create<Result<UserInfo, ErrorResponse>>()

        // The handler removes itself first, so it is single-use for this request code.
        callbackManager.registerCallback(RC_SIGNIN) { _, data ->

            callbackManager.removeCallback(RC_SIGNIN)

            // A cancelled task and the cancel status code both map to Cancelled, so callers see
            // one cancellation value; any other failure is wrapped as Unexpected.
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnCanceledListener { subject.onSuccess(Failure(GoogleError.SignInError.Cancelled)) }
                .addOnFailureListener { subject.onSuccess(
                    Failure(
                        // 12501: the user cancelled the sign-in
                        if ((it as? ApiException)?.statusCode == 12501) GoogleError.SignInError.Cancelled
                        else ErrorResponse.Unexpected(it)
                    )
                )}
                .addOnSuccessListener { it?.run { subject.onSuccess(
                        Success(
                            UserInfo(
                                id = id,
                                name = displayName,
                                email = email,
                                accessToken =  idToken,
                                avatar =  photoUrl?.toString()
                            )
                        )
                    )
                } ?: subject.onSuccess(Failure(ErrorResponse.Unexpected(NullPointerException("result is null"))))}

        }

        // signInIntent carries the options built in init, including the ID token request and email
        // scope when enabled.
        activity.startActivityForResult(googleSignInClient.signInIntent, RC_SIGNIN)

        return subject
    }

    /**
     * filterByAuthorized limits One Tap to accounts already used with this app. Its value is kept
     * in NoCredentials, so a caller that gets NoCredentials(true) knows the search was limited to
     * authorized accounts.
     */
    override fun requestCredential(filterByAuthorized: Boolean): SingleSubject<Result<UserInfo, ErrorResponse>> {



        val subject = SingleSubject.create<Result<UserInfo, ErrorResponse>>()

        // Both saved passwords and Google ID tokens are allowed, so the returned credential may
        // carry either one.
        val signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions
                    .builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions
                    .builder()
                    .setSupported(true)
                    .setServerClientId(googleServerClientId)
                    .setFilterByAuthorizedAccounts(filterByAuthorized)
                    .build()
            ).build()

        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) {
                try {
                    // Only the prompt is started here; the chosen credential comes back through
                    // the REQ_ONE_TAP handler registered below.
                    ActivityCompat.startIntentSenderForResult(activity, it.pendingIntent.intentSender,REQ_ONE_TAP, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    subject.onSuccess(Failure(ErrorResponse.Unexpected(e)))
                }
            }
            .addOnFailureListener(activity) {
                Log.d(this::class.simpleName,it.localizedMessage)
                // A failed beginSignIn is reported as Unexpected, not as NoCredentials.
                subject.onSuccess(Failure(ErrorResponse.Unexpected(it)))
            }

        // This handler reads the One Tap result; it removes itself before parsing so it runs at
        // most once.
        callbackManager.registerCallback(REQ_ONE_TAP) { _, data ->

            callbackManager.removeCallback(REQ_ONE_TAP)
            try {
                val credential = oneTapClient.getSignInCredentialFromIntent(data)

                // credential.id fills both the first and the fifth constructor parameters. Either
                // googleIdToken or password is normally set, depending on which credential type
                // the user picked.
                subject.onSuccess(
                    Success(
                        UserInfo(
                            credential.id,
                            credential.googleIdToken,
                            credential.password,
                            credential.displayName,
                            credential.id,
                            credential.profilePictureUri?.toString()
                        )
                    ))

            } catch (e: ApiException) {
                val errorResponse = ErrorResponse.Unexpected(e)
                // Any other ApiException is passed on as Unexpected, wrapping the original
                // exception.
                subject.onSuccess(Failure(
                    // 16: the one-tap flow was cancelled
                    if (e.statusCode == 16) GoogleError.SignInError.NoCredentials(filterByAuthorized) else errorResponse
                ))
            }
        }

        return subject
    }

    /**
     * These request codes key handlers in the ActivityResultRegistry and are used to launch the
     * matching activity or intent.
     */
    companion object {
     private const val RC_SIGNIN = 1000
     private const val REQ_ONE_TAP = 1000
    }



}
