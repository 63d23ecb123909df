/*
 * Hosts the developer console's HTTP log screens: the list fragment starts in the main frame, and
 * the detail and body fragments open when the child fragments call back into this activity. If the
 * inflated layout has a second frame, details and bodies appear beside the list. Otherwise each
 * new screen replaces the list and goes on the back stack, so Back returns to it. It can also turn
 * one log entry into curl-style text plus a response summary and hand that text to the system
 * share chooser.
 */
package ru.dalmenix.search.activities.developer_console;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import ru.dalmenix.repositories.data.HttpRequestLog;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreActivity;

public class DeveloperConsoleHttpLogActivity extends CoreActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.developer_console_http_log_activity);
        // The list is added only on a fresh start, because after recreation the fragment manager
        // restores the fragment it already had. Adding it again here would stack a second list
        // fragment on top of the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.log_frame, new DeveloperConsoleHttpLogListFragment()).commit();
        }
    }

    public void openHttpRequestLogDetails(HttpRequestLog httpRequestLog) {
        if (hasLog2Frame()) {
            // In two-pane mode the only back stack entries come from openBodyBytes. Popping one
            // first means a body still open from the last entry does not stay over the new
            // details.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            // In two-pane mode details are not added to the back stack, so Back leaves the screen
            // instead of stepping through each entry viewed before.
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.log2_frame, DeveloperConsoleHttpLogDetailsFragment.create(httpRequestLog)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.log_frame, DeveloperConsoleHttpLogDetailsFragment.create(httpRequestLog)).addToBackStack(null).commit();
        }
    }

    public void openBodyBytes(byte[] bytes) {
        if (hasLog2Frame()) {
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.log2_frame, DeveloperConsoleHttpLogBodyFragment.create(bytes)).addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.log_frame, DeveloperConsoleHttpLogBodyFragment.create(bytes)).addToBackStack(null).commit();
        }
    }

    public void shareHttpRequestLog(HttpRequestLog httpRequestLog) {
        String text = "";
        String method = httpRequestLog.getMethodName();
        // Only GET, PUT, POST and DELETE produce a curl line. Any other method yields only the
        // summary added after the switch.
        switch (method) {
            case "GET":
                text += String.format("curl \"%s\"\n", httpRequestLog.getUrl());
                break;

            case "PUT":
                // The body bytes are decoded with the platform default charset and wrapped in
                // single quotes for the shell.
                text += String.format("curl -d '%s' -H \"Content-Type: application/json\" -X PUT \"%s\"\n", new String(httpRequestLog.getRequestBody()), httpRequestLog.getUrl());
                break;

            case "POST":
                text += String.format("curl -d '%s' -H \"Content-Type: application/json\" -X POST \"%s\"\n", new String(httpRequestLog.getRequestBody()), httpRequestLog.getUrl());
                break;

            case "DELETE":
                text += String.format("curl -X DELETE \"%s\"\n", httpRequestLog.getUrl());
                break;
        }
        // This summary is added for every method. For a GET returning 200, the text is the curl
        // line followed by "Response code: 200", the request body and the response body.
        text += String.format("Response code: %d\nRequest body: %s\nResponse body: %s", httpRequestLog.getResponseCode(), new String(httpRequestLog.getRequestBody()), new String(httpRequestLog.getResponseBody()));
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Two-pane mode is detected by whether the layout inflated in onCreate contains the second
     * frame, so the check holds only after setContentView.
     */
    private boolean hasLog2Frame() {
        return findViewById(R.id.log2_frame) != null;
    }
}
