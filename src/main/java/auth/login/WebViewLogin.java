/*
 * Falls back to login inside the auth SDK's own WebViewLoginActivity, launched for a result with
 * the client and login options and no browser package. Its reader takes the token and error from
 * the same extras the browser reader uses.
 */
package auth.login;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.authsdk.internal.AuthSdkActivity;
import com.yandex.authsdk.internal.WebViewLoginActivity;

import auth.model.AuthException;
import auth.model.AuthToken;
import auth.model.ClientOptions;
import auth.model.LoginOptions;

public final class WebViewLogin extends LoginStrategy {

    @NonNull
    @Override
    public LoginType getType() {
        return LoginType.WEBVIEW;
    }

    @Override
    public void startLogin(@NonNull AuthSdkActivity activity, @NonNull ClientOptions clientOptions,
            @NonNull LoginOptions loginOptions) {
        // Builds the intent from the activity itself, which also receives the result under request
        // code 312.
        Intent intent = new Intent(activity, WebViewLoginActivity.class);
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", clientOptions);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions);
        activity.startActivityForResult(intent, 312);
    }

    public static final class WebViewResultParser implements ResultReader {
        @Nullable
        @Override
        public AuthToken parseToken(Intent data) {
            return data.getParcelableExtra("com.yandex.authsdk.EXTRA_TOKEN");
        }

        @Nullable
        @Override
        public AuthException parseError(Intent data) {
            return (AuthException) data.getSerializableExtra("com.yandex.authsdk.EXTRA_ERROR");
        }
    }
}
