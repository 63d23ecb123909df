/*
 * Zero-argument callback that picks one of five actions by kind and casts arg to the type that
 * action needs. Kind 0 shows a delete-photo confirmation on a ButtonsViewModel, kind 1 sends
 * AddPhotoAction to a Function1, and kind 2 reports an advanced-filters reset to a
 * SearchMainFragment's search view model. Kind 3 returns tq3.a6 for a tq3, and any other kind
 * builds a new AlbumsViewModel for an AlbumsFragment. An arg of the wrong type for its kind fails
 * with ClassCastException on invoke.
 */
package app.ui.actions;

import albums.AlbumsFragment;
import albums.AlbumsViewModel;

import androidx.fragment.app.Fragment;

import app.ui.flags.BaseViewModel;

import buttons.ButtonsViewModel;

import dialog.DialogData2;
import dialog.DialogStyle;

import search.filters.SearchMainStateUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.search.focus.SearchMainFragment;

import app.dramevia.SympathyAction;

import yads.tq3;

public final class ConfirmDialogAction implements Function0 {
    public final int kind;
    public final Object arg;

    public ConfirmDialogAction(int kind, Object arg) { this.kind = kind; this.arg = arg; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BaseViewModel this_apply = (ButtonsViewModel) this.arg;
                // Uses DialogStyle.DANGER with a fixed Russian title and a message asking to
                // confirm deleting the photo; SizeOrUnitAction(0) is passed right after the delete
                // button label.
                DialogData2 data = new DialogData2("Длинный заголовок и всё такое, и ещё",
                        "Вы действительно хотите удалить эту фотографию?",
                        null, DialogStyle.DANGER, null, null, false, "Удалить",
                        new SizeOrUnitAction(0), null, null, 15060);
                this_apply.showDialog(data);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Function1) this.arg).invoke(SympathyAction.AddPhotoAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                SearchMainFragment searchMainFragment = (SearchMainFragment) this.arg;
                ln.k_2<Object>[] propertyDelegates = SearchMainFragment.propertyDelegates;
                searchMainFragment.getSearchViewModel().onAction(SearchMainStateUi.SearchAction.AdvancedFiltersResetClicked.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                return tq3.a6((tq3) this.arg);
            }
            default: {
                Fragment albumsFragment = (AlbumsFragment) this.arg;
                AlbumsFragment.Companion companion = AlbumsFragment.Companion;
                // requireArguments() throws IllegalStateException if the fragment has no
                // arguments, and a missing PROFILE_ID_ARG key reads as 0L.
                return new AlbumsViewModel(albumsFragment.requireArguments().getLong("PROFILE_ID_ARG"));
            }
        }
    }
}
