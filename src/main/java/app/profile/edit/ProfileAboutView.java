/*
 * Edit-profile section for self-description. setProfile copies the about text, height, weight and
 * three appearance selections from ProfileData into input and selector widgets. Each touch passing
 * through the view is handed to an OutsideTouchHandler before normal dispatch.
 */
package app.profile.edit;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import account.OutsideTouchHandler;

import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.common.SelectWidgetArrayController;
import ru.dalmenix.search2.widgets.TextInputWidget;

public final class ProfileAboutView extends FrameLayout {

    public SelectWidgetArrayController appearanceSelector;

    public SelectWidgetArrayController bodySelector;

    public SelectWidgetArrayController eyesSelector;

    public TextInputWidget aboutInput;

    public TextInputWidget heightInput;

    public TextInputWidget weightInput;

    public OutsideTouchHandler touchHelper;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // touchHelper must be set before any touch arrives. Its result is ignored, and the event
        // always continues through super.
        touchHelper.handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    public ProfileAboutView(Context context) {
        super(context);
    }

    public void setProfile(ProfileData profile) {
        aboutInput.setText(profile.profileInfo.about);
        int height = profile.profileInfo.height;
        // A height or weight of 0 is shown as an empty field rather than "0", while 180 becomes
        // "180".
        String heightStr = height == 0 ? "" : String.valueOf(height);
        heightInput.setText(heightStr);
        int weight = profile.profileInfo.weight;
        String weightStr = weight == 0 ? "" : String.valueOf(weight);
        weightInput.setText(weightStr);
        bodySelector.setSelectedVariant(profile.profileInfo.body);
        eyesSelector.setSelectedVariant(profile.profileInfo.eyes);
        appearanceSelector.setSelectedVariant(profile.profileInfo.appearance);
    }
}
