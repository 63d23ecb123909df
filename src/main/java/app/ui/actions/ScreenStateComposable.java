/*
 * Function2, called with a Composer and a changed-flags int, that composes one of four screens
 * chosen by kind. Kind 0 forwards a ButtonsViewModel to ScreenHost.ScreenContent. Kind 1 shows a
 * subscription banner for a plans fragment, and kind 2 asks a SupportViewModel to draw its
 * content. Any other kind builds the photos screen: a content host, a collecting coroutine effect
 * and an optional dialog. On the photos screen, one remembered MutableState drives the dialog, and
 * the same state is given to the coroutine and to the dismiss action attached to every dialog
 * shown.
 */
package app.ui.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.top.plans.CloudsTopSubscribePlansFragment;
import app.top.plans.CloudsTopSubscribePlansViewModel;
import app.top.plans.SubscriptionPlans;

import app.dialog3.DialogContentKt;

import app.host.ContentHost;

import app.photos.ui.BlockedPhotoDialog;
import app.photos.ui.LoadingIndicatorKt;

import app.screens.SupportViewModel;

import buttons.ButtonsViewModel;

import dialog.DialogData2;
import dialog.DialogVariant;

import photos.ConditionalStateLambda;
import photos.PhotosCollectCoroutine;
import photos.PhotosFragment;
import photos.SelectionCallback;

import subscribe.plans.CloudsTopSubscribePlansState;

public final class ScreenStateComposable implements Function2 {
    /**
     * Chooses the branch in invoke. The fragment constructor takes kind as its second argument,
     * and the three-argument constructor takes it from its second int.
     */
    public final int kind;
    /**
     * Its type must match kind: ButtonsViewModel for 0, CloudsTopSubscribePlansFragment for 1,
     * SupportViewModel for 2, and PhotosFragment for any other value.
     */
    public final Object target;

    /**
     * Used where target is not passed as a fragment; the other constructor takes the fragment
     * first and kind second.
     */
    public ScreenStateComposable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Read once and compared with every remembered value below; a match means nothing has been
        // cached in that slot yet.
        Object emptySlot = Composer.Companion.getEmpty();
        Object obj3 = this.target;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 0 ignores the incoming flags and passes updateChangedFlags(1), as
                // PairedEffectHandler does.
                ScreenHost.ScreenContent((ButtonsViewModel) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                final CloudsTopSubscribePlansFragment cloudsTopSubscribePlansFragment = (CloudsTopSubscribePlansFragment) obj3;
                int intValue = ((Number) obj2).intValue();
                CloudsTopSubscribePlansFragment.Companion plansCompanion = CloudsTopSubscribePlansFragment.Companion;
                // Example: flags of 2 make (2 & 3) != 2 false; if shouldExecute then returns
                // false, the group is skipped and no banner is drawn.
                if (!composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The value read from the state obtained for uiState is cast to
                // CloudsTopSubscribePlansState and passed as the banner's first argument.
                CloudsTopSubscribePlansState cloudsTopSubscribePlansState = (CloudsTopSubscribePlansState) q6.b_2.c(cloudsTopSubscribePlansFragment.getPlansViewModel().uiState, composer2).getValue();
                CloudsTopSubscribePlansViewModel plansViewModel = cloudsTopSubscribePlansFragment.getPlansViewModel();
                // The dispatch reference is built again only when the plans view model instance
                // changes or the slot is empty, so the banner keeps the same callback across
                // recompositions.
                boolean changed = composer2.changedInstance(plansViewModel);
                Object remembered = composer2.rememberedValue();
                if (changed || remembered == emptySlot) {
                    // Wraps the view model's dispatch method, which takes one Object and returns
                    // void, so that it fits the Function1 the banner expects.
                    remembered = new CloudsTopSubscribePlansFragment.PlansEventReference(1, plansViewModel, CloudsTopSubscribePlansViewModel.class, "dispatch", "dispatch(Ljava/lang/Object;)V", 0);
                    composer2.updateRememberedValue(remembered);
                }
                SubscriptionPlans.SubscriptionBanner(cloudsTopSubscribePlansState, (Function1) (ln.g_2) remembered, null, composer2, 0);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int stable = SupportViewModel.$stable;
                ((SupportViewModel) obj3).Content(RecomposeScopeImplKt.updateChangedFlags(1), composer3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                final PhotosFragment photosFragment = (PhotosFragment) obj3;
                int intValue2 = ((Number) obj2).intValue();
                PhotosFragment.Companion photosCompanion = PhotosFragment.Companion;
                if (!composer4.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The context is read from the composition local i3.t0_2.b_5 and passed to
                // p1.r0_2.e together with the effect.
                Context context = (Context) composer4.consume(i3.t0_2.b_5);
                Object rememberedDialog = composer4.rememberedValue();
                // The dialog state is created from null on the first composition only. Because it
                // has no keys, the same instance survives recompositions and is shared by the
                // coroutine and the dismiss action.
                if (rememberedDialog == emptySlot) {
                    rememberedDialog = cj.c_2.i(null);
                    composer4.updateRememberedValue(rememberedDialog);
                }
                MutableState mutableState = (MutableState) rememberedDialog;
                MutableState uiState = q6.b_2.c(photosFragment.getViewModel().uiState, composer4);
                z6.c_2 pagingItems = z6.f_2.a(photosFragment.getViewModel().pagingData, composer4);
                l0.w0_2 listState = l0.a1_2.a(composer4);
                Object rememberedHostState = composer4.rememberedValue();
                // The host state is remembered without keys, so the same m1.x2_2 instance goes to
                // ContentHost.Host and to the coroutine.
                if (rememberedHostState == emptySlot) {
                    rememberedHostState = new m1.x2_2();
                    composer4.updateRememberedValue(rememberedHostState);
                }
                m1.x2_2 hostState = (m1.x2_2) rememberedHostState;
                // The content lambda uses key -841677742 and captures the fragment, paging items,
                // list state and uiState; 390 and 2 are forwarded as the host's last arguments.
                ContentHost.Host(hostState, 0L, z1.j_2.c(-841677742, composer4, new ConditionalStateLambda(photosFragment, pagingItems, listState, uiState)), composer4, 390, 2);
                boolean fragmentChanged = composer4.changedInstance(photosFragment);
                boolean itemsChanged = composer4.changedInstance(pagingItems);
                // All three checks are combined with |, so each of them runs. The coroutine is
                // built again when the fragment, the paging items or the list state changes, but
                // not when only uiState or the dialog state changes.
                boolean effectChanged = fragmentChanged | itemsChanged | composer4.changed(listState);
                Object rememberedEffect = composer4.rememberedValue();
                if (effectChanged || rememberedEffect == emptySlot) {
                    PhotosCollectCoroutine collectCoroutine = new PhotosCollectCoroutine(photosFragment, pagingItems, listState, mutableState, hostState, null);
                    composer4.updateRememberedValue(collectCoroutine);
                    rememberedEffect = collectCoroutine;
                }
                p1.r0_2.e((Function2) rememberedEffect, context, composer4);
                Object value = mutableState.getValue();
                // A null value opens a replace group with nothing inside, so no dialog is drawn;
                // the endReplaceGroup at the end closes it.
                if (value == null) {
                    composer4.startReplaceGroup(-1784425471);
                } else {
                    composer4.startReplaceGroup(-1784425470);
                    Object rememberedDismiss = composer4.rememberedValue();
                    // The dismiss action is created once from the dialog state and is then
                    // attached to each dialog type through withActions.
                    if (rememberedDismiss == emptySlot) {
                        rememberedDismiss = new i1.i_2(2, mutableState);
                        composer4.updateRememberedValue(rememberedDismiss);
                    }
                    Function0 function0 = (Function0) rememberedDismiss;
                    // A DialogData2 value is shown as an InfoDialog after the dismiss action is
                    // attached to it.
                    if (value instanceof DialogData2) {
                        composer4.startReplaceGroup(-1371217842);
                        DialogContentKt.DialogContent(new DialogVariant.InfoDialog(((DialogData2) value).withActions(function0)), false, composer4, 0);
                        composer4.endReplaceGroup();
                    } else {
                        if (value instanceof DialogVariant.TextInputAppealDialog) {
                            composer4.startReplaceGroup(-1371208470);
                            DialogVariant.TextInputAppealDialog textInputAppealDialog = (DialogVariant.TextInputAppealDialog) value;
                            DialogData2 dialogData = textInputAppealDialog.dialogData.withActions(function0);
                            // The selection callback is built again only when the dialog value
                            // instance changes, so each new appeal dialog gets a callback bound to
                            // that value.
                            boolean valueChanged = composer4.changedInstance(value);
                            Object rememberedCallback = composer4.rememberedValue();
                            if (valueChanged || rememberedCallback == emptySlot) {
                                rememberedCallback = new SelectionCallback(function0, value);
                                composer4.updateRememberedValue(rememberedCallback);
                            }
                            BlockedPhotoDialog.showBlockedDialog(new DialogVariant.TextInputAppealDialog(dialogData, (Function1) rememberedCallback), composer4, 0);
                            composer4.endReplaceGroup();
                        } else {
                            // An upload warning keeps its reason and how-to-fix labels; only its
                            // dialog data is rebuilt with the dismiss action.
                            if (value instanceof DialogVariant.PhotoUploadWarningDialog) {
                                composer4.startReplaceGroup(-1371193319);
                                DialogVariant.PhotoUploadWarningDialog photoUploadWarningDialog = (DialogVariant.PhotoUploadWarningDialog) value;
                                LoadingIndicatorKt.Content(new DialogVariant.PhotoUploadWarningDialog(photoUploadWarningDialog.dialogData.withActions(function0), photoUploadWarningDialog.reasonLabel, photoUploadWarningDialog.howToFixLabel), composer4, 0);
                            } else {
                                // Any other non-null value opens a group under a different key and
                                // draws nothing.
                                composer4.startReplaceGroup(430338632);
                            }
                            // Closes the group opened for either the upload warning or the
                            // fallback key; the InfoDialog and appeal branches close their own
                            // groups.
                            composer4.endReplaceGroup();
                        }
                    }
                }
                // Closes the outer group from either the null or the non-null path, so every path
                // leaves the groups balanced.
                composer4.endReplaceGroup();
                return Unit.INSTANCE;
        }
    }

    /**
     * Suits kind 1 and the default branch, because those branches cast target to a fragment class.
     */
    public ScreenStateComposable(androidx.fragment.app.u_2 fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }
}
