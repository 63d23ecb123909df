/*
 * Composes the photo viewer screen: a title bar above a paged list of photos driven by pagerState,
 * a comment dialog, a comment menu, a sheet offset that follows the keyboard, and a snackbar host.
 * photoScreen first folds per-argument change checks into dirty and callbackBits, and it skips its
 * body when no checked argument changed. It then remembers mutable states (sheet state and height,
 * reply name and user id, dialog and menu comment, field focus, zoom, page loading) that the
 * dialog, menu and PhotoPageContent lambdas share. It also registers remembered effect objects
 * paired with keyboard visibility, the current page and scrolling. Finally it hands a
 * PhotoScreenRestart holding all its arguments to the restart scope. previewComments holds two
 * sample comments.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.LocalTime
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.Comment

/**
 * Built once when the file's top-level properties are initialized; each comment takes its own
 * System.currentTimeMillis() timestamp, and both share the Offline status.
 */
@JvmField
val previewComments: List<Comment> = run {
    val currentTimeMillis = System.currentTimeMillis()
    val status = OnlineStatus.Offline
    val gender = Gender.Female
    val first = Comment(
        25, 1L, 101L, currentTimeMillis, "Alice", "https://example.com/avatar1.jpg",
        "Great photo!", "Moscow", gender, status
    )
    val currentTimeMillis1 = System.currentTimeMillis()
    val gender1 = Gender.Male
    val second = Comment(
        30, 2L, 102L, currentTimeMillis1, "Bob", "", "Amazing shot \ud83d\udd25",
        "Saint Petersburg", gender1, status
    )
    be.w1_2.h(first, second)
}

/**
 * changed packs per-argument change bits into 3-bit slots starting at bit 1, and any slot the
 * caller already filled is used as given rather than checked again.
 */
@Suppress("UNCHECKED_CAST")
fun photoScreen(
    pagerState: o0.y0_2,
    uiState: app.photoviewer.PhotoViewerUiState,
    photosCount: Int,
    onBackClick: () -> Unit,
    onMoreClick: () -> Unit,
    onAssessmentsClick: () -> Unit,
    showControls: Boolean,
    onViewersClick: (() -> Unit)?,
    onLikeClick: () -> Unit,
    onWowClick: () -> Unit,
    onSendComment: kotlin.jvm.functions.Function3<*, *, *, *>,
    onDeleteComment: (Int) -> Unit,
    onComplaintComment: kotlin.jvm.functions.Function2<*, *, *>,
    onCopyComment: (String) -> Unit,
    onStickerClick: kotlin.jvm.functions.Function3<*, *, *, *>,
    onFullClick: () -> Unit,
    onProfileClick: (Int) -> Unit,
    onMenuAction: (Int) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val scrollState = pagerState.k
    val screenComposer = composer.startRestartGroup(662484162)

    // Track which arguments changed since the last composition
    var dirty: Int
    // Worked example: with changed = 0 and X(pagerState) true, dirty gets 4 in the 0x6 slot, and 2
    // if it were false. Each later slot follows the same pattern, taking the larger of its two
    // values when its argument changed.
    if ((changed and 6) == 0) {
        dirty = changed or (if (screenComposer.X(pagerState)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (screenComposer.I(uiState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (screenComposer.e(photosCount)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (screenComposer.I(onBackClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (screenComposer.I(onMoreClick)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (screenComposer.I(onAssessmentsClick)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (screenComposer.c(showControls)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (screenComposer.I(onViewersClick)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (screenComposer.I(onLikeClick)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (screenComposer.I(onWowClick)) 536870912 else 268435456)
    }
    // callbackBits fills a second word without consulting changed. Each of the seven listed
    // callbacks gets its slot's larger value when I(...) is true, and 0x30000 is set as a constant
    // in the slot after onStickerClick's.
    val callbackBits = 0x30000 or
            (if (screenComposer.I(onSendComment)) 4 else 2) or
            (if (screenComposer.I(onDeleteComment)) 32 else 16) or
            (if (screenComposer.I(onComplaintComment)) 256 else 128) or
            (if (screenComposer.I(onCopyComment)) 2048 else 1024) or
            (if (screenComposer.I(onStickerClick)) 16384 else 8192) or
            (if (screenComposer.I(onProfileClick)) 1048576 else 524288) or
            (if (screenComposer.I(onMenuAction)) 8388608 else 4194304)

    // The body runs unless every checked slot holds its smaller value and 0x1 is clear: 306783378
    // is 0x12492492 and 4793490 is 0x492492, which are exactly those low slot bits. For example,
    // if uiState changed, its slot holds 32, the masked value lacks 16 and differs, so the body
    // runs.
    if (screenComposer.w(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (callbackBits and 0x492493) != 4793490
        )
    ) {
        val density = screenComposer.r(i3.j2_2.h_4) as e4.d_2
        val context = screenComposer.r(i3.t0_2.b_5) as Context
        val focusManager = screenComposer.r(i3.j2_2.i_4) as l2.r_2
        val inspectionMode = screenComposer.r(i3.d3_2.a_5) as Boolean
        val view = screenComposer.r(i3.t0_2.f_4) as View
        val contextChanged = screenComposer.X(context)
        var rememberedManager = screenComposer.G()
        val empty = Composer.Empty
        // The InputMethodManager is fetched again only when X(context) is true; getSystemService
        // can return null, which is why the cast is nullable.
        if (contextChanged || rememberedManager === empty) {
            rememberedManager = context.getSystemService(InputMethodManager::class.java)
            screenComposer.x(rememberedManager)
        }
        val inputMethodManager = rememberedManager as InputMethodManager?
        var rememberedSnackbar = screenComposer.G()
        if (rememberedSnackbar === empty) {
            rememberedSnackbar = m1.x2_2()
            screenComposer.x(rememberedSnackbar)
        }
        val snackbarHostState = rememberedSnackbar as m1.x2_2
        var rememberedScope = screenComposer.G()
        if (rememberedScope === empty) {
            p1.r0_2.a
            rememberedScope = w20.b3_2.b(screenComposer.t(), screenComposer)
        }
        val coroutineScope = rememberedScope as kotlinx.coroutines.CoroutineScope
        val keyboardController = screenComposer.r(i3.j2_2.q_3) as i3.y3_2
        // A third of the screen height in dp, for example 900 gives 300.0f; it is used only as the
        // initial sheetHeight.
        val thirdOfScreen = (screenComposer.r(i3.t0_2.a_5) as Configuration).screenHeightDp.toFloat() / 3
        var rememberedSheetState = screenComposer.G()
        if (rememberedSheetState === empty) {
            // The sheet starts Hidden, and SheetBackAction, both sheet effects, the offset choice
            // and the swipe flag below all read or receive this one state.
            rememberedSheetState = cj.c_2.i(panel.BottomSheetState.Hidden)
            screenComposer.x(rememberedSheetState)
        }
        val sheetState = rememberedSheetState as androidx.compose.runtime.MutableState<panel.BottomSheetState>
        val keyboardState = app.chat.ui.KeyboardStateKt.rememberKeyboardState(screenComposer)
        var rememberedSheetHeight = screenComposer.G()
        if (rememberedSheetHeight === empty) {
            rememberedSheetHeight = cj.c_2.i(e4.h_2(thirdOfScreen))
            screenComposer.x(rememberedSheetHeight)
        }
        val sheetHeight = rememberedSheetHeight as androidx.compose.runtime.MutableState<e4.h_2>
        val rememberedHeight = screenComposer.G()
        val measuredHeight =
            (if (rememberedHeight === empty) i1.f3_2.b(0, screenComposer) else rememberedHeight) as p1.b2_2
        val topInset = density.K1(66)
        val bottomInset = density.K1(64)
        // The reply target starts as a null name and a 0L user id. ResetReplyAction,
        // CommentDialogContent and PhotoPageContent receive both, and PageChangeEffect receives
        // only the name.
        var rememberedReplyName = screenComposer.G()
        if (rememberedReplyName === empty) {
            rememberedReplyName = cj.c_2.i(null)
            screenComposer.x(rememberedReplyName)
        }
        val replyName = rememberedReplyName as androidx.compose.runtime.MutableState<String?>
        var rememberedReplyUserId = screenComposer.G()
        if (rememberedReplyUserId === empty) {
            rememberedReplyUserId = cj.c_2.i(0L)
            screenComposer.x(rememberedReplyUserId)
        }
        val replyUserId = rememberedReplyUserId as androidx.compose.runtime.MutableState<Long>
        // dialogComment and menuComment start null, and a non-null value selects the dialog or
        // menu branch further down.
        var rememberedDialogComment = screenComposer.G()
        if (rememberedDialogComment === empty) {
            rememberedDialogComment = cj.c_2.i(null)
            screenComposer.x(rememberedDialogComment)
        }
        val dialogComment = rememberedDialogComment as androidx.compose.runtime.MutableState<Comment?>
        var rememberedMenuComment = screenComposer.G()
        if (rememberedMenuComment === empty) {
            rememberedMenuComment = cj.c_2.i(null)
            screenComposer.x(rememberedMenuComment)
        }
        val menuComment = rememberedMenuComment as androidx.compose.runtime.MutableState<Comment?>
        var rememberedFieldFocused = screenComposer.G()
        if (rememberedFieldFocused === empty) {
            rememberedFieldFocused = cj.c_2.i(java.lang.Boolean.FALSE)
            screenComposer.x(rememberedFieldFocused)
        }
        val commentFieldFocused = rememberedFieldFocused as androidx.compose.runtime.MutableState<Boolean>

        // Back press first clears the reply target
        val hasReply = replyName.value != null
        var rememberedReplyReset = screenComposer.G()
        if (rememberedReplyReset === empty) {
            rememberedReplyReset = reset.ResetReplyAction(1, replyName, replyUserId)
            screenComposer.x(rememberedReplyReset)
        }
        d.f_2.a(hasReply, rememberedReplyReset as () -> Unit, screenComposer, 48, 0)
        val sheetValue = sheetState.value
        val opened = panel.BottomSheetState.Opened
        val sheetOpened = sheetValue == opened
        var rememberedSheetBack = screenComposer.G()
        if (rememberedSheetBack === empty) {
            rememberedSheetBack = SheetBackAction(0, sheetState)
            screenComposer.x(rememberedSheetBack)
        }
        // The sheet and the dialog follow the reply pattern: each call gets a flag (sheet equal to
        // Opened, or dialogComment non-null) and an action remembered once with the state it
        // needs.
        d.f_2.a(sheetOpened, rememberedSheetBack as () -> Unit, screenComposer, 48, 0)
        val hasDialogComment = dialogComment.value != null
        var rememberedDialogBack = screenComposer.G()
        if (rememberedDialogBack === empty) {
            rememberedDialogBack = back.ClearValueAction(1, dialogComment)
            screenComposer.x(rememberedDialogBack)
        }
        d.f_2.a(hasDialogComment, rememberedDialogBack as () -> Unit, screenComposer, 48, 0)

        val dialogValue = dialogComment.value
        // Each branch opens its own group, with keys one apart, and closes it inside the branch.
        // The dialog receives a composable built from CommentDialogContent, which captures the
        // chosen comment, uiState, the two comment callbacks and the reply and focus states.
        if (dialogValue == null) {
            screenComposer.Y(693355924)
            screenComposer.S()
        } else {
            screenComposer.Y(693355925)
            val photoDetails = uiState.photoDetails
            var rememberedDismiss = screenComposer.G()
            if (rememberedDismiss === empty) {
                rememberedDismiss = ClearCommentAction(0, dialogComment)
                screenComposer.x(rememberedDismiss)
            }
            val dialogContent = CommentDialogContent(
                photoDetails, dialogValue, uiState, onDeleteComment, onComplaintComment, dialogComment,
                replyName, replyUserId, commentFieldFocused, onCopyComment
            )
            i4.k_2.a(
                rememberedDismiss as () -> Unit, null, z1.j_2.c(-1789739631, screenComposer, dialogContent),
                screenComposer, 390, 2
            )
            screenComposer.S()
        }

        // Unlike the dialog above, both branches leave their group open, and the single S() after
        // the if/else closes it.
        val menuValue = menuComment.value
        if (menuValue == null) {
            screenComposer.Y(695155567)
        } else {
            screenComposer.Y(695155568)
            var rememberedMenuDismiss = screenComposer.G()
            if (rememberedMenuDismiss === empty) {
                rememberedMenuDismiss = app.country.picker.ClearStateAction(1, menuComment)
                screenComposer.x(rememberedMenuDismiss)
            }
            dialogs.CommentBarKt.CommentBar(
                rememberedMenuDismiss as () -> Unit,
                false,
                z1.j_2.c(1710797257, screenComposer, CommentMenuContent(onDeleteComment, menuValue, menuComment)),
                screenComposer,
                390,
                2
            )
        }
        screenComposer.S()

        val keyboardVisible = (keyboardState.value as app.chat.ui.KeyboardState).isVisible()
        val keyboardChanged = screenComposer.X(keyboardState)
        var rememberedKeyboardEffect = screenComposer.G()
        // KeyboardSheetEffect captures keyboardState, sheetHeight and sheetState. It is rebuilt
        // whenever X(keyboardState) is true and is passed to p1.r0_2.e together with
        // keyboardVisible.
        if (keyboardChanged || rememberedKeyboardEffect === empty) {
            rememberedKeyboardEffect = KeyboardSheetEffect(keyboardState, sheetHeight, sheetState, null)
            screenComposer.x(rememberedKeyboardEffect)
        }
        p1.r0_2.e(rememberedKeyboardEffect as kotlin.jvm.functions.Function2<Any?, Any?, Any?>, keyboardVisible, screenComposer)

        // Target offset by sheet ordinal: 0 takes sheetHeight's value, 1 gives 0.0f, and any later
        // constant takes the current keyboard height.
        val ordinal = (sheetState.value as panel.BottomSheetState).ordinal
        val sheetOffset = if (ordinal != 0) {
            if (ordinal != 1) (keyboardState.value as app.chat.ui.KeyboardState).height else 0.0f
        } else {
            (sheetHeight.value as e4.h_2).b
        }
        val closing = panel.BottomSheetState.Closing
        val currentSheet = sheetState.value as panel.BottomSheetState
        // The first argument to y.m_2.d is 200 while the sheet lies from Opened through Closing or
        // the keyboard is animating, and 0 otherwise. Enum comparison follows declaration order,
        // so any constant declared between those two counts as well.
        val offsetSpec = y.m_2.d(
            if (currentSheet >= opened && currentSheet <= closing ||
                (keyboardState.value as app.chat.ui.KeyboardState).isAnimating
            ) 200 else 0,
            0, y.g0_2.c, 2
        )
        var rememberedFinished = screenComposer.G()
        if (rememberedFinished === empty) {
            rememberedFinished = animation.SheetAnimationListener(1, sheetState)
            screenComposer.x(rememberedFinished)
        }
        // animatedOffset comes from sheetOffset, this spec and SheetAnimationListener holding
        // sheetState, and only PhotoPageContent consumes it.
        val animatedOffset =
            y.g_2.a(sheetOffset, offsetSpec, null, rememberedFinished as (Any?) -> Unit, screenComposer, 3072, 4)

        val currentPage = pagerState.k()
        var rememberedPageEffect = screenComposer.G()
        // PageChangeEffect is remembered once with replyName and passed to p1.r0_2.e together with
        // the current page.
        if (rememberedPageEffect === empty) {
            rememberedPageEffect = PageChangeEffect(replyName, null)
            screenComposer.x(rememberedPageEffect)
        }
        p1.r0_2.e(rememberedPageEffect as kotlin.jvm.functions.Function2<Any?, Any?, Any?>, currentPage, screenComposer)
        val scrolling = scrollState.a()
        val pagerBits = dirty and 0xe
        // pagerBits == 4 means the pagerState slot reported a change, so ScrollSheetEffect is
        // rebuilt for a new pager or keyboard controller and paired with the scrolling flag.
        val scrollEffectChanged = (pagerBits == 4) or screenComposer.X(keyboardController)
        var rememberedScrollEffect = screenComposer.G()
        if (scrollEffectChanged || rememberedScrollEffect === empty) {
            rememberedScrollEffect = ScrollSheetEffect(pagerState, keyboardController, sheetState, null)
            screenComposer.x(rememberedScrollEffect)
        }
        p1.r0_2.e(rememberedScrollEffect as kotlin.jvm.functions.Function2<Any?, Any?, Any?>, scrolling, screenComposer)

        val headerTarget: Long
        // The header target colour is background while scrollState.a() is true and
        // toolbarBackground otherwise. x.y2_2.a receives it with the label headerColor, and the
        // result goes to PhotoPageContent.
        if (scrollState.a()) {
            screenComposer.Y(696889863)
            headerTarget = (screenComposer.r(theme.AppThemeLocals.LocalAppColors) as theme.AppColors).background
            screenComposer.S()
        } else {
            screenComposer.Y(696952359)
            headerTarget = (screenComposer.r(theme.AppThemeLocals.LocalAppColors) as theme.AppColors).toolbarBackground
            screenComposer.S()
        }
        val headerColor = x.y2_2.a(headerTarget, y.m_2.d(200, 0, null, 6), "headerColor", screenComposer, 432, 8)

        val fillModifier = i0.i3_2.c
        val boxPolicy = i0.n_2.d(g2.b_2.a_2.a, false)
        val boxKeyHash = screenComposer.q().hashCode()
        val boxLocals = screenComposer.u()
        val boxModifier = g2.g_2.c(fillModifier, screenComposer)
        val nodeFactory = h3.g_2.a_2.b_5
        // Emitting the node needs l() to be non-null; otherwise hp.e0_2.d() is called and a
        // NullPointerException is thrown.
        if (screenComposer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        screenComposer.M()
        if (screenComposer.h()) {
            screenComposer.O(nodeFactory)
        } else {
            screenComposer.v()
        }
        // The outer node then receives, in this order, boxPolicy, boxLocals, boxKeyHash and
        // boxModifier.
        val setPolicy = h3.g_2.a_2.f_4
        p1.x4_2.b(setPolicy, boxPolicy, screenComposer)
        val setLocals = h3.g_2.a_2.e_4
        p1.x4_2.b(setLocals, boxLocals, screenComposer)
        val setKeyHash = h3.g_2.a_2.g
        p1.x4_2.b(setKeyHash, boxKeyHash, screenComposer)
        val applyKeyHash = h3.g_2.a_2.h
        p1.x4_2.a(screenComposer, applyKeyHash)
        val setModifier = h3.g_2.a_2.d_4
        p1.x4_2.b(setModifier, boxModifier, screenComposer)

        // The inner node's modifier is built from fillModifier and the theme background colour,
        // and its policy comes from i0.a0_2.a.
        val columnModifier = a0.Composer.b(
            fillModifier,
            (screenComposer.r(theme.AppThemeLocals.LocalAppColors) as theme.AppColors).background,
            n2.j2_2.a
        )
        val columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, screenComposer, 0)
        val columnKeyHash = screenComposer.q().hashCode()
        val columnLocals = screenComposer.u()
        val columnMaterialized = g2.g_2.c(columnModifier, screenComposer)
        if (screenComposer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        screenComposer.M()
        if (screenComposer.h()) {
            screenComposer.O(nodeFactory)
        } else {
            screenComposer.v()
        }
        p1.x4_2.b(setPolicy, columnPolicy, screenComposer)
        p1.x4_2.b(setLocals, columnLocals, screenComposer)
        // Here the key hash goes through CompositeKeyHash.update instead of the separate set and
        // apply calls used for the outer node.
        layoutoutline.CompositeKeyHash.update(columnKeyHash, screenComposer, setKeyHash, screenComposer, applyKeyHash)
        p1.x4_2.b(setModifier, columnMaterialized, screenComposer)

        // Position of the current photo inside the album, wrapping around
        val page = pagerState.k()
        val startIndex = uiState.startIndex
        // floorMod keeps the index between 0 and photosCount - 1 even for a negative offset: page
        // 2, startPage 5, startIndex 1 and photosCount 4 give floorMod(-2, 4) = 2, which is shown
        // as 3. A photosCount of 0 makes floorMod throw ArithmeticException.
        val displayedIndex = Math.floorMod(page - uiState.startPage + startIndex, photosCount)
        val title: String
        // A single photo gets the plain title; otherwise the format string receives displayedIndex
        // + 1 and photosCount, for example 3 and 4.
        if (photosCount == 1) {
            title = stringoutline.StringGroup.stringResourceInGroup(
                screenComposer, -1019197534, R.string.photo_main_activity_title, screenComposer
            )
        } else {
            screenComposer.Y(-1019100938)
            title = f8.a1_2.d(
                R.string.photo_main_activity_title_format,
                arrayOf<Any>(displayedIndex + 1, photosCount),
                screenComposer
            )
            screenComposer.S()
        }

        // The subtitle is dateToday on the same day as now, and dateYesterday when the day plus
        // one equals today. Any other date, future ones included, uses "d MMMM" in the current
        // year and "d MMMM yyyy" otherwise. No page or no date leaves it null.
        val pagePhoto = uiState.currentRawPage(page)
        val subtitle: String?
        if (pagePhoto != null) {
            val date = pagePhoto.date
            if (date != null) {
                DateTime.now()
                val dayStart = date.toDateTime(LocalTime.MIDNIGHT)
                val now = DateTime.now()
                if (dayStart.withTimeAtStartOfDay() == now.withTimeAtStartOfDay()) {
                    subtitle = context.getString(R.string.dateToday)
                } else {
                    subtitle = if (dayStart.withTimeAtStartOfDay().plusDays(1) == now.withTimeAtStartOfDay())
                        context.getString(R.string.dateYesterday)
                    else
                        dayStart.toString(
                            if (dayStart.year().get() == DateTime.now().year().get()) "d MMMM"
                            else "d MMMM yyyy"
                        )
                }
            } else {
                subtitle = null
            }
        } else {
            subtitle = null
        }

        // (dirty shl 6) and 0x3f0000 moves the onBackClick and onMoreClick bits from 0xc00 and
        // 0x6000 to 0x30000 and 0x180000, the slots of showTitleBar's sixth and seventh arguments.
        // Likewise, callbackBits shr 18 turns onMenuAction's 0x400000 or 0x800000 into 0x10 or
        // 0x20 for rememberMenuActions's second argument.
        app.photoviewer2.TitleBarKt.showTitleBar(
            title, subtitle, null, 0L, 0L, onBackClick, onMoreClick,
            menu.MenuActionsKt.rememberMenuActions(
                uiState.buildViewerItems(false), onMenuAction, screenComposer, (callbackBits shr 18) and 0x70
            ),
            screenComposer, (dirty shl 6) and 0x3f0000, 28
        )

        // isZoomed starts false and isPageLoading starts true, so the swipe flag below stays false
        // until isPageLoading becomes false.
        var rememberedZoomed = screenComposer.G()
        if (rememberedZoomed === empty) {
            rememberedZoomed = cj.c_2.i(java.lang.Boolean.FALSE)
            screenComposer.x(rememberedZoomed)
        }
        val isZoomed = rememberedZoomed as androidx.compose.runtime.MutableState<Boolean>
        var rememberedPageLoading = screenComposer.G()
        if (rememberedPageLoading === empty) {
            rememberedPageLoading = cj.c_2.i(java.lang.Boolean.TRUE)
            screenComposer.x(rememberedPageLoading)
        }
        val isPageLoading = rememberedPageLoading as androidx.compose.runtime.MutableState<Boolean>
        var rememberedDecay = screenComposer.G()
        if (rememberedDecay === empty) {
            rememberedDecay = y.d0_2.a()
            screenComposer.x(rememberedDecay)
        }
        val decaySpec = rememberedDecay as y.b0_2
        var rememberedSnapSpec = screenComposer.G()
        if (rememberedSnapSpec === empty) {
            rememberedSnapSpec = y.m_2.c(1.0f, 400.0f, null, 4)
            screenComposer.x(rememberedSnapSpec)
        }
        val flingBehavior = m0.c2_2.b(
            pagerState, decaySpec, rememberedSnapSpec as y.l1_2, screenComposer, pagerBits or 0xc00, 18
        )
        val pageSpacing = 40f
        var rememberedSizeListener = screenComposer.G()
        if (rememberedSizeListener === empty) {
            // PagerSizeListener is remembered once with measuredHeight and attached to
            // fillModifier through f3.q1_2.a; PhotoPageContent receives the same measuredHeight.
            rememberedSizeListener = PagerSizeListener(0, measuredHeight)
            screenComposer.x(rememberedSizeListener)
        }
        // Swiping is allowed only between several photos and while nothing overlays the page
        o0.a0_2.a(
            pagerState,
            f3.q1_2.a(fillModifier, rememberedSizeListener as (Any?) -> Unit),
            null,
            null,
            1,
            pageSpacing,
            null,
            flingBehavior,
            photosCount > 1 && !isZoomed.value && !isPageLoading.value &&
                    (sheetState.value as panel.BottomSheetState) != opened,
            null,
            null,
            null,
            z1.j_2.c(
                1062812261, screenComposer,
                PhotoPageContent(
                    uiState, pagerState, inspectionMode, isPageLoading, density, showControls, page,
                    keyboardController, focusManager, animatedOffset, measuredHeight, replyName, topInset,
                    bottomInset, commentFieldFocused, headerColor, sheetState, coroutineScope, context,
                    onFullClick, onAssessmentsClick, onViewersClick, inputMethodManager, view, onLikeClick,
                    onWowClick, onMenuAction, onProfileClick, onSendComment, isZoomed, snackbarHostState,
                    replyUserId, dialogComment, onStickerClick
                )
            ),
            screenComposer,
            pagerBits or 0x36030,
            27648,
            7756
        )
        screenComposer.z()
        val bottomCenter = g2.b_2.a_2.h
        // The snackbar host uses the snackbarHostState remembered near the top, placed with
        // bottomCenter.
        snackbar.AppSnackbarHostKt.AppSnackbarHost(
            snackbarHostState, i0.t_2.a.a(g2.h_2.a_2.b, bottomCenter), screenComposer, 6, 0
        )
        screenComposer.z()
    } else {
        // When skipped, P() runs instead of the body, and no remembered state is read or created.
        screenComposer.P()
    }
    val restartScope = screenComposer.m()
    if (restartScope != null) {
        // PhotoScreenRestart receives every argument along with the caller's original changed, not
        // dirty.
        restartScope.d = PhotoScreenRestart(
            pagerState, uiState, photosCount, onBackClick, onMoreClick, onAssessmentsClick, showControls,
            onViewersClick, onLikeClick, onWowClick, onSendComment, onDeleteComment, onComplaintComment,
            onCopyComment, onStickerClick, onFullClick, onProfileClick, onMenuAction, changed
        )
    }
}

/**
 * Assigns value2 directly, with no equality check in this function.
 */
fun setLongState(mutableState: androidx.compose.runtime.MutableState<Long>, value2: Long) {
    mutableState.value = value2
}
