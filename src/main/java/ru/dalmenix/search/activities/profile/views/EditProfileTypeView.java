/*
 * Edits the appearance part of a profile: a free "about" text, height and weight typed as text,
 * and three single-choice lists. setProfile shows numbers as text, with 0 as an empty field, and
 * updateProfile parses the text back, turning anything unparsable into 0, so an empty field
 * round-trips as 0. Every touch on the view first goes to an AutoHideKeyboardDispatcher that knows
 * the three text fields.
 */
package ru.dalmenix.search.activities.profile.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ru.dalmenix.search.R;
import ru.dalmenix.search.services.AutoHideKeyboardDispatcher;
import ru.dalmenix.search2.common.SelectWidgetArrayController;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;
import ru.dalmenix.search2.data.ProfileData;

public class EditProfileTypeView extends FrameLayout {

	private TextInputWidget aboutView;
	private TextInputWidget heightView;
	private TextInputWidget weightView;
	private SelectWidgetArrayController bodyArrayController;
	private SelectWidgetArrayController eyesArrayController;
	private SelectWidgetArrayController appearanceArrayController;
	private AutoHideKeyboardDispatcher autoHideKeyboardDispatcher;

	public EditProfileTypeView(final Context context) {
		super(context);
		init(context);
	}

	public EditProfileTypeView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		LayoutInflater.from(context).inflate(R.layout.edit_profile_type, this);
		aboutView = findViewById(R.id.about_view);
		heightView = findViewById(R.id.height_view);
		weightView = findViewById(R.id.weight_view);
		// The context must be an Activity, or this cast throws ClassCastException while the view
		// is built.
		autoHideKeyboardDispatcher = new AutoHideKeyboardDispatcher((Activity)context);
		autoHideKeyboardDispatcher.addView(aboutView);
		autoHideKeyboardDispatcher.addView(heightView);
		autoHideKeyboardDispatcher.addView(weightView);
		// Shows the current length of the about text as the widget's parameter; for example,
		// typing "hello" shows 5.
		aboutView.setOnEditListener(text -> aboutView.setParameter(String.valueOf(text.length())));
		bodyArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.body_view), R.array.profile_info_body, true);
		eyesArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.eyes_view), R.array.profile_info_eyes, true);
		appearanceArrayController = new SelectWidgetArrayController(getContext(), (SelectWidget) findViewById(R.id.appearance_view), R.array.profile_info_appearance, true);
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// Every touch is offered to the dispatcher first and then dispatched as usual; the default
		// return value is kept, so child widgets still get the event.
		autoHideKeyboardDispatcher.processOutsideTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	public void setProfile(final ProfileData profile) {
		aboutView.setText(profile.profileInfo.about);
		heightView.setText(parseString(profile.profileInfo.height));
		weightView.setText(parseString(profile.profileInfo.weight));
		bodyArrayController.setSelectedVariant(profile.profileInfo.body);
		eyesArrayController.setSelectedVariant(profile.profileInfo.eyes);
		appearanceArrayController.setSelectedVariant(profile.profileInfo.appearance);
	}

	public void updateProfile(final ProfileData profileData) {
		profileData.profileInfo.about = aboutView.getText();
		// Height and weight go through parseInt, so a blank field is stored as 0, matching how
		// setProfile shows 0.
		profileData.profileInfo.height = parseInt(heightView.getText());
		profileData.profileInfo.weight = parseInt(weightView.getText());
		profileData.profileInfo.body = bodyArrayController.selectedVariant();
		profileData.profileInfo.eyes = eyesArrayController.selectedVariant();
		profileData.profileInfo.appearance = appearanceArrayController.selectedVariant();
	}

	private String parseString(final int value) {
		// 0 is shown as an empty field, so an unset height or weight shows no number.
		return value == 0 ? "" : String.valueOf(value);
	}

	private int parseInt(final String text) {
		try {
			// Empty, non-numeric or out-of-range text gives 0; for example, "175" gives 175, but
			// "abc" or "99999999999" gives 0.
			return Integer.parseInt(text);
		} catch (Exception e) {
			return 0;
		}
	}
}
