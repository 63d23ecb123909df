/*
 * Holds every argument of one MainCardsListKt.mainCardsList call and replays that call on
 * whichever Composer it is invoked with. The profile state, user, fragment, nav item and provider
 * are passed through untouched, along with the five Function1 callbacks in the order they were
 * captured.
 */
package app.expand;

import app.ads.nativead.NavItem;

import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel;

import app.vo.ProfileVO;

import androidx.fragment.app.u_2;

import kotlin.jvm.functions.Function2;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class MainCardsListAction implements Function2
{public final UserProfileViewModel.ProfileState state;
    public final ProfileVO user;
    public final u_2 fragment;
    public final NavItem navItem;
    public final m0_2 provider;
    public final Function1 onAvatarClick;
    public final Function1 onSelectMenuItem;
    public final Function1 onSectionAction;
    public final Function1 onHeaderAction;
    public final Function1 onAvatarAction;
    /**
     * These are the caller's change bits. invoke sets bit 0 on a copy before running it through
     * RecomposeScopeImplKt.updateChangedFlags, so a stored 0x4 is sent as the result for 0x5.
     */
    public final int changed;

    public MainCardsListAction(final UserProfileViewModel.ProfileState state, final ProfileVO user, final u_2 fragment, final NavItem navItem, final m0_2 provider, final Function1 onAvatarClick, final Function1 onSelectMenuItem, final Function1 onSectionAction, final Function1 onHeaderAction, final Function1 onAvatarAction, final int changed) {
        this.state = state;
        this.user = user;
        this.fragment = fragment;
        this.navItem = navItem;
        this.provider = provider;
        this.onAvatarClick = onAvatarClick;
        this.onSelectMenuItem = onSelectMenuItem;
        this.onSectionAction = onSectionAction;
        this.onHeaderAction = onHeaderAction;
        this.onAvatarAction = onAvatarAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The argument order must match mainCardsList's parameter list exactly, because the five
        // callbacks share the Function1 type and a swap would still compile.
        MainCardsListKt.mainCardsList(this.state, this.user, this.fragment, this.navItem, this.provider, this.onAvatarClick, this.onSelectMenuItem, this.onSectionAction, this.onHeaderAction, this.onAvatarAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
