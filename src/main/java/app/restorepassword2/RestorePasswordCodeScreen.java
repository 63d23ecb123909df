/*
 * Draws the restore-password code step as a full-width padded column whose middle part depends on
 * whether the receive-call window has expired. Once it has expired, the column shows an error text
 * and a resend button whose label and enabled state come from the remaining seconds. Before that,
 * it shows the message row with an info icon button, followed by a call button. Both paths end
 * with a ModifierSpace sized 18 and ChangeCodeHelp. Every click object wraps the same onEvent
 * handler and is rebuilt only when the handler changes or none is stored yet.
 */
package app.restorepassword2;

import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import buttons.StyledButtonKt;

import call.CallClick;

import converter.ComposeIllegalState;

import help.HelpClick;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;

import app.sheet.nd_2;
import app.sheet.o3_2;

import info.InfoClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import modifiers.LayoutModifiers;

import androidx.compose.runtime.x4_2;

import resend.ResendClick;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

import s3.c3_2;

import spacing.ModifierSpace;

import strings.GroupStrings;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;

import app.ui.button.ComposeUpdater;

public final class RestorePasswordCodeScreen implements en.n_2 {
    public final RestorePasswordUiState state;
    /**
     * resendEnabled gates both the resend button and the call button; neither is enabled while it
     * is false.
     */
    public final boolean resendEnabled;
    public final Function1 onEvent;
    /**
     * message is the headline text, shown only while the call has not expired.
     */
    public final String message;

    public RestorePasswordCodeScreen(RestorePasswordUiState state, boolean resendEnabled, Function1 onEvent,
            String message) {
        this.state = state;
        this.resendEnabled = resendEnabled;
        this.onEvent = onEvent;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // When changedArg's low two bits equal 2, composer.w gets false as its second argument.
        // The column is built only if composer.w returns true, otherwise composer.P is called.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2.a_2 modifier = g2.h_2.a_2.b;
            g2.h_2 fillWidth = i3_2.d(modifier, 1.0F);
            float padding = 24;
            g2.h_2 paddedModifier = i0.r2_2.j(i0.r2_2.h(padding, 0.0F, 2, fillWidth), 0.0F, padding, 0.0F, 28, 5);
            i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48);
            int keyHash = Long.hashCode(composer.q());
            p1.x2_2 localMap = composer.u();
            g2.h_2 columnModifier = g2.g_2.c(paddedModifier, composer);
            h3.e0_2.a constructor = h3.g_2.a_2.b_5;
            if (composer.l() == null) {
                ComposeIllegalState.invalidApplier();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            h3.g_2.a_2.c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, columnPolicy, composer);
            h3.g_2.a_2.e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, localMap, composer);
            Integer boxedKeyHash = keyHash;
            h3.g_2.a_2.b setKeyHash = h3.g_2.a_2.g;
            x4_2.b(setKeyHash, boxedKeyHash, composer);
            h3.g_2.a_2.a keyHashApplier = h3.g_2.a_2.h;
            x4_2.a(composer, keyHashApplier);
            h3.g_2.a_2.d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, columnModifier, composer);
            // The state's fields are read once into locals, so both branches use the values read
            // at this point.
            RestorePasswordUiState currentState = state;
            boolean callExpired = currentState.receiveCallExpired;
            boolean loading = currentState.isLoading;
            int remainingSec = currentState.resendRemainingSec;
            boolean enabled = resendEnabled;
            Function1 eventHandler = onEvent;
            // This value is compared by identity with what composer.G returns, to tell when no
            // click object has been stored yet.
            p1.o_2.a_2.a empty = p1.o_2.a_2.a;
            if (callExpired) {
                // Call has expired: error text and resend button
                composer.Y(-2109590057);
                String errorText = currentState.receiveCallErrorText;
                // A null receiveCallErrorText falls back to the
                // restore_password_receive_call_expired string. The non-null path still calls
                // composer.Y and composer.S with its own key, so both paths make a matching pair
                // of composer calls.
                if (errorText == null) {
                    errorText = GroupStrings.groupedString(composer, -899332306,
                            mint.dating.R.string.restore_password_receive_call_expired, composer);
                } else {
                    composer.Y(-899334166);
                    composer.S();
                }
                long errorColor = ((ThemeColors) composer.r(AppThemes.LocalColors)).textError;
                // The error style is the theme's bodyLarge copied through c3_2.a with e4.v_2.i(18)
                // in place of one of its values; the text uses textError and the full-width
                // modifier.
                c3_2 errorStyle = c3_2.a(((CustomTypography) composer.r(AppThemes.LocalTypography)).bodyLarge, 0L, 0L,
                        null, null, null, 0L, 0, e4.v_2.i(18), null, null, 16646143);
                nd_2.b(errorText, i3_2.d(modifier, 1.0F), errorColor, 0L, null, 0L, null, new d4.h_2(3), 0L, 0, false, 0,
                        0, null, errorStyle, composer, 48, 0, 65016);
                ModifierSpace.Space(i3_2.e(modifier, 18), composer);
                String resendText;
                // Example: remainingSec 65 shows the timer string built from formatTimer(65),
                // while 0 or below shows the plain resend label.
                if (remainingSec > 0) {
                    composer.Y(-1409349852);
                    resendText = f8.a1_2.d(mint.dating.R.string.restore_password_code_resend_timer,
                            new Object[]{RestorePasswordCodeSceneKt.formatTimer(remainingSec)}, composer);
                    composer.S();
                } else {
                    resendText = GroupStrings.groupedString(composer, -1409209887,
                            mint.dating.R.string.restore_password_code_resend_button, composer);
                }
                // Resend is enabled only when resendEnabled is true, no load is running and the
                // countdown has reached zero. For example, true, false, 0 gives true, but true,
                // false, 12 gives false.
                boolean canResend = enabled && !loading && remainingSec <= 0;
                boolean handlerChanged = composer.X(eventHandler);
                Object resendClick = composer.G();
                // A new ResendClick is built only when composer.X returns true for the handler or
                // composer.G returns the empty marker, and it is then passed to composer.x.
                // Otherwise the object returned by composer.G is used.
                if (handlerChanged || resendClick == empty) {
                    resendClick = new ResendClick(1, eventHandler);
                    composer.x(resendClick);
                }
                RestorePasswordCodeSceneKt.ResendButton(0, resendText, (Function0) resendClick, composer, canResend);
                composer.S();
            } else {
                // Call still pending: message row with icon button and call button
                composer.Y(-2108671527);
                i0.f_2.e_2 rowArrangement = i0.f_2.e;
                g2.h_2 rowModifier = i3_2.d(modifier, 1.0F);
                // The message row holds the message text and the info icon button at full width,
                // built with the same node setup sequence and setters as the column.
                d3_2 rowPolicy = b3_2.a(rowArrangement, g2.b_2.a_2.k, composer, 54);
                int rowKeyHash = Long.hashCode(composer.q());
                p1.x2_2 rowLocalMap = composer.u();
                g2.h_2 rowMaterialized = g2.g_2.c(rowModifier, composer);
                if (composer.l() == null) {
                    ComposeIllegalState.invalidApplier();
                    throw null;
                }
                composer.M();
                if (composer.h()) {
                    composer.O(constructor);
                } else {
                    composer.v();
                }
                x4_2.b(setMeasurePolicy, rowPolicy, composer);
                x4_2.b(setLocalMap, rowLocalMap, composer);
                ComposeUpdater.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, keyHashApplier);
                x4_2.b(setModifier, rowMaterialized, composer);
                long textColor = ((ThemeColors) composer.r(AppThemes.LocalColors)).textPrimary;
                long fontSize = e4.v_2.i(28);
                long lineHeight = e4.v_2.i(34);
                w3.o_2 fontWeight = w3.o_2.l;
                d4.h_2 textAlign = new d4.h_2(3);
                // The message uses textPrimary with e4.v_2.i(28), e4.v_2.i(34) and weight w3.o_2.l
                // passed directly, since no typography style is given.
                nd_2.b(message, null, textColor, fontSize, fontWeight, 0L, null, textAlign, lineHeight, 0, false, 0, 0,
                        null, null, composer, 199680, 6, 129490);
                boolean infoHandlerChanged = composer.X(eventHandler);
                Object infoClick = composer.G();
                if (infoHandlerChanged || infoClick == empty) {
                    infoClick = new InfoClick(1, eventHandler);
                    composer.x(infoClick);
                }
                // The info icon button draws CodeScreenSingletons.iconButtonContent and calls an
                // InfoClick built on the same handler, cached the same way as the resend click.
                o3_2.a((Function0) infoClick, null, false, CodeScreenSingletons.iconButtonContent, composer, 24576, 14);
                // This composer.z() matches the row's composer.M(), so the call button below sits
                // directly in the column, not in the row.
                composer.z();
                g2.h_2 buttonModifier = LayoutModifiers.spaceThenFillWidth(modifier, 18, composer, modifier, 1.0F);
                String callText = f8.a1_2.c(mint.dating.R.string.restore_password_receive_call_button, composer);
                ButtonVariant variant = ButtonVariant.BRAND;
                ButtonSize size = ButtonSize.L;
                // Unlike resend, the call button does not depend on the countdown: it needs only
                // resendEnabled true and no load running.
                boolean callEnabled = enabled && !loading;
                s2.b_2 callIcon = n3.c_2.a(mint.dating.R.drawable.ic_call_white_24, 0, composer);
                boolean callHandlerChanged = composer.X(eventHandler);
                Object callClick = composer.G();
                if (callHandlerChanged || callClick == empty) {
                    // The call button's click object is a CallClick of kind 2, cached with the
                    // same handler check and empty-marker test as the other clicks.
                    callClick = new CallClick(2, eventHandler);
                    composer.x(callClick);
                }
                StyledButtonKt.StyledButton(buttonModifier, callText, size, variant, null, callEnabled, false, false,
                        false, false, null, callIcon, null, null, false, null, null, null, (Function0) callClick,
                        composer, 100666758, 64, 259792);
                composer.S();
            }
            // Runs after both branches, so the space and the help link follow the branch content
            // in either case.
            ModifierSpace.Space(i3_2.e(modifier, 18), composer);
            boolean helpHandlerChanged = composer.X(eventHandler);
            Object helpClick = composer.G();
            if (helpHandlerChanged || helpClick == empty) {
                helpClick = new HelpClick(1, eventHandler);
                composer.x(helpClick);
            }
            RestorePasswordCodeSceneKt.ChangeCodeHelp((Function0) helpClick, composer, 0);
            // This composer.z() matches the column's composer.M() from the top of invoke.
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
