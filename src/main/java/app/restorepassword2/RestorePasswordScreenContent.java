/*
 * Top-level restore-password screen. When the composer accepts the change flags, it emits a root
 * block that fills the screen. Inside it sit a column, holding a themed toolbar header and a
 * weighted area whose content follows state.screen, then a banner block driven by enabled, and
 * finally RestorePasswordContent. onResult is the single event sink: the back button and help
 * action send RestorePasswordEvent values through it, and the animated content and
 * RestorePasswordContent also receive it. The toolbar's navigation icon and help action both
 * depend on the current RestorePasswordScreen value.
 */
package app.restorepassword2;

import app.application.ToolBarAction;
import app.compose2.AppScaffold;
import app.listeners2.ConnectionLostKt;
import app.theme.AppThemes;
import app.theme.ThemeColors;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.h4_2;
import app.layout.i3_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import p1.o_2$a_2$a;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;
import ru.dalmenix.search2.data.enums.RegMethod;
import ru.dalmenix.search2.repositories.RestorePasswordRepository;

public final class RestorePasswordScreenContent implements en.n_2 {
    public final RestorePasswordUiState state;
    public final Function1 onResult;
    /**
     * Forwarded to the animated content and, as the last argument, to AnimatedBanner.
     */
    public final boolean enabled;

    /**
     * The arguments come in a different order from the fields (onResult, state, enabled), so
     * callers must follow this order.
     */
    public RestorePasswordScreenContent(Function1 onResult, RestorePasswordUiState state, boolean enabled) {
        this.state = state;
        this.onResult = onResult;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // If w returns false, for example when the low bits equal 2, the whole body is skipped and
        // only P runs in the final else.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            i0.l0_2 fillMaxSize = i3_2.c;
            g2.d_2 topStart = g2.b_2.a_2.a;
            f3.z0_2 rootPolicy = i0.n_2.d(topStart, false);
            int rootHash = Long.hashCode(composer.q());
            p1.x2_2 rootLocals = composer.u();
            g2.h_2 rootModifier = g2.g_2.c(fillMaxSize, composer);
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // Every block repeats this guard: if composer.l() is null, hp.e0_2.d() runs, and if it
            // returns, throw null raises a NullPointerException, so no block continues without it.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // O with nodeFactory runs when h() is true, and v() runs otherwise; the setter calls
            // that follow run in both cases.
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            // The four setters and applyOnSet are fetched once here and reused in the same order
            // by the column, header and banner blocks, each after M and before that block's
            // children.
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, rootPolicy, composer);
            g_2$a_2$e setLocals = h3.g_2.a_2.e_4;
            x4_2.b(setLocals, rootLocals, composer);
            Integer boxedRootHash = rootHash;
            g_2$a_2$b setCompositeHash = h3.g_2.a_2.g;
            x4_2.b(setCompositeHash, boxedRootHash, composer);
            g_2$a_2$a applyOnSet = h3.g_2.a_2.h;
            x4_2.a(composer, applyOnSet);
            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, rootModifier, composer);
            g2.h_2 columnModifier = h4_2.a(fillMaxSize);
            i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int columnHash = Long.hashCode(composer.q());
            p1.x2_2 columnLocals = composer.u();
            g2.h_2 columnMaterialized = g2.g_2.c(columnModifier, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(setMeasurePolicy, columnPolicy, composer);
            x4_2.b(setLocals, columnLocals, composer);
            // Here the hash, setCompositeHash and applyOnSet go through a single d0.p_2.a call,
            // where the root block uses two x4_2 calls.
            d0.p_2.a(columnHash, composer, setCompositeHash, composer, applyOnSet);
            x4_2.b(setModifier, columnMaterialized, composer);
            g2.h_2 headerModifier = h4_2.c(a0.o_2.b(i3_2.d(g2.h_2.a_2.b, 1.0F),
                    ((ThemeColors) composer.r(AppThemes.shapeSmall)).toolbarBackground, n2.j2_2.a));
            f3.z0_2 headerPolicy = i0.n_2.d(topStart, false);
            int headerHash = Long.hashCode(composer.q());
            p1.x2_2 headerLocals = composer.u();
            g2.h_2 headerMaterialized = g2.g_2.c(headerModifier, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(setMeasurePolicy, headerPolicy, composer);
            x4_2.b(setLocals, headerLocals, composer);
            d0.p_2.a(headerHash, composer, setCompositeHash, composer, applyOnSet);
            x4_2.b(setModifier, headerMaterialized, composer);
            String title = f8.a1_2.c(mint.dating.R.string.restore_password_title, composer);
            RestorePasswordUiState currentState = state;
            RestorePasswordScreen screen = currentState.screen;
            // Phone and Email show ic_back_new; every other screen value gets ic_close_new.
            int navigationIcon = screen != RestorePasswordScreen.Phone && screen != RestorePasswordScreen.Email
                    ? mint.dating.R.drawable.ic_close_new
                    : mint.dating.R.drawable.ic_back_new;
            Function1 callback = onResult;
            // The back callback is cached in the composer slot. A new ClickCallbackAction(0,
            // callback) is built and stored with x only when X(callback) returns true or G() still
            // returns the empty slot value; otherwise the stored instance is reused.
            boolean callbackChanged = composer.X(callback);
            Object backAction = composer.G();
            o_2$a_2$a emptySlot = p1.o_2.a_2.a;
            if (callbackChanged || backAction == emptySlot) {
                backAction = new ClickCallbackAction(0, callback);
                composer.x(backAction);
            }
            Function0 onBack = (Function0) backAction;
            // Help event offered in the toolbar for the current screen; null hides the action.
            int ordinal = currentState.screen.ordinal();
            RestorePasswordEvent helpEvent;
            // Ordinals 0 and 1 give HelpClicked, 2 and 5 give null, and 4 gives SupportClicked.
            // Ordinal 3 depends on the session's RegMethod, and any other ordinal throws rm.m_2.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            helpEvent = RestorePasswordEvent.SupportClicked.INSTANCE;
                        } else {
                            if (ordinal != 5) {
                                throw new rm.m_2();
                            }
                            helpEvent = null;
                        }
                    } else {
                        // With no phoneRestoreSession or no RegMethod, regMethodCase is -1 and no
                        // help action is shown. Otherwise the RegMethod ordinal is mapped through
                        // the table, and only cases 1, 2, 3 and 6 give SupportClicked.
                        RestorePasswordRepository.PhoneRestoreSession session = currentState.phoneRestoreSession;
                        RegMethod regMethod;
                        if (session != null) {
                            regMethod = session.getRegMethod();
                        } else {
                            regMethod = null;
                        }
                        int regMethodCase;
                        if (regMethod == null) {
                            regMethodCase = -1;
                        } else {
                            regMethodCase = RestorePasswordComposablesKt.WhenMappings.$SwitchMap$qv$k2_2[regMethod.ordinal()];
                        }
                        if (regMethodCase == 1 || regMethodCase == 2 || regMethodCase == 3 || regMethodCase == 6) {
                            helpEvent = RestorePasswordEvent.SupportClicked.INSTANCE;
                        } else {
                            helpEvent = null;
                        }
                    }
                } else {
                    helpEvent = null;
                }
            } else {
                helpEvent = RestorePasswordEvent.HelpClicked.INSTANCE;
            }
            List actions;
            // Each branch calls Y with its own key (…662 without help, …663 with help) and ends
            // with S, so the two branches never share a key.
            if (helpEvent == null) {
                composer.Y(1965985662);
                composer.S();
                actions = null;
            } else {
                composer.Y(1965985663);
                // The non-short-circuit | makes both X(callback) and I(helpEvent) run on every
                // pass; the help callback is rebuilt if either returns true or the slot is empty.
                boolean helpChanged = composer.X(callback) | composer.I(helpEvent);
                Object helpAction = composer.G();
                if (helpChanged || helpAction == emptySlot) {
                    helpAction = new ItemSelectionAction(callback, helpEvent);
                    composer.x(helpAction);
                }
                Function0 onHelp = (Function0) helpAction;
                actions = be.w1_2.g(new ToolBarAction(mint.dating.R.drawable.ic_help, onHelp, null, null, null, 28));
                composer.S();
            }
            AppScaffold.Toolbar(title, 0.0F, 0L, 0L, 0L, null, navigationIcon, false, onBack, actions, null, composer, 0, 0, 1214);
            // This z ends the header block before the weighted content is added to the column.
            composer.z();
            // The literal weight 1.0 passes this check; a weight of zero or less would reach
            // j0.a_2.a with the message.
            if (!(1.0F > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            g2.h_2 contentModifier = i3_2.d(new i0.b2_2(1.0F, true), 1.0F);
            // The content lambda wraps a fresh RestoreScreenAnimatedContent built from the current
            // callback, state and enabled, under the fixed key -1254864703.
            x.l1_2.a(currentState.screen, contentModifier, null, null,
                    z1.j_2.c(-1254864703, composer, new RestoreScreenAnimatedContent(callback, currentState, enabled)),
                    composer, 24576, 12);
            // This z closes the column, so the banner block below is its sibling inside the root.
            composer.z();
            g2.h_2 bannerModifier = h4_2.a(fillMaxSize);
            f3.z0_2 bannerPolicy = i0.n_2.d(g2.b_2.a_2.h, false);
            int bannerHash = Long.hashCode(composer.q());
            p1.x2_2 bannerLocals = composer.u();
            g2.h_2 bannerMaterialized = g2.g_2.c(bannerModifier, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(setMeasurePolicy, bannerPolicy, composer);
            x4_2.b(setLocals, bannerLocals, composer);
            d0.p_2.a(bannerHash, composer, setCompositeHash, composer, applyOnSet);
            x4_2.b(setModifier, bannerMaterialized, composer);
            ConnectionLostKt.AnimatedBanner(0, 2, null, composer, enabled);
            // This z closes the banner block. RestorePasswordContent is then emitted directly in
            // the root, after the column and banner, and the last z closes the root.
            composer.z();
            RestorePasswordComposablesKt.RestorePasswordContent(currentState, callback, composer, 0);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
