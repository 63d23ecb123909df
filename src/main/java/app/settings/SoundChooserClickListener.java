/*
 * Opens a two-item dialog for the notification sound each time the sound text is clicked;
 * NotificationSoundClickListener receives the chosen position.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;


import mint.dating.R;

public final class SoundChooserClickListener implements View.OnClickListener {
    public final NotificationsSettingsFragment fragment;

    public SoundChooserClickListener(NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Item order is part of the contract: position 0 is the special sound and position 1 the
        // default, and the dialog listener sees only that index.
        ArrayAdapter arrayAdapter = new ArrayAdapter(fragment.getContext(), android.R.layout.simple_list_item_1, new String[]{fragment.getString(R.string.settings_notifications_sound_special), fragment.getString(R.string.settings_notifications_sound_default)});
        // requireContext throws if the fragment is detached, whereas getContext above can pass
        // null to the adapter.
        Context context = fragment.requireContext();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        NotificationSoundClickListener notificationSoundClickListener = new NotificationSoundClickListener(fragment);
        builder.setAdapter(arrayAdapter, notificationSoundClickListener);
        builder.create().show();
    }
}
