/*
 * Shows one web page, named by the URL_EXTRA intent extra, in a WebView with JavaScript on.
 * IntentUrlClient leaves network URLs to the WebView. For intent links that carry a fallback, it
 * loads the fallback page and tries to open a matching app. ProgressChromeClient shows the
 * progress view until a page reaches full progress.
 */
package ru.dalmenix.search2.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.SystemBarsActivity;

import mint.dating.R;

public class WebActivity extends SystemBarsActivity {
    public View progressView;

    public final class IntentUrlClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // isNetworkUrl accepts http and https URLs; returning false lets the WebView load them
            // itself.
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }
            try {
                if (url.startsWith("intent")) {
                    // Parsing can throw on a malformed URI; the catch below prints the error and
                    // returns false.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // A page may only open other apps the way a browser would
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector means the URI cannot name a specific
                    // activity, so resolution goes by action, data and categories.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    // With a fallback, the page loads in the WebView and the app launch is
                    // attempted as well. Returning true keeps the WebView from loading the intent
                    // URL itself, even when no app handles it.
                    if (fallbackUrl != null) {
                        webView.loadUrl(fallbackUrl);
                        try {
                            WebActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // An intent URL without a fallback, like any other non-network scheme below,
                    // is left to the WebView.
                    return false;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // The indicator hides only at 100 percent.
            WebActivity.this.progressView.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.web_activity);
        String url = getIntent().getStringExtra("URL_EXTRA");
        WebView webView = findViewById(R.id.web_view);
        // progressView must be assigned before the chrome client is installed, because
        // onProgressChanged dereferences it.
        this.progressView = findViewById(R.id.progress_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new IntentUrlClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl(url);
    }
}
