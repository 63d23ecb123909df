/*
 * Loads a page that submits a hidden POST form on load, carrying PaReq, MD and TermUrl to the ACS
 * URL, all taken from the intent extras. Every later navigation stays inside the same WebView.
 * Each finished page URL is checked against the failure prefix and then the success prefix. A
 * match finishes the activity with RESULT_CANCELED, possibly with a message, or with RESULT_OK.
 */
package ru.dalmenix.search.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLDecoder;

import ru.dalmenix.search.R;

public class Web3DSActivity extends AppCompatActivity {
    /**
     * Intent extra keys for the form fields and the two result prefixes; MESSAGE_EXTRA is the key
     * used in the result intent.
     */
    public static final String ACS_URL_EXTRA = "ACS_URL_EXTRA";
    public static final String PA_REQ_EXTRA = "PA_REQ_EXTRA";
    public static final String MD_EXTRA = "MD_EXTRA";
    public static final String TERM_URL_EXTRA = "TERM_URL_EXTRA";
    public static final String FAILS_URL_EXTRA = "FAILS_URL_EXTRA";
    public static final String SUCCESS_URL_EXTRA = "SUCCESS_URL_EXTRA";

    public static final String MESSAGE_EXTRA = "MESSAGE_EXTRA";

    private View progressView;

    private String AcsUrl;
    private String PaReq;
    private long MD;
    private String TermUrl;
    private String FailsUrl;
    private String SuccessUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        final WebView webView = findViewById(R.id.web_view);
        progressView = findViewById(R.id.progress_view);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewController());
        webView.setWebChromeClient(new WebChromeController());
        AcsUrl = getIntent().getStringExtra(ACS_URL_EXTRA);
        PaReq = getIntent().getStringExtra(PA_REQ_EXTRA);
        // A missing MD extra becomes 0 in the form.
        MD = getIntent().getLongExtra(MD_EXTRA, 0);
        TermUrl = getIntent().getStringExtra(TERM_URL_EXTRA);
        FailsUrl = getIntent().getStringExtra(FAILS_URL_EXTRA);
        SuccessUrl = getIntent().getStringExtra(SUCCESS_URL_EXTRA);

        // String values are HTML-escaped because they sit inside single-quoted attributes. MD is a
        // long and goes in as digits.
        String s = "<!DOCTYPE html><html><body onload='document.frm1.submit()'>" +
                "<form action='" + escape(AcsUrl) + "' method='post' name='frm1'>" +
                "  <input type='hidden' name='PaReq' value='" + escape(PaReq) + "'><br>" +
                "  <input type='hidden' name='MD' value='" + MD + "'><br>" +
                "  <input type='hidden' name='TermUrl' value='" + escape(TermUrl) + "'><br>" +
                "</form>";
        s+="</body></html>";
        webView.loadData(s, "text/html", "UTF-8");
    }

    // Escapes a value for use inside an HTML attribute
    private static String escape(String value) {
        // String.valueOf turns a missing extra into the literal text "null" instead of throwing.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private class WebViewController extends WebViewClient {

        /**
         * Returning true after loadUrl keeps every navigation inside this WebView, so the result
         * URLs reach onPageFinished.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.startsWith(FailsUrl)) {
                // Everything after "message=" is taken, including any later parameters. Example: a
                // URL ending "message=Card%20declined" yields "Card declined".
                final int messageStartIndex = url.indexOf("message=");
                if (messageStartIndex != -1) {
                    try {
                        final String message = url.substring(messageStartIndex + 8);
                        final Intent intend = new Intent();
                        intend.putExtra(MESSAGE_EXTRA, URLDecoder.decode(message, "UTF-8"));
                        setResult(RESULT_CANCELED, intend);
                    } catch (Exception ex) {
                        final Intent intend = new Intent();
                        intend.putExtra(MESSAGE_EXTRA, ex.getMessage());
                        setResult(RESULT_CANCELED, intend);
                    }
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            } else if (url.startsWith(SuccessUrl)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private class WebChromeController extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // The spinner shows until the page reports 100 percent.
            progressView.setVisibility(progress != 100 ? View.VISIBLE : View.GONE);
        }
    };
}
