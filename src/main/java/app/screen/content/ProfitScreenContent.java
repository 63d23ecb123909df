package app.screen.content;

import androidx.compose.runtime.Composer;

import app.ui.x0_2;

import androidx.fragment.app.u_2;

import app.ads.nativead.NavItem;
import app.links.AppFlavorTelecom;
import app.photo.LoadingIndicatorKt2;
import app.profile.menu.BlockedProfileKt;
import app.profile.menu.NotFoundProfileKt;
import app.profile.menu.RemovedProfileKt;
import app.ui.action.ActionsBarKt;
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel;

import effects.ViewEffects;

import kotlin.jvm.functions.Function2;

import f3.z0_2;

import flavor.AppFlavor;

import androidx.compose.ui.Modifier;

import h3.e0_2$a;

import converter.e0_2;

import app.layout.i3_2;
import app.layout.l0_2;

import app.sheet.mc_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

import profilecontent.ProfileContentKt;

/**
 * Composable body of the user profile screen. It reads the view model's state flow, sets a view
 * effect from the screen type and the theme, and then emits a full-size box node. Inside the box
 * it draws the variant chosen by the screen type and, while loading, an overlaid indicator. After
 * the box closes it calls ContentKt.Content.
 */
public final class ProfitScreenContent implements Function2 {
    public final UserProfileViewModel state;
    public final Function1 onSelect;
    public final boolean enabled;
    public final u_2 fragmentManager;
    public final NavItem profitInfo;

    public ProfitScreenContent(
            UserProfileViewModel state,
            Function1 onSelect,
            boolean enabled,
            u_2 fragmentManager,
            NavItem profitInfo
    ) {
        this.state = state;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.fragmentManager = fragmentManager;
        this.profitInfo = profitInfo;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When the low two bits of changed equal 2, no parameter has changed, and the composer may
        // skip the whole body through the else branch.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            UserProfileViewModel model = state;
            State uiState = q6.b_2.c(model.stateFlow, composer);
            boolean darkTheme = x0_2.c(composer);
            boolean lightTheme = !darkTheme;
            // In a light theme a registered AppFlavor is required, and without one this throws
            // IllegalStateException.
            if (!darkTheme) {
                if (AppFlavor.current == null) {
                    throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
                }
                AppFlavorTelecom.Companion companion = AppFlavorTelecom.Companion;
            }
            int ordinal = ((UserProfileViewModel.ScreenState) uiState.getValue()).type.ordinal();
            // The first flag is true only for type ordinals 1, 2 or 3 in a light theme; ordinal 4
            // in a light theme, or ordinal 2 in a dark theme, gives false.
            ViewEffects.showViewEffect(ordinal != 1 && ordinal != 2 && ordinal != 3 ? false : lightTheme, false, composer, 0);

            // Full-size box node holding the screen content
            l0_2 fillMaxSize = i3_2.c;
            z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.a, false);
            // The long key hash is folded to an int by Long.hashCode before it is stored on the
            // node.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = g2.g_2.c(fillMaxSize, composer);
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // When composer.getApplier() is null, this path never returns.
            if (composer.getApplier() == null) {
                e0_2.d();
                throw null;
            }
            // The node is created only while inserting and reused on recomposition; it must be
            // closed by the endNode call after the children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            Integer keyHash = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, keyHash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, modifier, composer);

            // Ordinal 0 shows ActionsBar, 1 RemovedProfile, 2 BlockedProfile, 3 NotFoundProfile
            // and 4 ProfileContent. Each branch has its own replace-group key, so changing the
            // type replaces the subtree instead of reusing the previous slots.
            int typeOrdinal = ((UserProfileViewModel.ScreenState) uiState.getValue()).type.ordinal();
            Function1 onSelect = this.onSelect;
            if (typeOrdinal != 0) {
                boolean enabled = this.enabled;
                if (typeOrdinal != 1) {
                    if (typeOrdinal != 2) {
                        if (typeOrdinal != 3) {
                            if (typeOrdinal != 4) {
                                // Any ordinal above 4 throws the value built by mc_2.b.
                                throw mc_2.b(1455663133, composer);
                            }
                            composer.startReplaceGroup(1455670650);
                            ProfileContentKt.ProfileContent(model, enabled, fragmentManager, profitInfo, onSelect, composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1455681764);
                            NotFoundProfileKt.NotFoundProfile(enabled, onSelect, composer, 0);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(1455676336);
                        BlockedProfileKt.BlockedProfile((UserProfileViewModel.ScreenState) uiState.getValue(), enabled, onSelect, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(1455686896);
                    RemovedProfileKt.RemovedProfile((UserProfileViewModel.ScreenState) uiState.getValue(), enabled, onSelect, composer, 0);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(1455666698);
                ActionsBarKt.ActionsBar(0, composer);
                composer.endReplaceGroup();
            }

            // The loading indicator is emitted after the type content inside the same box, so it
            // draws on top. Both branches open a group so that the single endReplaceGroup below
            // stays balanced.
            if (((UserProfileViewModel.ScreenState) uiState.getValue()).loading) {
                composer.startReplaceGroup(1455692383);
                g2.d_2 alignment = g2.b_2.a_2.g;
                LoadingIndicatorKt2.LoadingIndicator(i0.t_2.a.a(Modifier.Companion, alignment), composer, 0, 0);
            } else {
                composer.startReplaceGroup(-2121585358);
            }
            composer.endReplaceGroup();
            composer.endNode();

            // Content is emitted after endNode, so it is a sibling of the box rather than its
            // child.
            ContentKt.Content(model, onSelect, composer, 0);
        } else {
            // Skipping leaves the previously emitted box and its children untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
