/*
 * Renders the full-screen photo viewer for a SupportScreen_Compose. It reads the current
 * ImageState from the screen's view model and, when one is present, emits a layout node holding a
 * top bar followed by a pager of the images. The pager starts at imageState.currentPosition. Its
 * page-count supplier and the back action are cached in the composer and rebuilt only when their
 * key object changes or nothing is cached yet. The title shows the pager's current page, counted
 * from one, against the total number of images.
 */
package app.screens;

import app.compose2.AppScaffold;

import en.n_2;

import f8.a1_2;

import h3.e0_2$a;

import converter.e0_2;

import app.layout.a0_2;
import app.layout.b2_2;
import app.layout.c0_2;
import app.layout.i3_2;
import app.layout.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.j1_2;

import o0.c1_2;
import o0.y0_2;

import androidx.compose.runtime.o_2;
import p1.o_2$a_2$a;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import searchscreen.SwitchSupplier;

public final class PhotoFullscreenContent implements n_2 {
    public final SupportScreen_Compose screen;

    public PhotoFullscreenContent(SupportScreen_Compose screen) {
        this.screen = screen;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        int stable = SupportScreen_Compose.$stable;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            SupportScreen_Compose screen = this.screen;
            PhotoFullscreenViewModel.ImageState imageState = (PhotoFullscreenViewModel.ImageState) screen.getViewModel().counterState.getValue();
            // With no ImageState yet, only an empty group is emitted, so nothing is drawn until
            // the view model publishes one.
            if (imageState == null) {
                composer.Y(-10223936);
                composer.S();
            } else {
                composer.Y(-10223935);
                l0_2 widthFill = i3_2.c;
                c0_2 heightFillRow = a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
                int hash = Long.hashCode(composer.q());
                x2_2 zV3 = composer.u();
                g2.h_2 size = g2.g_2.c(widthFill, composer);
                h3.g_2.B1.getClass();
                e0_2$a constructor = h3.g_2.a_2.b_5;
                // Emitting the node needs an applier; without one, e0_2.d is called and the throw
                // ends the call.
                if (composer.l() == null) {
                    e0_2.d();
                    throw null;
                }
                composer.M();
                // composer.h chooses between creating the node through the constructor and calling
                // composer.v. The x4_2 calls that follow then write heightFillRow, zV3, the hash
                // and the modifier.
                if (composer.h()) {
                    composer.O(constructor);
                } else {
                    composer.v();
                }
                x4_2.b(h3.g_2.a_2.f_4, heightFillRow, composer);
                x4_2.b(h3.g_2.a_2.e_4, zV3, composer);
                Integer intObj = hash;
                x4_2.b(h3.g_2.a_2.g, intObj, composer);
                x4_2.a(composer, h3.g_2.a_2.h);
                x4_2.b(h3.g_2.a_2.d_4, size, composer);
                int currentPosition = imageState.currentPosition;
                // The SwitchSupplier is rebuilt only when imageState differs from the remembered
                // key or the slot holds the empty marker, so a new ImageState always gets a new
                // supplier.
                boolean zI2 = composer.I(imageState);
                Object pageCount = composer.G();
                o_2$a_2$a empty = o_2.a_2.a;
                if (zI2 || pageCount == empty) {
                    pageCount = new SwitchSupplier(2, imageState);
                    composer.x(pageCount);
                }
                Object[] formatArgs = new Object[2];
                y0_2 pagerState = c1_2.b(currentPosition, (Function0) pageCount, composer, 0, 2);
                long j = j1_2.d;
                long j2 = j1_2.i;
                // The pager index starts at zero, so adding 1 turns page 0 of 5 images into the
                // format values 1 and 5.
                formatArgs[0] = pagerState.k() + 1;
                formatArgs[1] = imageState.images.size();
                String photo_fullscreen_index = a1_2.d(mint.dating.R.string.photo_fullscreen_index, formatArgs, composer);
                // The back action is keyed on the screen: a RefreshIfEmptyAction bound to goBack
                // is created and stored only when the screen changes or nothing is remembered yet.
                boolean zI = composer.I(screen);
                Object obj3 = composer.G();
                if (zI || obj3 == empty) {
                    RefreshIfEmptyAction goBackAction = new RefreshIfEmptyAction(0, screen, SupportScreen_Compose.class, "goBack", "goBack()V", 0);
                    composer.x(goBackAction);
                    obj3 = goBackAction;
                }
                AppScaffold.TopBar(photo_fullscreen_index, 0.0f, j, 0L, j2, null, 0, false, (Function0) (ln.g_2) obj3, null, null, composer, 24960, 0, 1770);
                float pageSpacing = 8;
                g2.h_2 modifier = i3_2.d(g2.h_2.a_2.b, 1.0f);
                if (!(1.0f > 0.0)) {
                    j0.a_2.a("invalid weight; must be greater than zero");
                }
                g2.h_2 weightedModifier = modifier.J1(new b2_2(1.0f, true));
                // Every page is built from the same imageState through PagerItemContent, and the
                // pages are placed 8 apart.
                z1.i_2 pageContent = z1.j_2.c(-231728139, composer, new PagerItemContent(imageState));
                o0.a0_2.a(pagerState, weightedModifier, null, null, 0, pageSpacing, g2.b_2.a_2.k, null, false, null, null, null, pageContent, composer, 1769472, 24576, 16284);
                // These two closing calls come after all content of the non-null branch; the null
                // branch balances its own Y call with a single S call.
                composer.z();
                composer.S();
            }
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
