/*
 * Entry activity that routes its launch intent and then closes itself. A VIEW intent's path and
 * query go to the link router first, and the activity finishes if the router takes it. An intent
 * that only brought an existing task to the front just finishes. Otherwise the saved registration
 * data decides between the main screen and authorization. onNewIntent sends later intents through
 * the same routing.
 */
package ru.dalmenix.search.activities;

import android.content.Intent;
import android.os.Bundle;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.SharedDataService;

import ru.dalmenix.search.TaborLinkRouter;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.data.RegistrationStageData;

public class SplashActivity extends CoreActivity  {

    private final SharedDataService sharedDataService;

    private final TransitionManager transitionManager;

    @SuppressWarnings("all")
    public SplashActivity() {
        sharedDataService = ServiceLocator.getService(SharedDataService.class);
        transitionManager = ServiceLocator.getService(TransitionManager.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        processIntent(intent);
    }

    private void processIntent(Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            // Example: a link with path "/a" and query "b=1" is passed to the router as "/a?b=1";
            // with no query, the path alone is passed.
            String path = intent.getData().getPath();
            String query = intent.getData().getQuery();
            if (query != null) {
                path += "?" + query;
            }
            // When the router does not handle the link, processing continues to the checks below
            // instead of stopping.
            if (new TaborLinkRouter(this).perform(path)) {
                finish();
                return;
            }
        }

        // Finishing here returns the user to whatever screen the task already had, without opening
        // anything new.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (canAuthorization()) {
            transitionManager.openFirstMain(this);
        } else {
            transitionManager.openAuthorization(this);
        }
        finish();
    }

    /**
     * True only when registration data was saved with stage 3 and autoLogin set; a missing service
     * or missing data leads to authorization.
     */
    private boolean canAuthorization() {
        if (sharedDataService == null) {
            return false;
        }

        final RegistrationStageData data = sharedDataService.loadData(RegistrationStageData.class);
        return data != null && data.registrationStage == 3 && data.autoLogin;
    }
}
