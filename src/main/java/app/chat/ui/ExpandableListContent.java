/*
 * Composes a message context menu: an outer node spaced by i0.f_2.g(12) holding an optional
 * reaction box and then an optional actions box, both painted with one background color j. The
 * shared expanded state drives both boxes. When it is true, the reaction box shows ReactionRows
 * with shape value 24 and the actions box gets padding 4. When it is false, ReactionPanel is shown
 * with shape value 50 and the padding is 12. Each optional box sits inside its own
 * composer.Y/composer.S group, and that group is opened even when the box is skipped.
 */
package app.chat.ui;

import app.chat2.ChatColors;
import app.chat2.ChatThemes;

import app.ui.actions.SelectableAction;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.layout.i3_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.x4_2;

public final class ExpandableListContent implements kotlin.jvm.functions.Function2 {
    /**
     * Only emptiness is read: a non-empty list turns on the reaction box, and its elements are
     * passed nowhere.
     */
    public final List items;
    /**
     * Only its actions list is used; an empty list hides the actions box.
     */
    public final MessageMenuData menuData;
    /**
     * Read several times in one composition. It picks ReactionRows or ReactionPanel, the shape
     * value 24 or 50, the padding 4 or 12, and the first argument of MessageActionsSheet. It is
     * also captured by the remembered StateActionThunk and SelectableAction.
     */
    public final androidx.compose.runtime.MutableState expanded;
    /**
     * Passed to ReactionRows only while expanded is true.
     */
    public final ArrayList rows;
    /**
     * Shared by ReactionRows and ReactionPanel, so both views see the same selection.
     */
    public final List selected;
    public final kotlin.jvm.functions.Function2 onReaction;
    /**
     * Passed to ReactionPanel only while expanded is false.
     */
    public final List panelItems;
    public final Function1 onAction;

    public ExpandableListContent(List list, MessageMenuData messageMenuData, androidx.compose.runtime.MutableState mutableState, ArrayList arrayList, List list2, kotlin.jvm.functions.Function2 function2, List list3, Function1 function1) {
        this.items = list;
        this.menuData = messageMenuData;
        this.expanded = mutableState;
        this.rows = arrayList;
        this.selected = list2;
        this.onReaction = function2;
        this.panelItems = list3;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Same flag check as the other content classes; e.g. flags 2 skips to composer.P() and
        // emits nothing.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            composer.Y(1651898949);
            // Starting color; it is replaced only in the 16 case below, otherwise used as-is for
            // both boxes.
            long j = ((ChatColors) composer.r(ChatThemes.LocalChatColors)).menuBackground;
            // 16 marks an unspecified color; fall back to the theme's popup background
            if (j == 16) {
                // Fallback order: first the provider's adjusted popupBackground if a provider is
                // present, then the raw popupBackground; e.g. a null provider leaves color null,
                // so j becomes popupBackground.
                i1.n2_2 colorProvider = (i1.n2_2) composer.r(i1.q2_2.a);
                n2.j1_2 color;
                if (colorProvider == null) {
                    composer.Y(2126284276);
                    composer.S();
                    color = null;
                } else {
                    composer.Y(1869705133);
                    long a = colorProvider.a(((ThemeColors) composer.r(AppThemes.LocalThemeColors)).popupBackground, 6, composer, 48);
                    composer.S();
                    color = new n2.j1_2(a);
                }
                if (color == null) {
                    composer.Y(1869709229);
                    j = ((ThemeColors) composer.r(AppThemes.LocalThemeColors)).popupBackground;
                    composer.S();
                } else {
                    composer.Y(1869704207);
                    composer.S();
                    j = color.a;
                }
            }
            // Closes group 1651898949, which was opened before the color was resolved, so both
            // color branches stay inside it.
            composer.S();
            i0.c0_2 a2 = i0.a0_2.a(i0.f_2.g(12), g2.b_2.a_2.m, composer, 6);
            int hashCode = Long.hashCode(composer.q());
            p1.x2_2 u = composer.u();
            g2.h_2 modifierC = g2.g_2.c(g2.h_2.a_2.b, composer);
            h3.g_2.B1.getClass();
            h3.e0_2.a composeNodeFactory = h3.g_2.a_2.b_5;
            if (composer.l() != null) {
                composer.M();
                if (composer.h()) {
                    composer.O(composeNodeFactory);
                } else {
                    composer.v();
                }
                x4_2.b(h3.g_2.a_2.f_4, a2, composer);
                x4_2.b(h3.g_2.a_2.e_4, u, composer);
                x4_2.b(h3.g_2.a_2.g, Integer.valueOf(hashCode), composer);
                x4_2.a(composer, h3.g_2.a_2.h);
                x4_2.b(h3.g_2.a_2.d_4, modifierC, composer);
                List list = this.items;
                // Non-empty items opens group 175733590; empty items opens 170657402 with nothing
                // in it. Either one is closed by the composer.S() after this if/else.
                if (!((Collection) list).isEmpty()) {
                    composer.Y(175733590);
                    // Background j with shape value 24 when expanded and 50 when collapsed, then
                    // wrapped by i3_2.r.
                    g2.h_2 a3 = i3_2.r(a0.o_2.b(g2.h_2.a_2.b, j, r0.g_2.b(((Boolean) this.expanded.getValue()).booleanValue() ? 24 : 50)), null, 3);
                    f3.z0_2 d = i0.n_2.d(g2.b_2.a_2.a, false);
                    int hashCode2 = Long.hashCode(composer.q());
                    p1.x2_2 u2 = composer.u();
                    g2.h_2 c = g2.g_2.c(a3, composer);
                    if (composer.l() != null) {
                        composer.M();
                        if (composer.h()) {
                            composer.O(composeNodeFactory);
                        } else {
                            composer.v();
                        }
                        x4_2.b(h3.g_2.a_2.f_4, d, composer);
                        x4_2.b(h3.g_2.a_2.e_4, u2, composer);
                        // d0.p_2.a takes the hash together with the g and h keys in one call, in
                        // place of the separate x4_2 calls used for the outer node.
                        d0.p_2.a(hashCode2, composer, h3.g_2.a_2.g, composer, h3.g_2.a_2.h);
                        x4_2.b(h3.g_2.a_2.d_4, c, composer);
                        if (((Boolean) this.expanded.getValue()).booleanValue()) {
                            composer.Y(-1067901396);
                            MessageMenus.ReactionRows(this.rows, this.selected, this.onReaction, composer, 0);
                            composer.S();
                        } else {
                            composer.Y(-1067626953);
                            // Only when composer.G() returns the sentinel p1.o_2.a_2.a is a new
                            // StateActionThunk(0, expanded) built and saved with composer.x.
                            // Otherwise the earlier instance is reused, so ReactionPanel gets the
                            // same callback on each recomposition.
                            Object G = composer.G();
                            if (G == p1.o_2.a_2.a) {
                                G = new StateActionThunk(0, this.expanded);
                                composer.x(G);
                            }
                            MessageMenus.ReactionPanel(this.panelItems, this.selected, this.onReaction, (Function0) G, composer, 3072);
                            composer.S();
                        }
                        composer.z();
                    } else {
                        hp.e0_2.d();
                        throw null;
                    }
                } else {
                    composer.Y(170657402);
                }
                composer.S();
                MessageMenuData messageMenuData = this.menuData;
                // The actions box uses a fixed shape value 18 whatever the expanded state.
                if (!((Collection) messageMenuData.actions).isEmpty()) {
                    composer.Y(-1518318255);
                    g2.h_2 a4 = a0.o_2.b(g2.h_2.a_2.b, j, r0.g_2.b(18));
                    // Vertical padding is 4 when expanded and 12 when collapsed; then i3_2.r is
                    // applied and the result is joined with an i0.j1_2 built from g2.b_2.a_2.o.
                    g2.h_2 J1 = i3_2.r(i0.r2_2.h(0.0f, ((Boolean) this.expanded.getValue()).booleanValue() ? 4 : 12, 1, a4), null, 3).J1(new i0.j1_2(g2.b_2.a_2.o));
                    f3.z0_2 d2 = i0.n_2.d(g2.b_2.a_2.a, false);
                    int hashCode3 = Long.hashCode(composer.q());
                    p1.x2_2 u3 = composer.u();
                    g2.h_2 c2 = g2.g_2.c(J1, composer);
                    if (composer.l() != null) {
                        composer.M();
                        if (composer.h()) {
                            composer.O(composeNodeFactory);
                        } else {
                            composer.v();
                        }
                        x4_2.b(h3.g_2.a_2.f_4, d2, composer);
                        x4_2.b(h3.g_2.a_2.e_4, u3, composer);
                        d0.p_2.a(hashCode3, composer, h3.g_2.a_2.g, composer, h3.g_2.a_2.h);
                        x4_2.b(h3.g_2.a_2.d_4, c2, composer);
                        boolean booleanValue = ((Boolean) this.expanded.getValue()).booleanValue();
                        List<MessageMenuData.MessageAction> list2 = messageMenuData.actions;
                        // Same remember pattern as above, here for SelectableAction(1, expanded).
                        Object G2 = composer.G();
                        if (G2 == p1.o_2.a_2.a) {
                            G2 = new SelectableAction(1, this.expanded);
                            composer.x(G2);
                        }
                        MessageMenus.MessageActionsSheet(booleanValue, list2, this.onAction, (Function0) G2, composer, 3072);
                        composer.z();
                    } else {
                        hp.e0_2.d();
                        throw null;
                    }
                } else {
                    composer.Y(170657402);
                }
                // Closes whichever action group was opened; the following composer.z() then closes
                // the outer node.
                composer.S();
                composer.z();
            } else {
                hp.e0_2.d();
                throw null;
            }
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
