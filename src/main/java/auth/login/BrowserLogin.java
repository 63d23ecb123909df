/*
 * Starts login in a chosen external browser by launching the auth SDK's BrowserLoginActivity for a
 * result, and reads the token or error that activity returns. The browser package comes from the
 * caller; LoginStrategySelector creates this strategy only for a recognised installed browser.
 */
package auth.login;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.authsdk.internal.AuthSdkActivity;
import com.yandex.authsdk.internal.BrowserLoginActivity;

import auth.model.AuthException;
import auth.model.AuthToken;
import auth.model.ClientOptions;
import auth.model.LoginOptions;

public final class BrowserLogin extends LoginStrategy {

    public final Context context;
    public final String browserPackage;

    public BrowserLogin(@NonNull Context context, @NonNull String browserPackage) {
        this.context = context;
        this.browserPackage = browserPackage;
    }

    @NonNull
    @Override
    public LoginType getType() {
        return LoginType.BROWSER;
    }

    @Override
    public void startLogin(@NonNull AuthSdkActivity activity, @NonNull ClientOptions clientOptions,
            @NonNull LoginOptions loginOptions) {
        // Builds the intent from the stored context, not the activity. Request code 312 is the
        // same one NativeLogin and WebViewLogin use, so the code alone does not identify the
        // strategy.
        Intent intent = new Intent(context, BrowserLoginActivity.class);
        intent.putExtra("com.yandex.authsdk.internal.EXTRA_BROWSER_PACKAGE_NAME", browserPackage);
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", clientOptions);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions);
        activity.startActivityForResult(intent, 312);
    }

    public static final class BrowserResultParser implements ResultReader {

        @Nullable
        @Override
        public AuthToken parseToken(Intent intent) {
            // Returns null when the result carries no token extra.
            return intent.getParcelableExtra("com.yandex.authsdk.EXTRA_TOKEN");
        }

        @Nullable
        @Override
        public AuthException parseError(Intent intent) {
            return (AuthException) intent.getSerializableExtra("com.yandex.authsdk.EXTRA_ERROR");
        }
    }
}
