/*
 * Shows a logout confirmation screen that greets the current profile by name, lists its nonzero
 * counters as tappable items, and offers exit or cancel buttons. onCreate wraps the layout in a
 * ScrollView and then calls registerCounter once per counter type. registerCounter skips zero
 * counts, swaps the empty placeholder for the events list, and packs items two to a row through
 * the shared lastEventsRowLayout. Exit starts an asynchronous logout, and its callbacks act only
 * while isResumed, which onResume and onPause keep up to date.
 */
package ru.dalmenix.search.activities.exit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.client.api.TaborError;
import ru.dalmenix.repositories.CountersRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search.R;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborCounterView;
import ru.dalmenix.search2.repositories.AuthorizationRepository;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.CounterType;

public class ExitActivity extends AppCompatActivity {

    /**
     * Each service is fetched once, when the activity object is constructed and before onCreate
     * runs.
     */
    private final ProfileDataRepository profileDataRepository = ServiceLocator.getService(ProfileDataRepository.class);
    private final AuthorizationRepository authorizationRepository = ServiceLocator.getService(AuthorizationRepository.class);
    private final CountersRepository countersRepository = ServiceLocator.getService(CountersRepository.class);
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    private LinearLayout eventsLayout;
    private LinearLayout noEventsLayout;

    /**
     * The row that registerCounter is currently filling; it stays null until the first nonzero
     * counter and is replaced once it holds an item, a delimiter and a second item.
     */
    private LinearLayout lastEventsRowLayout;

    /**
     * The logout callbacks read this flag, and they can arrive after the user has left the screen.
     */
    private boolean isResumed;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWrappedScrollView(R.layout.exit_activity);

        eventsLayout = findViewById(R.id.events_layout);
        noEventsLayout = findViewById(R.id.no_events_layout);

        View exitButton = findViewById(R.id.exit_button);
        View cancelButton = findViewById(R.id.cancel_button);
        TextView noExitExclamText = findViewById(R.id.no_exit_exclam_text);

        exitButton.setOnClickListener(v -> exit());
        cancelButton.setOnClickListener(v -> cancel());
        // This assumes the repository holds a profile for the current id, because its name is read
        // without a null check and becomes the format string's argument.
        noExitExclamText.setText(String.format(getString(R.string.exit_activity_no_exit_exclam), ownerProfileData().profileInfo.name));

        // The order of these calls fixes the order of items: messages, events, guests, sympathy;
        // when all four are nonzero they fill two rows of two.
        registerCounter(CounterType.MessagesCount, R.string.nav_messages, R.drawable.icn_sm_message_orange, () -> transitionManager.openDialogs(this));
        registerCounter(CounterType.EventCount, R.string.nav_events, R.drawable.icn_sm_bell_orange, () -> transitionManager.openEvents(this));
        registerCounter(CounterType.GuestCount, R.string.nav_guests, R.drawable.icn_sm_guests_orange, () -> transitionManager.openGuests(this));
        registerCounter(CounterType.SympathyCount, R.string.nav_fenbefen, R.drawable.icn_sm_heart_orange, () -> transitionManager.openFenbefen(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    private void registerCounter(final CounterType counterType, @StringRes final int titleRes, @DrawableRes final int iconRes, final Runnable onClick) {
        final int queryCounter = countersRepository.queryCounter(counterType);

        // A zero counter adds nothing, so with all counters at zero both layouts keep the
        // visibility set by the inflated layout.
        if (queryCounter == 0) return;

        eventsLayout.setVisibility(View.VISIBLE);
        noEventsLayout.setVisibility(View.GONE);

        // eventsLayout is passed only so layout params can be resolved; the view is attached to a
        // row below, not to this parent.
        final View eventItemView = getLayoutInflater().inflate(R.layout.exit_event_item_layout, eventsLayout, false);
        final ImageView iconImage = eventItemView.findViewById(R.id.image_view);
        final TextView nameText = eventItemView.findViewById(R.id.text_view);
        final TaborCounterView counterView = eventItemView.findViewById(R.id.counter_view);

        // The navigation runs first, and then this screen is finished so it does not stay on the
        // back stack under the opened screen.
        eventItemView.setOnClickListener(view -> {
            onClick.run();
            finish();
        });

        counterView.setCount(queryCounter);
        nameText.setText(titleRes);
        iconImage.setImageResource(iconRes);

        // Events are laid out two per row
        if (lastEventsRowLayout == null || lastEventsRowLayout.getChildCount() >= 2) {
            // Trace: the first item finds the row null and creates one (0 children, then 1); the
            // second finds 1 child and reuses it (delimiter and item, 3 children); the third sees
            // 3 >= 2 and starts a new row.
            lastEventsRowLayout = new LinearLayout(this);
            lastEventsRowLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.taborMinimumInputMargins);

            eventsLayout.addView(lastEventsRowLayout, layoutParams);
        }

        // Exactly one child means the row holds a single item, so a delimiter goes before the
        // second item and each full row reads item, delimiter, item.
        if (lastEventsRowLayout.getChildCount() == 1) {
            final View eventItemDelimiterView = getLayoutInflater().inflate(R.layout.exit_event_item_delimiter_layout, eventsLayout, false);
            lastEventsRowLayout.addView(eventItemDelimiterView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        lastEventsRowLayout.addView(eventItemView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * fillViewport lets short content stretch to the full screen height, while longer content
     * scrolls.
     */
    private void setContentViewWrappedScrollView(@LayoutRes int contentLayout) {
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(getLayoutInflater().inflate(contentLayout, scrollView, false));
        setContentView(scrollView);
    }

    private ProfileData ownerProfileData() {
        long myId = authorizationRepository.getCurId();
        return profileDataRepository.queryProfileData(myId);
    }

    private void exit() {
        authorizationRepository.logout(new AuthorizationRepository.LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                // If the activity is paused when logout succeeds, the result is ignored and
                // nothing navigates.
                if (isResumed) {
                    transitionManager.restart(ExitActivity.this);
                }
            }

            @Override
            public void onLogoutFailure(final TaborError error) {
                if (isResumed) {
                    // On failure the local authorization state is cleared anyway, so the restart
                    // happens even though logout reported an error, but only while the screen is
                    // resumed.
                    authorizationRepository.clear();
                    transitionManager.restart(ExitActivity.this);
                }
            }
        });
    }

    private void cancel() {
        finish();
    }

}
