/*
 * Base screen shell that puts each subclass's content inside a shared frame with a toolbar, a left
 * drawer holding the menu bar fragment and a content area. onCreate inflates the shell, adds
 * hidden toolbar buttons and wires them to the drawer and the transition manager. Subclass calls
 * to setContentView then add into the content frame instead of replacing the shell. While resumed,
 * the activity keeps the screen on and listens to the event bus, the profile repository and the
 * counters repository, pushing counter values into the toolbar buttons; onPause detaches the same
 * listeners. Indicator requests to the server are throttled through a time tracker group, and
 * subclasses react through onSetupProfile and onInformationExecute.
 */
package ru.dalmenix.search.activities.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.quanotro.utils.MultiHash;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.client.commands.GetIndicatorsCommand;
import ru.dalmenix.search2.client.commands.profiles.GetProfileForMenuCommand;
import ru.dalmenix.repositories.CountersRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search.MenuFrameMainToolbarListener;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.services.VirtualKeyboard;
import ru.dalmenix.search2.services.eventfulness.events.Event;
import ru.dalmenix.search2.services.eventfulness.events.NewMessageEvent;
import ru.dalmenix.search.widgets.Counterable;
import ru.dalmenix.search.widgets.MainToolbar;
import ru.dalmenix.search.widgets.TabLayoutViewPager;
import ru.dalmenix.search.widgets.TaborActionButton;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;
import app.links.TimeTrackerStore;
import ru.dalmenix.search2.activities.application.DrawerProvider;
import app.actions.KindSupplierC;
import app.application.DrawerHost;
import app.base.DrawerActionHost;
import app.menubar.MenuBarFragment;
import ru.dalmenix.search2.eventbus.EventBus;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.CounterType;

/**
 * The drawer interfaces let hosted fragments and the menu bar reach the drawer, and the profile
 * listener makes owner profile changes reach onSetupProfile.
 */
public abstract class MainActivity extends CoreActivity implements ProfileDataRepository.OnProfileChangedListener, DrawerProvider, DrawerHost, DrawerActionHost {
    /**
     * Target of both setContentView overrides; it is found in onCreate, so a subclass must call
     * super.onCreate before setting its own content.
     */
    private FrameLayout contentFrame;
    private DrawerLayout drawerLayout;
    private MainToolbar mainToolbar;
    private TaborMenuFrame menuFrame;
    /**
     * All four are created hidden in onCreate; subclasses reveal them through the show and hide
     * helpers or directly, since the fields are protected.
     */
    protected TaborActionButton informationToolbarAction, searchToolbarAction, systemMessagesToolbarAction, messagesToolbarAction;
    /**
     * Created in onCreate and used by requestIndicators to remember when indicators were last
     * requested.
     */
    private TimeTrackerStore.TimeTrackerGroup timeTracker;
    private final TimeTrackerStore timeTrackerFactory = ServiceLocator.getService(TimeTrackerStore.class);
    private final EventBus eventBus = ServiceLocator.getService(EventBus.class);
    private final ProfileDataRepository profileDataRepository = ServiceLocator.getService(ProfileDataRepository.class);
    private final CountersRepository countersRepository = ServiceLocator.getService(CountersRepository.class);
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    private static final int MAIN_TOTAL_COUNTERS_DELTA_INTERVAL = 5 * 60 * 1000; // 5 minutes
    private final static String MAIN_TOTAL_COUNTERS_DELTA_TAG = "MAIN_TOTAL_COUNTERS_DELTA_TAG";
    /**
     * One counter type can map to several widgets; only onCreate fills this map, registering
     * SystemEventCount and MessagesCount, so updates for any other type find nothing to change.
     */
    private final MultiHash<CounterType, Counterable> counterableByType = new MultiHash<>();
    /**
     * Only the messages button reacts, and it reads the count from the counters repository rather
     * than from the event itself.
     */
    private final EventBus.Listener indicatorEventListener = new EventBus.Listener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof NewMessageEvent) {
                messagesToolbarAction.setCount(countersRepository.queryCounter(CounterType.MessagesCount));
            }
        }
    };

    /**
     * Content roots whose exact class is in this list hide the toolbar shadow; matching compares
     * classes with equals, so a subclass of TabLayoutViewPager does not match.
     */
    private static List<Class<?>> shadowOverrideClasses = new ArrayList<>();
    static {
        shadowOverrideClasses.add(TabLayoutViewPager.class);
    }

    /**
     * Closes the left drawer before delegating, so a button that opens another screen does not
     * leave the drawer open behind it.
     */
    private class MainMenuWrappedListener implements View.OnClickListener {
        private final View.OnClickListener onClickListener;

        public MainMenuWrappedListener(View.OnClickListener onClickListener
        ) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View view) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            onClickListener.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must go through super: this class's own setContentView adds into contentFrame, which is
        // still null at this point.
        super.setContentView(R.layout.older_main_activity);
        contentFrame = findViewById(R.id.main_content_frame);
        mainToolbar = findViewById(R.id.main_toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        menuFrame = findViewById(R.id.menu_frame);
        // The group is named after the concrete subclass, so the indicator throttle tag is kept
        // separately for each kind of screen.
        timeTracker = timeTrackerFactory.createGroup(getClass().getSimpleName());
        mainToolbar.setOnMenuButtonClickedListener(new MenuClickedListener());
        informationToolbarAction = mainToolbar().addActionButton(
                R.drawable.icn_sm_navigation_desc
        );
        informationToolbarAction.setWord(getText(R.string.nav_faq));
        informationToolbarAction.setVisibility(View.GONE);

        searchToolbarAction = mainToolbar().addActionButton(
                R.drawable.tabor_ic_search
        );
        searchToolbarAction.setWord(getText(R.string.menu_item_search));
        searchToolbarAction.setVisibility(View.GONE);

        systemMessagesToolbarAction = mainToolbar().addActionButton(
                R.drawable.icn_sm_navigation_system_message
        );
        systemMessagesToolbarAction.setWord(getText(R.string.nav_events));
        systemMessagesToolbarAction.setVisibility(View.GONE);

        messagesToolbarAction = mainToolbar().addActionButton(
                R.drawable.icn_sm_toolbar_message,
                R.dimen.main_toolbar_messages_button_size
        );
        messagesToolbarAction.setWord(getText(R.string.nav_messages));
        messagesToolbarAction.setVisibility(View.GONE);

        // These two registrations decide which widgets updateCounterablesFor can ever reach.
        counterableByType.put(CounterType.SystemEventCount, systemMessagesToolbarAction);
        counterableByType.put(CounterType.MessagesCount, messagesToolbarAction);

        mainToolbar().setOnPopupMenuActionListener(new MenuFrameMainToolbarListener(menuFrame));

        // System events and messages close the drawer before navigating; the information button
        // below is not wrapped and goes straight to the subclass hook.
        systemMessagesToolbarAction.setOnClickListener(new MainMenuWrappedListener(v -> {
            transitionManager.openSystemEvents(this);
        }));

        messagesToolbarAction.setOnClickListener(new MainMenuWrappedListener(v -> {
            transitionManager.openDialogs(this);
        }));

        informationToolbarAction.setOnClickListener(v -> {
            onInformationExecute();
        });

        // Sliding the drawer even slightly hides the soft keyboard so it does not cover the menu.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Скрываем клавиатуру, если начали выдвигать меню
                VirtualKeyboard.hide(MainActivity.this);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });

        // The toolbar's popup menu action is visible only while the menu frame adapter has
        // entries.
        menuFrame.setOnChangeListener(adapter -> {
            if (adapter.isEmpty()) {
                mainToolbar().hidePopupMenuToolbarAction();
            } else {
                mainToolbar().showPopupMenuToolbarAction();
            }
        });

        // Only on first creation: after recreation the fragment manager restores MenuBarFragment
        // itself, and replacing here would discard that restored instance.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.menuFrameView, new MenuBarFragment())
                    .commit();
        }
    }

    /**
     * Callers receive an empty frame and build its entries from scratch.
     */
    protected TaborMenuFrame getClearMenuFrame() {
        menuFrame.clearEntries();
        return menuFrame;
    }

    protected void showInformationToolbarAction() {
        informationToolbarAction.setVisibility(View.VISIBLE);
    }

    protected void hideInformationToolbarAction() {
        informationToolbarAction.setVisibility(View.GONE);
    }

    protected void showMessagesToolbarAction() {
        messagesToolbarAction.setVisibility(View.VISIBLE);
    }

    protected void hideMessagesToolbarAction() {
        messagesToolbarAction.setVisibility(View.GONE);
    }

    /**
     * Queries the repository once per registered widget and does nothing when no widget is
     * registered for the type.
     */
    private void updateCounterablesFor(CounterType counterType) {
        List<Counterable> counterables = counterableByType.get(counterType);
        if (counterables != null) {
            for (Counterable counterable : counterables) {
                counterable.setCount(countersRepository.queryCounter(counterType));
            }
        }
    }

    /**
     * Cached indicators and profile are shown first, then requestInformation asks the server and
     * its callbacks repaint; listeners are added last and removed in onPause, so they fire only
     * while the screen is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupIndicators();
        refreshProfile();
        requestInformation();
        eventBus.addListener(indicatorEventListener);
        // The listener is keyed by the owner's profile id, so only changes to the owner's profile
        // reach onProfileChanged.
        profileDataRepository.setOnProfileChangedListener(ownerProfileData().id, this);
        countersRepository.addOnCounterChangedListener(onCounterChangedListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        eventBus.removeListener(indicatorEventListener);
        profileDataRepository.removeOnProfileChangedListener(this);
        countersRepository.removeOnCounterChangedListener(onCounterChangedListener);
    }

    public void requestInformation() {
        requestIndicators();
        requestProfile();
    }

    /**
     * Returns early while the tracker reports the tag as recent within
     * MAIN_TOTAL_COUNTERS_DELTA_INTERVAL. The time is recorded before the command is sent, so a
     * second call while the request is running is skipped too, and a failed request still counts
     * for the interval.
     */
    protected void requestIndicators() {
        if (timeTracker.isRecent(MAIN_TOTAL_COUNTERS_DELTA_INTERVAL, MAIN_TOTAL_COUNTERS_DELTA_TAG)) {
            return;
        }
        timeTracker.recordTime(MAIN_TOTAL_COUNTERS_DELTA_TAG);
        // On success the counters are re-read from the repository into the registered widgets.
        requestCommand(new GetIndicatorsCommand(true),
                new CoreTaborClient.DefaultCallback() {
                    @Override
                    public void onSuccess() {
                        setupIndicators();
                    }
                }
        );
    }

    private void requestProfile() {
        // On success the owner profile is read again and handed to onSetupProfile.
        requestCommand(new GetProfileForMenuCommand(ownerProfileData().id), new CoreTaborClient.DefaultCallback() {
            @Override
            public void onSuccess() {
                refreshProfile();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Adds instead of replacing, so repeated calls stack views in the frame. Inflating with a
        // null parent drops the layout root's layout_ attributes from the XML.
        contentFrame.addView(getLayoutInflater().inflate(layoutResID, null));
        removeShadowIfNeed(contentFrame);
    }

    @Override
    public void setContentView(View view) {
        // Unlike the resource variant, the view is given match-parent size explicitly.
        contentFrame.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        removeShadowIfNeed(contentFrame);
    }

    /**
     * Follows only the first-child chain: it hides the shadow once a first child's exact class is
     * listed, otherwise descends into it if it is a ViewGroup. For example, contentFrame, then a
     * LinearLayout, then a TabLayoutViewPager hides the shadow, while a pager that is a second
     * child is never examined.
     */
    private void removeShadowIfNeed(ViewGroup view) {
        if (view.getChildCount() > 0) {
            if (shadowOverrideClasses.contains(view.getChildAt(0).getClass())) {
                findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
            } else if (view.getChildAt(0) instanceof ViewGroup) {
                removeShadowIfNeed((ViewGroup) view.getChildAt(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it and stays on this screen.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The count passed in is ignored; updateCounterablesFor queries the repository again for the
     * current value.
     */
    private final CountersRepository.OnCounterChangedListener onCounterChangedListener = (counterType, count) -> updateCounterablesFor(counterType);

    /**
     * Updates every widget registered for these six types; with the map filled in onCreate, only
     * the system events and messages buttons change.
     */
    private void setupIndicators() {
        updateCounterablesFor(CounterType.GuestCount);
        updateCounterablesFor(CounterType.SympathyCount);
        updateCounterablesFor(CounterType.EventCount);
        updateCounterablesFor(CounterType.SystemEventCount);
        updateCounterablesFor(CounterType.FriendsCount);
        updateCounterablesFor(CounterType.MessagesCount);
    }

    private void refreshProfile() {
        ProfileData profile = ownerProfileData();
        onSetupProfile(profile);
    }

    protected MainToolbar mainToolbar() {
        return mainToolbar;
    }
    protected void onInformationExecute() {}

    protected void onSetupProfile(ProfileData owner) {}

    @Override
    public final void onProfileChanged(ProfileDataRepository repository, ProfileData profileData) {
        refreshProfile();
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * The menu bar's pending action: it runs the same way as closeDrawerAndRun.
     */
    @Override
    public void setDrawerListener(KindSupplierC action) {
        // Adapts the action to the Kotlin Function0 form that closeDrawerAndRun expects.
        closeDrawerAndRun(() -> {
            action.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * With the drawer open, the function is deferred until the drawer settles idle after the close
     * animation; with it closed, the function runs at once on the calling thread.
     */
    @Override
    public void closeDrawerAndRun(Function0<Unit> function) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerStateChanged(int newState) {
                    if (newState == DrawerLayout.STATE_IDLE) {
                        // The one-shot listener detaches before invoking, so a function that moves
                        // the drawer again does not trigger it a second time.
                        drawerLayout.removeDrawerListener(this);
                        function.invoke();
                    }
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                }

                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                }
            });
        } else {
            function.invoke();
        }
    }

    /**
     * Toolbar menu button: an open drawer is closed. When the close flag is set, the fragment back
     * stack is popped, or the activity finishes if the stack is empty. Otherwise the drawer opens.
     */
    private class MenuClickedListener implements MainToolbar.OnMenuButtonClickedListener {
        @Override
        public void onMenuButtonClicked(MainToolbar toolbar, boolean close) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else if (close) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    }
}
