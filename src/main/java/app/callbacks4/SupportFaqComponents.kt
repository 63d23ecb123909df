/*
 * Builds the support FAQ screens in Compose: a scrolling list with a search field and a chat
 * button pinned below it, and a detail view for one opened section. FaqCrossScreen chooses between
 * the two by reading faq.openedSection, and tapping a section or search result passes that section
 * to viewModel.openSection. The list side is driven by faq.query, faq.searching, faq.searchResults
 * and faq.popularSections, together with the focus state of the search field. Section content is
 * loaded in layers, each with a local loading flag and a LaunchedEffect keyed on the section id:
 * subsections, then answers, then contacts.
 */
package app.callbacks4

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
import androidx.compose.foundation.text.KeyboardActionScope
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import buttons.OutlineButton
import buttons.PrimaryButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import mint.dating.R
import model.FaqAnswer
import model.FaqSection
import account.TransitionManager
import placeholder.TextPlaceholder
import search.SearchInput
import app.links.ServiceDelegate
import app.screens.SupportViewModel
import app.theme.LocalAppColors
import app.theme.emphasized
import widgets.Separator

/**
 * Every composable below reads its theme and model through the view model held here, so the
 * instance must outlive the composition that uses it.
 */
internal class SupportFaqComponents(
    private val viewModel: SupportViewModel,
) {

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    @Composable
    fun Content() {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.support_faq_description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = viewModel.theme.titleText,
                )
                // SearchField and the branch below share this interaction source, so both see the
                // same focus state; with separate sources, the focus checks here would never
                // change.
                val interactionSource = remember { MutableInteractionSource() }
                SearchField(interactionSource)
                val isFocused by interactionSource.collectIsFocusedAsState()
                val faq = viewModel.model().faq
                // Reading query.value during composition subscribes Content to query changes, so
                // each keystroke picks the branch again.
                val query = faq.query.value
                // Search kicks in from two non-blank characters on
                if (!query.isBlank() && query.length >= 2) {
                    // The order of cases matters. Results win whenever any exist. While a search
                    // runs with no results yet, nothing is drawn, which avoids flashing an empty
                    // message. Otherwise the short or full "no results" text depends on focus; for
                    // example, "vip" with no results and the keyboard open gives NoResultsShort.
                    when {
                        faq.searchResults.isNotEmpty() -> SearchResults()
                        faq.searching.value -> {}
                        isFocused -> NoResultsShort()
                        else -> NoResultsFull()
                    }
                } else if (isFocused) {
                    PopularSearchResults()
                } else {
                    RootSectionsList()
                }
            }
            // The rounded top corners, hairline border and elevation set the pinned chat button
            // apart from the scrolling content above it.
            Surface(
                shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
                border = BorderStroke(0.5.dp, LocalAppColors.current.border),
                elevation = 24.dp,
            ) {
                PrimaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    stringResource(R.string.support_faq_to_chat),
                    ButtonSize.L,
                ) {
                    // Passes null because no particular section applies here, unlike the chat
                    // button in SectionEmptyBlock, which passes its section.
                    viewModel.openChat(null)
                }
            }
        }
    }

    @Composable
    fun PopularSearchResults() {
        Text(
            text = stringResource(R.string.support_faq_search_popular),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            style = viewModel.theme.itemText,
        )
        viewModel.model().faq.popularSections.forEachIndexed { index, section ->
            SearchItem(index, section)
        }
    }

    @Composable
    fun SearchResults() {
        Text(
            text = stringResource(R.string.support_faq_search_result),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            style = viewModel.theme.itemText,
        )
        viewModel.model().faq.searchResults.forEachIndexed { index, section ->
            SearchItem(index, section)
        }
    }

    @Composable
    fun FaqCrossScreen() {
        Crossfade(
            targetState = viewModel.model().faq.openedSection.value,
            label = "questions_cross",
        ) { section ->
            if (section == null) {
                Content()
            } else {
                SectionDetails()
            }
        }
    }

    @Composable
    fun RootSectionsList() {
        var loading by remember { mutableStateOf(false) }
        var sections by remember { mutableStateOf<List<FaqSection>?>(null) }
        LaunchedEffect(Unit) {
            viewModel.model().faq.sectionsFlow(null) { loading = it }
                .collectLatest { page -> sections = page.sections }
        }
        // While loading, a three-line placeholder is drawn. Before the first page arrives,
        // sections is null and nothing is drawn.
        if (loading) {
            Box(modifier = Modifier.padding(16.dp)) {
                TextPlaceholder(viewModel.theme.itemText, lines = 3, widthRange = 0.4f..0.9f)
            }
        } else {
            sections?.forEachIndexed { index, section ->
                SectionItem(index, section)
            }
        }
    }

    @Composable
    fun SearchField(interactionSource: MutableInteractionSource) {
        val focusManager = LocalFocusManager.current
        // Keying on the focus manager keeps these lambdas stable across recompositions, so
        // SearchInput is not handed new callbacks on each keystroke.
        val clearFocus: () -> Unit = remember(focusManager) {
            { focusManager.clearFocus() }
        }
        // Clearing both empties the query and drops focus, so Content falls back from search to
        // RootSectionsList in one step.
        val onClear: () -> Unit = remember(focusManager) {
            {
                viewModel.model().faq.search("")
                focusManager.clearFocus()
            }
        }
        val isFocused by interactionSource.collectIsFocusedAsState()
        val query = viewModel.model().faq.query.value
        // The clear icon is only supplied while the field has focus. Null leaves it out.
        val clearIcon = if (isFocused) painterResource(R.drawable.ic_search_input_clear) else null
        // Every IME action only hides the keyboard. There is no separate submit step because each
        // change already reaches faq.search through onQueryChange.
        val onKeyboardAction: KeyboardActionScope.() -> Unit = remember(clearFocus) {
            { clearFocus() }
        }
        // Keyed on this component instance, so the lambda survives recomposition and still always
        // calls the current model's search.
        val onQueryChange: (String) -> Unit = remember(this) {
            { viewModel.model().faq.search(it) }
        }
        SearchInput(
            query,
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            false,
            stringResource(R.string.support_faq_search_hint),
            painterResource(R.drawable.ic_search_input),
            clearIcon,
            onClear,
            null,
            interactionSource,
            KeyboardOptions(
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
            ),
            KeyboardActions(
                onDone = onKeyboardAction,
                onGo = onKeyboardAction,
                onNext = onKeyboardAction,
                onPrevious = onKeyboardAction,
                onSearch = onKeyboardAction,
                onSend = onKeyboardAction,
            ),
            onQueryChange,
        )
    }

    @Composable
    fun NoResultsFull() {
        Text(
            text = stringResource(R.string.support_faq_search_result_empty_full),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = viewModel.theme.itemText,
        )
    }

    @Composable
    fun NoResultsShort() {
        Text(
            text = stringResource(R.string.support_faq_search_result_empty_short),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = viewModel.theme.itemText,
        )
    }

    @Composable
    fun SectionAnswerItem(
        answer: FaqAnswer,
        section: FaqSection,
    ) {
        var expanded by remember { mutableStateOf(false) }
        // The plate fades from 0 to 1 over 350 ms on expand and back on collapse. Setting alpha in
        // graphicsLayer changes the plate's look without changing its layout.
        val plateAlpha: Float by animateFloatAsState(
            targetValue = if (expanded) 1f else 0f,
            animationSpec = tween(350),
            label = "plateAlphaAnimate"
        )
        var contacts by remember(section.id) {
            mutableStateOf(section.contacts)
        }
        LaunchedEffect(section.id) {
            contacts = viewModel.model().faq.loadSection(section.id)?.contacts
        }
        val interactionSource = remember { MutableInteractionSource() }
        // Indication is null, so a tap draws no ripple and the fading plate shows the state
        // instead. Role.Checkbox tells accessibility services that the row toggles.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Checkbox,
                ) {
                    expanded = !expanded
                }
        ) {
            // matchParentSize makes the plate cover the row's bounds without adding to the Box's
            // size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .graphicsLayer { alpha = plateAlpha }
                    .background(viewModel.theme.plateColor, RoundedCornerShape(6.dp))
            )
            // The Row keeps the default top alignment, so the bullet and chevron are placed by
            // their top padding rather than centred against questions that wrap onto several
            // lines.
            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.width(14.dp))
                Box(
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .size(4.dp)
                        .background(viewModel.theme.answerText.color, CircleShape)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = answer.question,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 10.dp),
                    style = viewModel.theme.answerText.emphasized(),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(
                        id = if (expanded) R.drawable.ic_support_chevron_up
                        else R.drawable.ic_support_chevron_down
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 7.dp),
                    tint = viewModel.theme.iconTint,
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        // The answer sits outside the clickable Box, so tapping the answer text does not collapse
        // it.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            Text(
                text = answer.text,
                style = viewModel.theme.bodyText,
            )
        }
    }

    @Composable
    fun SectionAnswers(
        section: FaqSection,
        showTitle: Boolean = true,
    ) {
        var loading by remember { mutableStateOf(false) }
        // Keyed on the section id, so switching sections resets the answers to null, and nothing
        // stale is drawn before the new load finishes.
        var answers by remember(section.id) {
            mutableStateOf<List<FaqAnswer>?>(null)
        }
        // The placeholder imitates one question line followed by three body lines.
        if (loading) {
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                TextPlaceholder(viewModel.theme.answerText, 0, 1, widthRange = 0.4f..0.9f)
                Spacer(modifier = Modifier.height(16.dp))
                TextPlaceholder(viewModel.theme.bodyText, lines = 3, widthRange = 0.2f..0.8f)
            }
        } else {
            answers?.let { list ->
                Spacer(modifier = Modifier.height(8.dp))
                if (showTitle) {
                    Text(
                        text = section.title,
                        modifier = Modifier.fillMaxWidth(),
                        style = viewModel.theme.headerText,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // A section with no answers gets the contact options instead of an empty space.
                if (list.isEmpty()) {
                    SectionEmptyBlock(section)
                } else {
                    list.forEach { answer ->
                        SectionAnswerItem(answer, section)
                    }
                }
            }
        }
        // The effect starts after composition, so being placed after the content makes no
        // difference. If loadAnswers returns null, answers stay null and only nothing is drawn.
        LaunchedEffect(section.id) {
            answers = viewModel.model().faq.loadAnswers(section.id) { loading = it }?.answers
        }
    }

    @Composable
    fun SectionDetails() {
        val section = viewModel.model().faq.openedSection.value
        if (section != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                Text(
                    text = section.title,
                    style = viewModel.theme.titleText,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Null means not loaded yet. An empty list means the section has no children.
                var subsections by remember(section.id) {
                    mutableStateOf<List<FaqSection>?>(null)
                }
                var loading by remember { mutableStateOf(false) }
                if (loading) {
                    Column(modifier = Modifier.padding(vertical = 8.dp)) {
                        TextPlaceholder(viewModel.theme.itemText, lines = 1, widthRange = 0.4f..0.9f)
                    }
                } else {
                    // With no subsections, the opened section's own answers are shown without
                    // repeating its title. Otherwise each subsection is shown with its title and
                    // its own load; for example, three subsections start three separate answer
                    // loads.
                    subsections?.let { list ->
                        if (list.isEmpty()) {
                            SectionAnswers(section, false)
                        } else {
                            list.forEach { subsection ->
                                SectionAnswers(subsection)
                            }
                        }
                    }
                }
                // firstOrNull takes only the first emitted page and then cancels the flow, unlike
                // RootSectionsList, which follows every page. If the flow emits nothing,
                // subsections stay null and nothing is drawn.
                LaunchedEffect(section.id) {
                    subsections = viewModel.model().faq.sectionsFlow(section.id) { loading = it }
                        .firstOrNull()?.sections
                }
            }
        }
    }

    @Composable
    fun SectionEmptyBlock(
        section: FaqSection,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.support_faq_section_empty),
            style = viewModel.theme.bodyText,
        )
        // Starts from the contacts carried on the section and is replaced by the loadSection
        // result below. A null result hides every button.
        var contacts by remember(section.id) {
            mutableStateOf(section.contacts)
        }
        contacts?.let { state ->
            if (state.chat) {
                Spacer(modifier = Modifier.height(12.dp))
                PrimaryButton(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.support_faq_to_chat),
                    ButtonSize.L,
                ) {
                    viewModel.openChat(section)
                }
            }
            // contactsHidden hides the Telegram and email routes together, whatever the section's
            // flags say.
            if (!viewModel.model().contactsHidden.value) {
                if (state.telegram) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.support_faq_to_telegram_description),
                        style = viewModel.theme.bodyText,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    OutlineButton(
                        Modifier.fillMaxWidth(),
                        stringResource(R.string.support_faq_to_telegram),
                        ButtonSize.L,
                    ) {
                        viewModel.openTelegram()
                    }
                }
                if (state.email) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The support address is put into the HTML string resource as a format
                    // argument, and links are styled with the primary colour and no underline. The
                    // last argument, the link listener, is null, so Compose's default link
                    // handling applies.
                    Text(
                        text = AnnotatedString.fromHtml(
                            stringResource(
                                R.string.support_faq_to_email,
                                stringResource(R.string.faq_email_support_email)
                            ),
                            TextLinkStyles(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.primary,
                                    fontWeight = FontWeight.Medium,
                                    textDecoration = null,
                                )
                            ),
                            null
                        ),
                        style = viewModel.theme.bodyText,
                    )
                }
            }
        }
        LaunchedEffect(section.id) {
            contacts = viewModel.model().faq.loadSection(section.id)?.contacts
        }
    }

    @Composable
    fun SectionItem(
        index: Int,
        section: FaqSection,
    ) {
        if (index > 0) {
            Separator(Modifier.padding(horizontal = 16.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClickLabel = section.title) {
                    viewModel.openSection(section)
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = section.title,
                modifier = Modifier.weight(1f),
                style = viewModel.theme.itemText.emphasized(),
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_support_chevron_right),
                contentDescription = null,
                tint = viewModel.theme.iconTint,
            )
        }
    }

    @Composable
    fun SearchItem(
        index: Int,
        section: FaqSection,
    ) {
        if (index > 0) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(R.color.v3_gray100),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClickLabel = section.title) {
                    viewModel.openSection(section)
                }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_support_search),
                contentDescription = null,
                tint = LocalAppColors.current.searchIcon,
            )
            Text(
                text = section.title,
                modifier = Modifier.weight(1f),
                style = viewModel.theme.itemText.emphasized(),
            )
        }
    }
}
