/*
 * Zero-argument callback that dispatches on kind to one of eight actions, each casting arg to its
 * own type. Kind 0 shows a ProfileDialog on a ButtonsViewModel, kind 1 calls l2.d0_2.a, kind 2
 * runs a Function0, kind 3 cancels a DeleteProfileDialog2, and kind 4 sends VipPopupAction. Kind 5
 * saves the advanced search filters, kind 6 calls tq3.b6, and any other kind opens the profile
 * named in an AlbumsFragment's arguments. Most branches return Unit.INSTANCE; kind 2 returns
 * Boolean.TRUE, and kind 6 returns whatever tq3.b6 gives.
 */
package app.ui.actions;

import albums.AlbumsFragment;

import androidx.fragment.app.DialogFragment;

import app.ui.flags.BaseViewModel;

import buttons.ButtonsViewModel;

import app.deleteprofile.DeleteProfileDialog2;

import dialog.DialogData2;
import dialog.DialogVariant;

import search.filters.SearchMainStateUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import results.AppEventAdapter;

import app.search.focus.SearchMainFragment;

import app.dramevia.SympathyAction;

import app.vo.ProfileVO;

import yads.tq3;

public final class DialogActions implements Function0 {
    public final int kind;
    public final Object arg;

    public DialogActions(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 : {
                BaseViewModel this_apply = (ButtonsViewModel) this.arg;
                ProfileVO profile = new ProfileVO(1L, false, null, "Александра", null, null, 34, null, null, null, null, null, null, 0L, null, false, false, false, false, false, false, false, false, false, false, 0, 0, 0, 0, null, false, false, null, null, 0, 0, null, -1154, 1023);
                String text = "Текстовое сообщение пользователю. Текстовое сообщение для пользователя.";
                // The dialog shows the ic_photo drawable; the VIP button is paired with
                // UnitOrBoSupplier(0), and the add-photo button is paired with DismissAction,
                // which does nothing and returns Unit.
                DialogData2 dialogData = new DialogData2(null, text, null, null, Integer.valueOf(mint.dating.R.drawable.ic_photo), null, false, "Подключить VIP", new UnitOrBoSupplier(0), "Добавить фото", new DismissAction(), 8941);
                DialogVariant.ProfileDialog profileDialog = new DialogVariant.ProfileDialog(dialogData, profile);
                this_apply.showDialog(profileDialog);
                return Unit.INSTANCE;
            }
            case 1 : {
                l2.d0_2.a((l2.d0_2) this.arg);
                return Unit.INSTANCE;
            }
            case 2 : {
                ((Function0) this.arg).invoke();
                // The Function0's own result is dropped, and this branch always reports true to
                // its caller.
                return Boolean.TRUE;
            }
            case 3 : {
                DialogFragment this_apply = (DeleteProfileDialog2) this.arg;
                DeleteProfileDialog2.Companion companion = DeleteProfileDialog2.Companion;
                rm.o_2[] pairs = new rm.o_2[1];
                pairs[0] = new rm.o_2<>("extra.CANCELLED", Boolean.TRUE);
                // The cancel result carries extra.CANCELLED = true and is delivered before
                // dismiss() is called.
                AppEventAdapter.deliverResultToParent(this_apply, g5.d_2.b(pairs));
                this_apply.dismiss();
                return Unit.INSTANCE;
            }
            case 4 : {
                ((Function1) this.arg).invoke(SympathyAction.VipPopupAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5 : {
                SearchMainFragment searchMainFragment = (SearchMainFragment) this.arg;
                ln.k_2<Object>[] kPropertyArr = SearchMainFragment.propertyDelegates;
                searchMainFragment.getSearchViewModel().onAction(SearchMainStateUi.SearchAction.AdvancedFiltersSaveClicked.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6 : {
                return tq3.b6((tq3) this.arg);
            }
            default : {
                AlbumsFragment albumsFragment = (AlbumsFragment) this.arg;
                AlbumsFragment.Companion companion = AlbumsFragment.Companion;
                // Passes the PROFILE_ID_ARG value from the fragment's arguments, which is 0L if
                // the key is absent; requireArguments() throws IllegalStateException if there are
                // no arguments. The remaining two parameters are filled with 0L and null.
                albumsFragment.getPresenter3().openProfile(albumsFragment, albumsFragment.requireArguments().getLong("PROFILE_ID_ARG"), 0L, null);
                return Unit.INSTANCE;
            }
        }
    }
}
