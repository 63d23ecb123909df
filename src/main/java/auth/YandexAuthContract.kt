/*
 * Launches the auth SDK's activity with the requested scopes and turns its result into an optional
 * OAuth token. createIntent packs the provider's options and a LoginOptions built from the scopes
 * into the intent. parseResult maps the activity result to a Result: a failure for an error extra,
 * otherwise a nullable token. The provider is invoked in both methods, so each call reads the
 * current config.
 */
package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import app.checkout.OAuthToken
import app.core2.Provider
import com.yandex.authsdk.internal.AuthSdkActivity
import login.AuthConfig
import login.AuthException
import login.AuthToken
import login.LoginOptions

class YandexAuthContract(val optionsProvider: Provider<AuthConfig>) : ActivityResultContract<Set<String>, Result<OAuthToken?>>() {
    override fun createIntent(context: Context, scopes: Set<String>): Intent {
        val options = optionsProvider.invoke()

        // The scope set is copied into an ArrayList; the remaining login fields are passed as
        // null, null and false.
        val loginOptions: LoginOptions = LoginOptions(ArrayList(scopes), null, null, false)
        // The intent is built on the config's own context, not on the context passed in.
        return Intent(options.context, AuthSdkActivity::class.java)
            .putExtra("com.yandex.authsdk.EXTRA_OPTIONS", options.options)
            .putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result<OAuthToken?> {
        // A cancelled or otherwise non-OK result is a success holding null, the same value a
        // caller gets when the token extra is absent.
        if (resultCode != Activity.RESULT_OK) {
            return Result.success(null)
        }
        // runCatching turns the rethrown AuthException, or any exception from the provider, into
        // Result.failure.
        return runCatching {
            val options = optionsProvider.invoke()

            val token: AuthToken? = if (intent != null && resultCode == Activity.RESULT_OK) {
                val error = intent.getSerializableExtra("com.yandex.authsdk.EXTRA_ERROR") as AuthException?
                if (error != null) {
                    if (options.options.debugEnabled) {
                        Log.d("d", "Exception received")
                    }
                    throw error
                }

                intent.getParcelableExtra<AuthToken>("com.yandex.authsdk.EXTRA_TOKEN")
            } else {
                null
            }
            // A missing token or a token with a null value both yield success(null).
            token?.value?.let { OAuthToken(it) }
        }
    }
}
