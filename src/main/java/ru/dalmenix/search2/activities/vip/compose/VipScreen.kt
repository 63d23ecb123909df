/*
 * Builds a Compose subscription-purchase screen. VipScreenView reads the view model's state and,
 * depending on the loading state, shows a skeleton, shows the full content, or reports an error
 * through onError. ContentView lays out a scrolling column with a paged card and dot indicators, a
 * fixed-height list of selectable subscription rows, and a footer with a tappable policy link, and
 * pins a purchase button over the bottom. The selected subscription id is held in ContentView as a
 * string and passed down to each row, which reports taps back up. The button then looks that id up
 * and hands the matching Subscription to the caller. Layout positions of the column content and
 * the button feed a debounced effect that toggles a shadow over the button, and formatPrice and
 * formatEco rewrite price strings so that ruble markers become the ₽ sign.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.text.ParagraphStyle

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

import ru.dalmenix.search.R
import app.dialog5.PagingModel
import app.vip2.VipScreenState
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.utils.LoadingState

/**
 * Threshold in dp for the gap "content bottom minus button top". ContentView shows the button
 * shadow only while that gap is above this value.
 */
private const val SHADOW_THRESHOLD_DP = -16

/**
 * Draws the footer from bottom. The plain text uses the regular color, and the action text follows
 * with a leading space, in red, under a "policy" string annotation. Null texts become empty
 * strings. It runs on the passed ColumnScope so the box can use align.
 */
@Composable
private fun BottomText(scope: ColumnScope, bottom: VipScreenState.Bottom, onActionClick: () -> Unit) {

    scope.run {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = 16.dp,
                    top = 10.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The two span styles share size, weight, family and spacing and differ only in color,
            // so the two parts read as one line of text.
            val fontStyle = SpanStyle(
                color = colorResource(id = R.color.vip_button_text).copy(alpha = 0.9f),
                fontSize = TextUnit(
                    value = 13F,
                    type = TextUnitType.Sp
                ),
                fontWeight = FontWeight(weight = 400),
                fontFamily = FontFamily.Default,
                letterSpacing = TextUnit(0f, TextUnitType.Sp)
            )
            val fontStyleAction = SpanStyle(
                color = colorResource(id = R.color.vip_bottom_action_red).copy(alpha = 0.9f),
                fontSize = TextUnit(
                    value = 13F,
                    type = TextUnitType.Sp
                ),
                fontWeight = FontWeight(weight = 400),
                fontFamily = FontFamily.Default,
                letterSpacing = TextUnit(0f, TextUnitType.Sp)
            )
            // With bottomText "Terms apply." and bottomActionText "Policy" the result is "Terms
            // apply. Policy", and only " Policy" carries the annotation. The pop() closes the
            // annotation before the red style block ends.
            val annottedStr = buildAnnotatedString {
                pushStyle(ParagraphStyle(lineHeight = 15.sp))
                withStyle(style = fontStyle) { append(bottom.bottomText ?: "") }
                withStyle(style = fontStyleAction) {
                    pushStringAnnotation(
                        tag = "policy",
                        annotation = " ${bottom.bottomActionText ?: ""}"
                    )
                    append(" ${bottom.bottomActionText ?: ""}")
                    pop()
                }
            }
            // The lookup uses the tapped offset, so only a tap on the "policy" annotation calls
            // onActionClick.
            ClickableText(
                text = annottedStr,
                onClick = { offset ->
                    val annotation =
                        annottedStr.getStringAnnotations("policy", offset, offset)
                            .firstOrNull()

                    annotation?.let {
                        onActionClick()
                    }
                }
            )

        }
    }

}

/**
 * Full-width extra-large primary button labelled from a string resource, which forwards taps to
 * onClick.
 */
@Composable
private fun ButtonOk(
    isPurchaseInProgress: Boolean,
    onClick: () -> Unit
) {
    val s = stringResource(id = R.string.vip_btn_ok)
    // While isPurchaseInProgress is true, the button is disabled, so a purchase cannot be started
    // twice.
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = s,
        size = ButtonSize.XL,
        enabled = !isPurchaseInProgress,
        onClick = onClick
    )
}

/**
 * The opt-in is required because the shadow effect below uses debounce.
 */
@OptIn(FlowPreview::class)
@Composable
private fun ContentView(
    pagingItems: List<PagingModel>,
    subscriptions: List<Subscription>,
    bottom: VipScreenState.Bottom,
    isPurchaseInProgress: Boolean,
    onSubscriptionClick: (Subscription) -> Unit,
    onOpenAgreement: () -> Unit
) {
    // Initial scroll offset for the column, so the screen opens at the top.
    val index = 0

    val selectedSub = subscriptions.firstOrNull { it.isSelected }
    // Starts from the first subscription marked selected, or "-1" when none is. Because it is
    // remembered, a later change to subscriptions does not reset it.
    var isSelected by remember {
        // Selection state is kept as an id string rather than a Subscription, so rows compare ids
        // and the button resolves the id against the current list.
        mutableStateOf(selectedSub?.id ?: "-1")
    }

    val scrollState = rememberScrollState(index)
    // Whether the bottom button gets its shadow. It is written only by the effect at the end of
    // this function.
    var showShadow by remember { mutableStateOf(false) }
    // Both positions are root-relative pixels written from onGloballyPositioned. They are float
    // states, so reading them as effect keys restarts that effect when they change.
    val buttonPosition = remember { mutableFloatStateOf(0f) }
    var columnBottomPosition = remember { mutableFloatStateOf(0f) }
    // Pixels per dp, used to turn the pixel gap into dp before it is compared with
    // SHADOW_THRESHOLD_DP.
    val density = LocalDensity.current.density

    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        // The 134 dp bottom padding leaves room so the last content can scroll up from under the
        // pinned button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.vip_background))
                .verticalScroll(scrollState)
                .padding(bottom = 134.dp)
                .onGloballyPositioned {
                    // This callback sits after verticalScroll, so it sees the scrolled content.
                    // The value is that content's bottom edge in root pixels, and it drops as the
                    // user scrolls down.
                    columnBottomPosition.floatValue = it.positionInRoot().y + it.size.height
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Pager with indicators
            PagerWithIndicators(pagingItems)

            // Passes the current id down and stores whatever id a row reports, which recomposes
            // every row's radio state.
            VipItems(
                this,
                subscriptions,
                isSelected
            ) {
                isSelected = it
            }

            //Bottom text
            BottomText(this, bottom, onOpenAgreement)
        }
        // Animates the shadow color's alpha toward 0.5 over 300 ms when showShadow turns true.
        val shadowAlpha by animateFloatAsState(
            targetValue = if (showShadow) 0.5f else 0f,
            animationSpec = tween(300), // Анимация изменения значения
            label = "show shadow animation"
        )

        //Button
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .wrapContentHeight()
                .then(
                    if (showShadow) {
                        // The shadow uses a shape with only the top corners rounded, so it reads
                        // as an edge above the button area.
                        Modifier.shadow(
                            elevation = 20.dp,
                            shape = RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp),
                            spotColor = colorResource(R.color.vip_gradient_color)
                                .copy(alpha = shadowAlpha)
                        )
                    } else {
                        Modifier
                    }
                )
                .onGloballyPositioned {
                    // Top edge of the button area in root pixels. The area is anchored to
                    // BottomCenter, so this changes only when the layout itself changes.
                    buttonPosition.floatValue = it.positionInRoot().y
                }
                .background(colorResource(R.color.vip_background))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Resolves the selected id against the current list at tap time. If no subscription
            // has that id, for example the initial "-1", nothing is called.
            val onOpenClick: () -> Unit = {
                subscriptions.firstOrNull { it.id == isSelected }?.let {
                    onSubscriptionClick(it)
                }

            }
            ButtonOk(isPurchaseInProgress, onOpenClick)
        }
    }



    // Restarts whenever either position or the scroll offset changes. Inside, debounce waits until
    // the computed gap has held for 100 ms before updating showShadow, so fast scrolling does not
    // flip the shadow each frame.
    LaunchedEffect(
        buttonPosition.floatValue,
        columnBottomPosition.floatValue,
        scrollState.value
    ) {
        // Example: with density 2.5, a content bottom of 2200 px and a button top of 2000 px give
        // 80 dp, which is above -16, so the shadow shows. After scrolling until the content bottom
        // is at 1900 px, the gap is -40 dp and the shadow is removed.
        snapshotFlow {
            val buttonTop = buttonPosition.floatValue
            val columnBottom = columnBottomPosition.floatValue
            (columnBottom - buttonTop) / density
        }
            .debounce(100)
            .collect { delta ->
                showShadow = delta > SHADOW_THRESHOLD_DP
            }
    }


}

/**
 * Full-screen tinted overlay with a helper message near the top and a finger image at the right
 * end below it.
 */
@Composable
private fun Onboarding(onClick: () -> Unit) {
    // The overlay takes taps anywhere on it and passes them to onClick.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.vip_helper_color).copy(alpha = 0.6f))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        //Helper message
        Text(
            text = stringResource(id = R.string.vip_help_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 80.dp,
                    start = 16.dp,
                    end = 16.dp
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .background(
                    colorResource(R.color.vip_helper_bg),
                    RoundedCornerShape(16.dp, 0.dp, 16.dp, 16.dp)
                )
                .padding(top = 9.dp, bottom = 9.dp),
            color = colorResource(R.color.vip_text_color),
            fontSize = TextUnit(
                value = 14F,
                type = TextUnitType.Sp
            ),
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily.Default,
            letterSpacing = TextUnit(0f, TextUnitType.Sp),
            lineHeight = TextUnit(
                value = 16F,
                type = TextUnitType.Sp
            ),
            textAlign = TextAlign.Center
        )

        //Finger image
        Image(
            painter = painterResource(id = R.drawable.ic_finger),
            contentDescription = "finger",
            modifier = Modifier
                .padding(start = 0.dp, top = 24.dp, end = 50.dp, bottom = 0.dp)
                .width(43.dp)
                .height(60.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun PagerWithIndicators(list: List<PagingModel>) {
    // pageCount is read through a lambda, so the page count follows list.size.
    val pagerState = rememberPagerState(pageCount = { list.size })
    var isLongPress by remember { mutableStateOf(false) }
    val counter = remember { mutableIntStateOf(0) }
    // animateToPager holds the page to scroll to, or -1 when nothing is pending. Flipping
    // recomposeKey restarts the effect that performs the scroll.
    val animateToPager = remember { mutableIntStateOf(-1) }
    var recomposeKey by remember { mutableStateOf(false) }

    // The card casts a shadow only in light theme. In dark theme the modifier is passed through
    // unchanged.
    val cardModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .let {
            if (!isSystemInDarkTheme()) {
                it.shadow(
                    elevation = 20.dp,
                    shape = RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp),
                    spotColor = colorResource(R.color.vip_gradient_color).copy(alpha = 0.5f)
                )
            } else {
                it
            }
        }

    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp),
        backgroundColor = colorResource(R.color.vip_paging_bg),
        contentColor = colorResource(R.color.vip_paging_bg)
    ) {
        // isDragged is true while the pager is being dragged by touch.
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        // Started only while the pager is not being dragged
        if (!isDragged) {
            // Keyed on Unit, this effect starts each time it enters composition, which happens on
            // first show and each time a drag ends. Unless isLongPress is set, it queues the next
            // page and flips recomposeKey.
            LaunchedEffect(Unit) {
                if (!isLongPress) {
                    counter.intValue += 1
                    // Example: with 3 pages and page 2 showing, (2 + 1).floorMod(3) is 0, so the
                    // queued page wraps back to the first one.
                    animateToPager.intValue = (pagerState.currentPage + 1).floorMod(pagerState.pageCount)
                    recomposeKey = !recomposeKey
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
            ) { _ ->
            }

            //Indicators
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 11.dp, bottom = 13.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each dot takes 10 dp of height. The selected dot is 8 dp with 1 dp above and
                // below, and the others are 6 dp with 2 dp, so the row height stays the same when
                // the selection moves. Every dot also gets 8 dp of start padding.
                for (i in 0 until pagerState.pageCount) {
                    val color: Color
                    var paddingTop = 2.dp
                    var paddingBottom = 2.dp
                    val width = 8.dp
                    val isSelected = pagerState.currentPage == i
                    if (isSelected) {
                        color = colorResource(id = R.color.vip_coral_primary)
                        paddingTop = 1.dp
                        paddingBottom = 1.dp
                    } else {
                        color = colorResource(id = R.color.vip_coral_secondary).copy(alpha = 0.3f)
                    }

                    Box(
                        modifier = Modifier
                            .padding(
                                start = width,
                                top = paddingTop,
                                end = 0.dp,
                                bottom = paddingBottom
                            )
                            .clip(CircleShape)
                            .background(color)
                            .size(
                                if (isSelected) {
                                    width
                                } else {
                                    6.dp
                                }
                            )
                    )
                }
            }
        }

        // This value changes on each drag start and end, and each change resets counter to 0 when
        // isLongPress is false.
        val isDraggedAfter by pagerState.interactionSource.collectIsDraggedAsState()
        LaunchedEffect(key1 = isDraggedAfter) {
            if (isLongPress.not()) {
                counter.intValue = 0
            }
        }

        // Runs when recomposeKey flips. It animates to the queued page and then clears the target
        // to -1, so a restart with no new target does nothing.
        LaunchedEffect(key1 = recomposeKey) {
            if (animateToPager.intValue >= 0) {
                pagerState.animateScrollToPage(animateToPager.intValue)
                animateToPager.intValue = -1
            }
        }
    }
}

/**
 * Draws one 74 dp row: duration and formatted price on the left, a radio button at the right end,
 * an optional eco badge just left of it, and a 1 dp divider along the bottom.
 */
@Composable
private fun VipItem(
    subscription: Subscription,
    selectedId: String,
    onSelect: (String) -> Unit
) {
    val uiStruct = subscription.getUiStruct(LocalContext.current, true)
    val isSelected = subscription.id == selectedId
    // selectable with a null indication makes the whole row the touch target without a ripple. The
    // radio's own onClick is null, so the radio itself takes no clicks and the row handles
    // selection.
    val interactionSource = remember { MutableInteractionSource() }
    val roleRadio = Role.RadioButton
    val width = Modifier
        .fillMaxWidth()
        .height(74.dp)
    val itemModifier = width
        .selectable(
            selected = isSelected,
            interactionSource = interactionSource,
            indication = null,
            role = roleRadio,
            onClick = {
                onSelect(subscription.id)
            }
        )
        .selectableGroup()
        .clip(RoundedCornerShape(8.dp))
    Box(
        modifier = itemModifier
            .padding(start = 16.dp, end = 17.dp, bottom = 0.dp, top = 0.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = uiStruct.duration,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Start),
                style = TextStyle(
                    color = androidx.compose.ui.res.colorResource(id = R.color.vip_item_title),
                    fontSize = TextUnit(
                        value = 18F,
                        type = TextUnitType.Sp
                    ),
                    fontWeight = FontWeight(weight = 500),
                    fontFamily = FontFamily.Default,
                    letterSpacing = TextUnit(0f, TextUnitType.Sp),
                    lineHeight = 21.09.sp
                )
            )
            Text(
                text = formatPrice(uiStruct.priceText),
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Start)
                    .padding(top = 4.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.vip_item_sub_title),
                    fontSize = TextUnit(
                        value = 14F,
                        type = TextUnitType.Sp
                    ),
                    fontWeight = FontWeight(weight = 400),
                    fontFamily = FontFamily.Default,
                    letterSpacing = TextUnit(0f, TextUnitType.Sp),
                    lineHeight = 16.sp
                )
            )
        }

        //Bottom line
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomStart)
                .background(colorResource(id = R.color.vip_bottom_line))
        )

        //Radio button
        RadioButton(
            modifier = Modifier
                .size(26.dp)
                .align(Alignment.CenterEnd),
            selected = subscription.id == selectedId,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.vip_coral_primary),
                unselectedColor = colorResource(id = R.color.vip_coral_primary)
            )
        )

        //Eco badge
        if (uiStruct.ecoText.isNotEmpty()) {
            // The badge is shown only for non-empty eco text. In dark theme its background is the
            // special color at 15% alpha, and in light theme the full color is used.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd)
                    .padding(
                        end = 38.dp
                    )
                    .background(
                        if (isSystemInDarkTheme()) {
                            uiStruct.specialBackgroundColor.copy(alpha = 0.15f)
                        } else {
                            uiStruct.specialBackgroundColor
                        },
                        RoundedCornerShape(12.dp)
                    )
            ) {
                Text(
                    text = formatEco(uiStruct.ecoText),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 5.dp,
                        bottom = 4.dp
                    ),
                    style = TextStyle(
                        color = uiStruct.specialTextColor,
                        fontSize = TextUnit(
                            value = 14F,
                            type = TextUnitType.Sp
                        ),
                        fontWeight = FontWeight(weight = 500),
                        fontFamily = FontFamily.Default,
                        letterSpacing = TextUnit(0f, TextUnitType.Sp),
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}

/**
 * Returns text unchanged unless it contains "RUB", "р." or "USD".
 */
private fun formatEco(text: String): String {
    return if (text.indexOf("RUB") > -1
        || text.indexOf("р.") > -1
        || text.indexOf("USD") > -1
    ) {

        // " RUB" is tried before "RUB" and " р." before "р.", so "150 RUB" and "150 р." both give
        // "150₽".
        text.replace(" RUB", "₽")
            .replace("RUB", "₽")
            .replace(" р.", "₽")
            .replace("р.", "₽")
            .replace(" USD", " USD")
            .replace("USD", " USD")
    } else {
        text
    }

}

/**
 * Prefixes "за " and removes every space after swapping the ruble markers, then puts a space back
 * before USD. "199 RUB" becomes "за 199₽", and "4.99 USD" becomes "4.99USD" and then "за 4.99
 * USD". Text without any of the three markers passes through as is.
 */
private fun formatPrice(text: String): String {
    return if (text.indexOf("RUB") > -1
        || text.indexOf("р.") > -1
        || text.indexOf("USD") > -1
    ) {

        "за ${text
            .replace("RUB", "₽")
            .replace("р.", "₽")
            .replace(" ", "")
            .replace("USD", " USD")}"
    } else {
        text
    }

}

/**
 * Shows the subscription rows as a lazy list of fixed total height, with each row reporting its id
 * through onSelect.
 */
@Composable
private fun VipItems(
    scope: ColumnScope,
    subscriptions: List<Subscription>,
    selectedId: String,
    onSelect: (String) -> Unit
) {

    // The height is 74 dp per row plus 20 dp, so 3 subscriptions give 242 dp. A bounded height is
    // needed because a LazyColumn inside a verticalScroll column cannot be measured with unbounded
    // height. The 74 dp must match VipItem's row height.
    val modifier = with(scope) {
        Modifier
            .fillMaxWidth()
            .height(74.dp * subscriptions.size + 20.dp)
            .align(Alignment.CenterHorizontally)
            .padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 10.dp
            )
    }

    // Each subscription becomes its own item, in list order.
    LazyColumn(modifier = modifier) {
        subscriptions.forEach { sub ->
            item { VipItem(sub, selectedId, onSelect) }
        }
    }
}

/**
 * Public entry point. It collects the view model's screen state, dialog state and purchase flag,
 * shows the help dialog while isHelpListener is true, and picks the body from the loading state.
 */
@Composable
fun VipScreenView(
    viewModel: VipViewModel,
    onClick: (Subscription) -> Unit,
    onOpenAgreement: () -> Unit,
    onError: (String, String) -> Unit
) {
    val state = viewModel.state.collectAsState()

    val helperState = viewModel.stateDialog.collectAsState()
    val isHelpListener by viewModel.isHelpListener
    val context = LocalContext.current.applicationContext
    val isPurchaseInProgress by viewModel.isSubscribeOpening

    // When this leaves composition, or the view model passed in changes, the help dialog is
    // closed.
    DisposableEffect(key1 = viewModel) {

        onDispose {
            viewModel.closeHelpDialog()
        }
    }

    // Remembered so the same lambda serves as both the confirm and dismiss listener across
    // recompositions.
    val closeListener = remember { { viewModel.closeHelpDialog() } }

    if (isHelpListener) {
        VipAlertDialog(
            helperState = helperState.value,
            confirmListener = closeListener,
            dismissListener = closeListener
        )
    }

    // The branch is chosen on each recomposition from the current loading state. Any state other
    // than the three handled ones renders an empty scaffold.
    Scaffold { _ ->
        when (state.value.loading) {

            is LoadingState.InProgress -> {
                ContentViewSkeleton()
            }

            is LoadingState.Completed -> {
                ContentView(
                    pagingItems = state.value.pagingItems,
                    subscriptions = state.value.subItems,
                    bottom = state.value.bottom,
                    isPurchaseInProgress = isPurchaseInProgress,
                    onSubscriptionClick = { onClick(it) },
                    onOpenAgreement = onOpenAgreement
                )
            }

            is LoadingState.Failed -> {
                // Failed details are split on ";" into the two onError arguments, so
                // "Title;Message" calls onError("Title", "Message").
                val details = (state.value.loading as LoadingState.Failed).lastResult.details ?: ""
                val items = details.split(";")
                // Any split other than exactly two parts shows nothing. This call runs in an
                // effect keyed on details, so it runs once per details value while the state
                // stays Failed.
                if (items.size == 2) {
                    LaunchedEffect(details) {
                        onError(items[0], items[1])
                    }
                }
            }

            else -> {}
        }
    }

}


/**
 * Remainder that takes the divisor's sign, computed with floorDiv. For example, (-1).floorMod(3)
 * is -1 - (-1)·3 = 2, and 3.floorMod(3) is 0. A zero divisor returns the receiver unchanged
 * instead of dividing.
 */
internal fun Int.floorMod(other: Int) = when (other) {
    0 -> this
    else -> this - floorDiv(other) * other
}
