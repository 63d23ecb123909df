/*
 * Composable body of a text input that builds a modifier chain and draws it through t0.d0_2.c. The
 * chain starts from the appearance's top padding and the captured padding values and arrangement.
 * Scroll and focus callbacks are added when a scroll state is present, and a dismiss callback is
 * always added. The field gets the title as text, a themed text style, a cursor color and a
 * MaxLengthValueCallback built from maxLines, onValueChange and three states. Each callback object
 * is rebuilt only when the composer's I, e or X checks on its inputs return true, or when its slot
 * yields the empty marker.
 */
package app.ui.textfield;

import app.chat.ActionLambda;
import app.theme.AppThemes;

import app.layout.r2_2;
import app.layout.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.graphics.layer.v2_2;

import androidx.compose.runtime.d2_2;

import s3.c3_2;

import t0.s2_2;
import t0.t2_2;

public final class ScreenScaffoldContent implements en.n_2 {
    public final TextInputAppearance uiState;
    public final w2_2 colors;
    public final l2.d0_2 arrangement;
    public final c3_2 textStyle;
    public final i1.a1_2 themeProvider;
    public final boolean isLoading;
    public final String title;
    public final int maxLines;
    public final Function1 onValueChange;
    public final d2_2 focusedState;
    public final d2_2 hoveredState;
    public final t2_2 shapes;
    public final s2_2 paddings;
    public final boolean isEnabled;
    public final int padding;
    public final x3.u0_2 textConfig;
    public final g0.i_2 themeColors;
    public final h2.o_2 scrollState;
    public final h2.j_2 interactionSource;
    public final d2_2 dismissState;
    public final d2_2 errorState;

    /**
     * Parameters land in fields by position: the w2_2 paddingValues is stored in colors, and the
     * g0.i_2 colors argument is stored in themeColors; invoke reads them under those field names.
     */
    public ScreenScaffoldContent(TextInputAppearance textInputAppearance, w2_2 paddingValues, l2.d0_2 arrangement, c3_2 textStyle, i1.a1_2 themeProvider, boolean z, String str, int i, Function1 function1, d2_2 mutableState, d2_2 mutableState2, t2_2 shapes, s2_2 paddings, boolean z2, int i2, x3.u0_2 textConfig, g0.i_2 colors, h2.o_2 scrollState, h2.j_2 interactionSource, d2_2 mutableState3, d2_2 mutableState4) {
        this.uiState = textInputAppearance;
        this.colors = paddingValues;
        this.arrangement = arrangement;
        this.textStyle = textStyle;
        this.themeProvider = themeProvider;
        this.isLoading = z;
        this.title = str;
        this.maxLines = i;
        this.onValueChange = function1;
        this.focusedState = mutableState;
        this.hoveredState = mutableState2;
        this.shapes = shapes;
        this.paddings = paddings;
        this.isEnabled = z2;
        this.padding = i2;
        this.textConfig = textConfig;
        this.themeColors = colors;
        this.scrollState = scrollState;
        this.interactionSource = interactionSource;
        this.dismissState = mutableState3;
        this.errorState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // Drawing happens only when w returns true for these flag bits; otherwise P is called.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // This outer Y group is closed by the S call after the scroll branch, so both branches
            // sit inside it.
            composer.Y(-1483565932);
            // Each call wraps the previous result: i0.t_2.a.f(), then r2_2.j with
            // uiState.inputTopPadding, then r2_2.e with colors, then l2.g0_2.a with arrangement.
            g2.h_2 fieldModifier = l2.g0_2.a(r2_2.e(r2_2.j(i0.t_2.a.f(), 0.0F, this.uiState.inputTopPadding, 0.0F, 0.0F, 13), this.colors), this.arrangement);
            h2.o_2 scrollState = this.scrollState;
            p1.o_2.a_2.a emptySlot = p1.o_2.a_2.a;
            // With a null scroll state, fieldModifier stays as built, and only an empty Y/S pair
            // with its own key is emitted.
            if (scrollState == null) {
                composer.Y(-361499611);
                composer.S();
            } else {
                composer.Y(-361491563);
                boolean scrollChanged = composer.I(scrollState);
                Object slotCallback = composer.G();
                // SlotLambda(0, scrollState) is rebuilt when I(scrollState) is true or the slot is
                // empty, and is then attached through f3.m1_2.a.
                if (scrollChanged || slotCallback == emptySlot) {
                    slotCallback = new SlotLambda(0, scrollState);
                    composer.x(slotCallback);
                }
                g2.h_2 placedModifier = f3.m1_2.a(fieldModifier, (Function1) slotCallback);
                h2.j_2 interactionSource = this.interactionSource;
                boolean focusChanged = composer.I(interactionSource) | composer.I(scrollState);
                Object focusCallback = composer.G();
                if (focusChanged || focusCallback == emptySlot) {
                    focusCallback = new FocusChangeCallback(interactionSource, scrollState);
                    composer.x(focusCallback);
                }
                fieldModifier = l2.e_2.a(placedModifier, (Function1) focusCallback);
                composer.S();
            }
            composer.S();
            // This callback is guarded only by the empty-slot check, so the first ActionLambda(1,
            // dismissState) stored is the one used afterwards.
            Object dismissCallback = composer.G();
            if (dismissCallback == emptySlot) {
                dismissCallback = new ActionLambda(1, this.dismissState);
                composer.x(dismissCallback);
            }
            g2.h_2 finalModifier = l2.e_2.a(fieldModifier, (Function1) dismissCallback);
            // The text color is field a of the n2.j1_2 held by the state that themeProvider.g
            // returns for isLoading; it is read again on each recomposition.
            long textColor = ((n2.j1_2) this.themeProvider.g(this.isLoading, composer).getValue()).a;
            c3_2 withDefaultTextStyle = AppThemes.withDefaultTextStyle(c3_2.a(this.textStyle, textColor, 0L, null, null, null, 0L, 0, 0L, null, null, 16777214));
            // The colour for colorBox comes from themeProvider.b called with false, not with
            // isLoading.
            v2_2 colorBox = new v2_2(((n2.j1_2) this.themeProvider.b(false, composer).getValue()).a);
            // Any true result among these four checks, or an empty slot, leads to a new
            // MaxLengthValueCallback.
            boolean changed = composer.e(this.maxLines) | composer.X(this.onValueChange) | composer.X(this.focusedState) | composer.X(this.hoveredState);
            Object valueCallback = composer.G();
            if (changed || valueCallback == emptySlot) {
                MaxLengthValueCallback maxLengthValueCallback = new MaxLengthValueCallback(this.maxLines, this.onValueChange, this.errorState, this.focusedState, this.hoveredState);
                composer.x(maxLengthValueCallback);
                valueCallback = maxLengthValueCallback;
            }
            // title is the first argument and valueCallback the second, followed by finalModifier,
            // the merged text style, and colorBox in the fifteenth position.
            t0.d0_2.c(this.title, (Function1) valueCallback, finalModifier, false, false, withDefaultTextStyle, this.shapes, this.paddings, this.isEnabled, this.padding, 0, this.textConfig, null, this.themeColors, colorBox, null, composer, 0, 0, 37912);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
