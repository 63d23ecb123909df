/*
 * Help screen for the VIP service with an optional buy button. The HAS_BUTTON_EXTRA intent flag,
 * true when absent, decides whether the button is shown, and pressing it opens the VIP purchase
 * screen and closes this one.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;
import android.view.View;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.services.TransitionManager;

public class ServiceVipHelpActivity extends MainActivity {
    /**
     * Intent key for a boolean; passing false hides the buy button.
     */
    public static final String HAS_BUTTON_EXTRA = "HAS_BUTTON_EXTRA";

    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_vip_help);
        findViewById(R.id.buy_vip_button).setOnClickListener(this::openVipActivity);
        final boolean hasButton = getIntent().getBooleanExtra(HAS_BUTTON_EXTRA, true);
        findViewById(R.id.buy_vip_button).setVisibility(hasButton ? View.VISIBLE : View.GONE);
        mainToolbar().setMenuButtonAsBack(true);
        mainToolbar().setTitle(R.string.services_vip_title);
    }

    private void openVipActivity(View view) {
        transitionManager.openVip(this, true);
        // Finishing here keeps this help screen from remaining behind the VIP purchase screen.
        finish();
    }

}
