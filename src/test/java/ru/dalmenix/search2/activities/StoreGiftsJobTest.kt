package ru.dalmenix.search2.activities

import android.content.Intent
import android.net.Uri
import app.balance.RefillHistoryFragment
import app.clicks.StoreAdapter
import app.gifts2.UserGiftFragment
import app.telretec.fragment.BoughtGiftsFragment
import app.gifts3.UserGiftsFragment
import gifts.GiftsAdapter
import app.pririnor.GiveGiftFragment
import app.services.ServicesMainFragment
import ru.dalmenix.search2.dialogs.InformationDialogFragment
import ru.dalmenix.search2.features.profile_day.PhotosFragment as VelsaVikFragment
import app.shop.gift.StoreFragment
import app.data.filters.MenuItemType
import app.menubar.MenuBarFragment
import searchscreen.ServiceInvisibleFragment
import android.widget.TextView
import ru.dalmenix.search.activities.services.ServiceProfileUpMainActivity
import ru.dalmenix.search.activities.services.ServiceWriteMeActivity
import app.services.VipServiceFragment
import ru.dalmenix.search2.widgets.TaborFixedSeekBar
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search.activities.services.ServiceVipSettingsActivity
import org.robolectric.shadows.ShadowDialog
import billing2.BillingMainFragment
import billing2.RefillMobileFragment
import app.billing.cards.CloudsCardPaymentFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.dalmenix.search2.activities.application.ApplicationActivity

/** A signed-in user's gifts and paid services, from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoreGiftsJobTest {

    @Test
    fun giftPaidFromTheBalanceShowsInTheOtherUsersGifts() {
        val main = signIn("790055590001", "lipa31")
        hub.openGiftsScreen(main, otherId)
        until { main.getTopFragment() is StoreFragment }
        val store = main.getTopFragment() as StoreFragment
        val bouquet = { store.adapter.items.filterIsInstance<StoreAdapter.SectionItem>().flatMap { it.items }.firstOrNull { it.title == "Bouquet" } }
        until { bouquet() != null }
        // What a tap on its card calls
        store.onItemClick(bouquet()!!)
        until { main.getTopFragment() is GiveGiftFragment }
        val give = main.getTopFragment() as GiveGiftFragment
        until { give.viewModel.selectedProfile?.id == otherId }
        // No coins yet: the stand-in refuses, and the app says so.
        give.binding.giveGiftButton.performClick()
        until { ShadowToast.getTextOfLatestToast() == "Not enough money" }
        standIn.state().setPaid(ownId, false, 35)
        give.binding.giveGiftButton.performClick()
        // Sent: the stand-in took the price, and the app, told so, closes the give screen and the store.
        until { standIn.state().user(ownId).balance == 5L && main.getTopFragment().let { it !is GiveGiftFragment && it !is StoreFragment } }
        hub.openUserGifts(main, otherId)
        until { main.getTopFragment() is UserGiftsFragment }
        val gifts = main.getTopFragment() as UserGiftsFragment
        until { gifts.viewModel.gifts.filterIsInstance<GiftsAdapter.GiftItem>().any { it.gift.title == "Bouquet" } }
    }

    @Test
    fun servicesListedAndBalanceScreenShowsRefillOptions() {
        val main = signIn("790055590003", "lipa33")
        hub.openServices(main)
        until { main.getTopFragment() is ServicesMainFragment }
        val services = { composeTexts(main.getTopFragment()!!.requireView()) }
        until { services().containsAll(listOf(main.getString(R.string.service_vip_text), main.getString(R.string.service_profile_day_text), "40")) }
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.fragment_balance_payment_button))
        val balance = next(main) as ApplicationActivity
        until { balance.getTopFragment() is BillingMainFragment }
        until { shows(balance, balance.getString(R.string.billing_tab_card)) && shows(balance, balance.getString(R.string.billing_tab_mobile)) }
    }

    @Test
    fun drawerShowsTheBalanceWhichOpensTheRefillScreen() {
        val main = signIn("790055770201", "lipa38")
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        // The row under her avatar shows her 40 coins; a tap on them opens the refill screen
        tap(menu.requireView(), "40")
        val balance = next(main) as ApplicationActivity
        until { balance.getTopFragment() is BillingMainFragment }
    }

    @Test
    fun refillByCardListsTheStandInsPlansAndTheCardIsDeclined() {
        val main = signIn("790055810002", "kedr82")
        hub.openRefillScreen(main, null)
        val balance = next(main) as ApplicationActivity
        // The card tab comes first with the stand-in's plans; she takes 100 coins and pays by a new card.
        tap(balance.window.decorView, balance.resources.getQuantityString(R.plurals.billing_refill_card_payment_title, 100, 100))
        until { balance.getTopFragment() is CloudsCardPaymentFragment && showsLaidOut(balance, balance.getString(R.string.billing_refill_card_form_number)) }
        type(balance, R.string.billing_refill_card_form_number, "4242424242424242")
        type(balance, R.string.clouds_card_form_expiration, "1230")
        type(balance, R.string.clouds_card_form_cvc, "123")
        tap(balance.window.decorView, balance.getString(R.string.billing_refill_card_form_buy, 100))
        until { shows(balance, "The payment was declined") }
        assertEquals(0L, standIn.state().user(cardUser).balance)
    }

    @Test
    fun refillByPhoneIsSentAndWaitsForTheOperator() {
        val main = signIn("790055810003", "kedr83")
        hub.openRefillScreen(main, null)
        val balance = next(main) as ApplicationActivity
        tap(balance.window.decorView, balance.getString(R.string.billing_tab_mobile))
        val mobile = { (balance.getTopFragment() as BillingMainFragment).childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RefillMobileFragment>().firstOrNull() }
        until { mobile()?.isResumed == true }
        // 100 coins to be paid from her phone
        mobile()!!.binding.first.run {
            phoneNumberView.text = "9005581003"
            coinsText.text = "100"
            priceText.text = "100"
        }
        until { mobile()!!.binding.first.buyButton.isEnabled }
        mobile()!!.binding.first.buyButton.performClick()
        // The stand-in has no operator: the payment waits, and the app says so.
        until { ShadowDialog.getLatestDialog()?.isShowing == true && balance.getString(R.string.billing_refill_mobile_pending) in viewTexts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertEquals("pending", standIn.state().user(phoneRefillUser).services["commerce_payment"])
    }

    @Test
    fun vipPaidFromTheBalanceRefusedWhileShort() {
        val main = signIn("790055650001", "kedr51")
        openService(main, R.string.service_vip_text)
        val vip = next(main) as VipServiceFragment
        until { vip.findViewById<TextView>(R.id.service_cost_text).text == "150" }
        // Its button says what it does.
        assertEquals(main.getString(R.string.payment_button_title), vip.findViewById<TextView>(R.id.pay_button).text.toString())
        // 40 coins for a week of VIP at 150: the stand-in refuses, and the app says what is missing.
        vip.findViewById<android.view.View>(R.id.pay_button).performClick()
        val short = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { composeTexts(it.window!!.decorView) }.orEmpty() }
        until { main.getString(R.string.fragment_not_enough_balance_title) in short() && short().any { "110" in it } }
        standIn.state().setPaid(vipUser, false, 200)
        vip.findViewById<android.view.View>(R.id.pay_button).performClick()
        until { standIn.state().user(vipUser).vip }
        assertEquals(50L, standIn.state().user(vipUser).balance)
        // The user is VIP now: the VIP settings open, the app says the status is on, and the drawer shows it.
        assertTrue(next(vip) is ServiceVipSettingsActivity)
        assertEquals(main.getString(R.string.vip_service_bought), ShadowToast.getTextOfLatestToast())
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        until { menu.getViewModel().stateFlow.value.profile?.vip == true }
    }

    @Test
    fun vipScreenShowsTheBalanceTheServerReports() {
        val main = signIn("790055650003", "kedr53")
        hub.openVip(main, false)
        idle()
        val host = Robolectric.buildActivity(VipServiceFragment::class.java, shadowOf(main).nextStartedActivity).setup()
        val shown = { id: Int -> host.get().findViewById<TextView>(id).text.toString() }
        until { shown(R.id.service_cost_text) == "150" && shown(R.id.your_balance_text) == "40" }
        // Refilled to 200 meanwhile: back on the screen, it asks the server, shows 200 and finds a week at 150 affordable.
        standIn.state().setPaid(refilledUser, false, 200)
        host.pause().resume()
        until { shown(R.id.your_balance_text) == "200" && host.get().findViewById<android.view.View>(R.id.not_enough_layout).visibility == android.view.View.GONE }
        host.pause().stop().destroy()
    }

    @Test
    fun vipSettingsFromTheSettingsMenuShowAndSaveTheMessagesFilter() {
        val main = signIn("790055810001", "kedr81")
        val settings = openSettings(main)
        tapRow(settings, settings.getString(R.string.settings_main_menu_service_vip))
        val vip = next(settings) as ServiceVipSettingsActivity
        // Her settings as the stand-in keeps them: the filter asks for no photo.
        val photo = vip.findViewById<SelectWidget>(R.id.photo_select)
        until { photo.selectedId == 1 }
        // She lets only women write to her.
        vip.findViewById<SelectWidget>(R.id.gender_select).findViewById<android.widget.Spinner>(R.id.spinner).setSelection(3)
        until { Regex("\"sex\"\\s*:\\s*\"2\"").containsMatchIn(standIn.actAs("790055810001", "kedr81", "GET", "services/vips")) }
    }

    @Test
    fun vipScreenShowsTheStandInsPlans() {
        val main = signIn("790055730002", "klen72")
        hub.openVip(main, false)
        val vip = next(main) as VipServiceFragment
        val plans = vip.findViewById<TaborFixedSeekBar>(R.id.validity_seek_bar)
        // The stand-in sells a week, a month and three months; the week comes first, at 150.
        until { plans.texts.size == 3 }
        assertEquals(listOf(7, 30, 90).map { main.getString(R.string.cost_days).format(it) }, plans.texts.toList())
        until { vip.findViewById<TextView>(R.id.service_cost_text).text == "150" }
        // The month: 450, with 25 saved.
        plans.setPosition(1)
        assertEquals("450", vip.findViewById<TextView>(R.id.service_cost_text).text.toString())
        assertEquals("25", vip.findViewById<TextView>(R.id.service_economy_text).text.toString())
        // The toolbar's info button, found by its word, shows what VIP gives.
        tapRow(vip, main.getString(R.string.nav_faq))
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(composeTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(main.getString(R.string.vip_dialog_title)))
        // Under its title, the dialog lists each thing VIP gives.
        until { composeTexts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(main.resources.getStringArray(R.array.vip_paging_text).toList()) }
    }

    @Test
    fun invisibleModePaidFromTheBalance() {
        val main = signIn("790055650002", "kedr52")
        openService(main, R.string.service_invisible_text)
        until { main.getTopFragment() is ServiceInvisibleFragment }
        val invisible = main.getTopFragment() as ServiceInvisibleFragment
        // A week of the invisible mode costs 60 of the user's 100 coins.
        until { composeTexts(invisible.requireView()).contains(main.getString(R.string.service_invisible_buy_for_format, 60)) }
        tap(invisible.requireView(), main.getString(R.string.service_invisible_buy_for_format, 60))
        until { standIn.state().user(invisibleUser).services["invisible"] == 7L }
        assertEquals(40L, standIn.state().user(invisibleUser).balance)
        // The screen shows the mode bought: it offers to extend it.
        until { composeTexts(invisible.requireView()).contains(main.getString(R.string.service_invisible_extend_service)) }
    }

    @Test
    fun profileRaisedWithTheStarPaidFromTheBalance() {
        val main = signIn("790055730001", "klen71")
        openService(main, R.string.service_profile_up_text)
        val up = next(main) as ServiceProfileUpMainActivity
        // The star is ticked: the raise with the star costs 25, the star 10 more than the raise alone.
        until { up.findViewById<TextView>(R.id.service_cost_text).text == "25" }
        assertEquals("+10", up.findViewById<TextView>(R.id.star_cost_text).text.toString())
        // 10 coins: the stand-in refuses, and the app says what is missing.
        up.findViewById<android.view.View>(R.id.pay_button).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(viewTexts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf(main.getString(R.string.no_balance_message_dialog_title), "15")))
        ShadowDialog.getLatestDialog().dismiss()
        standIn.state().setPaid(upUser, false, 40)
        up.findViewById<android.view.View>(R.id.pay_button).performClick()
        until { standIn.state().user(upUser).services["star"] != null }
        assertEquals(15L, standIn.state().user(upUser).balance)
        until { ShadowToast.getTextOfLatestToast() == main.getString(R.string.profile_up_service_bought) }
        // Raised: first in the search of the user's country.
        assertTrue(Regex("\"rate\"\\s*:\\s*1\\b").containsMatchIn(standIn.actAs("790055730001", "klen71", "GET", "users/search_position")))
    }

    @Test
    fun balanceHistoryLinkShowsThePaymentAndTheGiftPaid() {
        signIn("790055590004", "lipa34")
        // A payment of 75 coins, then a bouquet (30) and the star (25) paid from them.
        standIn.state().setPaid(historyUser, false, 75)
        standIn.actAs("790055590004", "lipa34", "POST", "user_gifts", """{"user_id":$otherId,"item_id":2}""")
        standIn.actAs("790055590004", "lipa34", "POST", "services/stars", """{"cost":25}""")
        // Android hands the history link to the launcher activity as ACTION_VIEW.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://link.test/balance/history"))).setup().get()
        idle()
        val main = started(splash, ApplicationActivity::class.java)
        until { main.getTopFragment() is BillingMainFragment }
        val history = { (main.getTopFragment() as BillingMainFragment).childFragmentManager.fragments.filterIsInstance<RefillHistoryFragment>().firstOrNull()?.view }
        until { history()?.let { composeTexts(it) }.orEmpty().containsAll(listOf("Balance refill", "75", "Gift Bouquet", "-30", "Star on the profile", "-25", "20")) }
    }

    @Test
    fun giftOnAUsersPageBoughtAgainForThatUser() {
        // Олег has a bouquet from Вера; Зоя looks at it and sends him the same one.
        standIn.state().setPaid(ownId, false, 30)
        standIn.actAs("790055590001", "lipa31", "POST", "user_gifts", """{"user_id":$giftee,"item_id":2}""")
        standIn.state().setPaid(buyerId, false, 100)
        val main = signIn("790055590005", "lipa35")
        hub.openUserGifts(main, giftee)
        until { main.getTopFragment() is UserGiftsFragment }
        val gifts = main.getTopFragment() as UserGiftsFragment
        val bouquet = { gifts.viewModel.gifts.filterIsInstance<GiftsAdapter.GiftItem>().firstOrNull { it.gift.title == "Bouquet" }?.gift }
        until { bouquet() != null }
        gifts.onGiftClick(bouquet()!!.id)
        until { main.getTopFragment() is UserGiftFragment }
        val gift = main.getTopFragment() as UserGiftFragment
        until { gift.viewModel.gift.shopItemId == 2L }
        // The send button loads the gift's shop item; its buy button buys it from the balance.
        gift.binding.sendText.performClick()
        until { gift.binding.giftItem.titleText.text == "Bouquet" }
        gift.binding.giftItem.buyButton.performClick()
        until { main.getTopFragment() is GiveGiftFragment }
        assertEquals(70L, standIn.state().user(buyerId).balance)
        val give = main.getTopFragment() as GiveGiftFragment
        until { give.viewModel.selectedProfile?.id == giftee }
        give.binding.giveGiftButton.performClick()
        // The card bought is given: Олег has a second bouquet, and nothing more is paid.
        until { main.getTopFragment() !is GiveGiftFragment }
        val others = standIn.actAs("790055590005", "lipa35", "GET", "user_gifts/$giftee")
        assertEquals(2, Regex("\"title\"\\s*:\\s*\"Bouquet\"").findAll(others).count())
        assertEquals(70L, standIn.state().user(buyerId).balance)
    }

    @Test
    fun storesBoughtGiftsButtonOpensTheGiftsBought() {
        standIn.state().setPaid(boughtUser, false, 30)
        standIn.actAs("790055590007", "lipa37", "POST", "shop/cards", """{"item_id":2}""")
        val main = signIn("790055590007", "lipa37")
        hub.openGiftsScreen(main, null)
        until { main.getTopFragment() is StoreFragment && main.findViewById<android.view.View>(R.id.btnBoughtGifts) != null }
        main.findViewById<android.view.View>(R.id.btnBoughtGifts).performClick()
        until { main.getTopFragment() is BoughtGiftsFragment }
        val bought = main.getTopFragment() as BoughtGiftsFragment
        until { bought.adapter.items.any { it.title == "Bouquet" } }
    }

    @Test
    fun writeMePaidFromTheBalance() {
        val main = signIn("790055740001", "klen74")
        openService(main, R.string.service_write_me_text)
        val writeMe = next(main) as ServiceWriteMeActivity
        // The smallest package, three messages to all countries, at 40 a message
        until { writeMe.findViewById<TextView>(R.id.service_cost_text).text == "120" }
        writeMe.findViewById<android.view.View>(R.id.pay_button).performClick()
        until { standIn.state().user(writeMeUser).services["write_me"] != null }
        assertEquals(10L, standIn.state().user(writeMeUser).balance)
        assertTrue(standIn.actAs("790055740001", "klen74", "GET", "services/write_me").contains(Regex("\"messages_remain\"\\s*:\\s*3\\b")))
        until { ShadowToast.getTextOfLatestToast() == main.getString(R.string.write_me_service_bought) }
    }

    @Test
    fun profileOfTheDayBoughtFromTheBalanceShowsAsTheDrawersPromo() {
        // Лев buys three shows of his profile to all countries (what the profile-of-the-day screen's
        // BuyVelsaVikByCountryServiceCommand sends), 120 of his 130 coins.
        standIn.actAs("790055740002", "klen75", "POST", "services/days",
            """{"cost":120,"total_show_remain":3,"greeting":"Привет всем","show_age":0,"show_country_id":0}""")
        assertEquals(10L, standIn.state().user(dayUser).balance)
        // Another user's drawer header shows him as the profile of the day.
        val main = signIn("790055740003", "klen76")
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        until { composeTexts(menu.requireView()).contains(main.getString(R.string.service_profile_day_title, "Лев")) }
    }

    @Test
    fun profileOfTheDayBoughtOnItsScreenFromTheServicesList() {
        val main = signIn("790055790001", "kedr91")
        openService(main, R.string.service_profile_day_text)
        until { main.getTopFragment() is VelsaVikFragment }
        val day = { main.getTopFragment()!!.requireView() }
        // The stand-in's plans: one show to all countries for 50, three for 120; the first is chosen.
        val buy = main.getString(R.string.profile_day_configuration_buy_button_start, 50)
        until { composeTexts(day()).containsAll(listOf(buy, "130")) }
        // Spent elsewhere meanwhile, 20 coins are left: the stand-in refuses, and the app says so.
        standIn.state().setPaid(dayBuyer, false, 20)
        tap(day(), buy)
        until { main.supportFragmentManager.fragments.filterIsInstance<InformationDialogFragment>().any { it.text == "Not enough money" } }
        assertEquals(20L, standIn.state().user(dayBuyer).balance)
        standIn.state().setPaid(dayBuyer, false, 130)
        type(main, R.string.profile_day_configuration_input_text_title, "Hello all")
        tap(day(), buy)
        // Bought: 50 of the 130 coins, and the screen shows the balance left; others get him with his greeting.
        until { standIn.state().user(dayBuyer).balance == 80L && composeTexts(day()).contains("80") }
        assertTrue(standIn.actAs("790055740002", "klen75", "GET", "services/divided_day_sample").contains("Hello all"))
    }

    /** The service titled [title], tapped in the services list that the drawer opens. */
    private fun openService(main: ApplicationActivity, title: Int) = tap(servicesFromDrawer(main).requireView(), main.getString(title))

    /** The drawer's SERVICES row, tapped: the services list comes up. */
    private fun servicesFromDrawer(main: ApplicationActivity): ServicesMainFragment {
        openFromDrawer(main, MenuItemType.SERVICES)
        until { main.getTopFragment() is ServicesMainFragment }
        return main.getTopFragment() as ServicesMainFragment
    }

    companion object {
        private var vipUser = 0L
        private var refilledUser = 0L
        private var invisibleUser = 0L
        private var ownId = 0L
        private var otherId = 0L
        private var upUser = 0L
        private var historyUser = 0L
        private var buyerId = 0L
        private var giftee = 0L
        private var boughtUser = 0L
        private var writeMeUser = 0L
        private var dayUser = 0L
        private var dayBuyer = 0L
        private var cardUser = 0L
        private var phoneRefillUser = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            ownId = standIn.addActivatedUser("Вера", "790055590001", "lipa31", 2)
            otherId = standIn.addActivatedUser("Игорь", "790055590002", "lipa32", 1)
            standIn.state().setPaid(standIn.addActivatedUser("Нина", "790055590003", "lipa33", 2), false, 40)
            standIn.state().setPaid(standIn.addActivatedUser("Вика", "790055770201", "lipa38", 2), false, 40)
            vipUser = standIn.addActivatedUser("Ольга", "790055650001", "kedr51", 2)
            standIn.state().setPaid(vipUser, false, 40)
            refilledUser = standIn.addActivatedUser("Инна", "790055650003", "kedr53", 2)
            standIn.state().setPaid(refilledUser, false, 40)
            invisibleUser = standIn.addActivatedUser("Пётр", "790055650002", "kedr52", 1)
            standIn.state().setPaid(invisibleUser, false, 100)
            upUser = standIn.addActivatedUser("Дарья", "790055730001", "klen71", 2)
            standIn.state().setPaid(upUser, false, 10)
            standIn.addActivatedUser("Егор", "790055730002", "klen72", 1)
            historyUser = standIn.addActivatedUser("Лиза", "790055590004", "lipa34", 2)
            buyerId = standIn.addActivatedUser("Зоя", "790055590005", "lipa35", 2)
            giftee = standIn.addActivatedUser("Олег", "790055590006", "lipa36", 1)
            boughtUser = standIn.addActivatedUser("Алла", "790055590007", "lipa37", 2)
            writeMeUser = standIn.addActivatedUser("Зоя", "790055740001", "klen74", 2)
            standIn.state().setPaid(writeMeUser, false, 130)
            dayUser = standIn.addActivatedUser("Лев", "790055740002", "klen75", 1)
            standIn.state().setPaid(dayUser, false, 130)
            standIn.addActivatedUser("Ада", "790055740003", "klen76", 2)
            dayBuyer = standIn.addActivatedUser("Ян", "790055790001", "kedr91", 1)
            standIn.state().setPaid(dayBuyer, false, 130)
            standIn.state().setPaid(standIn.addActivatedUser("Рита", "790055810001", "kedr81", 2), true, 0)
            cardUser = standIn.addActivatedUser("Таня", "790055810002", "kedr82", 2)
            phoneRefillUser = standIn.addActivatedUser("Кира", "790055810003", "kedr83", 2)
        }
    }
}
