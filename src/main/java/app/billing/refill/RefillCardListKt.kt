package app.billing.refill

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.StringHelper
import app.auth.ui.TextFormatter
import app.billing.cards.CloudsCardUiConfig
import app.clouds.cards.CloudsCardListState
import app.graphics.layer.SearchTheme
import app.layout.AlignmentCompanion
import app.layout.AlignmentHelper
import app.layout.LayoutPreconditions
import app.layout.LayoutWeight
import app.layout.PaddingModifiers
import app.layout.RowColumnDefaults
import app.layout.SizeModifiers
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.StyledButton
import app.search.ui.StringResources
import app.settings2.TextComposable
import app.theme.AppThemes
import app.ui.BackgroundHelper
import app.ui.CacheManagerParam
import app.ui.ClickableHelper
import app.ui.ClickableModifiers
import shape.RoundedCornerShapes
import app.ui.VipBanner
import app.ui.compose.AgeGroupButtonsKt
import app.billing.refill.ToggleContentInvoker
import ui.dialog.ConfirmDialog
import app.ui.resources.IconFactory
import app.ui.resources.IconPainter
import app.util.ButtonComposablesKt
import mint.dating.R
import payment.form.amountRow

fun addCardButton(isEnabled: Boolean, isSelected: Boolean, onClick: () -> Unit,
                             composer: Composer, changed: Int) {
    var composer = composer
    composer = composer.startRestartGroup(2098413279)
    // Each parameter takes a slot in the change mask: isEnabled uses 2/4, isSelected 16/32 and
    // onClick 128/256, where the lower value means "unchanged" and the higher "changed".
    val dirty = changed or (if (composer.changed(isEnabled)) 4 else 2) or (if (composer.changed(isSelected)) 32 else 16) or (if (composer.changedInstance(onClick)) 256 else 128)
    // The body is skipped only when all three "unchanged" bits (0x92) are set and bit 0 is clear.
    // Any changed parameter forces a full run.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val theme = composer.rememberedValue().let { if (it === Composer.Empty) VipBanner.createInteractionSource(composer) else it } as MutableInteractionSource
        // A selected button gets a fixed 36 height. Otherwise it gets padding of 8, so the two
        // states differ in size as well as in text style.
        val sizeModifier = SizeModifiers.fillMaxWidth(Modifier, 1.0F).then(if (isSelected) SizeModifiers.height(Modifier, 36) else PaddingModifiers.defaultPadding(0.0F, 8, 1, Modifier))
        // A disabled button is drawn at half alpha and also stops taking clicks, so both the look
        // and the behaviour follow isEnabled.
        val clickModifier = ClickableModifiers.clickable(ClickableHelper.alpha(sizeModifier, if (!isEnabled) 0.5F else 1.0F), theme, null, isEnabled, CacheManagerParam(0), onClick, 8)
        val rowMeasure = AlignmentHelper.rowMeasurePolicy(i0.f_2.e, AlignmentCompanion.centerVertically, composer, 54)
        val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val compositionContext = composer.currentCompositionLocalMap
        val materialized = ComposeNodeFactory.materialize(clickModifier, composer)
        val constructor = ComposeNode.nodeFactory
        // The node can only be emitted through a compatible applier, so a missing one fails here
        // before any node is touched.
        if (composer.applier == null) {
            ComposeIllegalState.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is created. On recomposition the existing node is reused
        // and only its properties are set again below.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val measurePolicySetter = ComposeNode.setMeasurePolicy
        ComposerSetters.set(measurePolicySetter, rowMeasure, composer)
        val localMapSetter = ComposeNode.setLocalMap
        ComposerSetters.set(localMapSetter, compositionContext, composer)
        val keyHashSetter = ComposeNode.setKeyHash
        ComposerSetters.set(keyHashSetter, hashCode, composer)
        val initSetter = ComposeNode.onNodeInit
        ComposerSetters.initialize(composer, initSetter)
        val modifierSetter = ComposeNode.setModifier
        ComposerSetters.set(modifierSetter, materialized, composer)
        val label = StringHelper.concat("+ ", StringResources.string(R.string.billing_refill_card_list_add_card, composer))
        val colors = composer.consume(AppThemes.colors).accent
        // Each branch opens its own replace group so the slot table stays aligned when isSelected
        // flips between compositions.
        val customTypography = if (isSelected) {
            composer.startReplaceGroup(-460428021)
            val style = composer.consume(AppThemes.typography).text14M
            composer.endReplaceGroup()
            style
        } else {
            composer.startReplaceGroup(-460362549)
            val style = composer.consume(AppThemes.typography).text16M
            composer.endReplaceGroup()
            style
        }
        TextComposable.text(label, null, colors, 0L, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, customTypography, composer, 0, 0, 65530)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    // The arguments are stored in the scope so this group can rerun by itself when invalidated.
    // The call is skipped when the scope is null.
    endRestartGroup?.updateScope(CacheEntryHolder(isEnabled, isSelected, onClick, changed))
}

fun cardListItem(state: CloudsCardListState, uiState: CloudsCardUiConfig, isSelected: Boolean,
                            onClick: () -> Unit, composer: Composer, changed: Int) {
    var label: String
    var painter: IconPainter? = null
    var composer = composer
    composer = composer.startRestartGroup(-1482991017)
    // A slot is checked here only when the caller left it empty. Slots the caller already filled
    // are trusted as given.
    var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(uiState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(isSelected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
    }
    // 0x493 covers bit 0 plus the "unchanged" bit of all four slots. The body is skipped only when
    // every one is set to "unchanged".
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val fullWidth = SizeModifiers.fillMaxWidth(Modifier, 1.0F)
        val colors = composer.consume(AppThemes.colors).surface
        val f = 16.0f
        val panelModifier = PaddingModifiers.padding(BackgroundHelper.background(fullWidth, colors, RoundedCornerShapes.roundedCorners(f, f, 0.0f, 0.0f, 12)), f, 8)
        val rowMeasure = RowColumnDefaults.columnMeasurePolicy(i0.f_2.c, AlignmentCompanion.centerHorizontally, composer, 48)
        val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val compositionContext = composer.currentCompositionLocalMap
        val materialized = ComposeNodeFactory.materialize(panelModifier, composer)
        val constructor = ComposeNode.nodeFactory
        if (composer.applier == null) {
            ComposeIllegalState.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val measurePolicySetter = ComposeNode.setMeasurePolicy
        ComposerSetters.set(measurePolicySetter, rowMeasure, composer)
        val localMapSetter = ComposeNode.setLocalMap
        ComposerSetters.set(localMapSetter, compositionContext, composer)
        val keyHashSetter = ComposeNode.setKeyHash
        ComposerSetters.set(keyHashSetter, hashCode, composer)
        val initSetter = ComposeNode.onNodeInit
        ComposerSetters.initialize(composer, initSetter)
        val modifierSetter = ComposeNode.setModifier
        ComposerSetters.set(modifierSetter, materialized, composer)
        // Loading and selected gives the short loading text. Loading alone gives the full loading
        // text. Otherwise selected picks adaptiveCtaLabel and the rest use ctaLabel.
        if (!state.isPurchaseLoading || !isSelected) {
            if (state.isPurchaseLoading) {
                label = TextFormatter.formatLabel(composer, 123111830, R.string.clouds_card_purchase_loading, composer)
            } else if (isSelected) {
                // These groups are empty on purpose. They keep the group structure the same in
                // every label branch.
                composer.startReplaceGroup(123114705)
                composer.endReplaceGroup()
                label = uiState.adaptiveCtaLabel
            } else {
                composer.startReplaceGroup(123116233)
                composer.endReplaceGroup()
                label = uiState.ctaLabel
            }
        } else {
            label = TextFormatter.formatLabel(composer, 123108508, R.string.clouds_card_purchase_loading_short, composer)
        }
        // Enabled only when purchasing is possible and the selected card is still in the list
        val isButtonEnabled = state.isNetworkConnectionAvailable && !state.isPurchaseLoading && !state.isRemovingCard &&
                state.cards.any { it.id == state.selectedCardId }
        // The CTA icon is hidden while a purchase is loading, and also when ctaImageRes is null.
        val num = if (state.isPurchaseLoading) null else uiState.ctaImageRes
        if (num == null) {
            composer.startReplaceGroup(-478218651)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-478218650)
            painter = IconFactory.create(num.toInt(), 0, composer)
            composer.endReplaceGroup()
        }
        // Shifting dirty left by 15 moves the isSelected slot (bits 7-9) to bits 22-24 and the
        // onClick slot (bits 10-12) to bits 25-27, which passes their change state to the button.
        StyledButton.Draw(SizeModifiers.fillMaxWidth(Modifier, 1.0F), label, ButtonSize.XL, null, null, isButtonEnabled, state.isPurchaseLoading, isSelected,
            false, false, null, null, painter, null, true, null, null, null, onClick, composer,
            (0x1c00000 and (dirty shl 15)) or 0x186, 0x6200 or ((dirty shl 15) and 0xe000000),
            241432)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    endRestartGroup?.updateScope(CallHistoryInsertTaskHolder(state, uiState, isSelected, onClick, changed))
}

fun refillCardListScreen(state: CloudsCardListState, uiConfig: CloudsCardUiConfig,
                                    onIntent: (Any) -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    var composer = composer
    composer = composer.startRestartGroup(-2022236039)
    val stateDirty = (if (composer.changedInstance(state)) 4 else 2) or changed or (if (composer.changed(uiConfig)) 32 else 16)
    // 3072 fills the fourth slot. That slot's "unchanged" bit is then always set, so it never
    // forces a run by itself.
    val dirty = (if ((changed and 0x180) == 0) stateDirty or (if (composer.changedInstance(onIntent)) 256 else 128) else stateDirty) or 3072
    val usedModifier: Modifier
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val isCompact = AppThemes.isCompact(composer)
        // This is the same gate as the purchase button, minus the check that the selected card is
        // still listed.
        val canPurchase = state.isNetworkConnectionAvailable && !state.isPurchaseLoading && !state.isRemovingCard
        val screenModifier = BackgroundHelper.background(SizeModifiers.fillMaxSize, composer.consume(AppThemes.colors).background, SearchTheme.rectangle)
        val arrangement = RowColumnDefaults.columnMeasurePolicy(i0.f_2.c, AlignmentCompanion.start, composer, 0)
        val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val compositionContext = composer.currentCompositionLocalMap
        val materialized = ComposeNodeFactory.materialize(screenModifier, composer)
        val constructor = ComposeNode.nodeFactory
        if (composer.applier == null) {
            ComposeIllegalState.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val measurePolicySetter = ComposeNode.setMeasurePolicy
        ComposerSetters.set(measurePolicySetter, arrangement, composer)
        val localMapSetter = ComposeNode.setLocalMap
        ComposerSetters.set(localMapSetter, compositionContext, composer)
        val keyHashSetter = ComposeNode.setKeyHash
        ComposerSetters.set(keyHashSetter, hashCode, composer)
        val initSetter = ComposeNode.onNodeInit
        ComposerSetters.initialize(composer, initSetter)
        val modifierSetter = ComposeNode.setModifier
        ComposerSetters.set(modifierSetter, materialized, composer)
        val title = if (isCompact) uiConfig.compactTitle else uiConfig.title
        val titleColor = composer.consume(AppThemes.colors).textPrimary
        // The mask 896 selects the onIntent slot. A value of 256 means onIntent changed, so every
        // remembered callback below is rebuilt when a new onIntent arrives.
        val invalidInstance = (dirty and 896) == 256
        var onBack = composer.rememberedValue()
        if (invalidInstance || onBack === Composer.Empty) {
            onBack = SwitchActionHolder(0, onIntent)
            composer.updateRememberedValue(onBack)
        }
        ToggleContentInvoker.show(title, 0.0f, titleColor, 0L, 0L, null, 0, true, onBack as () -> Unit, null, null, composer, 12582912, 0, 1658)
        AgeGroupButtonsKt.spacer(4.0f, composer, 6)
        amountRow(state.amount, uiConfig.currency, null, uiConfig.hint, composer, 0)
        AgeGroupButtonsKt.spacer(4.0f, composer, 6)
        val fullWidth = SizeModifiers.fillMaxWidth(Modifier, 1.0F)
        if (!(1.0F > 0.0)) {
            LayoutPreconditions.fail("invalid weight; must be greater than zero")
        }
        // The weight of 1 with fill makes the list take all the height left between the header and
        // the purchase button.
        val weightModifier = fullWidth.then(LayoutWeight(1.0F, true))
        val listModifier = BackgroundHelper.background(weightModifier, composer.consume(AppThemes.colors).surface, SearchTheme.rectangle)
        val f = 16.0f
        val padding = i0.w2_2(f, f, f, f)
        val spacing = i0.f_2.g(12)
        // The list content is rebuilt when the state instance, onIntent, canPurchase or isCompact
        // changes. Otherwise the remembered lambda is reused.
        val listChanged = composer.changedInstance(state) or ((dirty and 896) == 256) or composer.changed(canPurchase) or composer.changed(isCompact)
        var listContent = composer.rememberedValue()
        if (listChanged || listContent === Composer.Empty) {
            listContent = CardHolder(state, onIntent, canPurchase, isCompact)
            composer.updateRememberedValue(listContent)
        }
        ButtonComposablesKt.lazyColumn(listModifier, null, padding, false, spacing, null, null, false, null, listContent as (Any) -> Unit, composer, 24960, 490)
        AgeGroupButtonsKt.spacer(4.0f, composer, 6)
        val purchaseChanged = (dirty and 896) == 256
        var onPurchase = composer.rememberedValue()
        if (purchaseChanged || onPurchase === Composer.Empty) {
            onPurchase = PhotosFragmentHolder(0, onIntent)
            composer.updateRememberedValue(onPurchase)
        }
        // Only the state and uiState slots are forwarded, because isCompact is passed where the
        // child expects isSelected.
        cardListItem(state, uiConfig, isCompact, onPurchase as () -> Unit, composer, (dirty and 112) or (dirty and 14))
        composer.endNode()
        // The removal dialog shows only while a card is pending removal. Both branches open a
        // different group, and the single endReplaceGroup below closes either one.
        if (state.cardPendingRemoval != null) {
            composer.startReplaceGroup(1074796629)
            val removeTitle = StringResources.string(R.string.billing_refill_card_list_remove_title, composer)
            val removeQuestion = StringResources.string(R.string.billing_refill_card_list_remove_question, composer)
            val yes = StringResources.string(R.string.dialog_question_yes, composer)
            val no = StringResources.string(R.string.dialog_question_no, composer)
            val confirmChanged = (dirty and 896) == 256
            var onConfirm = composer.rememberedValue()
            if (confirmChanged || onConfirm === Composer.Empty) {
                onConfirm = CacheReleasableHolder(0, onIntent)
                composer.updateRememberedValue(onConfirm)
            }
            val confirmAction = onConfirm as () -> Unit
            val dismissChanged = (dirty and 896) == 256
            var onDismiss = composer.rememberedValue()
            if (dismissChanged || onDismiss === Composer.Empty) {
                onDismiss = CallHistoryInsertTaskHolder2(0, onIntent)
                composer.updateRememberedValue(onDismiss)
            }
            ConfirmDialog(removeTitle, removeQuestion, yes, no, confirmAction, onDismiss as () -> Unit, composer, 0)
        } else {
            composer.startReplaceGroup(1070218921)
        }
        composer.endReplaceGroup()
        usedModifier = Modifier
    } else {
        composer.skipToGroupEnd()
        // After a skip, the rerun scope receives the caller's modifier. After a full run, it
        // receives the plain Modifier.
        usedModifier = modifier
    }
    val endRestartGroup = composer.endRestartGroup()
    endRestartGroup?.updateScope(BuyCitySideEffectCoroutineHolder(state, uiConfig, onIntent, usedModifier, changed))
}
