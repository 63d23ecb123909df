/*
 * Runs an OAuth sign-in page inside a WebView and captures the redirect that carries the result.
 * The caller starts it with an OAuthConfig extra. onCreate loads the config's URL. ViewClient
 * watches every navigation for redirectPage followed by "#" and splits that fragment into
 * key/value pairs. finishWithParams stores the allowed keys in the named SharedPreferences and
 * closes with RESULT_OK, so the caller reads the values from preferences, not from the result
 * intent.
 */
package org.quanotro.u_file_system;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OAuthPermissionActivity extends Activity {

    /**
     * Intent extra key for the OAuthConfig; onCreate reads it without a check, so starting the
     * activity without it fails when the url field is read.
     */
    public static final String O_AUTH_CONFIG = "O_AUTH_CONFIG";
    private OAuthConfig oAuthConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oAuthConfig = (OAuthConfig) getIntent().getSerializableExtra(O_AUTH_CONFIG);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The client is installed before loadUrl so that even the first redirect is intercepted.
        webView.setWebViewClient(new ViewClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.loadUrl(oAuthConfig.url);
    }

    private void finishWithParams(final Map<String, String> params) {
        // Only keys listed in oAuthConfig.preferences are written and all others are dropped;
        // apply() commits asynchronously after the loop.
        SharedPreferences.Editor editor = getSharedPreferences(oAuthConfig.preferencesName, MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (oAuthConfig.preferences.contains(entry.getKey())) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        editor.apply();
        setResult(RESULT_OK);
        finish();
    }

    public static class OAuthConfig implements Serializable {

        public String url = "";
        public String redirectPage = "";
        public String preferencesName = "";
        public ArrayList<String> preferences = new ArrayList<>();

    }

    private class ChromeClient extends WebChromeClient {

    }

    private class ViewClient extends WebViewClient {
        /**
         * The String overload serves older platforms and the WebResourceRequest overload newer
         * ones; both pass the URL to the private method below.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            return shouldOverrideUrlLoading(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(request.getUrl().toString());
        }

        private boolean shouldOverrideUrlLoading(final String url) {
            if (!url.startsWith(oAuthConfig.redirectPage + "#")) {
                // Returning false lets the WebView load any other page itself.
                return false;
            }
            // The redirect carries its parameters in the URL fragment
            String[] urlParts = url.replace(oAuthConfig.redirectPage + "#", "").split("&");
            HashMap<String, String> params = new HashMap<>();
            for (String param : urlParts) {
                // The limit of 2 keeps any further '=' inside the value; a part with no '=' is
                // stored with an empty value, and a repeated key keeps its last value.
                String[] keyValuePair = param.split("=", 2);
                params.put(keyValuePair[0], keyValuePair.length > 1 ? Uri.decode(keyValuePair[1]) : "");
            }
            finishWithParams(params);
            // Returning true stops the WebView from loading the redirect page.
            return true;
        }
    }

}
