/*
 * Shows five e-mail notification toggles and keeps them in sync with the server. createView builds
 * the list, and onResume loads the current flags with a get command. It then either fills the list
 * or shows the confirmation block. Only after a successful load does it attach a listener, which
 * sends all five flags back with a put command on every toggle. onPause detaches that listener, so
 * toggles are sent only while the fragment is resumed and after a load has succeeded.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.settings.GetSettingsEmailNotificationsCommand;
import ru.dalmenix.search2.client.commands.settings.PutSettingsEmailNotificationsCommand;
import ru.dalmenix.search.R;
import app.webrtc.BooleanAdapter;
import ru.dalmenix.search.adapters.IgnoreCallback;
import ru.dalmenix.search.services.TransitionManager;

public class SettingsEmailNotificationsFragment extends SettingsFragment {
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
    private final CoreTaborClient coreTaborClient = ServiceLocator.getService(CoreTaborClient.class);
    private View confirmationLayout;
    private RecyclerView settingsList;
    /**
     * Set to true by a successful load; while it is false the toggle listener sends nothing.
     */
    private boolean emailExisting = false;
    /**
     * Item handles returned by the adapter, kept so the load can set their state and the listener
     * can read all of them.
     */
    private BooleanAdapter.BooleanItem newMessagesItem;
    private BooleanAdapter.BooleanItem newProfilesItem;
    private BooleanAdapter.BooleanItem newCommentsItem;
    private BooleanAdapter.BooleanItem newSympathyItem;
    private BooleanAdapter.BooleanItem otherEventsItem;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.settings_email_notifications_fragment, container, false);

        // Rows appear in the order they are added: messages, profiles, comments, sympathy, other
        // events.
        final BooleanAdapter adapter = new BooleanAdapter();
        newMessagesItem = adapter.addItem(getString(R.string.settings_email_new_messages));
        newProfilesItem = adapter.addItem(getString(R.string.settings_email_new_profiles));
        newCommentsItem = adapter.addItem(getString(R.string.settings_email_new_comments));
        newSympathyItem = adapter.addItem(getString(R.string.settings_email_new_sympathy));
        otherEventsItem = adapter.addItem(getString(R.string.settings_email_other_events));

        confirmationLayout = rootView.findViewById(R.id.confirmation_layout);

        settingsList = rootView.findViewById(R.id.settings_list);
        settingsList.setLayoutManager(new LinearLayoutManager(getContext()));
        settingsList.setAdapter(adapter);

        // The button in the confirmation block leads to the e-mail settings screen through the
        // transition manager.
        rootView.findViewById(R.id.emailConfirmView).setOnClickListener(v -> {
            transitionManager.openSettingsEmail(getActivity());
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flags are reloaded on every resume, so changes made on the e-mail screen are picked
        // up on return.
        final GetSettingsEmailNotificationsCommand command = new GetSettingsEmailNotificationsCommand();
        requestCommand(command, true, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
                emailExisting = true;

                confirmationLayout.setVisibility(View.GONE);
                settingsList.setVisibility(View.VISIBLE);

                // No listener is attached while these checks are applied: none exists on the first
                // resume, and onPause clears it later. So filling the list does not send a put
                // back.
                newMessagesItem.setChecked(command.isNewMessagesEnabled());
                newProfilesItem.setChecked(command.isNewProfilesEnabled());
                newCommentsItem.setChecked(command.isNewCommentsEnabled());
                newSympathyItem.setChecked(command.isNewSympathyEnabled());
                otherEventsItem.setChecked(command.isOtherEventsEnabled());

                setupListener();
            }

            @Override
            public void onFailure(TaborError error) {
                // Error 101: show the e-mail confirmation prompt instead of the settings list
                if (error.hasError(101)) {
                    confirmationLayout.setVisibility(View.VISIBLE);
                    settingsList.setVisibility(View.GONE);
                } else {
                    // The qualified this is needed because the callback is an anonymous class; any
                    // error other than 101 goes to the generic error screen.
                    transitionManager.openTaborError(SettingsEmailNotificationsFragment.this, error);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        ((BooleanAdapter) settingsList.getAdapter()).setListener(null);
    }

    private void setupListener() {
        // The response can arrive after the view is destroyed; in that case no listener is
        // attached.
        if (getView() == null) {
            return;
        }

        ((BooleanAdapter) settingsList.getAdapter()).setListener((item, isEnabled) -> {
            // Each toggle sends a snapshot of all five checked fields rather than only the changed
            // item, and the lambda's item and isEnabled arguments go unused. Inside the lambda,
            // this is the fragment, passed as the request owner, and IgnoreCallback discards the
            // response.
            if (emailExisting) {
                final PutSettingsEmailNotificationsCommand command = new PutSettingsEmailNotificationsCommand();
                command.setNewMessagesEnabled(newMessagesItem.checked);
                command.setNewProfilesEnabled(newProfilesItem.checked);
                command.setNewCommentsEnabled(newCommentsItem.checked);
                command.setNewSympathyEnabled(newSympathyItem.checked);
                command.setOtherEventsEnabled(otherEventsItem.checked);
                coreTaborClient.request(this, command, new IgnoreCallback());
            }
        });
    }
}
