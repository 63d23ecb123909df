/*
 * Exit confirmation screen: onCreate builds a scrollable layout, greets the current user by
 * profile name, and adds a tile for each of four counters that is nonzero, two tiles to a row. The
 * exit button, the cancel button and each tile get listeners or runnables built with this
 * activity. The public fields resumed, finished and exitPending hold state for other code. This
 * class only sets resumed and only reads exitPending. When onResume finds exitPending set, it
 * opens the main screen with the task cleared instead of staying here.
 */
package ru.dalmenix.search2.activities.exit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.SystemBarsActivity;

import app.exit.ExitCancelClickListener;
import app.exit.ExitClickListener;
import app.exit.ExitEventClickListener;
import app.exit.ExitEventsRunnable;
import app.exit.ExitGuestsRunnable;
import app.exit.ExitFenbefenRunnable;

import app.ui.util.CleanupTask;

import account.TransitionManager;

import mint.dating.R;

import ru.dalmenix.search2.dao.CounterRepository;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.enums.CounterType;
import ru.dalmenix.search2.repositories.AuthorizationRepository;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.widgets.TaborCounterView;

public class ExitActivity extends SystemBarsActivity {

    /**
     * Dependencies are resolved from the service locator in the constructor, before any lifecycle
     * callback runs, so onCreate can use them right away.
     */
    public ExitActivity() {
        currentUserRepository = ServiceLocator.getService(AuthorizationRepository.class);
        counterRepository = ServiceLocator.getService(CounterRepository.class);
        exitService = ServiceLocator.getService(TransitionManager.class);
        profileDao = ServiceLocator.getService(ProfileDao.class);
    }

    /**
     * True between onResume and onPause; those two callbacks are the only places in this class
     * that change it.
     */
    public boolean resumed;
    public boolean finished;
    /**
     * Never assigned in this class; onResume reads it to decide whether to leave for the main
     * screen.
     */
    public boolean exitPending;
    public LinearLayout eventsLayout;
    public LinearLayout noEventsLayout;
    public View exitButton;
    public final ProfileDao profileDao;
    public final AuthorizationRepository currentUserRepository;
    public final CounterRepository counterRepository;
    public final TransitionManager exitService;


    /**
     * Adds one tappable tile for a counter type, or nothing when the counter is exactly 0. Any
     * other value, negative included, gets a tile. The first tile added switches eventsLayout on
     * and noEventsLayout off. Call this only after onCreate has assigned both layouts.
     */
    public final void addEventItem(CounterType type, int labelStringId, int imageResourceId, Runnable clickRunnable) {
        int triggerCount = counterRepository.getCounter(type);
        if (triggerCount == 0) {
            return;
        }

        eventsLayout.setVisibility(View.VISIBLE);
        noEventsLayout.setVisibility(View.GONE);
        // Inflated against eventsLayout only so that layout params resolve; it is not attached
        // here but is added to a row below.
        View item = getLayoutInflater().inflate(R.layout.exit_event_item_layout, eventsLayout, false);

        final ImageView imageView = item.findViewById(R.id.image_view);
        TextView textView = item.findViewById(R.id.text_view);
        TaborCounterView counterView = item.findViewById(R.id.counter_view);
        item.setOnClickListener(new ExitEventClickListener(this, clickRunnable));
        counterView.setCount(triggerCount);

        textView.setText(labelStringId);
        imageView.setImageResource(imageResourceId);

        // Items are laid out in rows of two, separated by a delimiter.
        if (currentEventRow == null || currentEventRow.getChildCount() >= 2) {
            currentEventRow = new LinearLayout(this);
            currentEventRow.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            rowLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.taborMinimumInputMargins);
            eventsLayout.addView(currentEventRow, rowLayoutParams);
        }

        // A row with one child holds one tile, so a delimiter goes in before the second tile. The
        // row then has three children, which passes the >= 2 test above, so the next tile opens a
        // new row. Example: tiles A, B, C give rows [A, delimiter, B] and [C].
        if (currentEventRow.getChildCount() == 1) {
            View itemDelimiter = getLayoutInflater().inflate(R.layout.exit_event_item_delimiter_layout, eventsLayout, false);
            currentEventRow.addView(itemDelimiter, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        currentEventRow.addView(item, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Row being filled; stays null until the first nonzero counter creates one.
     */
    public LinearLayout currentEventRow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fillViewport stretches the inflated content to at least the screen height while still
        // letting it scroll when it is taller.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        View root = getLayoutInflater().inflate(R.layout.exit_activity, scrollView, false);
        scrollView.addView(root);

        setContentView(scrollView);
        eventsLayout = findViewById(R.id.events_layout);
        noEventsLayout = findViewById(R.id.no_events_layout);
        exitButton = findViewById(R.id.exit_button);
        View cancelButton = findViewById(R.id.cancel_button);
        TextView noExitExclamTextView = findViewById(R.id.no_exit_exclam_text);

        exitButton.setOnClickListener(new ExitClickListener(this));
        cancelButton.setOnClickListener(new ExitCancelClickListener(this));

        String noExitExclamFormat = getString(R.string.exit_activity_no_exit_exclam);
        // The current user's profile name is the single argument of the format string.
        String profileName = profileDao.getProfile(currentUserRepository.getCurrentUserId()).profileInfo.name;
        String noExitExclam = String.format(noExitExclamFormat, profileName);
        noExitExclamTextView.setText(noExitExclam);

        // Call order fixes tile order: messages, events, guests, then SympathyNewYouLikedCount,
        // filling rows left to right.
        addEventItem(CounterType.MessagesCount, R.string.nav_messages, R.drawable.icn_sm_message_orange, new CleanupTask(2, this));
        addEventItem(CounterType.EventCount, R.string.nav_events, R.drawable.icn_sm_bell_orange, new ExitEventsRunnable(this));
        addEventItem(CounterType.GuestCount, R.string.nav_guests, R.drawable.icn_sm_guests_orange, new ExitGuestsRunnable(this));
        addEventItem(CounterType.SympathyNewYouLikedCount, R.string.nav_fenbefen, R.drawable.icn_sm_heart_orange, new ExitFenbefenRunnable(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (exitPending) {
            exitService.openMainScreenClearTask(this);
        }
    }

    public static final int DEFAULT_ID = 0;
}
