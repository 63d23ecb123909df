/*
 * Starts login through an installed native app. It adds scopes, the client id and login options as
 * extras to the intent supplied by the selector and launches it for a result, then decodes the
 * app's reply into a token or an error.
 */
package auth.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.authsdk.internal.AuthSdkActivity;

import auth.model.AuthException;
import auth.model.AuthToken;
import auth.model.ClientOptions;
import auth.model.LoginOptions;

public final class NativeLogin extends LoginStrategy {

    public final Intent intent;

    public NativeLogin(@NonNull Intent intent) {
        this.intent = intent;
    }

    @NonNull
    @Override
    public LoginType getType() {
        return LoginType.NATIVE;
    }

    @Override
    public void startLogin(@NonNull AuthSdkActivity activity, @NonNull ClientOptions clientOptions,
            @NonNull LoginOptions loginOptions) {
        // Extras are written into the stored intent itself, so every call reuses and changes the
        // same object.
        intent.putExtra("com.yandex.auth.SCOPES", loginOptions.scopes);
        intent.putExtra("com.yandex.auth.CLIENT_ID", clientOptions.clientId);

        Long uid = loginOptions.uid;
        if (uid != null) {
            intent.putExtra("com.yandex.auth.UID_VALUE", uid);
        }

        String loginHint = loginOptions.loginHint;
        if (loginHint != null) {
            intent.putExtra("com.yandex.auth.LOGIN_HINT", loginHint);
        }
        // Testing mode is requested whenever the host is anything but oauth.yandex.ru, including a
        // null host, since TextUtils.equals treats null as unequal to a non-null string.
        intent.putExtra("com.yandex.auth.USE_TESTING_ENV",
                !TextUtils.equals(clientOptions.host, "oauth.yandex.ru"));
        intent.putExtra("com.yandex.auth.FORCE_CONFIRM", loginOptions.forceConfirm);

        activity.startActivityForResult(intent, 312);
    }

    public static final class NativeResultParser implements ResultReader {

        @Nullable
        @Override
        public AuthToken parseToken(Intent data) {
            String token = data.getStringExtra("com.yandex.auth.EXTRA_OAUTH_TOKEN");
            // A missing expiry reads as 0, and without a token string no token is returned even if
            // an expiry is present.
            long expiry = data.getLongExtra("com.yandex.auth.OAUTH_TOKEN_EXPIRES", 0);
            return token == null ? null : new AuthToken(token, expiry);
        }

        @Nullable
        @Override
        public AuthException parseError(Intent data) {
            boolean hasError = data.getBooleanExtra("com.yandex.auth.OAUTH_TOKEN_ERROR", false);
            if (!hasError) {
                return null;
            }
            String[] errors = data.getStringArrayExtra("com.yandex.auth.OAUTH_TOKEN_ERROR_MESSAGES");
            // An error flag without messages becomes a generic connection.error exception; with no
            // flag there is no error, whatever messages are present.
            if (errors == null) {
                return new AuthException("connection.error");
            }
            return new AuthException(errors);
        }
    }
}
