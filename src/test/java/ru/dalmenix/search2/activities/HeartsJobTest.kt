package ru.dalmenix.search2.activities

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hearts.YourHeartFragment
import app.ui.profile3.HeartOfferedFragment
import app.userprofile.ProfileActionsFragment
import fragment.lambdas.CreateHeartOfferFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.hearts.couples.NewCouplesFragment

/**
 * Hearts of signed-in users from the start, against the backend stand-in: one offered, one accepted,
 * and a taken heart opened from its owner's profile and given back.
 */
@RunWith(RobolectricTestRunner::class)
class HeartsJobTest {

    @Test
    fun heartOfferedFromAProfileWaitsForTheOtherUsersAnswer() {
        val main = signIn(VERA, "klen1klen")
        hub.openProfileInfo(main, ivanId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        tap(main.window.decorView, main.getString(R.string.heart_offer_title))
        until { main.getTopFragment() is CreateHeartOfferFragment }
        val button = (main.getTopFragment() as CreateHeartOfferFragment).binding.bwOfferHeart
        until { button.isEnabled }
        button.performClick()
        // Offered, the screen goes back to his profile.
        until { main.getTopFragment() is ProfileActionsFragment }
        // Иван's side: her offer waits for his answer (until it is made, he has none from her).
        until { "\"wait\"" in runCatching { standIn.actAs(IVAN, "klen2klen", "GET", "hearts/hearts?to_id=$veraId") }.getOrDefault("") }
    }

    @Test
    fun heartOfferedByLinkIsAccepted() {
        standIn.actAs(PYOTR, "klen3klen", "POST", "hearts/hearts", """{"to_id":$ninaId}""")
        signIn(NINA, "klen4klen")
        // The link of the offer, handed to the app as Android does.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://link.test/hearts/?from=$pyotrId"))).setup().get()
        idle()
        val main = started(splash, ApplicationActivity::class.java)
        until { main.getTopFragment() is HeartOfferedFragment }
        val offered = main.getTopFragment() as HeartOfferedFragment
        until { offered.viewModel.requestId != -1L && offered.binding.acceptButton.isShown }
        // Nothing on the screen lies over the offer's button.
        assertEquals(emptyList<Any>(), covering(main.window.decorView, offered.binding.acceptButton))
        offered.binding.acceptButton.performClick()
        // Пётр's side: his offer is accepted.
        until { "\"confirmed\"" in standIn.actAs(PYOTR, "klen3klen", "GET", "hearts/hearts?to_id=$ninaId") }
        // The app answers with her own profile, whose heart names him; it opens the heart they share.
        until { ShadowToast.getTextOfLatestToast() == main.getString(R.string.heart_offer_he_took_your_heart, "Пётр")
            && main.getTopFragment() is ProfileActionsFragment }
        tap(main.window.decorView, "Пётр")
        until { main.getTopFragment() is YourHeartFragment }
        // The heart's new couples open the couples.
        (main.getTopFragment() as YourHeartFragment).binding.newCouplesContainer.performClick()
        until { main.getTopFragment() is NewCouplesFragment }
        // It lists their couple: both names shown, neither covering the other.
        fun shownAt(view: View, text: String): Rect? = if (view is TextView && view.text.toString() == text && view.isShown)
            Rect().takeIf { view.getGlobalVisibleRect(it) }
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shownAt(group.getChildAt(it), text) } }
        until {
            val list = main.getTopFragment()!!.requireView()
            val his = shownAt(list, "Пётр")
            val hers = shownAt(list, "Нина")
            his != null && hers != null && !Rect.intersects(his, hers)
        }
    }

    @Test
    fun ownProfileWithATakenHeartOpensTheSharedHeartAndGivesItBack() {
        // Степан offered her his heart and she accepted it
        standIn.actAs(STEPAN, "klen5klen", "POST", "hearts/hearts", """{"to_id":$lizaId}""")
        val offer = standIn.actAs(LIZA, "klen6klen", "GET", "hearts/hearts?to_id=$stepanId")
        val offerId = Regex("\"id\"\\s*:\\s*(\\d+)").find(offer)!!.groupValues[1]
        standIn.actAs(LIZA, "klen6klen", "PUT", "hearts/hearts/$offerId", """{"status":"confirmed"}""")
        val main = signIn(LIZA, "klen6klen")
        hub.openOwnProfile(main)
        // She waits for her profile to show, over whatever screen the start left
        main.supportFragmentManager.executePendingTransactions()
        // Her profile's heart names him; it opens the heart they share
        tap(main.window.decorView, "Степан")
        until { main.getTopFragment() is YourHeartFragment }
        val heart = main.getTopFragment() as YourHeartFragment
        // She gives it back: her profile says her heart is free, and its heart block is gone
        until { heart.binding.deleteButton.isEnabled }
        heart.binding.deleteButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        until { ShadowToast.getTextOfLatestToast() == main.getString(R.string.user_profile_your_heart_is_free_again) }
        until { main.getTopFragment() is ProfileActionsFragment && !shows(main, "Степан") }
    }

    companion object {
        private const val VERA = "790055780001"
        private const val IVAN = "790055780002"
        private const val PYOTR = "790055780003"
        private const val NINA = "790055780004"
        private const val STEPAN = "790055780005"
        private const val LIZA = "790055780006"
        private var stepanId = 0L
        private var lizaId = 0L
        private var veraId = 0L
        private var ivanId = 0L
        private var pyotrId = 0L
        private var ninaId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            veraId = standIn.addActivatedUser("Вера", VERA, "klen1klen", 2)
            ivanId = standIn.addActivatedUser("Иван", IVAN, "klen2klen", 1)
            pyotrId = standIn.addActivatedUser("Пётр", PYOTR, "klen3klen", 1)
            ninaId = standIn.addActivatedUser("Нина", NINA, "klen4klen", 2)
            stepanId = standIn.addActivatedUser("Степан", STEPAN, "klen5klen", 1)
            lizaId = standIn.addActivatedUser("Лиза", LIZA, "klen6klen", 2)
            // A heart costs coins: each offerer has enough for one (only a test's own call gives coins).
            standIn.state().setPaid(veraId, false, 100)
            standIn.state().setPaid(pyotrId, false, 100)
            standIn.state().setPaid(stepanId, false, 100)
        }
    }
}
