/*
 * Runs one of four screen bodies, chosen by the id fixed at construction, with owner holding the
 * object that branch casts and draws from. Id 0 uses a SupportScreen_Compose, 1 a nullable string,
 * 2 an EventsFragment, and any other id falls to the PhotosFragment branch. Each call gets a
 * composer as its first argument and an Integer as its second, and every branch returns
 * Unit.INSTANCE. backCallbackAdded is the only mutable state, so one instance registers its
 * back-press callback once no matter how often it is invoked.
 */
package app.screens;

import app.ads.NativeAdsListFragment;
import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.ui.actions.ScreenStateComposable;

import en.n_2;

import app.sheet.nd_2;

import kotlin.Unit;

import ln.k_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import photos.DismissCallback;
import photos.PhotosFragment;

import systemevents.EventsFragment;

public final class ContentLambda implements n_2 {
    public final int id;
    public final Object owner;
    /**
     * The flag belongs to the instance: a second ContentLambda wrapping the same PhotosFragment
     * has its own flag and registers again.
     */
    private boolean backCallbackAdded;

    /**
     * The caller must pass an owner whose type matches the branch for id, because invoke casts
     * without checking and a mismatch throws ClassCastException.
     */
    public ContentLambda(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Object ownerInstance = this.owner;
        switch (i) {
            case 0:
                {
                    SupportScreen_Compose screen = (SupportScreen_Compose) ownerInstance;
                    o_2 composer = (o_2) obj;
                    ((Integer) obj2).getClass();
                    int stable = SupportScreen_Compose.$stable;
                    screen.MainContent(g3_2.a(1), composer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String str = (String) ownerInstance;
                    o_2 composer = (o_2) obj;
                    int intValue = (Integer) obj2;
                    // The second argument to composer.w is true unless the two low bits equal 2: a
                    // value of 2 gives false, while 0, 1 and 3 give true. When w returns false,
                    // nothing is drawn and composer.P runs instead.
                    if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                        // A null string is shown as empty text, so nd_2.b never receives null from
                        // this branch.
                        nd_2.b(str == null ? "" : str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                AppThemes.withDefaultTextStyle(((CustomTypography) composer.r(AppThemes.shapeMedium)).text16),
                                composer, 0, 0, 65534);
                    } else {
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    EventsFragment eventsFragment = (EventsFragment) ownerInstance;
                    o_2 composer2 = (o_2) obj;
                    int intValue = (Integer) obj2;
                    k_2<Object>[] delegatedProperties = EventsFragment.$$delegatedProperties;
                    if (composer2.w(intValue & 1, (intValue & 3) != 2)) {
                        // Refreshing and loading are read again on each invocation, so each call
                        // passes the values current at that moment, and the empty-list placeholder
                        // is built anew every time.
                        eventsFragment.EventsContent(eventsFragment.getViewModel().events,
                                (Boolean) eventsFragment.getViewModel().refreshing.getValue(),
                                (Boolean) eventsFragment.getViewModel().loading.getValue(),
                                new NativeAdsListFragment.EmptyData(mint.dating.R.drawable.pic_spread_arms,
                                        mint.dating.R.string.events_empty_title, mint.dating.R.string.events_empty_text,
                                        false, null, 230),
                                null, composer2, 0, 48);
                    } else {
                        composer2.P();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    PhotosFragment photosFragment = (PhotosFragment) ownerInstance;
                    o_2 composer3 = (o_2) obj;
                    int intValue = (Integer) obj2;
                    PhotosFragment.Companion companion = PhotosFragment.Companion;
                    if (composer3.w(intValue & 1, (intValue & 3) != 2)) {
                        // A DismissCallback for this fragment is handed to the back-press
                        // dispatcher the first time this branch runs.
                        if (!backCallbackAdded) {
                            backCallbackAdded = true;
                            photosFragment.requireActivity().getOnBackPressedDispatcher().a(photosFragment, new DismissCallback(photosFragment));
                        }
                        AppThemes.ApplyAppTheme(false, null, z1.j_2.c(-1166539199, composer3, new ScreenStateComposable(photosFragment, 3)), composer3, 384, 3);
                    } else {
                        composer3.P();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor always sets id 0 and ignores its int argument, so invoke takes the
     * SupportScreen_Compose branch.
     */
    public ContentLambda(SupportScreen_Compose screen, int i) {
        this.id = 0;
        this.owner = screen;
    }
}
