/*
 * Wraps the arguments of one FriendsListKt.FriendsListContent call so that the call can be
 * repeated later against whichever Composer is passed to invoke. It captures the list state, state
 * provider, nav item, click and change callbacks, icon and trailing lambdas, modifier and change
 * flags. The changed argument is unboxed but not used. Instead, bit 0 is set on the stored flags
 * and the value is run through updateChangedFlags before the call.
 */
package content;

import kotlin.jvm.functions.Function2;

import k0.StateProvider;

import app.ads.nativead.NavItem;

import features.friends.FriendsContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.search.ui.ComposableLambda;

import g2.Modifier2;

public final class ContentPanelRenderer implements Function2 {
    public final FriendsContract.FriendListState contentState;
    public final StateProvider colors;
    public final NavItem metrics;
    public final Function0 onClick;
    public final Function1 onChange;
    public final ComposableLambda icon;
    public final Modifier2 textStyle;
    /**
     * Both composable lambdas are passed through unchanged. This class never invokes them itself.
     */
    public final ComposableLambda trailing;
    /**
     * Raw flags from the original call. They are adjusted on every invoke, never at construction,
     * so the stored value stays as it was given.
     */
    public final int flags;

    public ContentPanelRenderer(FriendsContract.FriendListState contentState, StateProvider colors, NavItem metrics, Function0 onClick, Function1 onChange, ComposableLambda icon, Modifier2 textStyle, ComposableLambda trailing, int flags) {
        this.contentState = contentState;
        this.colors = colors;
        this.metrics = metrics;
        this.onClick = onClick;
        this.onChange = onChange;
        this.icon = icon;
        this.textStyle = textStyle;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // The changed argument is ignored. Bit 0 is always set on the stored flags, so flags 4
        // become 5 before updateChangedFlags.
        int forcedFlags = this.flags | 1;
        // Stored flags of 0 become 1 here before the update. A value that already has bit 0 set
        // passes through unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        // Each field is copied into a local before the call. The values and their order are
        // exactly those of the constructor parameters.
        FriendsContract.FriendListState contentState = this.contentState;
        StateProvider colors = this.colors;
        NavItem metrics = this.metrics;
        Function0 onClick = this.onClick;
        Function1 onChange = this.onChange;
        ComposableLambda icon = this.icon;
        Modifier2 textStyle = this.textStyle;
        ComposableLambda trailing = this.trailing;
        // The composer and flags are appended after the eight captured values. The callee's
        // parameter order has to match this exactly, because several arguments share types such as
        // the two ComposableLambda values.
        FriendsListKt.FriendsListContent(contentState, colors, metrics, onClick, onChange, icon, textStyle, trailing, composer, flags);
        return Unit.INSTANCE;
    }
}
