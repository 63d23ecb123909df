/*
 * Holds two composable bodies chosen by variant over one captured object. Variant 0 draws a
 * country flag for a ProfileVO; every other variant builds the captcha screen for a
 * CaptchaDialogFragment. The captcha path turns five view-model flows into State, decodes the
 * base64 image into a bitmap cached across recompositions, and remembers four callbacks bound to
 * the fragment. It then passes all of them to CaptchaLayout. Both paths skip their group when the
 * composer reports nothing to redo.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import actions.FragmentAction;

import callbacks.FragmentCallback;

import captcha.CaptchaDialogFragment;
import captcha.CaptchaKt;

import handlers.FragmentHandler;

import app.layout.i3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ln.k_2;

import androidx.compose.runtime.State;

import app.profile.view.CountryFlagKt;

import scroll.ValueCallback;

import state.StateFactory;

import app.vo.ProfileVO;

public final class ImageOrContentLambda implements kotlin.jvm.functions.Function2 {

    public final int variant;

    /**
     * captured is cast according to variant, so callers must pair 0 with a ProfileVO and any other
     * value with a CaptchaDialogFragment, or the cast throws ClassCastException.
     */
    public final Object captured;

    public ImageOrContentLambda(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.captured;
        switch (this.variant) {
            case 0:
                ProfileVO profileVO = (ProfileVO) obj3;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // z2 only mirrors shouldExecute's result; flags 2 make it false and lead to
                // skipToGroupEnd.
                boolean z2 = true;
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    z2 = false;
                }
                if (z2) {
                    CountryFlagKt.CountryFlag(profileVO, false, false, 0L, composer, 384, 26);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                final CaptchaDialogFragment captchaDialogFragment = (CaptchaDialogFragment) obj3;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                k_2<Object>[] kPropertyArr = CaptchaDialogFragment.delegatedProperties;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The five flows are read through StateFactory.collectAsState in a fixed
                    // order; their values are unboxed further down.
                    State collectAsState = StateFactory.collectAsState(captchaDialogFragment.getViewModel().imageBase64, composer2, 0);
                    State collectAsState2 = StateFactory.collectAsState(captchaDialogFragment.getViewModel().text, composer2, 0);
                    State collectAsState3 = StateFactory.collectAsState(captchaDialogFragment.getViewModel().checking, composer2, 0);
                    State collectAsState4 = StateFactory.collectAsState(captchaDialogFragment.getViewModel().loading, composer2, 0);
                    State collectAsState5 = StateFactory.collectAsState(captchaDialogFragment.getViewModel().hasError, composer2, 0);
                    // The bitmap is decoded again only when the base64 string changes.
                    boolean changed = composer2.changed((String) collectAsState.getValue());
                    // Each rememberedValue call reads the next remembered slot, so the five
                    // remember blocks here must keep their order and count across recompositions.
                    Object rememberedValue = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The empty marker means nothing is stored yet, so on first composition the
                    // bitmap is computed even though the string has not changed.
                    if (changed || rememberedValue == empty) {
                        // A null string caches null, so CaptchaLayout then receives no bitmap.
                        if (collectAsState.getValue() == null) {
                            rememberedValue = null;
                        } else {
                            // Flag 0 is Base64.DEFAULT; malformed base64 makes decode throw
                            // IllegalArgumentException, and decodeByteArray returns null for bytes
                            // that are not a decodable image, which is cached like a bitmap.
                            byte[] decode = Base64.decode((String) collectAsState.getValue(), 0);
                            rememberedValue = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        }
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Bitmap bitmap = (Bitmap) rememberedValue;
                    androidx.compose.ui.Modifier fillFraction = i3_2.d(androidx.compose.ui.Modifier.Companion, 1.0f);
                    String str = (String) collectAsState2.getValue();
                    // CaptchaLayout gets loading first, then checking, then hasError, which is not
                    // the order in which they were collected.
                    boolean booleanValue = ((Boolean) collectAsState4.getValue()).booleanValue();
                    boolean booleanValue2 = ((Boolean) collectAsState3.getValue()).booleanValue();
                    boolean booleanValue3 = ((Boolean) collectAsState5.getValue()).booleanValue();
                    // Each callback is rebuilt only when the fragment instance changes, so
                    // recompositions driven by state updates reuse the same callback objects.
                    boolean changedInstance = composer2.changedInstance(captchaDialogFragment);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance || rememberedValue2 == empty) {
                        rememberedValue2 = new ValueCallback(1, captchaDialogFragment);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function1 function1 = (Function1) rememberedValue2;
                    boolean changedInstance2 = composer2.changedInstance(captchaDialogFragment);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue3 == empty) {
                        rememberedValue3 = new FragmentAction(2, captchaDialogFragment);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function0 = (Function0) rememberedValue3;
                    boolean changedInstance3 = composer2.changedInstance(captchaDialogFragment);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changedInstance3 || rememberedValue4 == empty) {
                        rememberedValue4 = new FragmentHandler(1, captchaDialogFragment);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function02 = (Function0) rememberedValue4;
                    boolean changedInstance4 = composer2.changedInstance(captchaDialogFragment);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (changedInstance4 || rememberedValue5 == empty) {
                        rememberedValue5 = new FragmentCallback(1, captchaDialogFragment);
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    Function0 function03 = (Function0) rememberedValue5;
                    // The callbacks go in remember order: the one-argument ValueCallback first,
                    // then FragmentAction, FragmentHandler and FragmentCallback.
                    CaptchaKt.CaptchaLayout(fillFraction, bitmap, str, booleanValue, booleanValue2, booleanValue3, function1, function0, function02, function03, composer2, 6, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
