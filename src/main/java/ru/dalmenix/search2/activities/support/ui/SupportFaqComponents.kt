/*
 * Builds the Compose UI for the support FAQ screen, with every piece reading its state from
 * view.model.faq and view.supportStyles and sending user actions back through the model.
 * QuestionsContent is the entry point: it shows the directory root when no section is current and
 * the section details otherwise. The root screen has a search field whose focus state also decides
 * which list appears below it. The details screen loads child sections, then each child's answers,
 * then the section's support flags, each in its own LaunchedEffect keyed by section id. Expanding
 * an answer shows its HTML body with tappable links, plus a chat button when the loaded flags
 * allow it.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.OutlinedButton
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.StockDivider
import ru.dalmenix.search2.core_ui.components.TextInputSlim
import ru.dalmenix.search2.core_ui.components.graphics.LoadingText
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search2.repositories.support.data.Answer
import ru.dalmenix.search2.repositories.support.data.Section
import ru.dalmenix.search.services.TransitionManager

/**
 * Every composable here reads the host fragment for model state, styles, string resources and link
 * opening, so this class lives only as long as that fragment.
 */
class SupportFaqComponents(private val view: SupportFragment) {
    /**
     * Fetched through ServiceDelegate by class; it is used only by the "about app" bar at the
     * bottom of the directory root.
     */
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * The interaction source is passed in rather than created here, so DirectoryRoot can watch the
     * same focus state and choose its list from it.
     */
    @Composable
    private fun SearchInput(interactionSource: MutableInteractionSource) {
        val focusManager = LocalFocusManager.current
        // Clearing focus comes before sending the empty query, so the caller sees an unfocused
        // field with no search data and falls back to the root sections list.
        fun reset() {
            focusManager.clearFocus(true)
            view.model.faq.searchValueChangeHandler("")
        }

        // The IME search action only closes the keyboard; the query itself is already sent on each
        // keystroke through onValueChange.
        fun done() {
            focusManager.clearFocus(true)
        }
        // The clear icon is shown only while the field has focus, so an unfocused field with text
        // in it has no clear button.
        val isFocused by interactionSource.collectIsFocusedAsState()
        TextInputSlim(
            value = view.model.faq.searchText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            label = stringResource(id = R.string.support_faq_search_hint),
            leadingIcon = painterResource(id = R.drawable.ic_search_input),
            trailingIcon = if (isFocused) painterResource(id = R.drawable.ic_search_input_clear) else null,
            onTrailingIconClick = { reset() },
            trailingIconWord = stringResource(R.string.support_faq_search_clear),
            options = KeyboardOptions(
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
            ),
            actions = KeyboardActions { done() },
            source = interactionSource,
            onValueChange = { view.model.faq.searchValueChangeHandler(it) },
        )
    }

    /**
     * Shows the top-level sections. It shows placeholder rows while loading and nothing at all
     * while the data is still null.
     */
    @Composable
    private fun RootSectionsList() {
        // Both states are remembered, so they survive recomposition and are only reset when this
        // composable leaves the composition.
        val isLoading = remember { mutableStateOf(false) }
        val sections = remember { mutableStateOf<List<Section>?>(null) }
        // The Unit key runs the load once for each time this list enters the composition, for
        // example each time focus leaves the search field and this list replaces PopularList.
        LaunchedEffect(Unit) {
            // A null sectionId asks for the root level. The callback flips isLoading, and
            // collectLatest keeps applying every emission, so later data from the flow replaces
            // the list. A null payload clears it.
            view.model.faq.getSectionChildren(sectionId = null) { isLoading.value = it }
                .collectLatest { data -> sections.value = data?.sections }
        }
        if (isLoading.value) {
            Box(modifier = Modifier.padding(16.dp)) {
                LoadingText(
                    textStyle = view.supportStyles.sectionItemStyle,
                    countRows = 3,
                    alpha = 0.4F..0.9F
                )
            }
        } else {
            sections.value?.forEachIndexed { index, item -> SectionRootItem(index, item) }
        }
    }

    /**
     * A row for a top-level section that passes the tapped section to changeSection.
     */
    @Composable
    private fun SectionRootItem(index: Int, item: Section) {
        // A divider goes before every item except the first, so three sections give two dividers
        // and none above the list.
        if (index > 0) StockDivider(Modifier.padding(horizontal = 16.dp))
        val title = item.title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClickLabel = title) { view.model.faq.changeSection(item) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.title,
                modifier = Modifier.weight(1F),
                style = view.supportStyles.sectionItemStyle.verticalAlignment()
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_support_chevron_right),
                contentDescription = null,
                tint = view.supportStyles.chevronColor
            )
        }
    }

    /**
     * Shown while the search field is focused and no search data exists. It lists the model's
     * popular sections under a heading, using the same row as search results.
     */
    @Composable
    private fun PopularList() {
        Text(
            text = stringResource(id = R.string.support_faq_search_popular),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            style = view.supportStyles.sectionItemStyle
        )
        view.model.faq.popularList.forEachIndexed { index, item -> SectionSearchItem(index, item) }
    }

    /**
     * The long empty-result message, used once the field has lost focus, for example after the IME
     * search action.
     */
    @Composable
    private fun SearchNoDataFull() {
        Text(
            text = stringResource(id = R.string.support_faq_search_result_empty_full),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = view.supportStyles.sectionItemStyle
        )
    }

    /**
     * The short empty-result message, used while the field still has focus.
     */
    @Composable
    private fun SearchNoDataShort() {
        Text(
            text = stringResource(R.string.support_faq_search_result_empty_short),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = view.supportStyles.sectionItemStyle
        )
    }

    /**
     * A heading followed by one row per search result. The list is read straight from the model on
     * each recomposition.
     */
    @Composable
    private fun QueryResultList() {
        Text(
            text = stringResource(id = R.string.support_faq_search_result),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            style = view.supportStyles.sectionItemStyle
        )
        view.model.faq.searchResult.forEachIndexed { index, item -> SectionSearchItem(index, item) }
    }

    /**
     * A search-result row. It has a leading search icon and a material Divider, where root rows
     * have a trailing chevron and StockDivider, but it hands the section to the same
     * changeSection.
     */
    @Composable
    private fun SectionSearchItem(index: Int, item: Section) {
        if (index > 0) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.v3_gray100)
            )
        }
        val title = item.title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClickLabel = title) { view.model.faq.changeSection(item) }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_support_search),
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface
            )
            Text(
                text = item.title,
                modifier = Modifier.weight(1F),
                style = view.supportStyles.sectionItemStyle.verticalAlignment()
            )
        }
    }

    /**
     * The root screen: a scrolling area with the description, the search field and one of several
     * lists, above a fixed bar that opens the about-app screen.
     */
    @Composable
    private fun DirectoryRoot() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1F) gives this scrolling column all the height the bottom bar leaves free, so
            // the bar stays pinned below it instead of scrolling away.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.support_faq_description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = view.supportStyles.sectionTitleStyle
                )
                // The interaction source is remembered here and shared with SearchInput, so
                // isFocused below reflects the real text field.
                val interactionSource = remember { MutableInteractionSource() }
                SearchInput(interactionSource = interactionSource)
                val isFocused by interactionSource.collectIsFocusedAsState()
                // The decision order matters. Results win first; an empty result while a search
                // runs shows nothing; then focus picks short or full. For example, a query with no
                // matches shows the short message while typing and the full one after the IME
                // action clears focus.
                if (view.model.faq.hasDataForSearch) {
                    if (view.model.faq.searchResult.isNotEmpty()) QueryResultList()
                    else if (view.model.faq.isSearching) { /*nothing*/
                    } else if (isFocused) SearchNoDataShort()
                    else SearchNoDataFull()
                } else {
                    // With no search data, focus alone decides: focusing the empty field swaps the
                    // root sections for the popular list, and the root list loads again when focus
                    // is lost.
                    if (isFocused) PopularList() else RootSectionsList()
                }
            }
            // Rounded top corners, a thin border and a high elevation set this bar apart from the
            // scrolling content above it.
            Surface(
                shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
                border = BorderStroke(0.5.dp, MainTheme.colors.divider),
                elevation = 24.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .clickable { transitionManager.openAboutApp(activity = view.requireActivity()) }
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                    Text(
                        text = stringResource(id = R.string.faq_about),
                        modifier = Modifier.weight(1F),
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W500,
                            letterSpacing = 0.15.sp,
                            lineHeight = 20.sp
                        )
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_support_chevron_right),
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }

    /**
     * One collapsible question. Tapping anywhere toggles it, which fades in a background plate,
     * flips the chevron and reveals the answer body.
     */
    @Composable
    private fun SectionAnswer(answer: Answer, section: Section) {
        // Expansion is local to this composable and is not stored in the model, so it resets
        // whenever the item leaves the composition.
        val isExpand = remember { mutableStateOf(false) }
        // Runs from 0 to 1 over 350 ms on expand and back on collapse. It drives only the
        // background plate's alpha.
        val plateAlpha = animateFloatAsState(
            targetValue = if (isExpand.value) 1F else 0F,
            animationSpec = tween(durationMillis = 350),
            label = "plateAlphaAnimate"
        )
        // Starts from the data already carried by the section, then the effect below replaces it.
        // If getSectionDetails yields null, the value becomes null and the chat button stays
        // hidden.
        val sectionDetails = remember(section.id) { mutableStateOf(section.data) }
        LaunchedEffect(section.id) {
            sectionDetails.value = view.model.faq.getSectionDetails(sectionId = section.id)?.data
        }
        val interactionSource = remember { MutableInteractionSource() }

        // The ripple is turned off (indication = null); the animated plate is the only visual sign
        // of the toggle. Role.Checkbox tells accessibility services that the row toggles.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Checkbox,
                    onClick = { isExpand.value = !isExpand.value }
                )
        ) {
            // matchParentSize makes the plate cover exactly the row's measured size without
            // affecting that size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .graphicsLayer { alpha = plateAlpha.value }
                    .background(
                        color = view.supportStyles.questionBackgroundColor,
                        shape = RoundedCornerShape(6.dp)
                    )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.width(14.dp))
                // A 4 dp round bullet in the question text colour, pushed down 18 dp to sit level
                // with the first line of the title.
                Box(
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .size(4.dp)
                        .background(
                            color = view.supportStyles.questionTextStyle.color,
                            shape = CircleShape,
                        )
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = answer.title,
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 10.dp),
                    style = view.supportStyles.questionTextStyle.verticalAlignment()
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Only the drawable changes with the state; the icon is not animated.
                Icon(
                    painter = painterResource(
                        id = if (isExpand.value) R.drawable.ic_support_chevron_up
                        else R.drawable.ic_support_chevron_down
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 7.dp),
                    tint = view.supportStyles.chevronColor
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        // The body grows and fades in on expand and shrinks and fades out on collapse.
        AnimatedVisibility(
            visible = isExpand.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            SectionAnswerDetails(answer, view, sectionDetails, section)
        }
    }

    /**
     * Body of an expanded answer: the text (its links open through the screen), an optional way
     * into the support chat, and a closing divider.
     */
    @Composable
    private fun SectionAnswerDetails(
        answer: Answer,
        view: SupportFragment,
        detailsState: MutableState<Section.Data?>,
        section: Section,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Link taps are passed to view.openLink with the tapped address.
            val linkColor = MaterialTheme.colors.primary
            // The HTML is parsed again only when the body text or the theme's primary colour
            // changes, not on every recomposition.
            val body = remember(answer.body, linkColor) {
                AnnotatedString.fromHtml(
                    answer.body,
                    TextLinkStyles(SpanStyle(color = linkColor)),
                    LinkInteractionListener { link -> (link as? LinkAnnotation.Url)?.let { view.openLink(it.url) } }
                )
            }
            Text(
                text = body,
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .padding(bottom = 12.dp),
                style = view.supportStyles.answerTextStyle,
            )
            Spacer(modifier = Modifier.height(16.dp))
            val data = detailsState.value
            // The chat prompt and button appear only when the details are loaded and showSupport
            // is set. Until the details effect finishes, only the initial section.data decides
            // this.
            if (data != null && data.showSupport) {
                Text(
                    text = stringResource(R.string.support_faq_to_chat_description),
                    style = view.supportStyles.answerTextStyle,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.support_faq_to_chat),
                    size = ButtonSize.L,
                ) {
                    // Starts a chat tied to this section's id.
                    view.model.chat.newChat(section.id)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Closes every expanded body, with or without the chat block.
            StockDivider()
        }
    }

    /**
     * Shows the current section's title and its child sections. The current section is read from
     * the model, and nothing is drawn when it is null.
     */
    @Composable
    private fun SectionDetails() {
        val currentSection = view.model.faq.currentSection ?: return

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = currentSection.title,
                style = view.supportStyles.sectionTitleStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Keyed by section id, so opening another section resets the list to null (showing
            // nothing) until its children arrive. isLoading is not keyed and carries over between
            // sections.
            val sections = remember(currentSection.id) { mutableStateOf<List<Section>?>(null) }
            val isLoading = remember { mutableStateOf(false) }
            if (isLoading.value) {
                Column(modifier = Modifier.padding(vertical = 8.dp)) {
                    LoadingText(
                        textStyle = view.supportStyles.sectionItemStyle,
                        countRows = 1,
                        alpha = 0.4F..0.9F
                    )
                }
            } else {
                // null means not loaded yet and draws nothing; an empty list shows the
                // empty-section block, with its contact options, instead of children.
                sections.value?.let {
                    if (it.isEmpty()) SectionEmptyBlock(currentSection)
                    else it.forEach { section -> SectionChildItem(section = section) }
                }
            }
            // Unlike the root list, only the first emission of the flow is used, so later
            // emissions do not update this screen.
            LaunchedEffect(key1 = currentSection.id) {
                view.model.faq.getSectionChildren(
                    sectionId = currentSection.id,
                    loadingStateProvider = { isLoading.value = it }
                ).first().let { sections.value = it?.sections }
            }
        }
    }

    /**
     * A child section together with its answers. Nothing appears, not even the title, until the
     * answers have loaded.
     */
    @Composable
    private fun SectionChildItem(section: Section) {
        val isLoading = remember { mutableStateOf(false) }
        // Keyed by section id so a reused slot for a different section starts empty and does not
        // show stale answers.
        val answers = remember(section.id) { mutableStateOf<List<Answer>?>(null) }
        if (isLoading.value) {
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                // A one-row placeholder for the question and a three-row placeholder for the
                // answer, matching the layout that loads in.
                LoadingText(
                    textStyle = view.supportStyles.questionTextStyle,
                    textProvider = 0,
                    countRows = 1,
                    alpha = 0.4F..0.9F
                )
                Spacer(modifier = Modifier.height(16.dp))
                LoadingText(
                    textStyle = view.supportStyles.answerTextStyle,
                    countRows = 3,
                    alpha = 0.2F..0.8F
                )
            }
        } else {
            answers.value?.let { answersData ->
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = section.title,
                    modifier = Modifier.fillMaxWidth(),
                    style = view.supportStyles.sectionItemStyle500
                )
                Spacer(modifier = Modifier.height(4.dp))
                // An empty answer list shows the empty-section block for this child, so a child
                // section can offer chat, Telegram or email in the same way as a parent.
                if (answersData.isEmpty()) SectionEmptyBlock(section)
                else answersData.forEach { SectionAnswer(answer = it, section = section) }
            }
        }
        // The loading callback drives the placeholder above. A null result from getAnswers leaves
        // answers null, so this child shows nothing.
        LaunchedEffect(key1 = section.id) {
            answers.value = view.model.faq.getAnswers(
                sectionId = section.id,
                loadingStateProvider = { isLoading.value = it }
            )?.answers
        }
    }

    /**
     * The empty-section message plus any contact options the section's flags enable. The flags
     * start from section.data and are refreshed from getSectionDetails.
     */
    @Composable
    private fun SectionEmptyBlock(section: Section) {
        // Holds the bare Modifier that the buttons below build on.
        val modifier = Modifier
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.support_faq_section_empty),
            style = view.supportStyles.answerTextStyle
        )
        val data = remember(section.id) { mutableStateOf(section.data) }
        // Only the message shows while the flags are null.
        data.value?.let { answer ->
            if (answer.showSupport) {
                Spacer(modifier = Modifier.height(12.dp))
                PrimaryButton(
                    modifier = modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.support_faq_to_chat),
                    size = ButtonSize.L,
                    onClick = { view.model.chat.newChat(sectionId = section.id) }
                )
            }
            // Telegram and email options are offered only when the user is not authorized.
            // Authorized users get at most the chat button.
            if (!view.model.isAuthorized) {
                if (answer.showTelegram) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(id = R.string.support_faq_to_telegram_description),
                        style = view.supportStyles.answerTextStyle
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    OutlinedButton(
                        modifier = modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.support_faq_to_telegram),
                        size = ButtonSize.L,
                        onClick = {
                            view.openLink(string = view.getString(R.string.faq_email_support_telegram))
                        }
                    )
                }
                if (answer.showEmail) {
                    Spacer(modifier = Modifier.height(16.dp))
                    val supportEmail = stringResource(id = R.string.faq_email_support_email)
                    // The support address is inserted into the message resource before the HTML is
                    // turned into styled text.
                    val text = getAnnotatedStringFromHtml(
                        text = stringResource(
                            id = R.string.support_faq_to_email,
                            supportEmail
                        ),
                        fontWeight = FontWeight.W500
                    )
                    ClickableText(
                        text = text,
                        style = view.supportStyles.answerTextStyle,
                        onClick = { value ->
                            text.getStringAnnotations(
                                tag = "TAG_URL",
                                start = value,
                                end = value
                            )
                                .firstOrNull()?.let { view.openLink(string = it.item) }
                        }
                    )
                }
            }
        }
        // Refreshes the flags for this section. A null result hides all the contact options.
        LaunchedEffect(key1 = section.id) {
            data.value = view.model.faq.getSectionDetails(sectionId = section.id)?.data
        }
    }

    /**
     * The only public composable and the screen's entry point.
     */
    @Composable
    fun QuestionsContent() {
        // Crossfades between the root and the details whenever the model's current section
        // changes, including between two different sections.
        Crossfade(
            targetState = view.model.faq.currentSection,
            label = "questions_cross"
        ) { section ->
            if (section == null) {
                DirectoryRoot()
            } else {
                // The section passed in is not used here. SectionDetails reads the model's current
                // section itself.
                SectionDetails()
            }
        }
    }

}
