/*
 * Dispatches a two-argument composable call by kind. Kind 0 shows the rate-app stars dialog
 * through FlatDialog. Kind 1 shows how many characters remain of a 150 limit for the given string.
 * Any other kind draws SupportChatComponents.ChatContent. Kinds 0 and 1 gate on composer.w and
 * call composer.P when it returns false, and every branch returns Unit.
 */
package app.dialog2;

import app.callbacks4.SupportChatComponents;
import app.dialog3.FlatDialogKt;
import app.theme.AppThemes;

import dialog.DialogData2;
import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RateDialogContent implements en.n_2 {
    /**
     * Decides both the branch and the type that target is cast to. The two-argument generic
     * constructor accepts any kind, so callers must pair 0 with a RateAppStarsFragment and 1 with
     * a String.
     */
    public final int kind;
    public final Object target;
    public RateDialogContent(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    /**
     * The int argument is ignored; kind is fixed at 2, which reaches the default branch.
     */
    public RateDialogContent(SupportChatComponents supportChatComponents, int i) {
        this.kind = 2;
        this.target = supportChatComponents;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    RateAppStarsFragment rateAppStarsFragment_1 = (RateAppStarsFragment)this.target;
                    p1.o_2 composer = (p1.o_2)obj;
                    int i = (Integer)obj2;
                    // composer.w gets the low bit and whether the low two bits differ from 2; for
                    // example i = 2 gives false for the second argument.
                    if (composer.w(i & 1, (i & 3) != 2)) {
                        String str = rateAppStarsFragment_1.getString(mint.dating.R.string.fragment_rate_title);
                        // A new dismiss action is created when composer.I reports the fragment
                        // changed or composer.G returns p1.o_2.a_2.a.
                        boolean changed = composer.I(rateAppStarsFragment_1);
                        Object rememberedValue = composer.G();
                        if (!changed && rememberedValue != p1.o_2.a_2.a) {
                            // the remembered dismiss action is still valid
                        } else {
                            rememberedValue = new StarsDismissAction(0, rateAppStarsFragment_1, RateAppStarsFragment.class, "dismiss", "dismiss()V", 0);
                            // Storing the action with composer.x lets later passes reuse it
                            // instead of allocating another.
                            composer.x(rememberedValue);
                        }
                        ln.g_2 dismissFunction = (ln.g_2) rememberedValue;
                        // The title string, the thanks picture and the dismiss function fill the
                        // first, fifth and sixth fields. 16302 is passed unchanged as the last
                        // argument.
                        DialogData2 dataData2 = new DialogData2(str, null, null, null, Integer.valueOf(mint.dating.R.drawable.pic_dialog_thanks), (Function0) dismissFunction, false, null, null, null, null, 16302);
                        // The dialog body is RateAppStarsContent for the same fragment, wrapped by
                        // z1.j_2.c, with false and the flags 384 and 2.
                        FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(dataData2), false, z1.j_2.c(-910329934, composer, new RateAppStarsContent(rateAppStarsFragment_1)), composer, 384, 2);
                    } else {
                        composer.P();
                    }
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
            case 1:
                {
                    String str2 = (String)this.target;
                    p1.o_2 composer2 = (p1.o_2)obj;
                    int i_2 = (Integer)obj2;
                    if (!composer2.w(i_2 & 1, (i_2 & 3) != 2)) {
                        composer2.P();
                    } else {
                        // remaining characters out of the 150 allowed
                        String str3 = String.valueOf(150 - str2.length());
                        g2.h_2 modifier2 = i0.r2_2.j(g2.h_2.a_2.b, 0.0F, 0.0F, 12, 0.0F, 11);
                        w3.o_2 fontWeight = w3.o_2.i;
                        long TEXT_2XS_SIZE_2XS = e4.v_2.i(10);
                        long TEXT_2XSSIZE_2XS = e4.v_2.i(16);
                        long letterSpacing = e4.v_2.g(0.4);
                        // The style sets size 10, a second size of 16 and letter spacing 0.4
                        // through e4.v_2. It then passes through AppThemes.withDefaultTextStyle
                        // before reaching i1.nd_2.b along with the counter string.
                        s3.c3_2 style = new s3.c3_2(0L, TEXT_2XS_SIZE_2XS, fontWeight, null, null, letterSpacing, null, 0, 0, TEXT_2XSSIZE_2XS, 16646009);
                        i1.nd_2.b(str3, modifier2, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppThemes.withDefaultTextStyle(style), composer2, 48, 0, 65532);
                    }
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
            default:
                {
                    SupportChatComponents supportChatComponents = (SupportChatComponents)this.target;
                    p1.o_2 composer_1 = (p1.o_2)obj;
                    ((Integer)obj2).getClass();
                    // The flag argument is only null-checked through getClass(); ChatContent
                    // always receives p1.g3_2.a(1).
                    supportChatComponents.ChatContent(p1.g3_2.a(1), composer_1);
                    Unit unit_1 = Unit.INSTANCE;
                    return unit_1;
                }
        }
    }
}
