/*
 * Picks one of five composable or callback bodies by kind, treating the payload as a different
 * type in each. Kind 0 draws the stage content and tabs. Kind 1 themes a
 * CloudsTopSubscribePlansFragment. Kind 2 lays out a support screen with a title, top bar, and
 * either a chat or a FAQ body. Kind 3 draws an EventsFragment. Any other kind reads album settings
 * from a Bundle and saves them. The composable kinds call P() and draw nothing when w declines.
 */
package app.ui.actions

import android.os.Bundle
import photos.PhotosFragment
import photo.upload.PhotosUiState
import app.screens.SupportChatSelector
import app.screens.SupportViewModel
import app.screens.TicketIdSelector
import app.theme.AppThemes
import app.top.plans.CloudsTopSubscribePlansFragment
import mint.dating.R
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.r4_2
import androidx.compose.runtime.x4_2
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus

class ScreenLambda : Function2<Any?, Any?, Any> {
    val payload: Any?
    val kind: Int

    constructor(i: Int, c: Any?) {
        kind = i
        payload = c
    }

    /**
     * The Int argument is not stored; this constructor always selects kind 3.
     */
    constructor(c: EventsFragment, i: Int) {
        kind = 3
        payload = c
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val c = this.payload as ButtonsViewModel?
                val composer = p1 as o_2
                val changed = p2 as Int
                // Both the stage content and the tabs receive the same view model, which may be
                // null.
                if (composer.w(1 and changed, (changed and 3) != 2)) {
                    StageScreen.Content(c, composer, 0)
                    ScreenTabs(c, composer, 0)
                } else {
                    composer.P()
                }
            }
            1 -> {
                val c = this.payload as CloudsTopSubscribePlansFragment
                val composer = p1 as o_2
                val changed = p2 as Int
                if (composer.w(changed and 1, (changed and 3) != 2)) {
                    // The fragment's content reaches the theme as ContentLambda kind 1, held by
                    // z1.j_2.c under key 1083218218.
                    AppThemes.ApplyAppTheme(
                        false,
                        null,
                        z1.j_2.c(1083218218, composer, ContentLambda(c, 1)),
                        composer,
                        384,
                        3
                    )
                } else {
                    composer.P()
                }
            }
            2 -> {
                val c = this.payload as SupportViewModel
                val composer = p1 as o_2
                val changed = p2 as Int
                if (composer.w(changed and 1, (changed and 3) != 2)) {
                    // app.ui.util.Content(0, composer) is emitted before the column opens, so it
                    // sits outside it.
                    app.ui.util.Content(0, composer)

                    // Column filling the whole screen
                    val fillMaxSize = i0.i3_2.c
                    val columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0)
                    val keyHash = composer.q().hashCode()
                    val localMap = composer.u()
                    val columnModifier = g2.g_2.c(fillMaxSize, composer)
                    val createNode = h3.g_2.a_2.b_5
                    // If l() returns null, hp.e0_2.d() runs and a NullPointerException is thrown
                    // before the column node is created or reused.
                    if (composer.l() == null) {
                        hp.e0_2.d()
                        throw NullPointerException()
                    }
                    composer.M()
                    if (composer.h()) {
                        composer.O(createNode)
                    } else {
                        composer.v()
                    }
                    val setMeasurePolicy = h3.g_2.a_2.f_4
                    x4_2.b(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = h3.g_2.a_2.e_4
                    x4_2.b(setLocalMap, localMap, composer)
                    val setKeyHash = h3.g_2.a_2.g
                    x4_2.b(setKeyHash, keyHash, composer)
                    val applyKeyHash = h3.g_2.a_2.h
                    x4_2.a(composer, applyKeyHash)
                    val setModifier = h3.g_2.a_2.d_4
                    x4_2.b(setModifier, columnModifier, composer)

                    // Both derived values are rebuilt only when X reports that uiState.value
                    // changed or nothing is stored yet; otherwise the stored objects are reused.
                    val chatChanged = composer.X(c.viewModel.uiState.value)
                    var supportChat = composer.G()
                    val empty = o_2.a_2.a
                    if (chatChanged || supportChat === empty) {
                        supportChat = cj.c_2.d(SupportChatSelector(3, c))
                        composer.x(supportChat)
                    }
                    val isSupportChat = supportChat as r4_2
                    val ticketChanged = composer.X(c.viewModel.uiState.value)
                    var ticket = composer.G()
                    if (ticketChanged || ticket === empty) {
                        ticket = cj.c_2.d(TicketIdSelector(2, c))
                        composer.x(ticket)
                    }
                    val ticketId = ticket as r4_2

                    // Title: ticket number, support chat or FAQ
                    val title: String
                    // A ticket id takes precedence over the chat flag. For example, id 42 gives
                    // support_tickets_item_title formatted with 42, and only a null id falls
                    // through to the chat or FAQ title.
                    if ((ticketId.value as Int?) != null) {
                        composer.Y(-1761077631)
                        title = f8.a1_2.d(
                            R.string.support_tickets_item_title,
                            arrayOf<Any>((ticketId.value as Int?)!!),
                            composer
                        )
                        composer.S()
                    } else {
                        val groupKey: Int
                        val titleRes: Int
                        // Each of the two title resources is read under its own group key passed
                        // to sr.w_2.b.
                        if (isSupportChat.value as Boolean) {
                            groupKey = -1761074577
                            titleRes = R.string.support_chat_title
                        } else {
                            groupKey = -1761072154
                            titleRes = R.string.faq_title
                        }
                        title = sr.w_2.b(composer, groupKey, titleRes, composer)
                    }

                    val fragmentChanged = composer.I(c)
                    var goBack = composer.G()
                    // The back callback is a bound reference to c::goBack, rebuilt only when I(c)
                    // reports a different fragment.
                    if (fragmentChanged || goBack === empty) {
                        val reference = c::goBack
                        composer.x(reference)
                        goBack = reference
                    }
                    AppTopBar(
                        title, 0.0F, 0L, 0L, 0L, null, 0, false, goBack as Function0<Unit>, null, null,
                        composer, 0, 0, 1790
                    )

                    // Weighted box holding the screen content
                    val fillWidth = i0.i3_2.d(g2.h_2.a_2.b, 1.0F)
                    if (!(1.0F > 0.0)) {
                        j0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // fillWidth is extended with i0.b2_2(1.0F, true), the weight of 1 checked just
                    // above, before the box materializes it.
                    val weighted = fillWidth.J1(i0.b2_2(1.0F, true))
                    val boxPolicy = i0.n_2.d(g2.b_2.a_2.a, false)
                    val boxKeyHash = composer.q().hashCode()
                    val boxLocalMap = composer.u()
                    val boxModifier = g2.g_2.c(weighted, composer)
                    if (composer.l() == null) {
                        hp.e0_2.d()
                        throw NullPointerException()
                    }
                    composer.M()
                    if (composer.h()) {
                        composer.O(createNode)
                    } else {
                        composer.v()
                    }
                    x4_2.b(setMeasurePolicy, boxPolicy, composer)
                    x4_2.b(setLocalMap, boxLocalMap, composer)
                    d0.p_2.a(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    x4_2.b(setModifier, boxModifier, composer)
                    // Each branch opens its own group with Y, and the single S() after them closes
                    // whichever one was opened.
                    if (isSupportChat.value as Boolean) {
                        composer.Y(-923322773)
                        c.chatScreen.Content(0, composer)
                    } else {
                        composer.Y(-923322165)
                        app.ui.util.FaqContent(0, composer)
                    }
                    composer.S()
                    // These close the weighted box and then the column.
                    composer.z()
                    composer.z()
                } else {
                    composer.P()
                }
            }
            3 -> {
                val fragment = this.payload as EventsFragment
                val composer = p1 as o_2
                (p2 as Int).hashCode()
                fragment.Content(g3_2.a(1), composer)
            }
            else -> {
                val c = this.payload as PhotosFragment
                // The String in p1 is only type-checked and is not used.
                p1 as String
                val arg = p2 as Bundle
                val title = arg.getString("TITLE_ARG")
                val status = arg.getSerializable("STATUS_ARG")
                val password = arg.getString("PASSWORD_ARG")
                // Settings are saved only when both title and status are present; a missing
                // password is passed on as null.
                if (title != null && status != null) {
                    c.viewModel.onEvent(
                        PhotosUiState.SettingsEvents.Save(
                            title,
                            status as PhotoAlbumStatus,
                            password
                        )
                    )
                }
            }
        }
        return Unit
    }
}
