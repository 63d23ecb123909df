/*
 * Restartable wrapper for the search screen. The constructor captures thirty arguments: twenty-six
 * screen values and callbacks, then four ints. invoke converts three of those ints through
 * updateChangedFlags and passes defaults on untouched. All thirty values are replayed into
 * FenbefenSearch together with the Composer that invoke receives. The state objects, callbacks and
 * slot lambdas are handed over as stored, so this class only transports them and applies no logic
 * of its own.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import fenbefen.search.FenbefenSearchState;

import app.ads.nativead.NavItem;

/**
 * Holds every argument of FenbefenSearchKt.FenbefenSearch so the call can be replayed later
 * with the Composer passed to invoke. The Integer argument is unboxed and otherwise ignored.
 */
public final class ScreenContentAction implements Function2 {
    /**
     * Every field is final and set once in the constructor, so each invoke replays the values
     * captured then, never newer ones.
     */
    public final boolean loading;
    public final boolean refreshing;
    public final SearchLayoutMode layoutMode;
    public final boolean showTutorial;
    public final int selectedTab;
    /**
     * searchState, navItem and superlikeRowState are kept as references, not copies. Changes made
     * to those objects before invoke are therefore visible to FenbefenSearch.
     */
    public final FenbefenSearchState searchState;
    public final NavItem navItem;
    public final en.Composer topBar;
    public final Function0 onBackClick;
    public final Function0 onFilterClick;
    public final Function0 onRefresh;
    public final Function1 onCardClick;
    public final Function0 onLikeClick;
    public final Function0 onDislikeClick;
    public final Function1 onProfileOpen;
    public final Function0 onSuperlikeClick;
    public final Function0 onUndoClick;
    public final SuperlikeRowState superlikeRowState;
    public final Function0 onBuySuperlikes;
    public final Function1 onSwipe;
    public final Function1 onCardShown;
    public final Function0 onEmptyAction;
    public final n_2 cardContent;
    public final boolean locked;
    public final n_2 bottomBar;
    public final Function1 onTabSelected;
    /**
     * This is the only flags word that gets bit 0 forced on before conversion.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Passed to FenbefenSearch without any conversion, unlike the three changed words.
     */
    public final int defaults;

    /**
     * Parameters are stored in the same order FenbefenSearch takes them. The last four ints are
     * changed (i2), changed1 (i3), changed2 (i4) and defaults (i5), so callers must keep that
     * order.
     */
    public ScreenContentAction(boolean z, boolean z2, SearchLayoutMode searchLayoutMode, boolean z3, int i,
                        FenbefenSearchState fenbefenSearchState, NavItem navItem,
                        en.Composer function3, Function0 function0, Function0 function02,
                        Function0 function03, Function1 function1, Function0 function04,
                        Function0 function05, Function1 function12, Function0 function06,
                        Function0 function07, SuperlikeRowState superlikeRowState,
                        Function0 function08, Function1 function13, Function1 function14,
                        Function0 function09, n_2 function2, boolean z4,
                        n_2 function22, Function1 function15, int i2, int i3, int i4, int i5) {
        // Fields are filled by position. The function parameters are numbered out of field order
        // (function13 feeds onSwipe, function09 feeds onEmptyAction), so check any remapping by
        // position rather than by name.
        this.loading = z;
        this.refreshing = z2;
        this.layoutMode = searchLayoutMode;
        this.showTutorial = z3;
        this.selectedTab = i;
        this.searchState = fenbefenSearchState;
        this.navItem = navItem;
        this.topBar = function3;
        this.onBackClick = function0;
        this.onFilterClick = function02;
        this.onRefresh = function03;
        this.onCardClick = function1;
        this.onLikeClick = function04;
        this.onDislikeClick = function05;
        this.onProfileOpen = function12;
        this.onSuperlikeClick = function06;
        this.onUndoClick = function07;
        this.superlikeRowState = superlikeRowState;
        this.onBuySuperlikes = function08;
        this.onSwipe = function13;
        this.onCardShown = function14;
        this.onEmptyAction = function09;
        this.cardContent = function2;
        this.locked = z4;
        this.bottomBar = function22;
        this.onTabSelected = function15;
        this.changed = i2;
        this.changed1 = i3;
        this.changed2 = i4;
        this.defaults = i5;
    }

    /**
     * invoke may run any number of times, and each run uses the same stored values and flags.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // The cast throws ClassCastException if the first argument is not an Composer.
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // Stored 16 becomes 17 here. changed1 and changed2 are converted as stored, with no bit
        // forced.
        int j0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int j1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int j2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The Composer goes right after onTabSelected, followed by the three converted values and
        // defaults. Any change to the FenbefenSearch signature has to be mirrored in this
        // argument order.
        FenbefenSearchKt.FenbefenSearch(
                this.loading,
                this.refreshing,
                this.layoutMode,
                this.showTutorial,
                this.selectedTab,
                this.searchState,
                this.navItem,
                this.topBar,
                this.onBackClick,
                this.onFilterClick,
                this.onRefresh,
                this.onCardClick,
                this.onLikeClick,
                this.onDislikeClick,
                this.onProfileOpen,
                this.onSuperlikeClick,
                this.onUndoClick,
                this.superlikeRowState,
                this.onBuySuperlikes,
                this.onSwipe,
                this.onCardShown,
                this.onEmptyAction,
                this.cardContent,
                this.locked,
                this.bottomBar,
                this.onTabSelected,
                p02,
                j0,
                j1,
                j2,
                this.defaults);
        // Unit is returned whatever FenbefenSearch does, and an exception from it propagates out
        // of invoke.
        return Unit.INSTANCE;
    }
}
