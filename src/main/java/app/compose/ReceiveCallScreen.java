/*
 * Composes the call-verification screen from the stored texts and callbacks when invoked with a
 * composer and flags. Every element sits inside one outer container. The expired flag picks the
 * heading and the main button, and it decides whether the call_waiting resource and the
 * phone-number hint appear. Both states show the remaining hints, the phone-number line, the
 * change link, two tinted strips and, last, the caller's content lambda. Each click callback is
 * wrapped in a small Function0 that is stored with composer.x and read back with composer.G. It is
 * rebuilt only when composer.X flags the callback or the slot holds the sentinel.
 */
package app.compose;

import app.ui.o0_2;
import app.ui.u_2;

import android.content.Context;

import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;

import app.util.s2_2;

import app.ui.button.p_2;

import e4.v_2;

import en.n_2;

import f3.z0_2;

import f8.a1_2;

import converter.e0_2;

import app.layout.a0_2;
import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.c0_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;
import app.sheet.o3_2;
import app.sheet.wa_2;

import i3.t0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import m9.s_2;

import mint.dating.R;

import app.graphics.layer.j2_2;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.widgets.BBTextView;

/**
 * Content of the receive-call screen: the number box with its dismiss button, the call buttons,
 * the waiting animation, the hints and the change-number link.
 */
public final class ReceiveCallScreen implements n_2 {
    /**
     * false shows the title row, the call button, the call_waiting resource and hint_3; true shows
     * the expired text and the call-again button instead.
     */
    public final boolean expired;
    public final Function0 onCallClick;
    public final Function0 onCallAgainClick;
    /**
     * Formatted into hint_3 when not expired and into the restore_password_your_phone line in both
     * states.
     */
    public final String phoneNumber;
    public final Function0 onChangeCodeClick;
    /**
     * Drawn after everything else, still inside the outer container, and always called with flags
     * 0.
     */
    public final n_2 content;
    /**
     * Shown in both states, inside the rounded card at the top, through TextContentLambda.
     */
    public final String description;
    /**
     * Only used when not expired, next to the dismiss button; onDismiss is likewise unused in the
     * expired state.
     */
    public final String title;
    public final Function0 onDismiss;

    public ReceiveCallScreen(
            boolean expired,
            Function0 onCallClick,
            Function0 onCallAgainClick,
            String phoneNumber,
            Function0 onChangeCodeClick,
            n_2 content,
            String description,
            String title,
            Function0 onDismiss
    ) {
        this.expired = expired;
        this.onCallClick = onCallClick;
        this.onCallAgainClick = onCallAgainClick;
        this.phoneNumber = phoneNumber;
        this.onChangeCodeClick = onChangeCodeClick;
        this.content = content;
        this.description = description;
        this.title = title;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        // p2 is unboxed, so a null p2 throws NullPointerException before anything is drawn.
        int flags = (Integer) p2;

        int mask = flags & 1;
        // Bit 0 of the flags, and whether the low two bits equal 2, go to composer.w. When it
        // returns false, nothing is composed and only the final composer.P() runs.
        if (composer.w(mask, (flags & 3) != 2)) {
            // Every container in this method follows the same order: compute the layout policy,
            // the q() hash, the u() locals and the modifier; run the l() guard; call M(); call
            // O(factory) or v(); then install the policy, locals, hash and modifier through the
            // x4_2 setters.
            c0_2 layout = a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48);
            int hash = Long.hashCode(composer.q());
            x2_2 map3 = composer.u();
            g2.h_2.a_2 emptyModifier = g2.h_2.a_2.b;
            g2.h_2 mod5 = g2.g_2.c(emptyModifier, composer);
            h3.e0_2.a factory = h3.g_2.a_2.b_5;

            // When composer.l() is null, e0_2.d() is called and throw null raises a
            // NullPointerException, so composition stops. Every nested container repeats this
            // guard.
            if (composer.l() == null) {
                e0_2.d();
                throw null;
            }
            composer.M();

            if (composer.h()) {
                composer.O(factory);
            } else {
                composer.v();
            }

            // These four setters and the hash applier are shared by all nested containers. Inside
            // them, p_2.a takes the hash, the hash setter and the applier that this outer
            // container passes to two separate x4_2 calls.
            h3.g_2.a_2.c policySetter = h3.g_2.a_2.f_4;
            x4_2.b(policySetter, layout, composer);
            h3.g_2.a_2.e localsSetter = h3.g_2.a_2.e_4;
            x4_2.b(localsSetter, map3, composer);
            Integer hashValue = hash;
            h3.g_2.a_2.b hashSetter = h3.g_2.a_2.g;
            x4_2.b(hashSetter, hashValue, composer);
            h3.g_2.a_2.a hashApplier = h3.g_2.a_2.h;
            x4_2.a(composer, hashApplier);
            h3.g_2.a_2.d modifierSetter = h3.g_2.a_2.d_4;
            x4_2.b(modifierSetter, mod5, composer);

            // The value 16 is used for the vertical gaps, for the r2_2.h paddings and for the
            // bordered box's shape radius, so changing it moves all three.
            float spacing = 16;
            s2_2.a(i3_2.k(emptyModifier, spacing), composer);

            // Padded box that holds only the description card; the composer.z() right after the
            // card closes it.
            g2.h_2 paddedModifier = r2_2.h(spacing, 0.0F, 2, emptyModifier);
            g2.d_2 topAlign = g2.b_2.a_2.a;
            z0_2 columnLayout = i0.n_2.d(topAlign, false);
            int hash2 = Long.hashCode(composer.q());
            x2_2 map2 = composer.u();
            g2.h_2 mod2 = g2.g_2.c(paddedModifier, composer);

            if (composer.l() == null) {
                e0_2.d();
                throw null;
            }
            composer.M();

            if (composer.h()) {
                composer.O(factory);
            } else {
                composer.v();
            }

            x4_2.b(policySetter, columnLayout, composer);
            x4_2.b(localsSetter, map2, composer);
            p_2.a(hash2, composer, hashSetter, composer, hashApplier);
            x4_2.b(modifierSetter, mod2, composer);

            // The card gets the r0.g_2.b(12) shape and the light colored window background color.
            // Its body is a TextContentLambda showing description, passed through z1.j_2.c.
            wa_2.a(null, r0.g_2.b(12), n3.a_2.a(R.color.tabor_base_light_colored_window_background, composer), 0L,
                    null, 0.0F, z1.j_2.c(86269071, composer, new TextContentLambda(description)), composer, 1572864, 57);

            // Closes the padded box, which leaves only the outer container open.
            composer.z();
            s2_2.a(i3_2.k(emptyModifier, spacing), composer);

            boolean isExpired = expired;
            // Sentinel that the composer.G() results below are compared with, to detect a slot
            // that was never filled.
            o_2.a_2.a empty = o_2.a_2.a;

            // Each branch of this and the next two conditionals opens a group with composer.Y
            // using its own key and closes it with composer.S, which keeps the expired and
            // non-expired content in separate groups.
            if (!isExpired) {
                composer.Y(-1687383699);
                g2.h_2 paddingWithOffset = r2_2.h(64, 0.0F, 2, emptyModifier);
                // String resources that may hold markup are parsed by BBTextView.BbCodeParser,
                // using the Context read from composer.r(t0_2.b_5), before nd_2.c draws them.
                // Plain strings go to nd_2.b instead.
                nd_2.c(BBTextView.BbCodeParser.parse((Context) composer.r(t0_2.b_5),
                        a1_2.c(R.string.registration_receive_call_call_number_title, composer)), paddingWithOffset,
                        n3.a_2.a(R.color.tabor_base_text_color, composer), v_2.i(14), null, 0L, new d4.h_2(3), 0L,
                        0, false, 0, 0, null, null, null, composer, 3120, 0, 261616);

                s2_2.a(i3_2.k(emptyModifier, spacing), composer);

                // Bordered box: r2_2.h(32, ...) wraps u_2.a, which gets 1, the hint text color and
                // the spacing-radius shape, and r2_2.h(spacing) is applied inside that.
                g2.h_2 boxWidth = r2_2.h(32, 0.0F, 2, emptyModifier);
                r0.f_2 boxShape = r0.g_2.b(spacing);
                g2.h_2 boxContent = r2_2.h(spacing, 0.0F, 2,
                        u_2.a(boxWidth, 1, n3.a_2.a(R.color.tabor_base_hint_text_color, composer), boxShape));

                z0_2 boxPolicy = i0.n_2.d(topAlign, false);
                int hash3 = Long.hashCode(composer.q());
                x2_2 map3x = composer.u();
                g2.h_2 boxModifier = g2.g_2.c(boxContent, composer);

                if (composer.l() == null) {
                    e0_2.d();
                    throw null;
                }
                composer.M();

                if (composer.h()) {
                    composer.O(factory);
                } else {
                    composer.v();
                }

                x4_2.b(policySetter, boxPolicy, composer);
                x4_2.b(localsSetter, map3x, composer);
                p_2.a(hash3, composer, hashSetter, composer, hashApplier);
                x4_2.b(modifierSetter, boxModifier, composer);

                g2.d_2.b_2 centerVertical = g2.b_2.a_2.k;

                // This row sits inside the bordered box and holds the title and the dismiss
                // button; the two z() calls below close the row first and the box second.
                d3_2 rowPolicy = b3_2.a(i0.f_2.a, centerVertical, composer, 48);
                int hash4 = Long.hashCode(composer.q());
                x2_2 map4 = composer.u();
                g2.h_2 innerMods = g2.g_2.c(emptyModifier, composer);

                if (composer.l() == null) {
                    e0_2.d();
                    throw null;
                }
                composer.M();

                if (composer.h()) {
                    composer.O(factory);
                } else {
                    composer.v();
                }

                x4_2.b(policySetter, rowPolicy, composer);
                x4_2.b(localsSetter, map4, composer);
                p_2.a(hash4, composer, hashSetter, composer, hashApplier);
                x4_2.b(modifierSetter, innerMods, composer);

                long fontSize = v_2.i(24);
                w3.o_2 weight = w3.o_2.l;

                long color = n3.a_2.a(R.color.tabor_base_primary_text_color, composer);
                // The title is drawn at v_2.i(24) with weight w3.o_2.l in the primary text color.
                nd_2.b(title, null, color, fontSize, weight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);

                Function0 dismissHandler = onDismiss;

                // If composer.X does not flag onDismiss and G returns a stored object, that object
                // is reused. Otherwise a new ActionRunner(0, onDismiss) is built and stored with
                // composer.x. Kind 0 only invokes onDismiss and returns Unit.
                boolean dirty = composer.X(dismissHandler);
                Object current = composer.G();

                if (dirty || (current == empty)) {
                    current = new ActionRunner(0, dismissHandler);
                    composer.x(current);
                }

                o3_2.a((Function0) current, null, false, ComposableLambdas.actionLambda, composer, 24576, 14);

                composer.z(); // pop row
                composer.z(); // pop box

                s2_2.a(i3_2.k(emptyModifier, spacing), composer);

                composer.S();
            } else {
                // The expired state shows only the expired message and one gap; the bordered title
                // box is skipped entirely.
                composer.Y(-1685414021);
                g2.h_2 paddingWithOffset = r2_2.h(64, 0.0F, 2, emptyModifier);
                nd_2.c(BBTextView.BbCodeParser.parse((Context) composer.r(t0_2.b_5),
                        a1_2.c(R.string.receive_call_phone_number_expired, composer)), paddingWithOffset,
                        n3.a_2.a(R.color.tabor_base_text_color, composer), v_2.i(14), null, 0L, new d4.h_2(3), 0L,
                        0, false, 0, 0, null, null, null, composer, 3120, 0, 261616);
                s2_2.a(i3_2.k(emptyModifier, spacing), composer);
                composer.S();
            }

            // Main button: PRIMARY do_call wired to onCallClick when not expired, DANGER
            // call_again wired to onCallAgainClick when expired. Both use size L and
            // i3_2.d(emptyModifier, 1.0F) with spacing padding.
            if (!isExpired) {
                composer.Y(-1684790425);
                g2.h_2 mods = r2_2.h(spacing, 0.0F, 2, i3_2.d(emptyModifier, 1.0F));
                String label = a1_2.c(R.string.do_call, composer);
                ButtonSize size = ButtonSize.L;
                ButtonVariant variant = ButtonVariant.PRIMARY;

                Function0 clickHandler = onCallClick;

                boolean actionDirty = composer.X(clickHandler);
                Object variantAction = composer.G();

                if (actionDirty || (variantAction == empty)) {
                    // DeferredAction kind 0 invokes onCallClick and returns Unit, and it is cached
                    // the same way as the dismiss action.
                    variantAction = new DeferredAction(0, clickHandler);
                    composer.x(variantAction);
                }

                StyledButton.render(mods, label, size, variant, null, false, false, false, false, false, null, null, null, null, false, null, null, null, (Function0) variantAction, composer, 100666758, 0, 261872);
                composer.S();
            } else {
                composer.Y(-1684293557);
                g2.h_2 labelMods = r2_2.h(spacing, 0.0F, 2, i3_2.d(emptyModifier, 1.0F));
                String label = a1_2.c(R.string.receive_call_call_again, composer);
                ButtonSize size = ButtonSize.L;
                ButtonVariant variant = ButtonVariant.DANGER;

                Function0 againHandler = onCallAgainClick;

                // onCallAgainClick gets the same X/G/x caching, under a separate slot inside the
                // expired group.
                boolean stateDirty = composer.X(againHandler);
                Object stateRes = composer.G();
                if (stateDirty || (stateRes == empty)) {
                    stateRes = new ActionFunction(0, againHandler);
                    composer.x(stateRes);
                }

                StyledButton.render(labelMods, label, size, variant, null, false, false, false, false, false, null, null, null, null, false, null, null, null, (Function0) stateRes, composer, 100666758, 0, 261872);
                composer.S();
            }

            // phoneNumber is read once and used as the only format argument of two strings.
            String alignedText = phoneNumber;

            // Only the non-expired state draws the call_waiting raw resource and hint_3. The
            // expired branch opens an empty group. The single composer.S() after the if/else
            // closes whichever group was opened, so each branch must call Y exactly once.
            if (!isExpired) {
                composer.Y(-1683733418);
                s2_2.a(i3_2.k(emptyModifier, spacing), composer);

                // The raw call_waiting resource is wrapped in s_2.e_2 and resolved by m9.e0_2.c,
                // and the value of that result is what m9.i_2.a draws.
                m9.i_2.a(m9.e0_2.c(new s_2.e_2(R.raw.call_waiting), composer).getValue(), null, null, composer, 1572864,
                        0, 4194238);

                s2_2.a(i3_2.k(emptyModifier, spacing), composer);

                g2.h_2 hintMods = r2_2.h(spacing, 0.0F, 2, emptyModifier);
                nd_2.c(BBTextView.BbCodeParser.parse((Context) composer.r(t0_2.b_5),
                        a1_2.d(R.string.registration_receive_call_hint_3, new Object[]{alignedText}, composer)), hintMods,
                        n3.a_2.a(R.color.tabor_base_primary_text_color, composer), v_2.i(13), null, 0L, null, 0L,
                        0, false, 0, 0, null, null, null, composer, 3120, 0, 262128);
            } else {
                composer.Y(-1690519659);
            }

            composer.S();
            // From here on, everything is drawn in both states: hint_1 as plain text and hint_2
            // parsed as BBCode, both in the hint color at v_2.i(13).
            s2_2.a(i3_2.k(emptyModifier, spacing), composer);

            g2.h_2 hint1Mods = r2_2.h(spacing, 0.0F, 2, emptyModifier);
            nd_2.b(a1_2.c(R.string.registration_receive_call_hint_1, composer), hint1Mods,
                    n3.a_2.a(R.color.tabor_base_hint_text_color, composer), v_2.i(13), null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 3120, 0, 131056);

            s2_2.a(i3_2.k(emptyModifier, spacing), composer);

            g2.h_2 hint2Mods = r2_2.h(spacing, 0.0F, 2, emptyModifier);
            nd_2.c(BBTextView.BbCodeParser.parse((Context) composer.r(t0_2.b_5),
                    a1_2.c(R.string.registration_receive_call_hint_2, composer)), hint2Mods,
                    n3.a_2.a(R.color.tabor_base_hint_text_color, composer), v_2.i(13), null, 0L, null, 0L, 0,
                    false, 0, 0, null, null, null, composer, 3120, 0, 262128);

            // This gap uses 24 rather than spacing, before the first tinted strip.
            s2_2.a(i3_2.k(emptyModifier, 24), composer);

            // First strip: i3_2.d(..., 1.0F) then i3_2.k(..., spacing), with the secondary
            // background color and shape j2_2.a, emitted through s2_2.a. The weighted strip
            // further down reuses the same shape.
            g2.h_2 expandedBox = i3_2.k(i3_2.d(emptyModifier, 1.0F), spacing);
            long backgroundRes = n3.a_2.a(R.color.tabor_base_secondary_background, composer);
            n2.s2_2 shapeRes = j2_2.a;

            s2_2.a(a0.o_2.b(expandedBox, backgroundRes, shapeRes), composer);

            s2_2.a(i3_2.k(emptyModifier, spacing), composer);

            String restorePassword = a1_2.d(R.string.restore_password_your_phone, new Object[]{alignedText}, composer);
            long restoreSize = v_2.i(16);
            nd_2.b(restorePassword, null, n3.a_2.a(R.color.tabor_base_primary_text_color, composer), restoreSize, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);

            s2_2.a(i3_2.k(emptyModifier, spacing), composer);

            // The change link wraps onChangeCodeClick in DispatchAction kind 0, which only invokes
            // it, with the same X/G/x caching. o0_2.c turns that action into the modifier of the
            // link text, which is drawn at v_2.i(16) with weight w3.o_2.l.
            Function0 changeHandler = onChangeCodeClick;

            boolean changeDirty = composer.X(changeHandler);
            Object changeAction = composer.G();

            if (changeDirty || (changeAction == empty)) {
                changeAction = new DispatchAction(0, changeHandler);
                composer.x(changeAction);
            }

            g2.h_2 clickableChange = o0_2.c(emptyModifier, false, null, null, (Function0) changeAction, 15);
            String changeText = a1_2.c(R.string.fragment_registration_2_code_change_help, composer);
            long changeColor = n3.a_2.a(R.color.tabor_base_hint_text_color, composer);
            w3.o_2 changeWeight = w3.o_2.l;

            nd_2.b(changeText, clickableChange, changeColor, v_2.i(16), changeWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);

            s2_2.a(i3_2.k(emptyModifier, spacing), composer);

            // The last strip gets weight 1.0 with fill true through b2_2, joined with J1. Because
            // weightVal is the constant 1.0, the greater-than-zero check never reaches j0.a_2.a;
            // it only matters if the weight is changed to zero or below.
            g2.h_2 flexColumn = i3_2.d(emptyModifier, 1.0F);

            float weightVal = 1.0F;
            boolean fillMax = true;

            if (!(weightVal > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }

            s2_2.a(a0.o_2.b(flexColumn.J1(new b2_2(weightVal, fillMax)),
                    n3.a_2.a(R.color.tabor_base_secondary_background, composer), shapeRes), composer);

            // The caller's content is drawn after the weighted strip, with flags 0.
            Integer tail = 0;
            content.invoke(composer, tail);

            // Closes the outer container. The box and row opened in the non-expired branch were
            // closed there, and the padded box after the card, so this is the last open container.
            composer.z();
        } else {
            // Runs only when composer.w returns false; no container was opened, so no z() is
            // needed.
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
