/*
 * Shows a profile card whose message area alternates with a placeholder. showMessage sets the
 * text, puts both views in the placeholder state and, outside the layout editor, starts a loop on
 * one Handler. In that loop each phase fades one view in and the other out over 300 ms and posts
 * the next phase 5 seconds later. The messageShown flag lets onAttachedToWindow restart the loop
 * after a detach cleared it, and reset stops the loop. The other setters pass user, country and
 * avatar data to child views found once in initViews.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import mint.dating.R;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.structures.enums.Gender;


public class VelsaVikView extends FrameLayout {

    /**
     * Created with the constructing thread's looper. Every phase goes through it, so
     * removeCallbacksAndMessages(null) stops the whole loop at once.
     */
    private final Handler handler = new Handler();
    /**
     * Set by showMessage and cleared only by reset. It survives a detach, so re-attaching restarts
     * the cycle.
     */
    private boolean messageShown;
    private TaborImageView avatarImageView;
    private TextView messageView;
    private ViewGroup placeholderView;
    private TaborUserNameText userNameView;
    private TextView ageView;
    private TaborFlagView flagView;
    private TextView countryView;
    private ImageButton actionButton;

    public VelsaVikView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this FrameLayout, so the
        // findViewById calls below reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_profile_day, this);

        avatarImageView = findViewById(R.id.avatar_view);
        messageView = findViewById(R.id.message_view);
        placeholderView = findViewById(R.id.placeholder_view);
        userNameView = findViewById(R.id.user_name_view);
        ageView = findViewById(R.id.age_view);
        flagView = findViewById(R.id.flag_view);
        countryView = findViewById(R.id.country_view);
        actionButton = findViewById(R.id.action_button);

        avatarImageView.setDrawableResource(R.drawable.default_photo_male_big);
    }

    /**
     * Each phase schedules the other, so once started the cycle runs until reset, showMessage or a
     * detach clears the handler.
     */
    private void runFirstPhase() {
        fadeToPlaceholder();
        scheduleSecondPhase();
    }

    private void fadeToPlaceholder() {
        final Animation messageFadeOut = new AlphaAnimation(1f, 0f);
        // Fill-after keeps the end alpha once the 300 ms animation finishes, instead of letting
        // the views snap back.
        messageFadeOut.setFillEnabled(true);
        messageFadeOut.setFillAfter(true);
        messageFadeOut.setDuration(300);

        final Animation placeholderFadeIn = new AlphaAnimation(0f, 1f);
        placeholderFadeIn.setFillEnabled(true);
        placeholderFadeIn.setFillAfter(true);
        placeholderFadeIn.setDuration(300);

        // Clearing first cancels any fade still running from the previous phase, so the new fades
        // start from their stated values.
        messageView.clearAnimation();
        placeholderView.clearAnimation();

        messageView.startAnimation(messageFadeOut);
        placeholderView.startAnimation(placeholderFadeIn);
    }

    private void runSecondPhase() {
        fadeToMessage();
        scheduleFirstPhase();
    }

    private void fadeToMessage() {
        final Animation messageFadeIn = new AlphaAnimation(0f, 1f);
        messageFadeIn.setFillEnabled(true);
        messageFadeIn.setFillAfter(true);
        messageFadeIn.setDuration(300);

        final Animation placeholderFadeOut = new AlphaAnimation(1f, 0f);
        placeholderFadeOut.setFillEnabled(true);
        placeholderFadeOut.setFillAfter(true);
        placeholderFadeOut.setDuration(300);


        messageView.clearAnimation();
        placeholderView.clearAnimation();

        // Animation alpha multiplies the view's own alpha. showMessage and reset leave the message
        // at alpha 0, so without this line the fade-in would stay invisible.
        messageView.setAlpha(1);
        messageView.startAnimation(messageFadeIn);
        placeholderView.startAnimation(placeholderFadeOut);
    }

    private void scheduleSecondPhase() {
        handler.postDelayed(this::runSecondPhase, 5000);
    }

    private void scheduleFirstPhase() {
        handler.postDelayed(this::runFirstPhase, 5000);
    }

    private void startCycleIfNotEditing() {
        // isInEditMode is true in the layout preview, where the loop is not started.
        if (isInEditMode()) return;

        // Timeline after showMessage: the message fades in at 5 s, fades back to the placeholder
        // at 10 s and fades in again at 15 s, repeating every 10 s.
        scheduleSecondPhase();
    }

    public void reset() {
        messageShown = false;
        messageView.setAlpha(0);
        placeholderView.setAlpha(1);
        // Pending phases are removed before the animations are cleared, so no later callback
        // re-runs a fade.
        handler.removeCallbacksAndMessages(null);
        messageView.clearAnimation();
        placeholderView.clearAnimation();
    }

    public void showMessage(String message) {
        messageShown = true;
        messageView.setText(message);
        messageView.setAlpha(0);
        placeholderView.setAlpha(1);
        handler.removeCallbacksAndMessages(null);
        messageView.clearAnimation();
        placeholderView.clearAnimation();

        startCycleIfNotEditing();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (messageShown) {
            // Re-enters showMessage with the current text, which restarts the cycle from the
            // placeholder state.
            showMessage(messageView.getText().toString());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending phases so no callback runs on a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setCountryInfo(Country country, String countryName) {
        // The flag view takes the older Country enum, which has the same ids.
        flagView.setCountry(ru.dalmenix.structures.enums.Country.fromId(country.toId()));
        countryView.setText(countryName);
    }

    public void setUserInfo(Gender gender, String name, int age) {
        userNameView.setUserName(name, gender);
        // The age is inserted into the age_template string resource by String.format, which uses
        // the default locale.
        ageView.setText(String.format(getContext().getString(R.string.age_template), age));
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        avatarImageView.setBitmap(bitmap);
    }

    public void setAvatarResource(int redId) {
        avatarImageView.setDrawableResource(redId);
    }

    public void setVelsaVikOnClickListener(View.OnClickListener onClickListener) {
        actionButton.setOnClickListener(onClickListener);
    }
}
