/*
 * Draws a profile top bar: a leading icon button, a weighted element, a messages badge and an
 * overflow menu whose entries depend on the viewed profile. The leading icon and its action both
 * follow isOwnProfile, and the leading button and every menu entry call onMenuItem with a
 * ProfileActionsFragment.Action. Each remembered object sits in the composer's slot table, so the
 * rememberedValue calls must keep their order between recompositions. The per-item remembers are
 * wrapped in a replace group because their count varies with the profile.
 */
package app.expand;

import app.location.ui.CounterBadge;
import app.location.ui.OverflowMenu;

import app.userprofile.ProfileActionsFragment;

import app.vo.MenuItemVO;
import app.vo.ProfileVO;

import app.util.s2_2;
import app.util.w1_2;

import kotlin.jvm.functions.Function2;

import f8.a1_2;

import app.layout.b2_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import profile.day.configuration.SwitchedSupplier;

import ru.dalmenix.structures.enums.Gender;

public final class ProfileMenuComposable implements Function2
{public final boolean isOwnProfile;
    public final Function1 onMenuItem;
    public final int flags;
    public final ProfileVO userOne;
    public final ProfileVO userTwo;

    public ProfileMenuComposable(final boolean isOwnProfile, final Function1 onMenuItem, final int flags, final ProfileVO userOne, final ProfileVO userTwo) {
        this.isOwnProfile = isOwnProfile;
        this.onMenuItem = onMenuItem;
        this.flags = flags;
        this.userOne = userOne;
        this.userTwo = userTwo;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // When composer.shouldExecute returns false, the whole bar is skipped and composer.skipToGroupEnd() runs instead.
        if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            final boolean isOwnProfile = this.isOwnProfile;
            // On your own profile the button shows ic_menu, and its ShowAvatarAction sends
            // ShowAppMenu; on another profile it shows ic_back_new, which sends Close.
            final int n = isOwnProfile ? mint.dating.R.drawable.ic_menu : mint.dating.R.drawable.ic_back_new;
            final Function1 onMenuItem = this.onMenuItem;
            // A new ShowAvatarAction is built only when onMenuItem or isOwnProfile reports a
            // change, or G() returns the Composer.Companion.getEmpty() marker. Otherwise the stored one is reused.
            final boolean backChanged = composer.changed(onMenuItem) | composer.changed(isOwnProfile);
            Object backAction = composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            if (backChanged || backAction == empty) {
                backAction = new ShowAvatarAction(onMenuItem, isOwnProfile);
                composer.updateRememberedValue(backAction);
            }
            CounterBadge.Draw(n, null, null, false, null, null, null, (Function0)backAction, composer, 0, 126);
            if (!(1.0f > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            s2_2.a(new b2_2(1.0f, true), composer);
            // The flags field is boxed and passed to the messages badge as its sixth argument, the
            // slot the leading button leaves null.
            final Integer n3 = this.flags;
            // Only onMenuItem is checked here, so the SwitchedSupplier built with argument 5 is
            // rebuilt when the callback instance changes and reused otherwise.
            final boolean messagesChanged = composer.changed(onMenuItem);
            Object messagesAction = composer.rememberedValue();
            if (messagesChanged || messagesAction == empty) {
                messagesAction = new SwitchedSupplier(5, onMenuItem);
                composer.updateRememberedValue(messagesAction);
            }
            CounterBadge.Draw(mint.dating.R.drawable.ic_messages, null, null, false, null, n3, null, (Function0)messagesAction, composer, 0, 94);
            // The replace group brackets the list building and the per-item remembers, whose slot
            // count changes with the number of menu entries; it closes at endReplaceGroup before
            // the overflow menu is drawn.
            composer.startReplaceGroup(1144369412);
            final ProfileVO userOne = this.userOne;
            final boolean userOneChanged = composer.changed(userOne);
            final ProfileVO userTwo = this.userTwo;
            // The cached pair list is keyed on both profiles: userTwo decides most entries, and
            // userOne only decides the call entry.
            final boolean usersChanged = userOneChanged | composer.changed(userTwo);
            Object menuPairs = composer.rememberedValue();
            if (usersChanged || menuPairs == empty) {
                final boolean isCurrentUser = userTwo.isCurrentUser;
                final boolean isBlocked = userTwo.isBlocked;
                List list;
                // When userTwo is the current user, the per-profile part holds only add photo and
                // settings.
                if (isCurrentUser) {
                    final rm.Composer[] array = new rm.Composer[2];
                    final Integer n4 = mint.dating.R.string.user_profile_menu_add_photo;
                    final ProfileActionsFragment.Action.AddPhoto a6 = ProfileActionsFragment.Action.AddPhoto.INSTANCE;
                    array[0] = new rm.Composer<>(n4, a6);
                    final Integer n5 = mint.dating.R.string.user_profile_menu_settings;
                    final ProfileActionsFragment.Action.ProfileSettings a7 = ProfileActionsFragment.Action.ProfileSettings.INSTANCE;
                    array[1] = new rm.Composer<>(n5, a7);
                    list = w1_2.h(array);
                }
                else {
                    // Both flags are false unless userTwo is blocked, so an unblocked profile gets
                    // the complaint entry and not remove-from-ignore.
                    final boolean canComplain = isBlocked && userTwo.canComplain;
                    final boolean canRemoveFromIgnore = isBlocked && userTwo.isIgnored;
                    final Integer complaintTitle = mint.dating.R.string.ignore_complaint_dialog_title;
                    final ProfileActionsFragment.Action.IgnoreAndComplaint complaintAction = ProfileActionsFragment.Action.IgnoreAndComplaint.INSTANCE;
                    final rm.Composer complaintPair = new rm.Composer<>(complaintTitle, complaintAction);
                    // Worked cases: a profile that is not blocked keeps the complaint pair; a
                    // blocked profile with canComplain true and isIgnored false keeps it; a
                    // blocked profile that is also ignored, or that lacks canComplain, gets null.
                    final rm.Composer complaintItem = isBlocked && (!canComplain || canRemoveFromIgnore) ? null : complaintPair;
                    final Integer removeTitle = mint.dating.R.string.user_profile_menu_remove_from_ignore;
                    final ProfileActionsFragment.Action.RemoveFromIgnore removeAction = ProfileActionsFragment.Action.RemoveFromIgnore.INSTANCE;
                    final rm.Composer removePair = new rm.Composer<>(removeTitle, removeAction);
                    // Remove-from-ignore needs the profile to be both blocked and ignored, and
                    // that case nulls the complaint entry, so the two never appear together.
                    final rm.Composer removeItem = !canRemoveFromIgnore ? null : removePair;
                    final Integer friendsTitle = mint.dating.R.string.blocked_profile_delete_from_friends;
                    final ProfileActionsFragment.Action.DeleteFromFriends friendsAction = ProfileActionsFragment.Action.DeleteFromFriends.INSTANCE;
                    final rm.Composer friendsPair = new rm.Composer<>(friendsTitle, friendsAction);
                    final rm.Composer friendsItem = !userTwo.isFriend ? null : friendsPair;
                    final Integer giveTitle = mint.dating.R.string.user_profile_menu_give_item;
                    final ProfileActionsFragment.Action.Give giveAction = ProfileActionsFragment.Action.Give.INSTANCE;
                    final rm.Composer givePair = new rm.Composer<>(giveTitle, giveAction);
                    // Give is kept only when the profile's gender is Gender.Male and its status is
                    // 0; any other gender or status gives null.
                    final rm.Composer giveItem = userTwo.gender != Gender.Male || userTwo.status != 0 ? null : givePair;
                    final Integer callTitle = mint.dating.R.string.user_profile_menu_call_item;
                    final ProfileActionsFragment.Action.Call callAction = ProfileActionsFragment.Action.Call.INSTANCE;
                    final rm.Composer callPair = new rm.Composer<>(callTitle, callAction);
                    // The slot order is complaint, remove from ignore, delete from friends, give,
                    // call. Each slot is null when its condition fails, and call is null when
                    // userTwo is blocked or userOne.callsEnabled is false.
                    list = sm.m_2.y(new rm.Composer[]{complaintItem, removeItem, friendsItem, giveItem, isBlocked || !userOne.callsEnabled ? null : callPair});
                }
                final Collection collection = (Collection)list;
                final rm.Composer[] linkPairs = new rm.Composer[2];
                final Integer copyTitle = mint.dating.R.string.blocked_profile_copy_link;
                final ProfileActionsFragment.Action.CopyLink copyAction = ProfileActionsFragment.Action.CopyLink.INSTANCE;
                linkPairs[0] = new rm.Composer<>(copyTitle, copyAction);
                final Integer shareTitle = mint.dating.R.string.user_profile_menu_share_link;
                final ProfileActionsFragment.Action.ShareLink shareAction = ProfileActionsFragment.Action.ShareLink.INSTANCE;
                linkPairs[1] = new rm.Composer<>(shareTitle, shareAction);
                // Copy link and share link are built in both branches and passed after the
                // per-profile list to sm.t_2.a0; the result is what gets remembered.
                menuPairs = sm.t_2.a0(collection, (Iterable)w1_2.h(linkPairs));
                composer.updateRememberedValue(menuPairs);
            }
            final Iterable iterable = (Iterable)(List)menuPairs;
            final ArrayList<MenuItemVO> menuItems = new ArrayList<>(sm.n_2.n(iterable, 10));
            for (final rm.Composer pair : (Iterable<rm.Composer>)iterable) {
                // pair.b holds the string resource id, which a1_2.c turns into the title using
                // this composer.
                final String title = a1_2.c(((Number)pair.b).intValue(), composer);
                // Each entry remembers its own SelectMenuItemAction. It is rebuilt when onMenuItem
                // changes or when changedInstance reports a different pair object.
                final boolean itemChanged = composer.changed(onMenuItem) | composer.changedInstance(pair);
                Object selectAction = composer.rememberedValue();
                if (itemChanged || selectAction == empty) {
                    selectAction = new SelectMenuItemAction(onMenuItem, pair);
                    composer.updateRememberedValue(selectAction);
                }
                final Function0 function = (Function0)selectAction;
                menuItems.add(new MenuItemVO(title, null, function, 6));
            }
            composer.endReplaceGroup();
            OverflowMenu.showOverflowMenu(menuItems, null, false, null, composer, 0, 14);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
