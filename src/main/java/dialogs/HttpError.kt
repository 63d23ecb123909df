/*
 * Renders one of two screens from a function object whose construction-time kind picks the path on
 * each invoke. Kind 0 treats the target as a ServiceInfoDialog: it reads dialogType and
 * dialogText, builds a base DialogContent with dismiss callbacks, overlays title, body, image and
 * buttons in a branch keyed on the type's ordinal, and passes the result to DialogView.render.
 * Other kinds treat the target as a HostFragment, collect its view model state, register two
 * effects and show a HostContent inside ContentWrapper. Callback and effect objects are read back
 * from the composer and rebuilt only when composer.I flags the fragment or the read value is the
 * empty sentinel.
 */
package dialogs

import actions.NoFriendAction
import actions.PinLaterAction
import actions.VipMessageBuyAction
import actions.VoiceErrorAction
import dialog.DialogContent
import dialog.DialogModel
import dialogview.DialogView
import flavor.AppFlavor
import host.HostContent
import host.HostEventsEffect
import host.HostFragment
import host.HostSnackbarEffect
import mint.dating.R
import ui.ContentWrapper
import util.WhenErrors

/**
 * Composable content lambda: kind 0 renders the service info dialog of a [ServiceInfoDialog],
 * any other kind renders the screen of a [HostFragment].
 */
class HttpError(
    val target: androidx.fragment.app.u_2,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Both paths cast with as, so a target that does not match the kind, a first argument that is
     * not p1.o_2, or a second that is not Int throws ClassCastException before anything is drawn.
     * Every path that returns gives Unit; the service path can instead throw for an unhandled
     * ordinal, a null dialog text or a missing AppFlavor instance.
     */
    override fun invoke(o2: Any?, o3: Any?): Any? {
        // Read once per call and compared by identity (===) after each composer.G read; a read
        // value identical to this sentinel counts as nothing stored, so a new callback is built
        // and handed to composer.x.
        val empty = p1.o_2.a_2.a
        // Only the exact value 0 selects the service dialog; every other value, for example 1 or
        // -3, takes the host screen path.
        when (kind) {
            0 -> {
                // With kind 0 the target must be a ServiceInfoDialog, otherwise this cast throws
                // ClassCastException.
                val fragment = target as ServiceInfoDialog
                val composer = o2 as p1.o_2
                // Only the two low bits of this flag word are inspected below.
                val changed = o3 as Int
                // Held as nullable Int so they go straight into the image slot of copyWith;
                // toTopImage is shared by ordinals 1 and 2, smpImage by 3 and 4, and queenImage by
                // ordinals 15 through 22, 28 and 29.
                val smpImage: Int? = R.drawable.pic_service_smp
                val toTopImage: Int? = R.drawable.pic_service_to_top
                val queenImage: Int? = R.drawable.pic_dialog_queen
                // The dialog is built only when composer.w returns true for the low bit of changed
                // and for whether its two low bits differ from 2. For changed = 2 the call
                // receives 0 and false; for changed = 3 it receives 1 and true; for changed = 0 it
                // receives 0 and true. When w returns false nothing is built and composer.P runs
                // instead.
                if (composer.w(1 and changed, (changed and 3) != 2)) {
                    // A null type is the only case in which no dialog is shown; any non-null type
                    // must match one of the ordinal branches below or the call throws.
                    val type = fragment.dialogType.value
                    // On a null type neither dialogText nor any string resource is read, so a
                    // missing text does not fail here.
                    if (type == null) {
                        // The null path makes only this Y call with its own constant, followed at
                        // once by composer.S, and renders nothing.
                        composer.Y(-1572953160)
                        composer.S()
                    } else {
                        // The non-null path starts with this Y call and ends with the composer.S
                        // after rendering.
                        composer.Y(-1572953159)
                        // The !! means a non-null type with a null dialogText value throws
                        // NullPointerException, so the text must be set whenever the type is.
                        val text = fragment.dialogText.value!!
                        // Text made only of whitespace, such as three spaces, becomes a null
                        // message; any text with a visible character is kept unchanged,
                        // surrounding spaces included.
                        val message = if (text.isNotBlank()) text else null
                        // Close callback: the value read from composer.G is used unless composer.I
                        // reports a change for this fragment or the read value is the sentinel;
                        // then a fresh bound reference to dismiss is passed to composer.x and
                        // used.
                        val closeChanged = composer.I(fragment)
                        var closeCached = composer.G()
                        if (closeChanged || closeCached === empty) {
                            // A bound reference, so invoking it later calls dismiss on this exact
                            // fragment instance.
                            val reference = fragment::dismiss
                            composer.x(reference)
                            closeCached = reference
                        }
                        // The read value is cast to a no-argument function; any other kind of
                        // value at that point would throw ClassCastException here.
                        val onClose = closeCached as () -> Unit
                        // Button text for the base content, paired below with a second dismiss
                        // callback.
                        val okText = fragment.getString(R.string.base_i_saw)
                        // Built exactly like the close callback but read and stored separately, so
                        // the base content holds two distinct references that both dismiss the
                        // fragment.
                        val okChanged = composer.I(fragment)
                        var okCached = composer.G()
                        if (okChanged || okCached === empty) {
                            val reference = fragment::dismiss
                            composer.x(reference)
                            okCached = reference
                        }
                        val onOk = okCached as () -> Unit
                        // Every branch below derives its content from this base through
                        // DialogContent.copyWith, so the message, both dismiss callbacks, the
                        // false flag and okText set here are the starting point for all ordinals.
                        val base = DialogContent(null, message, null, null, null, onClose, false, okText, onOk, null,
                            null, 15037)
                        // Each branch opens and closes its own replace group before the dialog is shown.
                        val content: DialogContent = when (type.ordinal) {
                            // The when keys on type.ordinal, so the declaration order of
                            // ServiceInfoDialog.Type decides which branch runs: inserting or
                            // moving a constant shifts every later branch. Static branches like
                            // this one call Y and S back to back and only look up strings and a
                            // drawable.
                            0 -> {
                                composer.Y(-649563935)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.fragment_profile_day_information_title),
                                    fragment.getString(R.string.fragment_profile_day_information_text),
                                    null, R.drawable.pic_service_promo, null, null, null, null, null, 16364)
                            }
                            // Ordinals 1 and 2 both use toTopImage and differ only in their title
                            // and text resources.
                            1 -> {
                                composer.Y(-648273157)
                                composer.S()
                                DialogContent.copyWith(base, fragment.getString(R.string.profile_up_info_title),
                                    fragment.getString(R.string.profile_up_info_description), null,
                                    toTopImage, null, null, null, null, null, 16364)
                            }
                            // Same image as ordinal 1, with subscription help texts instead.
                            2 -> {
                                composer.Y(-648579282)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.clouds_top_subscribe_help_title),
                                    fragment.getString(R.string.clouds_top_subscribe_help_text), null,
                                    toTopImage, null, null, null, null, null, 16364)
                            }
                            // Ordinals 3 and 4 share smpImage and differ only in the male and
                            // female caption and description resources.
                            3 -> {
                                composer.Y(-648911974)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.service_fast_fenbefen_for_male_caption),
                                    fragment.getString(R.string.service_fast_fenbefen_for_male_description),
                                    null, smpImage, null, null, null, null, null, 16364)
                            }
                            // Female counterpart of ordinal 3, same image and argument layout.
                            4 -> {
                                composer.Y(-649242186)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.service_fast_fenbefen_for_female_caption),
                                    fragment.getString(R.string.service_fast_fenbefen_for_female_description),
                                    null, smpImage, null, null, null, null, null, 16364)
                            }
                            // Two ordinals share one title; the body uses the female text only
                            // when type is LOVE_FEMALE and the male text for the other ordinal of
                            // the pair. If LOVE_FEMALE were moved outside ordinals 5 and 6, both
                            // would show the male text.
                            5, 6 -> {
                                composer.Y(-647364981)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.heart_offer_description_message_title),
                                    fragment.getString(if (type == ServiceInfoDialog.Type.LOVE_FEMALE)
                                        R.string.heart_offer_description_message_title_female
                                    else
                                        R.string.heart_offer_description_message_title_male), null,
                                    R.drawable.pic_dialog_love_proposal, null, null, null, null,
                                    null, 16364)
                            }
                            // Fixed title, text and image; no callbacks are created in this
                            // branch.
                            7 -> {
                                composer.Y(-647980486)
                                composer.S()
                                DialogContent.copyWith(base, fragment.getString(R.string.invisible_help_title),
                                    fragment.getString(R.string.invisible_help_description), null,
                                    R.drawable.pic_service_invisible, null, null, null, null, null,
                                    16364)
                            }
                            // Same static layout as ordinal 7, with its own texts and image.
                            8 -> {
                                composer.Y(-647687691)
                                composer.S()
                                DialogContent.copyWith(base, fragment.getString(R.string.service_write_me_caption),
                                    fragment.getString(R.string.service_write_me_description), null,
                                    R.drawable.pic_service_write_me, null, null, null, null, null,
                                    16364)
                            }
                            // Ordinals 9, 10 and 11 each pair a header and text with their own
                            // card image and build no callbacks.
                            9 -> {
                                composer.Y(-646565212)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.billing_refill_card_help_number_header),
                                    fragment.getString(R.string.billing_refill_card_help_number_text),
                                    null, R.drawable.pic_card_number, null, null, null, null, null,
                                    16364)
                            }
                            // Second of the three card help dialogs, using the expiry date image.
                            10 -> {
                                composer.Y(-646249570)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.billing_refill_card_help_exp_date_header),
                                    fragment.getString(R.string.billing_refill_card_help_exp_date_text),
                                    null, R.drawable.pic_card_exp_date, null, null, null, null,
                                    null, 16364)
                            }
                            // Third card help dialog, using the CVV image.
                            11 -> {
                                composer.Y(-645928627)
                                composer.S()
                                DialogContent.copyWith(base,
                                    fragment.getString(R.string.billing_refill_card_help_cvv_header),
                                    fragment.getString(R.string.billing_refill_card_help_cvv_text), null,
                                    R.drawable.pic_card_cvv, null, null, null, null, null, 16364)
                            }
                            // Static dialog with the tech support image and its own title and
                            // text.
                            12 -> {
                                composer.Y(-646869198)
                                composer.S()
                                DialogContent.copyWith(base, fragment.getString(R.string.auth_activities_about_title),
                                    fragment.getString(R.string.auth_activities_about_text), null,
                                    R.drawable.pic_dialog_techsupport, null, null, null, null, null,
                                    16364)
                            }
                            // Ordinals 13 and 14 share this branch; both throw before building
                            // content if AppFlavor is not set.
                            13, 14 -> {
                                composer.Y(-645589115)
                                composer.S()
                                // Throws IllegalStateException when AppFlavor.instance is null;
                                // the instance is not otherwise used in this branch.
                                if (AppFlavor.instance == null) {
                                    throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
                                }
                                // No title is passed; the body is the deleted text only when type
                                // is PROFILE_DELETED and the restored text for the other ordinal.
                                // Its trailing value 16365 differs from the 16364 of the titled
                                // static branches, and ordinal 26, which also passes a null title,
                                // uses 16365 too.
                                DialogContent.copyWith(base, null,
                                    fragment.getString(if (type == ServiceInfoDialog.Type.PROFILE_DELETED)
                                        R.string.delete_profile_profile_deleted
                                    else
                                        R.string.delete_profile_profile_restored), null,
                                    R.drawable.pic_dialog_delete, null, null, null, null, null,
                                    16365)
                            }
                            // Unlike the static branches, composer.S is called only after all
                            // three callbacks and the content are built, so every composer read
                            // and store in this branch happens between Y and S.
                            15 -> {
                                composer.Y(-645130656)
                                // Title, body and both button texts are looked up before any
                                // callback is read or built.
                                val title = fragment.getString(R.string.age_range_vip_dialog_title)
                                val body = fragment.getString(R.string.age_range_vip_dialog_text)
                                val laterText = fragment.getString(R.string.base_later)
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                // Close callback for this branch: an AgeRangeCloseAction bound to
                                // the fragment, passed in the slot that the static branches leave
                                // null.
                                val closeActionChanged = composer.I(fragment)
                                var closeAction = composer.G()
                                if (closeActionChanged || closeAction === empty) {
                                    closeAction = AgeRangeCloseAction(0, fragment)
                                    composer.x(closeAction)
                                }
                                val onCloseAction = closeAction as () -> Unit
                                // Buy callback, rebuilt under the same composer.I or sentinel test
                                // as the close callback.
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    buyAction = AgeRangeBuyVipAction(0, fragment)
                                    composer.x(buyAction)
                                }
                                val onBuy = buyAction as () -> Unit
                                // Later callback; like the others it is an action object here, not
                                // a dismiss reference.
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    laterAction = AgeRangeLaterAction(0, fragment)
                                    composer.x(laterAction)
                                }
                                // Title, body, queen image, close, buy and later are all supplied;
                                // the later callback is cast inline rather than kept in a local.
                                val result = DialogContent.copyWith(base, title, body, null, queenImage, onCloseAction,
                                    buyText, onBuy, laterText, laterAction as () -> Unit, 8876)
                                composer.S()
                                result
                            }
                            // Buy-only dialog: no body, no close callback and no second button,
                            // with buyText and the buy callback in the primary button slots.
                            16 -> {
                                composer.Y(-644189930)
                                val title = fragment.getString(R.string.limits_text_title)
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                // Rebuilt when composer.I flags the fragment or nothing has been
                                // stored yet.
                                if (buyChanged || buyAction === empty) {
                                    buyAction = LimitsBuyVipAction(0, fragment)
                                    composer.x(buyAction)
                                }
                                val result = DialogContent.copyWith(base, title, null, null, queenImage, null, buyText,
                                    buyAction as () -> Unit, null, null, 15086)
                                composer.S()
                                result
                            }
                            // Title only, with buy as the primary button and later as the
                            // secondary one; here later is a dismiss reference, so pressing it
                            // just closes the fragment.
                            17 -> {
                                composer.Y(-643729425)
                                val title = fragment.getString(R.string.chat_voice_recording_limit_error_title)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    val reference = fragment::dismiss
                                    composer.x(reference)
                                    laterAction = reference
                                }
                                val onLater = laterAction as () -> Unit
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    // VoiceLimitBuyVipAction is bound to this fragment and becomes
                                    // the primary button callback.
                                    buyAction = VoiceLimitBuyVipAction(0, fragment)
                                    composer.x(buyAction)
                                }
                                val result = DialogContent.copyWith(base, title, null, null, queenImage, null, buyText,
                                    buyAction as () -> Unit, laterText, onLater, 8942)
                                composer.S()
                                result
                            }
                            // Same layout as ordinal 19: title, body, buy and a dismissing later
                            // button, with the same trailing value 8940.
                            18 -> {
                                composer.Y(-643138193)
                                val title = fragment.getString(R.string.call_base_dialog_header)
                                val body = fragment.getString(R.string.call_no_vip_dialog_text)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    val reference = fragment::dismiss
                                    composer.x(reference)
                                    laterAction = reference
                                }
                                val onLater = laterAction as () -> Unit
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    // CallBuyVipAction takes the fragment first and the 0 second,
                                    // the reverse order of the other action constructors used
                                    // here.
                                    buyAction = CallBuyVipAction(fragment, 0)
                                    composer.x(buyAction)
                                }
                                val result = DialogContent.copyWith(base, title, body, null, queenImage, null, buyText,
                                    buyAction as () -> Unit, laterText, onLater, 8940)
                                composer.S()
                                result
                            }
                            // Same shape as ordinal 18 but with conversation texts and
                            // ConversationBuyVipAction.
                            19 -> {
                                composer.Y(-642474514)
                                val title = fragment.getString(R.string.conversation_activity_no_vip_error_title)
                                val body = fragment.getString(R.string.conversation_activity_no_vip_error_text)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    val reference = fragment::dismiss
                                    composer.x(reference)
                                    laterAction = reference
                                }
                                val onLater = laterAction as () -> Unit
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    buyAction = ConversationBuyVipAction(0, fragment)
                                    composer.x(buyAction)
                                }
                                val result = DialogContent.copyWith(base, title, body, null, queenImage, null, buyText,
                                    buyAction as () -> Unit, laterText, onLater, 8940)
                                composer.S()
                                result
                            }
                            // Same shape as ordinal 17 (title, buy, dismissing later, trailing
                            // 8942) with photo limit texts and PhotoLimitBuyVipAction.
                            20 -> {
                                composer.Y(-641780455)
                                val title = fragment.getString(R.string.chat_photo_limit_error_title)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    val reference = fragment::dismiss
                                    composer.x(reference)
                                    laterAction = reference
                                }
                                val onLater = laterAction as () -> Unit
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    buyAction = PhotoLimitBuyVipAction(0, fragment)
                                    composer.x(buyAction)
                                }
                                val result = DialogContent.copyWith(base, title, null, null, queenImage, null, buyText,
                                    buyAction as () -> Unit, laterText, onLater, 8942)
                                composer.S()
                                result
                            }
                            // Same title resource as ordinal 20 but with no buttons or callbacks,
                            // and its own trailing value 16366.
                            21 -> {
                                composer.Y(-641211543)
                                composer.S()
                                DialogContent.copyWith(base, fragment.getString(R.string.chat_photo_limit_error_title),
                                    null, null, queenImage, null, null, null, null, null, 16366)
                            }
                            // Buy and friendship buttons with no later or dismiss callback;
                            // VipMessageBuyAction is built with 2 rather than 0, and the
                            // friendship action fills the secondary button slot.
                            22 -> {
                                composer.Y(-640204012)
                                val title = fragment.getString(R.string.vip_message_dialog_title)
                                val friendshipText = fragment.getString(R.string.vip_friendship_message_dialog_button)
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    buyAction = VipMessageBuyAction(2, fragment)
                                    composer.x(buyAction)
                                }
                                val onBuy = buyAction as () -> Unit
                                val friendshipChanged = composer.I(fragment)
                                var friendshipAction = composer.G()
                                if (friendshipChanged || friendshipAction === empty) {
                                    // VipFriendshipAction is bound to the fragment and runs from
                                    // the secondary button.
                                    friendshipAction = VipFriendshipAction(0, fragment)
                                    composer.x(friendshipAction)
                                }
                                val result = DialogContent.copyWith(base, title, null, null, queenImage, null, buyText,
                                    onBuy, friendshipText, friendshipAction as () -> Unit, 750)
                                composer.S()
                                result
                            }
                            // Uses the photographer image instead of the queen; the primary button
                            // runs NoFriendAction and the secondary one dismisses.
                            23 -> {
                                composer.Y(-639454556)
                                val title = fragment.getString(R.string.conversation_activity_no_friend_error_title)
                                val body = fragment.getString(R.string.conversation_activity_no_friend_error_text)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    val reference = fragment::dismiss
                                    composer.x(reference)
                                    laterAction = reference
                                }
                                val onLater = laterAction as () -> Unit
                                val actionText = fragment.getString(R.string.conversation_activity_no_friend_error_button)
                                val photographerImage: Int? = R.drawable.pic_dialog_photographer
                                val actionChanged = composer.I(fragment)
                                var action = composer.G()
                                if (actionChanged || action === empty) {
                                    action = NoFriendAction(2, fragment)
                                    composer.x(action)
                                }
                                val result = DialogContent.copyWith(base, title, body, null, photographerImage, null,
                                    actionText, action as () -> Unit, laterText, onLater, 8940)
                                composer.S()
                                result
                            }
                            // No title; the body is the voice recording error text, the primary
                            // button reuses the same button string as ordinal 23 and runs
                            // VoiceErrorAction, and later dismisses.
                            24 -> {
                                composer.Y(-638755041)
                                val body = fragment.getString(R.string.chat_voice_recording_error_text)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    val reference = fragment::dismiss
                                    composer.x(reference)
                                    laterAction = reference
                                }
                                val onLater = laterAction as () -> Unit
                                val actionText = fragment.getString(R.string.conversation_activity_no_friend_error_button)
                                val stopImage: Int? = R.drawable.pic_stop
                                val actionChanged = composer.I(fragment)
                                var action = composer.G()
                                if (actionChanged || action === empty) {
                                    action = VoiceErrorAction(2, fragment)
                                    composer.x(action)
                                }
                                val result = DialogContent.copyWith(base, null, body, null, stopImage, null, actionText,
                                    action as () -> Unit, laterText, onLater, 8941)
                                composer.S()
                                result
                            }
                            // The AppFlavor check comes first, so a null instance throws before
                            // any string is looked up; the instance is not otherwise read.
                            25 -> {
                                composer.Y(-638174442)
                                if (AppFlavor.instance == null) {
                                    throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
                                }
                                val title = fragment.getString(R.string.best_authors_rewards_title)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    val reference = fragment::dismiss
                                    composer.x(reference)
                                    laterAction = reference
                                }
                                val onLater = laterAction as () -> Unit
                                val actionText = fragment.getString(R.string.create_post_rules_become_author)
                                val authorImage: Int? = R.drawable.pic_dialog_author
                                val actionChanged = composer.I(fragment)
                                var action = composer.G()
                                if (actionChanged || action === empty) {
                                    // The primary button runs BecomeAuthorAction; the secondary
                                    // later button dismisses the fragment.
                                    action = BecomeAuthorAction(0, fragment)
                                    composer.x(action)
                                }
                                val result = DialogContent.copyWith(base, title, null, null, authorImage, null,
                                    actionText, action as () -> Unit, laterText, onLater, 8942)
                                composer.S()
                                result
                            }
                            // Body-only notice with the secure image; like ordinals 13 and 14 it
                            // passes a null title and uses 16365.
                            26 -> {
                                composer.Y(-637536462)
                                composer.S()
                                DialogContent.copyWith(base, null, fragment.getString(R.string.limits_violator), null,
                                    R.drawable.pic_dialog_secure, null, null, null, null, null,
                                    16365)
                            }
                            // AppFlavor.instance is checked twice, after the title lookup and
                            // again before the rate button text; either check throws
                            // IllegalStateException when it is null.
                            27 -> {
                                composer.Y(-637291686)
                                val title = fragment.getString(R.string.fragment_rate_title)
                                if (AppFlavor.instance == null) {
                                    throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
                                }
                                val body = fragment.getString(R.string.fragment_rate_app_google_play_suggest_text)
                                val laterText = fragment.getString(R.string.base_later)
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    // Here the dismiss reference is assigned straight to
                                    // laterAction before being stored; the resulting callback is
                                    // the same kind of bound reference as in the other branches.
                                    laterAction = fragment::dismiss
                                    composer.x(laterAction)
                                }
                                val onLater = laterAction as () -> Unit
                                if (AppFlavor.instance == null) {
                                    throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
                                }
                                val rateText = fragment.getString(R.string.fragment_rate_app_google_play_suggest_rate_button)
                                val thanksImage: Int? = R.drawable.pic_dialog_thanks
                                val rateChanged = composer.I(fragment)
                                var rateAction = composer.G()
                                if (rateChanged || rateAction === empty) {
                                    // RateAppAction runs from the primary button, and the thanks
                                    // image replaces the queen.
                                    rateAction = RateAppAction(0, fragment)
                                    composer.x(rateAction)
                                }
                                val result = DialogContent.copyWith(base, title, body, null, thanksImage, null,
                                    rateText, rateAction as () -> Unit, laterText, onLater, 8940)
                                composer.S()
                                result
                            }
                            // Title and body come from f8.a1_2.c with the composer, unlike every
                            // other branch, which calls fragment.getString; the buttons mirror
                            // ordinal 15 with a separate close, buy and later action.
                            28 -> {
                                composer.Y(-635913178)
                                val title = f8.a1_2.c(R.string.forbid_sending_more_messages_title, composer)
                                val body = f8.a1_2.c(R.string.forbid_sending_more_messages_text, composer)
                                val laterText = fragment.getString(R.string.base_later)
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val closeActionChanged = composer.I(fragment)
                                var closeAction = composer.G()
                                if (closeActionChanged || closeAction === empty) {
                                    // Close callback in the same slot as the AgeRangeCloseAction
                                    // of ordinal 15.
                                    closeAction = MessagesLimitCloseAction(0, fragment)
                                    composer.x(closeAction)
                                }
                                val onCloseAction = closeAction as () -> Unit
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    buyAction = MessagesLimitBuyVipAction(0, fragment)
                                    composer.x(buyAction)
                                }
                                val onBuy = buyAction as () -> Unit
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    laterAction = MessagesLimitLaterAction(0, fragment)
                                    composer.x(laterAction)
                                }
                                val result = DialogContent.copyWith(base, title, body, null, queenImage, onCloseAction,
                                    buyText, onBuy, laterText, laterAction as () -> Unit, 8876)
                                composer.S()
                                result
                            }
                            // Buy and later buttons without a close callback; the later button
                            // runs PinLaterAction built with 2, not a dismiss reference. This is
                            // the last handled ordinal: any ordinal past 29 reaches the else
                            // branch, which throws the value returned by WhenErrors.noBranch.
                            29 -> {
                                composer.Y(-640972192)
                                val title = fragment.getString(R.string.forbid_pin_without_vip_title)
                                val body = fragment.getString(R.string.forbid_pin_without_vip_text)
                                val laterText = fragment.getString(R.string.base_later)
                                val buyText = fragment.getString(R.string.base_buy_vip)
                                val buyChanged = composer.I(fragment)
                                var buyAction = composer.G()
                                if (buyChanged || buyAction === empty) {
                                    buyAction = PinBuyVipAction(0, fragment)
                                    composer.x(buyAction)
                                }
                                val onBuy = buyAction as () -> Unit
                                val laterChanged = composer.I(fragment)
                                var laterAction = composer.G()
                                if (laterChanged || laterAction === empty) {
                                    laterAction = PinLaterAction(2, fragment)
                                    composer.x(laterAction)
                                }
                                val result = DialogContent.copyWith(base, title, body, null, queenImage, null, buyText,
                                    onBuy, laterText, laterAction as () -> Unit, 8940)
                                composer.S()
                                result
                            }
                            else -> throw WhenErrors.noBranch(394700855, composer)
                        }
                        // Draws the chosen content as a visible DialogModel through
                        // DialogView.render; reached only when a branch returned content, so not
                        // for a null type.
                        DialogView.render(DialogModel.Visible(content), false, null, composer, 0, 6)
                        // Runs after render and ends the non-null path begun by
                        // composer.Y(-1572953159).
                        composer.S()
                    }
                } else {
                    // Taken when composer.w returned false; the dialog type and text are not read
                    // on this run.
                    composer.P()
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 requires a HostFragment target; a ServiceInfoDialog here
                // throws ClassCastException.
                val fragment = target as HostFragment
                val composer = o2 as p1.o_2
                val changed = o3 as Int
                // Same gate as the service path: the screen is set up only when composer.w returns
                // true for the low bit and the two-low-bits test.
                if (composer.w(changed and 1, (changed and 3) != 2)) {
                    // The fragment's viewModel.state passed through q6.b_2.c with the composer;
                    // the result is used only in HostContent.
                    val state = q6.b_2.c(fragment.viewModel.state, composer)
                    // Built with m1.x2_2() only when the read value is the sentinel; there is no
                    // composer.I check here, so a change of fragment alone does not build a new
                    // one.
                    var hostCached = composer.G()
                    if (hostCached === empty) {
                        hostCached = m1.x2_2()
                        composer.x(hostCached)
                    }
                    val hostState = hostCached as m1.x2_2
                    // Unit is the key given to both effects below, a value that is the same on
                    // every run.
                    val key = Unit
                    val snackbarChanged = composer.I(fragment)
                    var snackbarEffect = composer.G()
                    if (snackbarChanged || snackbarEffect === empty) {
                        // The snackbar effect receives the fragment and hostState, and is rebuilt
                        // when composer.I flags the fragment or nothing is stored yet.
                        snackbarEffect = HostSnackbarEffect(fragment, null, hostState)
                        composer.x(snackbarEffect)
                    }
                    // Both effects go to p1.r0_2.e with the same Unit key; the snackbar effect is
                    // passed first, then the events effect.
                    p1.r0_2.e(snackbarEffect as Function2<Any?, Any?, Any?>, key, composer)
                    val eventsChanged = composer.I(fragment)
                    var eventsEffect = composer.G()
                    if (eventsChanged || eventsEffect === empty) {
                        // The events effect gets the fragment only, not hostState.
                        eventsEffect = HostEventsEffect(fragment, null)
                        composer.x(eventsEffect)
                    }
                    p1.r0_2.e(eventsEffect as Function2<Any?, Any?, Any?>, key, composer)
                    // HostContent bundles hostState, the fragment and the collected state, is
                    // wrapped by z1.j_2.c with a fixed constant, and is handed to
                    // ContentWrapper.show with the values 384 and 3.
                    ContentWrapper.show(null, null,
                        z1.j_2.c(-1346212021, composer, HostContent(hostState, fragment, state)), composer, 384, 3)
                } else {
                    // Skip path: none of the state, the host value or the effects is touched on
                    // this run.
                    composer.P()
                }
                return Unit
            }
        }
    }
}
