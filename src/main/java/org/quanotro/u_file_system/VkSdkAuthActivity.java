/*
 * Runs the VK SDK login for the photos scope and stores the resulting access token under the
 * preferences file and key named by the launching intent's extras. It then finishes with RESULT_OK
 * on success or RESULT_CANCELED otherwise.
 */
package org.quanotro.u_file_system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import java.util.Arrays;

public class VkSdkAuthActivity extends AppCompatActivity {
    /**
     * Extra keys under which the caller passes the preferences file name and the token key.
     */
    public static String PREFERENCE_NAME = "PREFERENCE_NAME";
    public static String TOKEN_PREFERENCE_NAME = "TOKEN_PREFERENCE_NAME";

    private String getPreferenceName() {
        return getIntent().getStringExtra(PREFERENCE_NAME);
    }

    private String getTokenPreferenceName() {
        return getIntent().getStringExtra(TOKEN_PREFERENCE_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login starts only on first creation, so recreating the activity from saved state does
        // not launch it again.
        if (savedInstanceState == null) {
            VK.login(this, Arrays.asList(VKScope.PHOTOS));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        VKAuthCallback vkAuthCallback = new VKAuthCallback() {
            @Override
            public void onLogin(@NonNull VKAccessToken vkAccessToken) {
                // The token is saved before RESULT_OK is set, so the caller can read it once it
                // sees that result.
                getSharedPreferences(getPreferenceName(), MODE_PRIVATE)
                        .edit()
                        .putString(getTokenPreferenceName(), vkAccessToken.getAccessToken())
                        .apply();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onLoginFailed(int errorCode) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        };
        // A null result, or one that VK.onActivityResult does not handle, still closes the
        // activity as cancelled.
        if (data == null || !VK.onActivityResult(requestCode, resultCode, data, vkAuthCallback)) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
