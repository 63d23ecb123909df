/*
 * Composable content of the restore-password help dialog: a padded full-width column with a title,
 * a divider, the required-fields list, an explanatory message and one button that calls the
 * captured onBack. The column node is emitted by hand: check the applier, start a reusable node,
 * create or reuse it, set measure policy, composition locals, key hash and modifier, emit
 * children, then end the node. When the flags allow skipping, nothing is emitted and the previous
 * output stays.
 */
package app.restorepassword2;

import app.call2.CallLabelFormatter;

import app.settings.colortheme.DispatchingAction;

import converter.ComposeIllegalState;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.layout.Arrangement;
import app.layout.MeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.RowColumnDefaults;
import app.layout.SizeModifiers;

import modifier.Alignment;
import modifier.Modifier2;
import modifier.ModifierUtils;

import node.ComposeNode;
import node.LayoutNode;

import resources.StringResources;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerSetter;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import app.sheet.TextComposable;

import style.TextAlign;

import text.TextStyle;

import app.theme.AppThemes;
import app.theme.CustomTypography;

import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;

import unit.TextUnit;

import app.util.Divider;

public final class RestorePasswordHelpLambda implements Function2 {
    public final /* synthetic */ Function0 $onBack;

    public /* synthetic */ RestorePasswordHelpLambda(Function0 onBack) {
        this.$onBack = onBack;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier2.ModifierCompanion modifierCompanion = Modifier2.ModifierCompanion.instance;
            // Used for the horizontal padding, one of the side paddings and the value handed to
            // buildLabel for the button text.
            float padding = 24;
            // Built inside out: full width first, then symmetric padding, then per-side values of
            // 32 and 24, so each step wraps the one before it.
            Modifier2 columnModifier = PaddingModifiers.paddingSides(PaddingModifiers.paddingSymmetric(padding, 0.0f, 2, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f)), 0.0f, 32, 0.0f, padding, 5);
            // Children stack from the top and align to the start edge.
            MeasurePolicy measurePolicy = RowColumnDefaults.columnMeasurePolicy(Arrangement.top, Alignment.AlignmentCompanion.start, composer, 48);
            // The composer's long compound key is folded to an int because setCompositeKeyHash
            // takes an Integer.
            int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier2 materializedModifier = ModifierUtils.materialize(columnModifier, composer);
            ComposeNode.Companion.getClass();
            LayoutNode.ComposeNodeFactory constructor = ComposeNode.NodeAppliers.constructor;
            // invalidApplier throws, so no node is started without an applier.
            if (composer.getApplier() == null) {
                ComposeIllegalState.invalidApplier();
                throw null;
            }
            // Must be paired with the endNode after the button; the executing branch always
            // reaches it.
            composer.startReusableNode();
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused and the setters below only update its properties.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Setup order is measure policy, composition locals, key hash, init, then modifier;
            // children are emitted only after the node is fully configured.
            ComposerSetter.set(ComposeNode.NodeAppliers.setMeasurePolicy, measurePolicy, composer);
            ComposerSetter.set(ComposeNode.NodeAppliers.setCompositionLocalMap, localMap, composer);
            Integer hashValue = Integer.valueOf(compositeKeyHash);
            ComposerSetter.set(ComposeNode.NodeAppliers.setCompositeKeyHash, hashValue, composer);
            ComposerSetter.update(composer, ComposeNode.NodeAppliers.initNode);
            ComposerSetter.set(ComposeNode.NodeAppliers.setModifier, materializedModifier, composer);
            String title = StringResources.stringResource(mint.dating.R.string.restore_password_help_title, composer);
            CompositionLocal localTypography = AppThemes.localTypography;
            // Typography comes from the theme's composition local, so the title follows whatever
            // theme is provided above this composable.
            TextStyle textStyle = ((CustomTypography) composer.consume(localTypography)).text20M;
            TextComposable.text(title, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 0L, 0L, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65020);
            // Divider 14 units high separating the title from the required-fields list.
            Divider.draw(SizeModifiers.height(modifierCompanion, 14), composer);
            RestorePasswordComposablesKt.RequiredFieldsList(0, composer);
            String message = CallLabelFormatter.buildLabel(modifierCompanion, 18, composer, mint.dating.R.string.restore_password_help_message, composer);
            // Message style is text14 copied with only a 22 sp text unit supplied.
            TextStyle textStyle2 = TextStyle.copy(((CustomTypography) composer.consume(localTypography)).text14, 0L, 0L, null, null, null, 0L, 0, TextUnit.sp(22), null, null, 16646143);
            TextComposable.text(message, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 0L, 0L, null, 0L, null, new TextAlign(1), 0L, 0, false, 0, 0, null, textStyle2, composer, 48, 0, 65020);
            String buttonText = CallLabelFormatter.buildLabel(modifierCompanion, padding, composer, mint.dating.R.string.base_i_saw, composer);
            ButtonVariant buttonVariant = ButtonVariant.BRAND;
            ButtonSize buttonSize = ButtonSize.M;
            Function0 function0 = this.$onBack;
            // The click action is remembered: it is rebuilt only when onBack has changed or
            // nothing is stored yet, so recomposition keeps the same action instance for the
            // button.
            boolean changed = composer.changed(function0);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == Composer.ComposerCompanion.empty) {
                onClick = new DispatchingAction(1, function0);
                composer.updateRememberedValue(onClick);
            }
            StyledButton.Draw(null, buttonText, buttonSize, buttonVariant, null, false, false, false, false, false, null, null, null, null, false, null, null, null, (Function0) onClick, composer, 3456, 0, 262129);
            // Closes the column node opened by startReusableNode; everything emitted since then
            // becomes its content.
            composer.endNode();
        } else {
            // Skipped: the column and its children stay as last composed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
