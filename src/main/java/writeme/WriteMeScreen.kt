/*
 * Builds a paid-service screen where the user picks one of several options, each with a count and
 * a price, narrows it by age group and country, and pays from a balance. WriteMeScreen is the
 * entry point. It keeps the selected option index and the two dialog flags locally, and shows a
 * spinner while `isDictLoading` is set. Otherwise it stacks AdaptiveWriteMeContent above PayBar,
 * and both read the same `selectedIndex`. Choices made in the dialogs go out only through
 * callbacks; `state` itself is never changed here.
 */
package writeme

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
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appbar.HeaderIcon
import components.HeroSection
import components.ListPickerDialog
import components.PickerView
import components.ServicePaymentPanel
import components.TextSpan
import components.WhatGiveCard
import kotlin.text.Regex
import mint.dating.R
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import spacers.VerticalSpacer
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import theme.appFieldColors
import toolbar.AppToolbar
import writemedialogs.AgeGroupDialog
import writemedialogs.InfoDialog
import jw.ServiceWriteMeStateUi

/**
 * Body of the screen. It shows either a hero block (nothing sent yet) or a purchase summary, then
 * the option card, the age group picker and the country card. With `fillHeight` true, the country
 * card takes the leftover height through `weight`, which is only valid because this is a Column.
 */
@Composable
fun WriteMeContent(
    modifier: Modifier,
    state: ServiceWriteMeStateUi,
    onCountryClick: () -> Unit,
    onAgeGroupClick: () -> Unit,
    selectedIndex: Int,
    onSelectedIndexChange: (Int) -> Unit,
    onVariantSelected: (Int) -> Unit,
    fillHeight: Boolean = false
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Any positive `sentMessagesCount` switches to the summary; zero or a negative value falls
        // back to the hero.
        if (state.sentMessagesCount > 0) {
            BoughtMessagesTexts(state = state)
            MessagesLeft(state = state)
        } else {
            // The age group text is lowercased so it can be embedded mid-sentence in the hero
            // description.
            val regionText = stringResource(id = state.selectedAgeGroupTextResId).lowercase()
            HeroSection(
                drawableResId = R.drawable.pic_service_write_me,
                title = stringResource(id = R.string.service_write_me_hero_description, regionText),
            )
        }

        // An out-of-range `selectedIndex`, such as any index into an empty option list, shows an
        // empty value instead of throwing.
        WhatGiveCard(
            title = if (state.sentMessagesCount > 0) stringResource(id = R.string.service_write_me_buy_more_messages) else stringResource(id = R.string.service_write_me_count),
            value = state.writeMeOptions.getOrNull(selectedIndex)?.count?.toString() ?: "",
            selectedIndex = selectedIndex,
            count = state.writeMeOptions.size,
            onVariantSelected = onVariantSelected,
            onSelectedIndexChange = onSelectedIndexChange,
            isChangeAvailable = state.isProduct,
        )

        AgeGroupSelection(
            state = state,
            onClick = onAgeGroupClick,
        )

        // Stretches the country card over the remaining height when the content fits the screen
        CountryFieldRegion(
            state = state,
            onClick = onCountryClick,
            modifier = if (fillHeight) Modifier.weight(1f) else Modifier,
        )
    }
}

/**
 * The picker is enabled only for `isProduct` with a non-empty country list. The text is blank when
 * no country's id equals `selectedCountryId`.
 */
@Composable
fun CountryFieldRegion(
    state: ServiceWriteMeStateUi,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val enabled = state.isProduct && state.countries.isNotEmpty()
    WriteMeCard(modifier = modifier) {
        PickerView(
            title = stringResource(id = R.string.fragment_registration_2_location_country_label),
            text = state.countries.firstOrNull { it.id == state.selectedCountryId }?.name.orEmpty(),
            onClick = onClick,
            enabled = enabled,
            colors = appFieldColors(),
        )
    }
}

/**
 * The caller's modifier is applied before `fillMaxWidth`, so a `weight` passed in from
 * WriteMeContent still takes effect.
 */
@Composable
fun WriteMeCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = LocalAppColors.current.cardBackground,
        elevation = 0.dp,
    ) {
        content()
    }
}

/**
 * Chooses between two layouts. When the content fits, it is stretched to full height; otherwise it
 * scrolls. The decision is made anew on every layout pass, so a change in state or screen size can
 * flip it.
 */
@Composable
fun AdaptiveWriteMeContent(
    state: ServiceWriteMeStateUi,
    onCountryClick: () -> Unit,
    onAgeGroupClick: () -> Unit,
    selectedIndex: Int,
    onSelectedIndexChange: (Int) -> Unit,
    onVariantSelected: (Int) -> Unit,
    modifier: Modifier
) {
    val scrollState = rememberScrollState()
    // Measures the content first to decide whether it fits the screen or has to scroll
    SubcomposeLayout(modifier = modifier.fillMaxSize()) { constraints ->
        val contentHeight = subcompose("measure") {
            // This copy is composed and measured only to learn its natural height. It is never
            // placed, and it uses the default `fillHeight` of false.
            WriteMeContent(
                modifier = Modifier,
                state = state,
                onCountryClick = onCountryClick,
                onAgeGroupClick = onAgeGroupClick,
                selectedIndex = selectedIndex,
                onSelectedIndexChange = onSelectedIndexChange,
                onVariantSelected = onVariantSelected,
            )
        }.maxOfOrNull {
            // Dropping `minHeight` to 0 and making `maxHeight` unbounded yields the content's
            // natural height. If nothing is emitted, the height becomes 0.
            it.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)).height
        } ?: 0
        // Example: content of 900 px in an 800 px viewport gives false, so the scrolling variant
        // is used; 700 px gives true.
        val fitsScreen = contentHeight <= constraints.maxHeight
        // A second slot key is needed so the placed tree is composed separately from the measuring
        // one. Fitting content fills the space and lets the country card absorb extra height;
        // overflowing content gets `verticalScroll` with the remembered scroll state instead.
        val placeables = subcompose("content") {
            WriteMeContent(
                modifier = if (fitsScreen) Modifier.fillMaxSize() else Modifier.verticalScroll(scrollState),
                state = state,
                onCountryClick = onCountryClick,
                onAgeGroupClick = onAgeGroupClick,
                selectedIndex = selectedIndex,
                onSelectedIndexChange = onSelectedIndexChange,
                onVariantSelected = onVariantSelected,
                fillHeight = fitsScreen,
            )
        }.map { it.measure(constraints) }
        // The layout always claims the full maximum width and height, and every placeable sits at
        // the top-left corner.
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Builds one sentence from a prefix, the formatted bought count and a country phrase, then joins
 * them with single spaces. The count fragment is also passed to TextSpan on its own in a list. The
 * expiry is formatted as day.month.year, or passed as null when `availableTo` is absent.
 */
@Composable
fun BoughtMessagesTexts(state: ServiceWriteMeStateUi) {
    val boughtPrefix = androidx.compose.ui.res.stringResource(id = R.string.service_write_me_bought_prefix)
    val messagesPart = androidx.compose.ui.res.stringResource(
        id = R.string.service_write_me_bought_messages_format,
        state.boughtMessagesCount
    )
    // `Country.Unknown` selects the all-countries phrase. For any other value, the name is found
    // by matching `code`, and it is blank when no entry matches.
    val countryPart = if (state.country != Country.Unknown) {
        val countryName = state.countries.firstOrNull { it.code == state.country }?.name.orEmpty()
        "${androidx.compose.ui.res.stringResource(id = R.string.service_write_me_by_country)} $countryName"
    } else {
        androidx.compose.ui.res.stringResource(id = R.string.service_write_me_by_all_countries)
    }
    val mainText = listOfNotNull(boughtPrefix, messagesPart, countryPart).joinToString(" ")
    TextSpan(
        mainText,
        listOf(messagesPart),
        null,
        state.availableTo?.toString(DateTimeFormat.forPattern("dd.MM.yyyy"))
    )
}

/**
 * Shows a large bold number with centred secondary text under it, separated by an 8-unit spacer.
 */
@Composable
fun MessagesCountBlock(
    count: Int,
    text: String,
    color: Color,
    modifier: Modifier
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = count.toString(),
            color = color,
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold,
        )
        VerticalSpacer(8)
        Text(
            text = text,
            color = LocalAppColors.current.secondaryText,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body,
        )
    }
}

@Composable
fun MessagesLeft(
    state: ServiceWriteMeStateUi
) {
    // The remaining count is clamped so it never shows a negative number. For example, bought 10
    // and sent 3 gives 7, while bought 10 and sent 12 gives 0.
    val leftCount = (state.boughtMessagesCount - state.sentMessagesCount).coerceAtLeast(0)
    WriteMeCard {
        val regionText = androidx.compose.ui.res.stringResource(id = state.selectedAgeGroupTextResId).lowercase()
        MessagesCountBlock(
            count = leftCount,
            text = androidx.compose.ui.res.stringResource(id = R.string.service_write_me_hero_left_description, regionText),
            color = MaterialTheme.colors.primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}

@Composable
fun AgeGroupSelection(
    state: ServiceWriteMeStateUi,
    onClick: () -> Unit
) {
    // The male label is chosen only when the selected text resource is exactly the male one; every
    // other value gets the female label.
    val hint = if (state.selectedAgeGroupTextResId == R.string.service_write_me_for_male_text) {
        stringResource(id = R.string.service_write_me_age_male)
    } else {
        stringResource(id = R.string.service_write_me_age_female)
    }
    // Age ranges like "18-25" and "45+" are shown with localized formats
    val titles = state.ageGroups.map { ageGroup ->
        val title = ageGroup.title
        // Matches a trimmed title of digits, a hyphen or en dash, then digits, with optional
        // spaces. For example, "18 – 25" becomes the localized range with 18 and 25.
        val range = Regex("^(\\d+)\\s*[-\\u2013]\\s*(\\d+)$").matchEntire(title.trim())
        if (range != null) {
            stringResource(
                id = R.string.user_profile_character_block_look_for_age,
                range.groupValues[1].toInt(),
                range.groupValues[2].toInt()
            )
        } else {
            // Matches digits followed by "+", so "45+" becomes the localized "from" format with
            // 45. Titles matching neither pattern are shown unchanged.
            val from = Regex("^(\\d+)\\s*\\+$").matchEntire(title.trim())
            if (from != null) {
                stringResource(id = R.string.service_write_me_age_from_format, from.groupValues[1].toInt())
            } else {
                title
            }
        }
    }
    // An unknown `ageGroupId` gives -1, which is clamped to 0 so the first group is shown. An
    // empty list falls through to an empty text.
    val selectedIndex = state.ageGroups.indexOfFirst { it.id == state.ageGroupId }.coerceAtLeast(0)
    PickerView(
        title = hint,
        text = titles.getOrElse(selectedIndex) { "" },
        onClick = onClick,
        enabled = state.isProduct && titles.isNotEmpty(),
        colors = appFieldColors(),
    )
}

@Composable
fun PayBar(
    state: ServiceWriteMeStateUi,
    selectedIndex: Int,
    onBalanceClick: () -> Unit,
    onPayClick: () -> Unit
) {
    // Missing options give a tariff of 0. `diff` is the shortfall: price 300 with balance 120
    // gives 180, while a balance of 500 gives 0.
    val option = state.writeMeOptions.getOrNull(selectedIndex)
    val tariff = option?.price ?: 0
    val diff = (tariff - state.balance).coerceAtLeast(0)
    val yourBalance = androidx.compose.ui.res.stringResource(id = R.string.service_write_me_your_balance)
    val costTitle = androidx.compose.ui.res.stringResource(id = R.string.service_write_me_service_cost)
    val noTitle = androidx.compose.ui.res.stringResource(id = R.string.service_write_me_not_enough)
    // The button label is chosen in priority order: a shortfall first, then any messages already
    // sent, and otherwise the buy-for-price text.
    val positiveTitle = if (diff > 0) {
        androidx.compose.ui.res.stringResource(id = R.string.billing_refill_mobile_buy)
    } else if (state.sentMessagesCount > 0) {
        androidx.compose.ui.res.stringResource(id = R.string.service_write_me_extend_button)
    } else {
        androidx.compose.ui.res.stringResource(id = R.string.service_write_me_buy_messages_for_format, tariff)
    }
    // Paying requires `isProduct`, at least one option and no payment already in progress.
    // Purchase availability additionally needs no shortfall and no messages sent.
    ServicePaymentPanel(
        balance = yourBalance,
        cost = costTitle,
        label = noTitle,
        positive = positiveTitle,
        balanceValue = state.balance,
        costValue = tariff,
        diff = diff,
        isBuyService = true,
        isPayEnabled = state.isProduct && state.writeMeOptions.isNotEmpty() && !state.isPaying,
        isLoading = state.isPaying,
        isPurchaseAvailable = diff == 0 && state.sentMessagesCount <= 0,
        onBuyCurrencyClick = onBalanceClick,
        onPayClick = onPayClick,
    )
}

/**
 * Keeps the option index and dialog visibility local. Selections from the dialogs are reported
 * upward and the dialogs close themselves, so `state` is expected to arrive updated from outside.
 */
@Composable
fun WriteMeScreen(
    state: ServiceWriteMeStateUi,
    onBalanceClick: () -> Unit,
    onCountrySelected: (Int) -> Unit,
    onAgeGroupSelected: (AgeGroup) -> Unit,
    onVariantSelected: (Int) -> Unit,
    onInfoDialogDismiss: () -> Unit,
    onInfoClick: () -> Unit,
    onBackClick: () -> Unit,
    onPayClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both dialog flags live only in this composition and reset if it leaves the tree.
    val showAgeGroupDialog = remember { mutableStateOf(false) }
    val showCountryDialog = remember { mutableStateOf(false) }
    // Seeded from state once. Later local picks stick until the effect below overwrites them.
    val selectedIndex = remember { mutableIntStateOf(state.selectedOptionIndex) }
    // Re-syncs to the state's index whenever that index or the option count changes, discarding
    // any local pick. The effect runs after composition, so one frame may still show the earlier
    // value.
    LaunchedEffect(state.selectedOptionIndex, state.writeMeOptions.size) {
        selectedIndex.intValue = state.selectedOptionIndex
    }
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        AppToolbar(
            title = stringResource(id = R.string.services_write_me_title),
            titleColor = colors.toolbarTitle,
            backgroundColor = colors.toolbarBackground,
            navigationIconTint = colors.toolbarIcon,
            onBackClick = onBackClick,
            actions = listOf(
                HeaderIcon(
                    iconId = R.drawable.ic_info,
                    onClick = onInfoClick,
                    tint = colors.toolbarIcon,
                )
            ),
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // While loading, the spinner replaces both the content and the pay bar.
            if (state.isDictLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colors.progress,
                )
            } else {
                // AdaptiveWriteMeContent takes the weighted remainder, so the pay bar keeps its
                // own height at the bottom.
                Column(modifier = Modifier.fillMaxSize()) {
                    AdaptiveWriteMeContent(
                        state = state,
                        onCountryClick = { showCountryDialog.value = true },
                        onAgeGroupClick = { showAgeGroupDialog.value = true },
                        selectedIndex = selectedIndex.intValue,
                        onSelectedIndexChange = { selectedIndex.intValue = it },
                        onVariantSelected = onVariantSelected,
                        modifier = Modifier.weight(1f),
                    )
                    PayBar(
                        state = state,
                        selectedIndex = selectedIndex.intValue,
                        onBalanceClick = onBalanceClick,
                        onPayClick = onPayClick,
                    )
                }
            }
            // The info dialog sits inside the Box and is shown independently of the loading state.
            if (state.isInfoDialogVisible) {
                InfoDialog(onDismiss = onInfoDialogDismiss)
            }
        }
    }

    // The title follows the same male-or-female rule as the age picker hint. Selecting a group
    // calls the callback first and then closes the dialog.
    if (showAgeGroupDialog.value) {
        AgeGroupDialog(
            title = stringResource(
                id = if (state.selectedAgeGroupTextResId == R.string.service_write_me_for_male_text)
                    R.string.service_write_me_age_male
                else
                    R.string.service_write_me_age_female
            ),
            ageGroups = state.ageGroups,
            selectedAgeGroup = state.ageGroupId,
            onDismiss = { showAgeGroupDialog.value = false },
            onSelected = { ageGroup ->
                onAgeGroupSelected(ageGroup)
                showAgeGroupDialog.value = false
            },
        )
    }

    // With no matching country the first row is preselected. An out-of-range selection is ignored,
    // but the dialog still closes.
    if (showCountryDialog.value) {
        val index = state.countries.indexOfFirst { it.id == state.selectedCountryId }
        ListPickerDialog(
            title = stringResource(id = R.string.fragment_registration_2_location_country_label),
            items = state.countries.map { it.name },
            selectedIndex = if (index < 0) 0 else index,
            onDismiss = { showCountryDialog.value = false },
            onSelected = { selected ->
                state.countries.getOrNull(selected)?.let { onCountrySelected(it.id) }
                showCountryDialog.value = false
            },
        )
    }
}
