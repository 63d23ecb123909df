/*
 * Defines a login strategy: which kind it is and how it starts login from the auth SDK activity.
 * It also defines a reader that pulls either a token or an error out of a result intent, each null
 * when absent.
 */
package auth.login;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.authsdk.internal.AuthSdkActivity;

import auth.model.AuthException;
import auth.model.AuthToken;
import auth.model.ClientOptions;
import auth.model.LoginOptions;

public abstract class LoginStrategy {

    public abstract LoginType getType();

    public abstract void startLogin(@NonNull AuthSdkActivity activity, @NonNull ClientOptions clientOptions,
            @NonNull LoginOptions loginOptions);

    public interface ResultReader {

        @Nullable
        AuthToken parseToken(Intent data);

        @Nullable
        AuthException parseError(Intent data);
    }
}
