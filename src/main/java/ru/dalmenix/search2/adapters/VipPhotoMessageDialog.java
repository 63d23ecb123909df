/*
 * Builds and shows a titled dialog holding an HTML-formatted message and two buttons, one opening
 * photo upload and one opening VIP purchase, each closing the dialog after navigating.
 */
package ru.dalmenix.search2.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import mint.dating.R;

import ru.dalmenix.search.services.TransitionManager;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search.widgets.TaborDialogBuilder;

public class VipPhotoMessageDialog {
    public static Dialog show(Activity activity, String message) {
        TransitionManager transitionManager = (TransitionManager) ServiceLocator.getService(TransitionManager.class);
        View content = createContent(activity, message);
        TaborDialogBuilder dialogBuilder = new TaborDialogBuilder(activity);
        dialogBuilder.setTitle(R.string.vip_message_dialog_title);
        dialogBuilder.setContent(content);
        // The dialog is built before the listeners are attached so each lambda can capture it and
        // dismiss it after its transition.
        Dialog dialog = dialogBuilder.build();
        content.findViewById(R.id.add_photo_button).setOnClickListener(v -> {
            transitionManager.openUploadingPhotos(activity, 0L);
            dialog.dismiss();
        });
        content.findViewById(R.id.buy_vip_button).setOnClickListener(v -> {
            transitionManager.openVip(activity, false);
            dialog.dismiss();
        });
        // Shown before returning, so callers get a visible dialog and can dismiss it themselves.
        dialog.show();
        return dialog;
    }

    private static View createContent(Activity activity, String message) {
        // Inflated without a parent; the builder attaches it as content.
        View view = LayoutInflater.from(activity).inflate(R.layout.vip_photo_message_dialog, null);
        ((TextView) view.findViewById(butterknife.R.id.text)).setText(Html.fromHtml(message));
        return view;
    }
}
