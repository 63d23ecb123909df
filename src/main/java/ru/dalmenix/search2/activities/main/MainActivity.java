/*
 * Provides an abstract base activity that places subclass content inside a drawer layout under a
 * shared toolbar, with a menu drawer and counter badges. In onCreate it inflates the fixed layout
 * and creates the toolbar buttons hidden, and subclasses reveal them. Counter widgets are keyed by
 * counter type, and their values are read from the counters DAO. onResume refreshes badges and the
 * profile, starts a throttled fetch, and registers listeners. onPause removes those listeners, so
 * they are active only while the activity is resumed. Subclasses add their UI through
 * setContentView, onSetupProfile and onInformationExecute.
 */
package ru.dalmenix.search2.activities.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.MenuFrameMainToolbarListener;
import ru.dalmenix.search2.TimeTrackerFactory;
import ru.dalmenix.search2.activities.CoreActivity;
import ru.dalmenix.search2.activities.application.DrawerProvider;
import ru.dalmenix.search2.activities.menubar.MenuBarFragment;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.commands.profiles.GetProfileForMenuCommand;
import ru.dalmenix.search2.dao.CountersRepository;
import ru.dalmenix.search2.dao.ProfilesDao;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.CounterType;
import ru.dalmenix.search2.eventbus.EventBus;
import ru.dalmenix.search2.repositories.ProfilesRepository;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.services.VirtualKeyboard;
import ru.dalmenix.search2.services.eventfulness.events.Event;
import ru.dalmenix.search2.services.eventfulness.events.NewMessageEvent;
import ru.dalmenix.search2.utils.utils.MultiHash;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.widgets.CallingView;
import ru.dalmenix.search2.widgets.Counterable;
import ru.dalmenix.search2.widgets.MainToolbar;
import ru.dalmenix.search2.widgets.TabLayoutViewPager;
import ru.dalmenix.search2.widgets.TaborActionButton;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

/**
 * Активити, содержащий в себе DrawerLayout с контентом и меню, MainToolbar. Для отображения контента необходимо использовать {@link #setContentView(int)} для XML-разметки.
 */

public abstract class MainActivity extends CoreActivity implements ProfilesDao.OnProfileChangedListener, DrawerProvider {
    /**
     * Tag under which the time tracker records the last indicator fetch; paired with the interval
     * below in requestIndicators.
     */
    private static final String MAIN_TOTAL_COUNTERS_DELTA_TAG = "MAIN_TOTAL_COUNTERS_DELTA_TAG";
    private static final int MAIN_TOTAL_COUNTERS_DELTA_INTERVAL = 300000;

    private final TimeTrackerFactory timeTrackerFactory = ServiceLocator.getService(TimeTrackerFactory.class);
    private final EventBus eventBus = ServiceLocator.getService(EventBus.class);
    private final ProfilesDao profilesDao = ServiceLocator.getService(ProfilesDao.class);
    private final CountersRepository countersDao = ServiceLocator.getService(CountersRepository.class);
    /**
     * Unlike the DAO-style countersDao above, which is read and listened to, this repository is
     * only used to call fetchIndicators.
     */
    private final ru.dalmenix.search2.repositories.CountersRepository countersRepository = ServiceLocator.getService(ru.dalmenix.search2.repositories.CountersRepository.class);
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    private FrameLayout contentFrame;
    private MainToolbar mainToolbar;
    private DrawerLayout drawerLayout;
    private TaborMenuFrame menuFrame;
    private CallingView callingView;
    private TimeTrackerFactory.TimeTracker timeTracker;

    /**
     * Only the system-events and messages buttons are registered, so setupIndicators' updates for
     * the other four counter types find no widgets and do nothing.
     */
    private final MultiHash<CounterType, Counterable> counterableByType = new MultiHash<>();

    protected TaborActionButton informationToolbarAction;
    protected TaborActionButton searchToolbarAction;
    protected TaborActionButton systemMessagesToolbarAction;
    protected TaborActionButton messagesToolbarAction;

    /**
     * Refreshes the messages badge on every NewMessageEvent directly, without going through
     * counterableByType.
     */
    private final EventBus.Listener indicatorEventListener = new EventBus.Listener() {
        @Override
        public void onEvent(@NonNull Event event) {
            if (event instanceof NewMessageEvent) {
                messagesToolbarAction.setCount(countersDao.queryCounter(CounterType.MessagesCount));
            }
        }
    };

    /**
     * Matched by exact class in removeShadowIfNeed, so a subclass of a listed view does not hide
     * the shadow.
     */
    private static List<Class<?>> shadowOverrideClasses = new ArrayList<>();

    private CountersRepository.OnCounterChangedListener onCounterChangedListener = (type, count) -> updateCounterablesFor(type);

    static {
        // Скрываем тень, когда в качестве контента лежит TabLayoutViewPager
        shadowOverrideClasses.add(TabLayoutViewPager.class);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the superclass method because this class's own setContentView adds into
        // contentFrame, which is still null until looked up below.
        super.setContentView(R.layout.core_main_activity);


        // Загрузка референсов на ключевые вьюхи иерархии
        contentFrame = (FrameLayout) findViewById(R.id.main_content_frame);
        mainToolbar = (MainToolbar) findViewById(R.id.main_toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuFrame = (TaborMenuFrame) findViewById(R.id.menu_frame);
        callingView = (CallingView) findViewById(R.id.callingView);


        // Keyed by the concrete subclass name, so each activity type throttles its indicator fetch
        // on its own.
        timeTracker = timeTrackerFactory.create(getClass().getSimpleName());

        mainToolbar.setOnMenuButtonClickedListener(new MenuClickedListener());

        // Инициализация тулбара
        informationToolbarAction = mainToolbar().addActionButton(R.drawable.icn_sm_navigation_desc);
        // Every toolbar button starts hidden, and subclasses opt in through the show methods
        // below.
        informationToolbarAction.setVisibility(View.GONE);

        searchToolbarAction = mainToolbar().addActionButton(R.drawable.tabor_ic_search);
        searchToolbarAction.setVisibility(View.GONE);

        systemMessagesToolbarAction = mainToolbar().addActionButton(R.drawable.icn_sm_navigation_system_message);
        systemMessagesToolbarAction.setVisibility(View.GONE);

        messagesToolbarAction = mainToolbar().addActionButton(
                R.drawable.icn_sm_toolbar_message,
                R.dimen.main_toolbar_messages_button_size
        );
        messagesToolbarAction.setVisibility(View.GONE);

        counterableByType.put(CounterType.SystemEventCount, systemMessagesToolbarAction);
        counterableByType.put(CounterType.MessagesCount, messagesToolbarAction);

        mainToolbar().setOnPopupMenuActionListener(new MenuFrameMainToolbarListener(menuFrame));

        // Both buttons are wrapped so the drawer closes before the transition is opened.
        systemMessagesToolbarAction.setOnClickListener(new MainMenuWrappedListener(v -> transitionManager.openSystemEvents(this)));
        messagesToolbarAction.setOnClickListener(new MainMenuWrappedListener(v -> transitionManager.openDialogs(this)));

        informationToolbarAction.setOnClickListener(v -> onInformationExecute());

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            // Runs writeOffVelsaVik each time the drawer finishes opening.
            @Override
            public void onDrawerOpened(View drawerView) {
                ((ProfilesRepository) ServiceLocator.getService(ProfilesRepository.class)).writeOffVelsaVik();
            }

            // Hides the soft keyboard on every slide step, so it is gone as soon as the drawer
            // starts moving.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                VirtualKeyboard.hide(MainActivity.this);
            }
        });

        // The popup menu action is shown only while the menu frame holds entries, and is
        // re-evaluated on each change.
        menuFrame.setOnChangeListener(menuFrame1 -> {
            if (menuFrame1.isEmpty()) {
                mainToolbar().hidePopupMenuToolbarAction();
            } else {
                mainToolbar().showPopupMenuToolbarAction();
            }
        });

        // Подключаемся к WEBRTC
        MainActivityHelper.webrtcConnect(this, callingView);

        // On recreation the fragment manager restores the menu fragment itself, and replacing it
        // again would discard the restored instance.
        if (savedInstanceState == null) {
            // Загрузка фрагмента меню
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.menuFrameView, new MenuBarFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the screen on only while this activity is in the foreground; onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupIndicators();
        // The profile is first rendered from local data and then re-rendered when requestProfile's
        // command succeeds.
        refreshProfile();
        requestInformation();

        // Every listener added here is removed in onPause, which keeps additions and removals
        // balanced across resume cycles.
        eventBus.addListener(indicatorEventListener);
        profilesDao.setOnProfileChangedListener(ownerProfileData().id, this);
        countersDao.addOnCounterChangedListener(onCounterChangedListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        eventBus.removeListener(indicatorEventListener);
        profilesDao.removeOnProfileChangedListener(this);
        countersDao.removeOnCounterChangedListener(onCounterChangedListener);
    }

    /**
     * Final so that subclasses react through onSetupProfile, which receives the owner's stored
     * profile and not the changed one passed in.
     */
    @Override
    public final void onProfileChanged(final ProfilesDao repository, final ProfileData profile) {
        refreshProfile();
    }

    private void refreshProfile() {
        onSetupProfile(ownerProfileData());
    }

    /**
     * Hook for subclasses to render the owner profile; called on resume, on profile change and
     * after a successful profile request.
     */
    protected void onSetupProfile(final ProfileData ownerProfile) {
        // Do nothing
    }

    private void requestProfile() {
        requestCommand(new GetProfileForMenuCommand(ownerProfileData().id), new CoreTaborClient.DefaultCallback() {
            @Override
            public void onSuccess() {
                refreshProfile();
            }
        });
    }

    /**
     * Walks only the first-child chain, for example frame → LinearLayout → TabLayoutViewPager
     * hides the shadow, while a match in a second child is missed. Once hidden, the shadow is
     * never shown again here.
     */
    private void removeShadowIfNeed(final ViewGroup root) {
        if (root.getChildCount() > 0) {
            if (shadowOverrideClasses.contains(root.getChildAt(0).getClass())) {
                findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
            } else if (root.getChildAt(0) instanceof ViewGroup) {
                removeShadowIfNeed((ViewGroup) root.getChildAt(0));
            }
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent ignores the root layout_* attributes, and the frame applies
        // its default params instead. Content is appended, so repeated calls stack views.
        contentFrame.addView(getLayoutInflater().inflate(layoutResID, null));
        removeShadowIfNeed(contentFrame);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeShadowIfNeed(contentFrame);
    }

    protected void onInformationExecute() {
        // Do nothing
    }

    protected void showInformationToolbarAction() {
        informationToolbarAction.setVisibility(View.VISIBLE);
    }

    protected void showMessagesToolbarAction() {
        messagesToolbarAction.setVisibility(View.VISIBLE);
    }

    protected void hideMessagesToolbarAction() {
        messagesToolbarAction.setVisibility(View.GONE);
    }

    protected void hideInformationToolbarAction() {
        informationToolbarAction.setVisibility(View.GONE);
    }

    protected MainToolbar mainToolbar() {
        return mainToolbar;
    }

    @Override
    public DrawerLayout getDrawer() {
        return drawerLayout;
    }

    /**
     * Clears the menu entries before returning the frame, so callers always start from an empty
     * menu.
     */
    protected TaborMenuFrame getClearMenuFrame() {
        menuFrame.clearEntries();
        return menuFrame;
    }

    private void setupIndicators() {
        // Reads each value from the local counter store, which needs no network access.
        updateCounterablesFor(CounterType.GuestCount);
        updateCounterablesFor(CounterType.SympathyNewYouLikedCount);
        updateCounterablesFor(CounterType.EventCount);
        updateCounterablesFor(CounterType.SystemEventCount);
        updateCounterablesFor(CounterType.FriendsCount);
        updateCounterablesFor(CounterType.MessagesCount);
    }

    private void updateCounterablesFor(CounterType type) {
        final List<Counterable> values = counterableByType.get(type);
        // Types with no registered widget yield no list and are skipped.
        if (values != null) {
            for (Counterable counterable : values) {
                counterable.setCount(countersDao.queryCounter(type));
            }
        }
    }

    protected void requestIndicators() {
        // Returns early if the interval has not passed since the last start. With 300000, a second
        // resume inside that span skips the fetch.
        if (timeTracker.isNotElapsed(MAIN_TOTAL_COUNTERS_DELTA_TAG, MAIN_TOTAL_COUNTERS_DELTA_INTERVAL)) {
            return;
        }
        // Tracking starts before the fetch, so a failed fetch still blocks retries until the
        // interval passes.
        timeTracker.startTracking(MAIN_TOTAL_COUNTERS_DELTA_TAG);

        countersRepository.fetchIndicators(true, true, new ru.dalmenix.search2.repositories.CountersRepository.Callback() {
            @Override
            public void onSuccess() {
                // Re-reads all badges from local counters once the fetch has succeeded.
                setupIndicators();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Called on each resume; the indicator part is throttled, while the profile request is sent
     * every time.
     */
    public void requestInformation() {
        requestIndicators();
        requestProfile();
    }

    @Override
    public void closeDrawerAndRun(Function0<Unit> function) {
        // If the drawer is open, the action waits until the closing animation settles; otherwise
        // it runs at once.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    // The listener removes itself at the first idle state, so the function runs
                    // exactly once per call.
                    if (newState == DrawerLayout.STATE_IDLE) {
                        drawerLayout.removeDrawerListener(this);
                        function.invoke();
                    }
                }
            });
        } else {
            function.invoke();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise gets the default handling.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the toolbar's menu button, whose back-button mode pops the fragment back stack or
     * finishes the activity when the stack is empty.
     */
    private class MenuClickedListener implements MainToolbar.OnMenuButtonClickedListener {
        @Override
        public void onMenuButtonClicked(MainToolbar toolbar, boolean isBackButton) {
            // An open drawer takes priority: the click only closes it, whatever the button mode.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            }

            if (isBackButton) {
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

    private class MainMenuWrappedListener implements View.OnClickListener {

        private final View.OnClickListener onClickListener;

        public MainMenuWrappedListener(final View.OnClickListener onClickListener) {
            super();

            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View v) {
            // The drawer is closed before delegating, even if it is already closed.
            drawerLayout.closeDrawer(Gravity.LEFT);
            onClickListener.onClick(v);
        }
    }
}
