/*
 * Shows the URL from the intent extra in a JavaScript-enabled WebView. http and https links load
 * in place. An "intent" scheme link that has a browser fallback loads the fallback page, and the
 * app also tries to start the intent. Any other URL is left for the WebView to handle.
 */
package ru.dalmenix.search.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ru.dalmenix.search.R;

public class WebActivity extends AppCompatActivity {
    public static final String URL_EXTRA = "URL_EXTRA";

    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        String url = getIntent().getStringExtra(URL_EXTRA);
        final WebView webView = findViewById(R.id.web_view);
        progressView = findViewById(R.id.progress_view);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewController());
        webView.setWebChromeClient(new WebChromeController());
        webView.loadUrl(url);
    }

    private class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load network URLs itself.
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }

            try {
                if(url.startsWith("intent")) {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // The component and selector are cleared and the BROWSABLE category is added,
                    // so the parsed intent names no explicit target and resolves only to
                    // activities that accept browsable intents.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);

                    // Этот интент может содержать в себе ссылку на fallback url, поэтому нужно её проверить
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    // The fallback page loads in this WebView while the app also tries to start
                    // the intent. A failure to start is printed and ignored, and true stops the
                    // WebView from loading the intent URL.
                    if (fallbackUrl != null) {
                        view.loadUrl(fallbackUrl);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for intent links without a fallback, parse errors and other schemes. The
            // WebView then tries to load the URL itself.
            return false;
        }
    }

    private class WebChromeController extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            progressView.setVisibility(progress != 100 ? View.VISIBLE : View.GONE);
        }
    };

}
