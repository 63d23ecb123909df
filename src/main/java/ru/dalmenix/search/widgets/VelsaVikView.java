/*
 * Card showing a user's avatar, name, age, country flag and city with a button, and optionally a
 * greeting that alternates with the user info. init inflates the layout and sets an empty avatar
 * placeholder; the setters fill the parts. The greeting cycle runs on handler: showGreetingDelayed
 * and hideGreetingDelayed each post a 5-second task that runs its fade and schedules the other, so
 * greeting and info swap every 5 seconds with 300 ms fades. enableGreeting starts the cycle,
 * disableGreeting and detaching stop it, and reattaching restarts it.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.search.R;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.structures.enums.Gender;

public class VelsaVikView extends FrameLayout {
    private TaborImageView avatarImage;
    private TextView greetingText;
    private ViewGroup userInfoLayout;
    private TaborUserNameText userNameText;
    private TextView userAgeView;
    private TaborFlagView flagView;
    private TextView cityNameText;
    private ImageButton velsaVikButton;
    /**
     * Bound to the looper of the thread that builds the view; every greeting task is posted here,
     * so removeCallbacksAndMessages(null) stops the whole cycle.
     */
    private final Handler handler = new Handler();
    /**
     * Remembers whether the cycle should run, so onAttachedToWindow can restart it after a detach
     * cancelled the posted tasks.
     */
    private boolean greetingEnabled;

    public VelsaVikView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VelsaVikView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VelsaVikView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.profile_day_view, this);
        avatarImage = (TaborImageView) findViewById(R.id.avatar_image);
        greetingText = (TextView) findViewById(R.id.greeting_text);
        userInfoLayout = (ViewGroup) findViewById(R.id.user_info_layout);
        userNameText = (TaborUserNameText) findViewById(R.id.user_name_text);
        userAgeView = (TextView) findViewById(R.id.user_age_text);
        flagView = (TaborFlagView) findViewById(R.id.flag_view);
        cityNameText = (TextView) findViewById(R.id.city_name_text);
        velsaVikButton = (ImageButton) findViewById(R.id.profile_day_button);
        avatarImage.setDrawableResource(R.drawable.avatar_empty_dummy);
    }

    public void setVelsaVikOnClickListener(OnClickListener onClickListener) {
        velsaVikButton.setOnClickListener(onClickListener);
    }

    public void setAvatar(Avatar avatar, ImageLoader imageLoader) {
        // Loads asynchronously; the dummy avatar set in init stays until the image arrives.
        imageLoader.loadImageToTarget(avatarImage, avatar.toSmall());
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        avatarImage.setBitmap(bitmap);
    }

    public void setAvatarResource(int resid) {
        avatarImage.setDrawableResource(resid);
    }

    public void setUser(Gender gender, String userName, int age) {
        userNameText.setText(gender, userName);
        userAgeView.setText(String.format(getContext().getString(R.string.profile_day_user_age_format), age));
    }

    public void setLocation(Country country, String cityName) {
        flagView.setCountry(country);
        cityNameText.setText(cityName);
    }

    /**
     * Resets to the info-visible state and cancels pending tasks before posting the first one, so
     * repeated calls restart the cycle instead of stacking a second one. The greeting first
     * appears 5 seconds after this call.
     */
    public void enableGreeting(String text) {
        greetingEnabled = true;
        greetingText.setText(text);
        greetingText.setAlpha(0.0f);
        userInfoLayout.setAlpha(1.0f);
        handler.removeCallbacksAndMessages(null);
        greetingText.clearAnimation();
        userInfoLayout.clearAnimation();
        startGreetingToggleTimer();
    }

    public void disableGreeting() {
        greetingEnabled = false;
        greetingText.setAlpha(0.0f);
        userInfoLayout.setAlpha(1.0f);
        handler.removeCallbacksAndMessages(null);
        greetingText.clearAnimation();
        userInfoLayout.clearAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (greetingEnabled) {
            // Reuses the current greeting text, since detaching dropped the pending tasks but kept
            // greetingEnabled.
            enableGreeting(greetingText.getText().toString());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void startGreetingToggleTimer() {
        // In the layout editor preview no tasks are posted, so the greeting stays hidden.
        if (isInEditMode()) {
            return;
        }
        showGreetingDelayed();
    }

    private void showGreetingDelayed() {
        handler.postDelayed(() -> {
            showGreetingAnimation();
            hideGreetingDelayed();
        }, 5 * 1000);
    }

    private void hideGreetingDelayed() {
        handler.postDelayed(() -> {
            hideGreetingAnimation();
            showGreetingDelayed();
        }, 5 * 1000);
    }

    private void showGreetingAnimation() {
        final AlphaAnimation greetingAnimation = new AlphaAnimation(0.0f, 1.0f);
        greetingAnimation.setFillEnabled(true);
        greetingAnimation.setFillAfter(true);
        greetingAnimation.setDuration(300);

        final AlphaAnimation infoAnimation = new AlphaAnimation(1.0f, 0.0f);
        infoAnimation.setFillEnabled(true);
        infoAnimation.setFillAfter(true);
        infoAnimation.setDuration(300);

        // greetingText's alpha was set to 0 by enableGreeting and is raised to 1 here so the
        // fade-in can show it, because an AlphaAnimation scales the view's own alpha. Fill-after
        // keeps each end state, leaving the info layout invisible after the fade.
        greetingText.clearAnimation();
        userInfoLayout.clearAnimation();
        greetingText.setAlpha(1.0f);
        greetingText.startAnimation(greetingAnimation);
        userInfoLayout.startAnimation(infoAnimation);
    }

    private void hideGreetingAnimation() {
        final AlphaAnimation greetingAnimation = new AlphaAnimation(1.0f, 0.0f);
        greetingAnimation.setFillEnabled(true);
        greetingAnimation.setFillAfter(true);
        greetingAnimation.setDuration(300);

        final AlphaAnimation infoAnimation = new AlphaAnimation(0.0f, 1.0f);
        infoAnimation.setFillEnabled(true);
        infoAnimation.setFillAfter(true);
        infoAnimation.setDuration(300);

        // greetingText keeps alpha 1 here; the fill-after fade holds it at 0 on screen until the
        // next show.
        greetingText.clearAnimation();
        userInfoLayout.clearAnimation();
        greetingText.startAnimation(greetingAnimation);
        userInfoLayout.startAnimation(infoAnimation);
    }
}
