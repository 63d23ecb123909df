/*
 * Draws the authorization screen body when called with a composer and an Integer of flag bits. If
 * the flag test fails, it calls only composer.P(). Otherwise it renders AuthDialogHost from the
 * state's dialog data and login-error flag, then sets up a node with a measure policy, locals, key
 * hash and modifier. It reads insetVisible once and uses it to gate back handling through a
 * remembered DeferredAction of kind 0. It then places AuthorizationScreen inside AuthScreenWrapper
 * and puts OfflineBanner last. All nineteen fields are set in the constructor and are only read
 * afterwards.
 */
package app.auth.ui;

import android.view.View;

import authorization2.AuthorizationUiState;

import h3.e0_2$a;
import h3.q2_2;

import app.layout.a4_2;
import app.layout.h4_2;
import app.layout.i3_2;

import i3.j2_2;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class ScreenBody implements en.n_2 {
    public final AuthorizationUiState state;
    public final Function0 firstDialogAction;
    public final Function0 secondDialogAction;
    public final Function0 thirdDialogAction;
    public final Function0 fourthDialogAction;
    public final Function0 onBack;
    public final Function0 offlineAction;
    public final Function0 firstContentAction;
    public final Function0 secondContentAction;
    public final Function0 thirdContentAction;
    public final Function0 fourthContentAction;
    public final Function0 fifthContentAction;
    public final Function0 sixthContentAction;
    public final Function1 firstContentCallback;
    public final Function1 secondContentCallback;
    public final Function1 thirdContentCallback;
    public final Function1 fourthContentCallback;
    public final Function0 seventhContentAction;
    public final Function0 eighthContentAction;

    /**
     * The four dialog actions go to AuthDialogHost.render, onBack goes into the remembered
     * DeferredAction, offlineAction goes to OfflineBanner, and the remaining actions and callbacks
     * go to AuthorizationScreen.
     */
    public ScreenBody(AuthorizationUiState state, Function0 firstDialogAction, Function0 secondDialogAction, Function0 thirdDialogAction, Function0 fourthDialogAction, Function0 onBack, Function0 offlineAction, Function0 firstContentAction, Function0 secondContentAction, Function0 thirdContentAction, Function0 fourthContentAction, Function0 fifthContentAction, Function0 sixthContentAction, Function1 firstContentCallback, Function1 secondContentCallback, Function1 thirdContentCallback, Function1 fourthContentCallback, Function0 seventhContentAction, Function0 eighthContentAction) {
        this.state = state;
        this.firstDialogAction = firstDialogAction;
        this.secondDialogAction = secondDialogAction;
        this.thirdDialogAction = thirdDialogAction;
        this.fourthDialogAction = fourthDialogAction;
        this.onBack = onBack;
        this.offlineAction = offlineAction;
        this.firstContentAction = firstContentAction;
        this.secondContentAction = secondContentAction;
        this.thirdContentAction = thirdContentAction;
        this.fourthContentAction = fourthContentAction;
        this.fifthContentAction = fifthContentAction;
        this.sixthContentAction = sixthContentAction;
        this.firstContentCallback = firstContentCallback;
        this.secondContentCallback = secondContentCallback;
        this.thirdContentCallback = thirdContentCallback;
        this.fourthContentCallback = fourthContentCallback;
        this.seventhContentAction = seventhContentAction;
        this.eighthContentAction = eighthContentAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        // obj2 must be an Integer; any other type throws ClassCastException before anything is
        // drawn.
        int value = (Integer) obj2;
        // For example, value 2 passes 0 and false, while value 3 passes 1 and true. The drawing
        // branch runs only when w returns true.
        if (composer.w(value & 1, (value & 3) != 2)) {
            AuthorizationUiState authorizationUiState = this.state;
            // Rendered before any of the node setup below, with a flag argument of 0.
            AuthDialogHost.render(authorizationUiState.dialogData, authorizationUiState.isLoginErrorVisible, this.firstDialogAction, this.secondDialogAction, this.thirdDialogAction, this.fourthDialogAction, composer, 0);
            g2.h_2 backgroundModifier = h4_2.b(h4_2.a(a0.o_2.a(i3_2.c, q2_2.a(composer), null, 6)));
            f3.z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.a, false);
            // Long.hashCode folds the 64-bit value into an int by XOR of its high and low halves.
            // The result is boxed into keyHash further down.
            int hashCode = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2 composedModifier = g2.g_2.c(backgroundModifier, composer);
            e0_2$a composeNodeFactory = h3.g_2.a_2.b_5;
            // If l() returns null, hp.e0_2.d() is called and then throw null follows, which raises
            // NullPointerException if d returns normally.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // h() chooses between O with the node factory and v(). Either call comes before the
            // x4_2 calls that follow.
            if (composer.h()) {
                composer.O(composeNodeFactory);
            } else {
                composer.v();
            }
            // The values computed above are handed over in this order, each paired with a constant
            // from h3.g_2.a_2. x4_2.a with h sits between keyHash and composedModifier.
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            Integer keyHash = hashCode;
            x4_2.b(h3.g_2.a_2.g, keyHash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, composedModifier, composer);
            WeakHashMap<View, a4_2> weakHashMap = a4_2.w;
            // Read once per call, so backEnabled, AuthorizationScreen and
            // AuthScreenWrapper.Content all see the same value.
            boolean insetVisible = ((Boolean) a4_2.a_2.c(composer).c.d.getValue()).booleanValue();
            l2.r_2 lifecycle = (l2.r_2) composer.r(j2_2.i_4);
            // Back handling is active only while returning to the invitation is possible.
            boolean backEnabled = authorizationUiState.canReturnToInvitation && !authorizationUiState.isInvitationVisible && !insetVisible;
            // The non-short-circuit | evaluates both checks even when the first already returns
            // true.
            boolean shouldUpdate = composer.I(lifecycle) | composer.X(this.onBack);
            Object remembered = composer.G();
            // A new DeferredAction is built only when a check reports a change or the slot still
            // holds the p1.o_2.a_2.a marker; otherwise the stored instance is reused.
            if (shouldUpdate || remembered == p1.o_2.a_2.a) {
                remembered = new DeferredAction(0, lifecycle, this.onBack);
                composer.x(remembered);
            }
            // For example, canReturnToInvitation true, isInvitationVisible false and insetVisible
            // false give true; flipping any one of them gives false.
            d.f_2.a(backEnabled, (Function0) remembered, composer, 0, 0);
            g2.h_2.a_2 companion = g2.h_2.a_2.b;
            // fillModifier and bannerModifier are built separately, from the same companion and
            // the same 1.0F argument.
            g2.h_2 fillModifier = i3_2.d(companion, 1.0F);
            // insetVisible and the state come first. The other twelve arguments follow field
            // order, with the four callbacks between sixthContentAction and seventhContentAction.
            AuthorizationScreen content = new AuthorizationScreen(insetVisible, authorizationUiState, this.firstContentAction, this.secondContentAction, this.thirdContentAction, this.fourthContentAction, this.fifthContentAction, this.sixthContentAction, this.firstContentCallback, this.secondContentCallback, this.thirdContentCallback, this.fourthContentCallback, this.seventhContentAction, this.eighthContentAction);
            z1.i_2 composableLambda = z1.j_2.c(2002215843, composer, content);
            // Receives the same insetVisible as the content and passes the constant 3456 directly,
            // whereas StatusContent passes g3_2.a(3457).
            AuthScreenWrapper.Content(insetVisible, fillModifier, composableLambda, composer, 3456);
            boolean isLoading = authorizationUiState.isLoading;
            boolean isNetworkAvailable = authorizationUiState.isNetworkAvailable;
            g2.h_2 bannerModifier = i3_2.d(companion, 1.0F);
            g2.d_2 alignment = g2.b_2.a_2.h;
            // Placed last, it takes isLoading and isNetworkAvailable from the same state, and its
            // modifier is aligned with g2.b_2.a_2.h.
            OfflineBanner.render(isLoading, isNetworkAvailable, this.offlineAction, i0.t_2.a.a(bannerModifier, alignment), composer, 0);
            // Comes after every child call in this branch, so new children belong before it.
            composer.z();
        } else {
            // When the flag test fails, nothing is rendered and no field is read.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
