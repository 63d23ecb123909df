/*
 * Hosts ServiceVipSettingsFragment in the service_content_view container, under a toolbar with a
 * back button and a messages action.
 */
package ru.dalmenix.search.activities.services;

import android.os.Bundle;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.main.MainActivity;

public class ServiceVipSettingsActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_vip_settings_activity);
        mainToolbar().setMenuButtonAsBack(true);
        mainToolbar().setTitle(R.string.service_vip_settings_activity_title);
        showMessagesToolbarAction();

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.service_content_view, new ServiceVipSettingsFragment())
                    .commit();
        }

    }
}
