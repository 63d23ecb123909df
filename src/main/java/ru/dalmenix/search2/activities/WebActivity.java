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

/**
 * Shows the page given in URL_EXTRA in a WebView, with JavaScript, a progress indicator and
 * handling of intent links.
 */
public class WebActivity extends SystemBarsActivity {
    public View progressView;

    public final class IntentUrlClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
            // http and https links stay in the WebView. Returning false lets the WebView load the
            // URL itself.
            if (URLUtil.isNetworkUrl(str)) {
                return false;
            }
            try {
                if (str.startsWith("intent")) {
                    Intent intentParseUri = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                    // A page may only open other apps the way a browser would
                    intentParseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector means the intent resolves only by its
                    // action, data and categories, never to an explicitly named target.
                    intentParseUri.setComponent(null);
                    intentParseUri.setSelector(null);
                    String stringExtra = intentParseUri.getStringExtra("browser_fallback_url");
                    // The intent is launched only when a fallback URL is present. The fallback is
                    // loaded in the WebView at the same time.
                    if (stringExtra != null) {
                        webView.loadUrl(stringExtra);
                        try {
                            WebActivity.this.startActivity(intentParseUri);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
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
        public final void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // The indicator hides only at 100 percent.
            WebActivity.this.progressView.setVisibility(i == 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.web_activity);
        String stringExtra = getIntent().getStringExtra("URL_EXTRA");
        WebView webView = (WebView) findViewById(R.id.web_view);
        this.progressView = findViewById(R.id.progress_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new IntentUrlClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl(stringExtra);
    }
}
