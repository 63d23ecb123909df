/*
 * Runs the support section as one Compose-based fragment that shows either a full-screen photo
 * viewer or the support screens, chosen by whether the view model holds image state. The support
 * screens show a top bar over a crossfade between the chat and a two-tab pager of FAQ and tickets,
 * driven by the chat state in the model. Style objects start with unspecified colours, and
 * SetStyles fills them in from the current light or dark theme on each composition. Back presses
 * close the image, then the chat, then the open FAQ section, in that order, before the base class
 * handles them. Picked files flow back into the chat as attachments.
 */
package ru.dalmenix.search2.activities.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content

import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.support.ui.SupportChatComponents
import ru.dalmenix.search2.activities.support.ui.SupportFaqComponents
import ru.dalmenix.search2.activities.support.ui.SupportTicketsComponents
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.components.tabs.TopBarTabs
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.fragments.FilesReceiverFragment
import ru.dalmenix.search2.core_ui.fragments.NoToolbarFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.layout.TopBar
import ru.dalmenix.search2.core_ui.theme.MainTheme
import org.quanotro.u_file_system.UFile

/**
 * Combines a file-receiving base fragment with composable and no-toolbar markers, and hands itself
 * to three component helpers.
 */
class SupportFragment : FilesReceiverFragment(), ComposableFragment, NoToolbarFragment {

    /**
     * The delegate creates the view model lazily on first access; every screen and the back
     * handling read the same instance.
     */
    val model by viewModels<SupportViewModel>()

    /**
     * These defaults leave every colour as Color.Unspecified until SetStyles has run in a
     * composition, so content drawn before that call would get unspecified colours.
     */
    var supportStyles = SupportStyles()
    var ticketsStyles = TicketsStyles()
    var chatStyles = ChatStyles()

    /**
     * The helpers are built when the fragment is constructed, before any view exists, and each
     * receives this fragment.
     */
    val faq = SupportFaqComponents(this)
    val tickets = SupportTicketsComponents(this)
    val chat = SupportChatComponents(this)

    /**
     * The field outlives TabsContent leaving composition, so its last current page can seed the
     * next pager; only TabsContent assigns it.
     */
    var pagerState: PagerState? = null
        private set

    @Composable
    private fun SupportScreens() {
        FragmentLayout(model) {
            SetStyles()

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The remember is keyed on chatState, so the derived value is rebuilt whenever the
                // chat state object changes.
                val chatVisible by remember(model.chat.chatState) {
                    derivedStateOf {
                        model.chat.chatState != null
                    }
                }

                // This is null when no chat data or ticket is loaded, for example in a chat that
                // has no ticket yet.
                val ticketId by remember(model.chat.chatState) {
                    derivedStateOf {
                        model.chat.currentChatData?.ticket?.id
                    }
                }

                // The ticket title wins first, then the chat title, then the FAQ title; with
                // ticket id 42 the item-title string is formatted with 42 even though chatVisible
                // is also true.
                val title = ticketId?.let { ticketId -> stringResource(R.string.support_tickets_item_title, ticketId) }
                    ?: if (chatVisible) stringResource(R.string.support_chat_title) else stringResource(R.string.faq_title)

                // Closing goes through goBack, so the top-bar button unwinds the same layers as
                // the system back button.
                TopBar(title = title, onClose = ::goBack)

                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The tabs leave composition while the chat is shown and are composed again
                    // when it hides.
                    Crossfade(targetState = chatVisible, label = "animation_chat_cross") { visible ->
                        if (visible) chat.SupportChat() else TabsContent()
                    }
                }
            }
        }
    }

    @Composable
    internal fun TabsContent() {

        // The pager is remembered anew each time TabsContent enters composition, so initialPage
        // reuses the previous pager's page to restore the tab that was open before the chat; on
        // first entry it starts on FAQ, and the page count is the number of Pages entries.
        pagerState = rememberPagerState(
            initialPage = pagerState?.currentPage ?: Pages.FAQ.ordinal
        ) {
            Pages.entries.size
        }

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Until the flow emits, the counter is 0, so no badge is shown.
            val unreadCounter by model.unreadCounterFlow.collectAsState(initial = 0)
            // The badge shows at most 9
            val counterValue =
                if (unreadCounter > 0) {
                    // For example, 15 unread gives 9, while 0 or less gives null, which means no
                    // badge value.
                    unreadCounter.coerceAtMost(9)
                } else {
                    null
                }

            // Titles follow enum order, so a tab's index equals its page ordinal and the pager
            // index; only the TICKETS tab carries the counter.
            val pagesTitles = Pages.entries.map { page ->
                stringResource(
                    id = when (page) {
                        Pages.FAQ -> R.string.support_faq_title
                        Pages.TICKETS -> R.string.support_tickets_title
                    }
                ) to if (page == Pages.TICKETS) counterValue else null
            }
            val scope = rememberCoroutineScope()
            // The non-null assertion holds because pagerState was assigned earlier in this same
            // composition.
            val selectedIndex = pagerState!!.currentPage

            // A tab tap animates the pager to that index in a coroutine scope tied to this
            // composition.
            TopBarTabs(pagesData = pagesTitles, selectedIndex = selectedIndex) {
                scope.launch { pagerState?.animateScrollToPage(it) }
            }
            HorizontalPager(
                state = pagerState!!,
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalAlignment = Alignment.Top
            ) { index ->
                when (index) {
                    // Indexes map to content through the enum ordinals, so a new Pages entry also
                    // needs branches here and in the title when above.
                    Pages.FAQ.ordinal -> faq.QuestionsContent()
                    Pages.TICKETS.ordinal -> tickets.TicketsList()
                }
            }
        }
    }

    @Composable
    private fun ImageScreen() {
        // If image state is null, the black layout shows no content.
        FragmentLayout(model, Color.Black) {

            model.getImageState()?.let { state ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This local pager is separate from the field and starts at the image that was
                    // tapped.
                    val pagerState = rememberPagerState(
                        initialPage = state.currentPosition,
                        pageCount = { state.urls.size }
                    )
                    // The page number is one-based: page 0 of 5 images reads as 1 of 5.
                    val title = stringResource(R.string.photo_fullscreen_index, pagerState.currentPage + 1, state.urls.size)

                    TopBar(
                        title = title,
                        backgroundColor = Color.Unspecified,
                        contentColor = Color.White,
                        onClose = ::goBack
                    )

                    // Images are spaced 8 dp apart, centred vertically, and scaled to fit whole
                    // inside the page.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        pageSpacing = 8.dp,
                        verticalAlignment = Alignment.CenterVertically
                    ) { index ->
                        AsyncPhoto(
                            state.urls[index],
                            Modifier.fillMaxSize(),
                            useCoil = false,
                            showPlaceholder = false,
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
    }

    /**
     * If onBackPressed consumes nothing, because no image, chat or FAQ section was open, the
     * fragment calls finish.
     */
    internal fun goBack() {
        if (!onBackPressed()) {
            finish()
        }
    }

    @Composable
    fun SetStyles() {
        // The system theme is read on every composition, so the colours chosen below follow the
        // current dark-mode setting.
        val isDarkTheme = isSystemInDarkTheme()
        // copy keeps the font sizes, weights and spacing and replaces only the colours. These
        // fields are plain properties, not Compose state, so assigning them does not itself cause
        // a recomposition.
        supportStyles = supportStyles.copy(
            chevronColor = colorResource(if (isDarkTheme) R.color.v3_gray300 else R.color.v3_gray500),
            sectionDividerColor = colorResource(if (isDarkTheme) R.color.v3_gray900 else R.color.v3_gray100),
            questionTextStyle = supportStyles.questionTextStyle.copy(
                color = colorResource(if (isDarkTheme) R.color.v3_gray300 else R.color.v3_gray800)
            ),
            questionBackgroundColor = colorResource(if (isDarkTheme) R.color.v3_gray900 else R.color.v3_gray100),
            answerTextStyle = supportStyles.answerTextStyle.copy(
                color = colorResource(if (isDarkTheme) R.color.v3_gray300 else R.color.v3_gray800)
            ),
            questionAdviceStyle = supportStyles.questionAdviceStyle.copy(
                color = colorResource(if (isDarkTheme) R.color.v3_gray100 else R.color.v3_gray800)
            ),
            chatBackgroundColor = colorResource(if (isDarkTheme) R.color.v3_dark900 else R.color.v3_gray100)
        )
        // In dark theme, open and closed tickets share one background colour; in light theme they
        // differ.
        ticketsStyles = ticketsStyles.copy(
            ticketTextStyle = ticketsStyles.ticketTextStyle.copy(
                color = colorResource(if (isDarkTheme) R.color.v3_gray100 else R.color.v3_gray800)
            ),
            ticketLabelStyle = ticketsStyles.ticketLabelStyle.copy(
                color = colorResource(if (isDarkTheme) R.color.v3_gray500 else R.color.v3_gray700)
            ),
            ticketOpenedBackgroundColor = colorResource(if (isDarkTheme) R.color.v3_dark500 else R.color.support_ticket_opened_bg),
            ticketClosedBackgroundColor = colorResource(if (isDarkTheme) R.color.v3_dark500 else R.color.taborLightGray),
            ticketBadgeColor = colorResource(R.color.badge_bg)
        )
        // The operator style uses the same colour in both themes.
        chatStyles = chatStyles.copy(
            messageSupportOperatorStyle = chatStyles.messageSupportOperatorStyle.copy(
                color = colorResource(R.color.v2_blue700)
            ),
            messageSeparatorStyle = chatStyles.messageSeparatorStyle.copy(
                color = colorResource(if (isDarkTheme) R.color.v3_gray700 else R.color.v3_gray800)
            ),
            messageUserBackgroundColor = colorResource(if (isDarkTheme) R.color.v3_dark500 else R.color.support_message_user_bg),
            messageSupportBackgroundColor = colorResource(if (isDarkTheme) R.color.v3_dark500 else R.color.taborWhite)
        )
    }

    /**
     * The number of files the picker may return comes from the chat model.
     */
    override fun getMaxFilesLimit(): Int {
        return model.chat.getAttachFilesLimit()
    }

    /**
     * Each layer consumes the press and returns true, so one press closes only the topmost layer:
     * image first, then chat, then the open FAQ section. Only when none is open does the base
     * class decide.
     */
    override fun onBackPressed(): Boolean {
        if (model.getImageState() != null) {
            model.hideImage()
            return true
        }
        if (model.chat.chatState != null) {
            model.chat.hideChat()
            return true
        }
        if (model.faq.currentSection != null) {
            model.faq.changeSection(section = null)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Files from the picker go straight into the chat attachments.
     */
    override fun onSelectFiles(files: List<UFile>) {
        model.chat.attachFiles(files)
    }

    /**
     * The link is opened through the hosting activity, so nothing happens when the fragment is
     * detached and activity is null. If no app handles the URI, the exception is caught and
     * ignored.
     */
    fun openLink(string: String) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(string)))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link, so nothing is opened.
        }
    }

    /**
     * The picked files come back through onSelectFiles.
     */
    fun selectFiles() {
        selectAndroidFiles()
    }

    /**
     * sectionItemStyle500 and questionAdviceStyle default to earlier parameters, so they follow
     * whatever values were passed for those parameters.
     */
    data class SupportStyles(
        val chevronColor: Color = Color.Unspecified,

        val sectionTitleStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W500, fontSize = 18.sp, letterSpacing = 0.15.sp,
        ),
        val sectionItemStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 16.sp, letterSpacing = 0.15.sp, lineHeight = 20.sp,
        ),
        val sectionItemStyle500: TextStyle = sectionItemStyle.copy(
            fontWeight = FontWeight.W500,
        ),
        val sectionDividerColor: Color = Color.Unspecified,

        val questionTextStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 16.sp, letterSpacing = 0.25.sp, lineHeight = 20.sp,
        ),
        val questionBackgroundColor: Color = Color.Unspecified,
        val answerTextStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 14.sp, letterSpacing = 0.25.sp, lineHeight = 19.sp,
        ),
        val questionAdviceStyle: TextStyle = answerTextStyle,
        val chatBackgroundColor: Color = Color.Unspecified
    )

    /**
     * The ordinals double as the tab and pager indexes, so the order of entries sets the order of
     * the tabs.
     */
    enum class Pages {
        FAQ,
        TICKETS
    }

    /**
     * The badge text defaults to white, and its background colour is set only by SetStyles.
     */
    data class TicketsStyles(
        val ticketTitleStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W500, fontSize = 16.sp, letterSpacing = 0.15.sp, lineHeight = 20.sp,
        ),
        val ticketTextStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 16.sp, letterSpacing = 0.15.sp, lineHeight = 20.sp,
        ),
        val ticketLabelStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 12.sp, letterSpacing = 0.15.sp, lineHeight = 16.sp,
        ),
        val ticketOpenedBackgroundColor: Color = Color.Unspecified,
        val ticketClosedBackgroundColor: Color = Color.Unspecified,
        val ticketBadgeColor: Color = Color.Unspecified,
        val ticketBadgeTextStyle: TextStyle = TextStyle(
            color = Color.White,
            fontWeight = FontWeight.W600,
            fontSize = 13.sp
        )
    )

    /**
     * The operator style has a line height of 14 sp under a font size of 16 sp.
     */
    data class ChatStyles(
        val messageSupportOperatorStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 16.sp, letterSpacing = 0.15.sp, lineHeight = 14.sp,
        ),
        val messageTitleStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 14.sp, letterSpacing = 0.15.sp, lineHeight = 14.sp,
        ),
        val messageTextStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 16.sp, letterSpacing = 0.15.sp, lineHeight = 22.sp,
        ),
        val messageLabelStyle: TextStyle = TextStyle(
            fontWeight = FontWeight.W400, fontSize = 11.sp, letterSpacing = 0.15.sp, lineHeight = 12.sp,
        ),
        val messageSeparatorStyle:  TextStyle = TextStyle(
            fontWeight = FontWeight.W500, fontSize = 14.sp, letterSpacing = 0.15.sp, lineHeight = 24.sp,
        ),
        val messageUserBackgroundColor: Color = Color.Unspecified,
        val messageSupportBackgroundColor: Color = Color.Unspecified
    )

    /**
     * The whole view becomes the image viewer while image state is non-null, and otherwise shows
     * the support screens.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        when {
            model.getImageState() != null -> ImageScreen()
            else -> SupportScreens()
        }
    }

    /**
     * Both previews call SetStyles inside MainTheme first, so the example content gets real
     * colours instead of unspecified ones.
     */
    @Preview(
        name = "Tickets",
        showBackground = true,
        uiMode = Configuration.UI_MODE_NIGHT_NO
    )
    @Composable
    private fun PreviewTickets() {
        MainTheme {
            SetStyles()
            Surface {
                tickets.TicketsExample()
            }
        }
    }

    @Preview(
        name = "Chat",
        showBackground = true,
        uiMode = Configuration.UI_MODE_NIGHT_NO,
        backgroundColor = 0xF0F0F0
    )
    @Composable
    private fun PreviewMessages() {
        MainTheme {
            SetStyles()
            // The surface colour matches the 0xF0F0F0 preview background, with full alpha added.
            Surface(color = Color(0xFFF0F0F0)) {
                chat.MessagesExample()
            }
        }
    }
}
