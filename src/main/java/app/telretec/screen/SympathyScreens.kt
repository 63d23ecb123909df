/*
 * Renders the purchase screen for a paid service: a toolbar, a loading overlay or the purchase
 * content, and dialogs for choosing a country and an age group. TelreTecScreen owns the dialog
 * flags and a local selected-variant index. It copies that index into the state it passes to
 * showPurchaseScreen and reports choices through its callbacks. showPurchaseScreen measures
 * showBenefitsSection once with unbounded height to decide whether it fits, then lays it out
 * either filling the box or scrolling, and styles the balance panel to match. showBenefitsSection
 * shows a purchase summary or an image, then the stepper, the age row and the country card.
 */
package app.telretec.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import appbar.AppToolbar
import toolbar.ToolbarAction
import app.compose4.AnnotatedText
import app.compose4.CardSection
import app.compose4.OptionsDialog
import app.compose4.ServiceBalancePanel
import app.compose4.ServiceStatItem
import app.compose4.DetailList
import app.compose4.ServiceStepper
import mint.dating.R
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.structures.enums.Gender
import app.fenbefen.model.ServiceTelreTecState
import app.theme.LocalAppColors

/**
 * Builds the line about the last purchase. The count is the larger of the known total and the
 * remaining amount, and it falls back to the selected variant's count when no total is known.
 * Example: likesTotal 30, lastPurchaseCount 40 and remaining 45 give 45; both totals 0, a selected
 * variant of 50 and remaining 20 give 50. The date is formatted as day.month.year and is null when
 * there is no purchase date.
 */
@Composable
internal fun showPurchaseLine(state: ServiceTelreTecState) {
    val remaining = state.remaining
    val total = maxOf(state.likesTotal, state.lastPurchaseCount)
    val count = if (total > 0) {
        maxOf(total, remaining)
    } else {
        // An out-of-range selectedVariantIndex yields null here, so the variant count becomes 0
        // before it is compared with remaining.
        val selected = state.variants.getOrNull(state.selectedVariantIndex)
        maxOf(selected?.count ?: 0, remaining)
    }
    // An unmatched activeCountryOptionId yields an empty country title in the line.
    val country = state.countryOptions.firstOrNull { it.id == state.activeCountryOptionId }
    val countryTitle = country?.title.orEmpty()
    AnnotatedText(
        b = AnnotatedString.fromHtml(
            stringResource(R.string.service_fast_fenbefen_bought_line, count, countryTitle),
        ),
        s = state.lastPurchaseDate?.toString(DateTimeFormat.forPattern("dd.MM.yyyy")),
    )
}

/**
 * Wraps the country row in a card; the row is enabled only with a network connection and at least
 * two country options.
 */
@Composable
internal fun showVariantsSection(
    state: ServiceTelreTecState,
    onCountryClick: () -> Unit,
    modifier: Modifier,
) {
    val enabled = state.isNetworkConnectionAvailable && (state.countryOptions.size > 1)
    CardSection(modifier) {
        val country = state.countryOptions.firstOrNull { it.id == state.activeCountryOptionId }
        OptionValueRow(
            title = stringResource(R.string.service_fast_fenbefen_country_label),
            value = country?.title.orEmpty(),
            onClickHolder = onCountryClick,
            isEnabled = enabled,
        )
    }
}

@Composable
internal fun showPurchaseScreen(
    state: ServiceTelreTecState,
    onCountryClick: () -> Unit,
    onAgeGroupClick: () -> Unit,
    onVariantIndexChange: (Int) -> Unit,
    onVariantSelected: (Int) -> Unit,
    onBalanceClick: () -> Unit,
    onPayClick: () -> Unit,
) {
    val index = state.selectedVariantIndex
    val variants = state.variants
    val scrollState = rememberScrollState()
    // Whether the options fit into the available height without scrolling
    val fitsScreen = remember { mutableStateOf(true) }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f).fillMaxWidth()) {
            SubcomposeLayout(Modifier.fillMaxSize()) { constraints ->
                val contentHeight = subcompose(0) {
                    showBenefitsSection(
                        state, onCountryClick, onAgeGroupClick, onVariantIndexChange, onVariantSelected, Modifier,
                    )
                }.maxOfOrNull {
                    it.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)).height
                } ?: 0
                val fits = contentHeight <= constraints.maxHeight
                // Written during layout and read below by the balance panel, so a change in fit
                // recomposes the panel with the matching shape and shadow.
                fitsScreen.value = fits
                // Slot 1 composes the section for real. When it fits, the section fills the box
                // and receives fits as showCtaButton; otherwise it scrolls with the remembered
                // scroll state.
                val placeables = subcompose(1) {
                    showBenefitsSection(
                        state,
                        onCountryClick,
                        onAgeGroupClick,
                        onVariantIndexChange,
                        onVariantSelected,
                        if (fits) Modifier.fillMaxSize() else Modifier.verticalScroll(scrollState),
                        fits,
                    )
                }.map { it.measure(constraints) }
                // The layout always takes the whole box and places the section at its top-left
                // corner.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeables.forEach { it.place(0, 0) }
                }
            }
        }
        val fits = fitsScreen.value
        val shadowColor = LocalAppColors.current.overlay
        // When the content scrolls, the panel gets square corners and a drop shadow in the overlay
        // color; when it fits, the panel gets rounded top corners and no shadow.
        val panelShape = if (!fits) {
            RoundedCornerShape(0)
        } else {
            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        }
        var panelModifier: Modifier = Modifier
        if (!fits) {
            panelModifier = panelModifier.dropShadow(panelShape) { color = shadowColor }
        }
        val customerBalanceString = stringResource(R.string.service_fast_fenbefen_your_balance)
        val serviceCostTip = stringResource(R.string.service_fast_fenbefen_service_cost)
        val balanceNotEnoughTip = stringResource(R.string.service_fast_fenbefen_not_enough)
        // Order matters: a balance short of the price shows the refill label; otherwise no
        // remaining likes shows the price, and remaining likes show the extend label.
        val buttonText = if (state.missingBalance > 0) {
            stringResource(R.string.billing_refill_mobile_buy)
        } else if (!state.hasRemaining) {
            // The price falls back to 0 when the selected index has no variant, including when the
            // list is empty.
            val price = variants.getOrNull(index)?.price ?: 0
            stringResource(R.string.service_fast_fenbefen_buy_for, price)
        } else {
            stringResource(R.string.service_fast_fenbefen_extend_button)
        }
        // The pay action is enabled only with a network connection, at least one variant and no
        // payment in progress; the price passed is the selected variant's price, or 0.
        ServiceBalancePanel(
            customerBalanceString,
            serviceCostTip,
            balanceNotEnoughTip,
            buttonText,
            state.balance,
            variants.getOrNull(index)?.price ?: 0,
            state.missingBalance,
            true,
            state.isNetworkConnectionAvailable && variants.isNotEmpty() && !state.isPaymentInProgress,
            state.isPaymentInProgress,
            state.missingBalance == 0 && !state.hasRemaining,
            onBalanceClick,
            onPayClick,
            panelModifier,
            panelShape,
        )
    }
}

/**
 * Lays out the section content. showCtaButton is true only when showPurchaseScreen has found that
 * everything fits, and then the country card stretches into the leftover height.
 */
@Composable
internal fun showBenefitsSection(
    state: ServiceTelreTecState,
    onCountryClick: () -> Unit,
    onAgeGroupClick: () -> Unit,
    onVariantIndexChange: (Int) -> Unit,
    onVariantSelected: (Int) -> Unit,
    modifier: Modifier,
    showCtaButton: Boolean = false,
) {
    val index = state.selectedVariantIndex
    val variants = state.variants
    val remainingValue = state.remaining
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val isGuyAddMoreText = state.hasRemaining
        val gender = state.gender
        if (isGuyAddMoreText) {
            showPurchaseLine(state)
            // Uses the same total as showPurchaseLine. The received count is the total minus
            // remaining; for example, total 40 and remaining 15 show 25 received.
            val totalValue = maxOf(state.likesTotal, state.lastPurchaseCount)
            val ti = if (totalValue > 0) {
                maxOf(totalValue, remainingValue)
            } else {
                val selected = variants.getOrNull(index)
                maxOf(selected?.count ?: 0, remainingValue)
            }
            val tj = ti - remainingValue
            val safeUsed = if (tj < 0) 0 else tj
            DetailList(
                listOf(
                    ServiceStatItem(
                        value = safeUsed,
                        label = stringResource(R.string.service_fast_fenbefen_received),
                        valueColor = LocalAppColors.current.danger,
                    ),
                    ServiceStatItem(
                        value = remainingValue,
                        label = stringResource(R.string.service_fast_fenbefen_remaining),
                        valueColor = LocalAppColors.current.success,
                    ),
                ),
                Modifier,
            )
        } else {
            // Any gender other than Male uses the female strings, here and for the age label
            // below.
            val titleStringRes = if (gender == Gender.Male) {
                R.string.service_fast_fenbefen_benefit_male
            } else {
                R.string.service_fast_fenbefen_benefit_female
            }
            ServiceImage(
                drawableRes = R.drawable.pic_service_smp,
                contentDescription = null,
                title = stringResource(titleStringRes),
            )
        }
        val labelText = if (state.hasRemaining) {
            stringResource(R.string.service_fast_fenbefen_add_more)
        } else {
            stringResource(R.string.service_fast_fenbefen_count)
        }
        val selectedStepperItem = variants.getOrNull(index)
        // The stepper shows the selected variant's count, or an empty text for an index with no
        // variant, receives both index callbacks and is disabled without a network connection.
        ServiceStepper(
            labelText,
            selectedStepperItem?.count?.toString() ?: "",
            state.selectedVariantIndex,
            variants.size,
            onVariantSelected,
            onVariantIndexChange,
            enabled = state.isNetworkConnectionAvailable,
        )
        val ageLabelText = if (gender == Gender.Male) {
            stringResource(R.string.service_fast_fenbefen_age_male)
        } else {
            stringResource(R.string.service_fast_fenbefen_age_female)
        }
        // An unmatched selectedAgeGroup shows an empty value; the row is disabled without a
        // network connection or when there are no age groups.
        val activeAgeGroup = state.ageGroupOptions.firstOrNull { it.ageGroup == state.selectedAgeGroup }?.title ?: ""
        OptionValueRow(
            title = ageLabelText,
            value = activeAgeGroup,
            onClickHolder = onAgeGroupClick,
            isEnabled = state.isNetworkConnectionAvailable && state.ageGroupOptions.isNotEmpty(),
        )
        // When everything fits, the country card takes the remaining height
        val countryCardModifier = if (showCtaButton) {
            Modifier.weight(1f).padding(bottom = 8.dp)
        } else {
            Modifier
        }
        showVariantsSection(state, onCountryClick, countryCardModifier)
    }
}

/**
 * Top-level screen that turns state into UI and user actions into callbacks. Age group and country
 * picks reach the caller only through the dialogs, while stepper moves stay local until the
 * stepper reports a chosen variant.
 */
@Composable
fun TelreTecScreen(
    state: ServiceTelreTecState,
    onBalanceClick: () -> Unit,
    onCountrySelected: (Int) -> Unit,
    onAgeGroupSelected: (AgeGroup) -> Unit,
    onVariantSelected: (Int) -> Unit,
    onInfoClick: () -> Unit,
    onBackClick: () -> Unit,
    onPayClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val showAgeGroups = remember { mutableStateOf(false) }
    val showCountries = remember { mutableStateOf(false) }
    // Local copy of the selected variant index. Stepper moves update it at once without going
    // through the caller, and the effect below resets it whenever the incoming index or the number
    // of variants changes.
    val selectedIndex = remember { mutableIntStateOf(state.selectedVariantIndex) }

    LaunchedEffect(state.selectedVariantIndex, state.variants.size) {
        selectedIndex.intValue = state.selectedVariantIndex
    }

    Column(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        AppToolbar(
            title = stringResource(R.string.services_fast_fenbefen_title),
            backgroundColor = LocalAppColors.current.toolbarBackground,
            contentColor = LocalAppColors.current.toolbarIcon,
            titleColor = LocalAppColors.current.toolbarContent,
            statusBarColor = LocalAppColors.current.toolbarBackground,
            onBackClick = onBackClick,
            actions = listOf(
                ToolbarAction(
                    iconRes = R.drawable.icn_24_info,
                    onClick = onInfoClick,
                    word = R.string.toolbar_info,
                ),
            ),
        )

        // Once content has been shown, later reloads no longer cover it with the progress overlay
        val contentLoaded = remember { mutableStateOf(false) }

        // The effect reruns on every change of isInitialLoading but only ever sets the flag to
        // true.
        LaunchedEffect(state.isInitialLoading) {
            if (!state.isInitialLoading) {
                contentLoaded.value = true
            }
        }

        Box(Modifier.weight(1f).fillMaxWidth()) {
            if (state.isInitialLoading && !contentLoaded.value) {
                val showProgress = remember { mutableStateOf(false) }
                // The first composition of the overlay draws it empty; the indicator appears once
                // this effect has set the flag, and the flag starts over whenever the overlay
                // leaves composition.
                LaunchedEffect(Unit) {
                    showProgress.value = true
                }
                Box(Modifier.fillMaxSize().background(LocalAppColors.current.overlay)) {
                    if (showProgress.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = LocalAppColors.current.progressIndicator,
                        )
                    }
                }
            } else {
                // The content sees the local index rather than the caller's, so stepper moves show
                // at once; the country and age openers only set local dialog flags.
                val contentState = state.copy(
                    selectedVariantIndex = selectedIndex.intValue,
                )
                showPurchaseScreen(
                    contentState,
                    { showCountries.value = true },
                    { showAgeGroups.value = true },
                    { selectedIndex.intValue = it },
                    onVariantSelected,
                    onBalanceClick,
                    onPayClick,
                )
            }
        }
    }
    // The dialogs are composed after the column, outside its layout, and each one clears its own
    // flag on a selection or a dismissal.
    if (showAgeGroups.value) {
        val labelText = if (state.gender == Gender.Male) {
            stringResource(R.string.service_fast_fenbefen_age_male)
        } else {
            stringResource(R.string.service_fast_fenbefen_age_female)
        }
        val ageGroupOptions = state.ageGroupOptions
        OptionsDialog(
            title = labelText,
            items = ArrayList(ageGroupOptions.map { it.title }),
            selectedIndex = ageGroupOptions.indexOfFirst { it.ageGroup == state.selectedAgeGroup },
            onDismiss = { showAgeGroups.value = false },
            onOptionSelected = { position ->
                onAgeGroupSelected(ageGroupOptions[position].ageGroup)
                showAgeGroups.value = false
            },
        )
    }
    if (showCountries.value) {
        val countryOptions = state.countryOptions
        val foundIndex = countryOptions.indexOfFirst { it.id == state.activeCountryOptionId }
        val countryLabel = stringResource(R.string.service_fast_fenbefen_country_label)
        val countryTitles = countryOptions.map { it.title.orEmpty() }
        // An unmatched active country preselects the first entry; with an empty list this still
        // passes 0.
        val selectedCountryIndex = if (foundIndex < 0) 0 else foundIndex
        OptionsDialog(
            title = countryLabel,
            items = ArrayList(countryTitles),
            selectedIndex = selectedCountryIndex,
            onDismiss = { showCountries.value = false },
            onOptionSelected = { position ->
                onCountrySelected(countryOptions[position].id)
                showCountries.value = false
            },
        )
    }
}
