/*
 * Static helpers that inflate a content layout, fill it from the given status and counters, and
 * show it in a TaborDialogBuilder dialog with the transparent-title style and a padded custom
 * title view. The VelsaVik dialog is the only interactive one. Its button hands an update callback
 * to the caller's OnActivateClickedListener and redraws the dialog from whatever status the caller
 * reports back. The other dialogs only show the values passed in at the moment they open.
 */
package ru.dalmenix.search.activities.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborDialogBuilder;
import ru.dalmenix.structures.VelsaVikStatus;
import ru.dalmenix.structures.enums.Gender;

public class DialogFacade {

    /**
     * Finished hides the whole control block. Paused shows the resume label and the inactive text.
     * Any other status shows the pause label and the active text. Both counts are shown exactly as
     * given.
     */
    public static void showVelsaVik(Activity activity, VelsaVikStatus velsaVikStatus, int totalCount, int remainsCount, OnActivateClickedListener onActivateClickedListener) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.service_profile_day_dialog, null);

        final View controlLayout = dialogView.findViewById(R.id.control_layout);
        controlLayout.setVisibility(velsaVikStatus != VelsaVikStatus.Finished ? View.VISIBLE : View.GONE);

        final Button activateButton = dialogView.findViewById(R.id.activate_button);
        activateButton.setText(velsaVikStatus == VelsaVikStatus.Paused ?
                R.string.service_profile_day_resume :
                R.string.service_profile_day_pause
        );

        final TextView activeText = dialogView.findViewById(R.id.active_text);
        activeText.setText(velsaVikStatus == VelsaVikStatus.Paused ?
                R.string.service_profile_day_inactive :
                R.string.service_profile_day_active
        );

        final TextView showsCountText = dialogView.findViewById(R.id.shows_count_text);
        showsCountText.setText(String.valueOf(totalCount));

        final TextView showsCountRemainsText = dialogView.findViewById(R.id.shows_count_remains_text);
        showsCountRemainsText.setText(String.valueOf(remainsCount));

        final Dialog dialog = new TaborDialogBuilder(activity)
                .setStyle(TaborDialogBuilder.Style.TransparentTitle)
                .setTitleView(title(activity, R.string.service_profile_day_caption))
                .setContent(dialogView)
                .build();

        // The button stays disabled until the listener reports back, which blocks repeated taps
        // while the change is in progress. If the callback is never invoked, the button stays
        // disabled for the life of the dialog.
        activateButton.setOnClickListener(v -> {
            activateButton.setEnabled(false);

            // The callback repeats the initial mapping from status to visibility and labels, so
            // the dialog reflects the status the caller reports. For example, reporting Finished
            // hides the controls, the button included.
            onActivateClickedListener.onActivateClicked(modifiedStatus -> {
                activateButton.setEnabled(true);

                controlLayout.setVisibility(modifiedStatus != VelsaVikStatus.Finished ? View.VISIBLE : View.GONE);

                activeText.setText(modifiedStatus == VelsaVikStatus.Paused ?
                        R.string.service_profile_day_inactive :
                        R.string.service_profile_day_active
                );

                activateButton.setText(modifiedStatus == VelsaVikStatus.Paused ?
                        R.string.service_profile_day_resume :
                        R.string.service_profile_day_pause
                );
            });
        });

        dialog.show();
    }

    public static void showWriteMe(Activity activity, int remainsCount) {
        // Any non-zero count, including a negative one, counts as active. Zero hides the controls
        // and shows the inactive text.
        boolean active = remainsCount != 0;

        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.service_write_me_dialog, null);

        final ViewGroup controlLayout = dialogView.findViewById(R.id.control_layout);
        final TextView activeText = dialogView.findViewById(R.id.active_text);
        final TextView showsCountRemainsText = dialogView.findViewById(R.id.shows_count_remains_text);

        controlLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        activeText.setText(active ? R.string.service_write_me_active : R.string.service_write_me_inactive);
        showsCountRemainsText.setText(String.valueOf(remainsCount));

        new TaborDialogBuilder(activity)
                .setStyle(TaborDialogBuilder.Style.TransparentTitle)
                .setTitleView(title(activity, R.string.service_write_me_caption))
                .setContent(dialogView)
                .build().show();
    }

    /**
     * Follows the same pattern as showWriteMe. Male picks the male title and description, and
     * every other gender value, null included, picks the female ones.
     */
    public static void showTelreTec(Activity activity, Gender ownerGender, int remainsCount) {
        boolean active = remainsCount != 0;

        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.service_fast_fenbefen_dialog, null);

        final ViewGroup controlLayout = dialogView.findViewById(R.id.control_layout);
        final TextView descriptionText = dialogView.findViewById(R.id.description_text);
        final TextView activeText = dialogView.findViewById(R.id.active_text);
        final TextView showsCountRemainsText = dialogView.findViewById(R.id.shows_count_remains_text);

        int titleResId = ownerGender == Gender.Male ?
                R.string.service_fast_fenbefen_for_male_caption : R.string.service_fast_fenbefen_for_female_caption;

        controlLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        descriptionText.setText(ownerGender == Gender.Male ?
                R.string.service_fast_fenbefen_for_male_description : R.string.service_fast_fenbefen_for_female_description
        );
        activeText.setText(active ? R.string.service_fast_fenbefen_active : R.string.service_fast_fenbefen_inactive);
        showsCountRemainsText.setText(String.valueOf(remainsCount));

        new TaborDialogBuilder(activity)
                .setStyle(TaborDialogBuilder.Style.TransparentTitle)
                .setTitleView(title(activity, titleResId))
                .setContent(dialogView)
                .build().show();
    }

    public static void showInformation(Activity activity, int titleResId, int textResId) {
        // Resolves both resources to strings and delegates, so both overloads build the same
        // dialog.
        showInformation(activity,
                activity.getResources().getString(titleResId),
                activity.getResources().getString(textResId)
        );
    }

    public static void showInformation(Activity activity, String titleText, String text) {
        // Uses a plain text body instead of an inflated content view.
        new TaborDialogBuilder(activity)
                .setStyle(TaborDialogBuilder.Style.TransparentTitle)
                .setTitleView(title(activity, titleText))
                .setText(text)
                .build().show();
    }

    private static View title(Activity activity, int textResId) {
        // Resolves the resource and delegates to the String overload, so every title gets the same
        // padding.
        return title(activity, activity.getResources().getString(textResId));
    }

    private static View title(Activity activity, String text) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View titleView = inflater.inflate(R.layout.service_dialog_title, null);

        final TextView titleText = titleView.findViewById(R.id.serviceDialogTitleText);
        // Prefixes five no-break spaces and one ordinary space to the text, so every title built
        // here is indented by the same amount.
        titleText.setText(String.format("\u00a0\u00a0\u00a0\u00a0\u00a0 %s", text));

        return titleView;
    }

    /**
     * Implemented by the caller of showVelsaVik. It performs the status change and must call the
     * callback with the new status for the activate button to be enabled again.
     */
    public interface OnActivateClickedListener {
        void onActivateClicked(VelsaVikStatusUpdateCallback callback);
    }

    /**
     * Calling it re-enables the activate button and redraws the controls and labels from the given
     * status.
     */
    public interface VelsaVikStatusUpdateCallback {
        void onVelsaVikUpdated(VelsaVikStatus status);
    }
}
