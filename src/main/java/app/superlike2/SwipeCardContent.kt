/*
 * Renders one card of a swipe stack through the single entry point i, choosing between an
 * advertisement card and a user or placeholder card. For an AdCard it builds two callbacks and
 * hands them, with a bottom-padded modifier, to AdCardKt.adCard. For the other two kinds it opens
 * a box holding ProfileCardKt.profileCard and a row with left, superlike and right buttons. Each
 * callback comes from composer.G() and is replaced, with the replacement passed to composer.x,
 * only when one of its comparison checks returns true or the value equals the empty sentinel. Only
 * the front card (isBehind false) installs the swipe request effect, gets a nonzero swipe progress
 * and can enable the side buttons, and one shared offset value drives both side buttons.
 */
package app.superlike2

import com.google.android.gms.internal.measurement.za_2
import common.CallbackLambdaGroup
import insets.BottomBarKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import profile.ProfileCardKt
import profile.ProfileLayoutKt
import ru.dalmenix.search2.data.LambdaGroup
import ru.dalmenix.search2.data.ProfileData
import shared.StateLambdaGroup
import theme.Dimens

/**
 * Карточка анкеты с поддержкой swipe-жестов, анимаций и кнопок действий.
 */
class SwipeCardContent(
    val isActive: Boolean,
    val offsetState: p1.d2_2,
    val isVisible: Boolean,
    val isReversed: Boolean,
    val index: Int,
    val onSwipeLeft: Function1<Any?, Unit>,
    val onSwipeRight: Function1<Any?, Unit>,
    val onLike: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val onRewind: Function0<Unit>,
    val onReset: Function0<Unit>,
    val onCardAction: Function1<Any?, Unit>,
    val onSuperLike: p1.b2_2,
    val sheetState: en.n_2,
    val onAction: i0.y_2,
    val scope: p1.a2_2,
    val profileExpandedState: p1.d2_2,
    val anchorState: SwipeState,
    val swipeConfig: Function1<Any?, Unit>,
    val onSwipeEnd: Function0<Unit>,
    val onShowProfile: Function0<Unit>,
    val onHideProfile: w2.a_2,
    val density: p1.b2_2,
    val superLikeState: p1.d2_2,
    val likeState: p1.d2_2,
    val hintState: p1.d2_2,
    val selectedIdState: p1.d2_2,
    val isSuperLikeShown: p1.d2_2,
    val superLikeOffsetFlag: p1.d2_2,
    val hintFlag: p1.d2_2,
) : en.r_2 {

    /**
     * Casts the four untyped arguments, then folds comparison results into dirty with one lane per
     * argument: modifier at 0x6, card at 0x70, isBehind at 0x380 and swipe at 0x1c00. Every path
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun i(
        modifierArg: Any?,
        cardArg: Any?,
        behindArg: Any?,
        swipeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val buttonSize = RightButtonKt.buttonSize
        // superlikeHidden is read once, so the animation block and the button block below branch
        // on the same value within one pass.
        val superlikeHidden = anchorState.superlikeHidden
        val modifier = modifierArg as g2.h_2
        val card = cardArg as SwipeDirection
        val isBehind = behindArg as Boolean
        val swipe = swipeArg as Function1<Any?, Unit>
        val composer = composerArg as p1.o_2
        val changed = changedArg as Int

        // Маска изменённых параметров для пропуска рекомпозиции
        var dirty: Int
        // A lane is filled only when changedArg left it zero; then it gets 4 if
        // composer.X(modifier) returns true, else 2. For example, changedArg 0 with X true gives
        // dirty 4.
        if ((changed and 6) == 0) {
            dirty = (if (composer.X(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The card lane uses composer.I instead of composer.X when changedArg has bit 0x40 set;
        // either way it stores 32 for true and 16 for false.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.X(card) else composer.I(card)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.c(isBehind)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.I(swipe)) 2048 else 1024)
        }

        // The second argument is false only when the masked bits equal 0x2492, meaning each lane
        // holds its low value (2, 16, 128, 1024) and bit 0x2000 came in through changedArg.
        // Example: changedArg 0 with all four checks false gives dirty 0x492, which still differs
        // from 0x2492, so the argument is true.
        if (composer.w(dirty and 1, (dirty and 0x2493) != 9362)) {
            val empty = p1.o_2.a_2.a
            // Ad cards skip the profile layout entirely; the Y and L calls here are followed by V
            // and S at the end of this branch.
            if (card is SwipeDirection.AdCard) {
                composer.Y(-1023504421)
                composer.L(-1418488689, Int.MIN_VALUE)
                val ad = card.ad
                val active = isActive
                // Eager or makes composer.c(active) run even when the swipe lane already holds
                // 2048, i.e. when composer.I(swipe) returned true.
                val adSwipeInvalid = composer.c(active) or ((dirty and 0x1c00) == 2048)
                var onAdSwipe = composer.G()
                if (adSwipeInvalid || onAdSwipe === empty) {
                    onAdSwipe = AdSwipeAction(swipe, active)
                    composer.x(onAdSwipe)
                }
                val offset = offsetState
                val offsetChanged = composer.X(offset)
                var onOffset = composer.G()
                // onOffset depends only on offsetState, so changes to isActive or swipe do not
                // replace it.
                if (offsetChanged || onOffset === empty) {
                    onOffset = StateLambdaGroup(3, offset)
                    composer.x(onOffset)
                }
                AdCardKt.adCard(
                    ad,
                    onAdSwipe as Function0<Unit>,
                    onOffset as Function0<Unit>,
                    isBehind,
                    i0.r2_2.j(modifier, 0f, 0f, 0f, BottomBarKt.bottomBarHeight(composer) + 4, 7),
                    composer,
                    (dirty shl 3) and 0x1c00
                )
                composer.V()
                composer.S()
            } else {
                val isUser = card is SwipeDirection.UserCard
                // Three card kinds are handled: AdCard above, and UserCard and PlaceholderCard
                // here. Any other SwipeDirection throws the value returned by i1.mc_2.b.
                if (!isUser && card != SwipeDirection.PlaceholderCard) {
                    throw i1.mc_2.b(-1418478130, composer)
                }
                composer.Y(-1022459752)
                composer.L(-1418454990, card.id)
                // Bottom padding for user and placeholder cards is the bottom bar height plus
                // BottomBarKt.bottomSpacing, whereas ad cards add a fixed 4.
                val paddedModifier = i0.r2_2.j(
                    modifier, 0f, 0f, 0f,
                    BottomBarKt.bottomBarHeight(composer) + BottomBarKt.bottomSpacing, 7
                )
                val shadowShape = r0.g_2.b(Dimens.shadowCornerRadius)
                var layerBlock = composer.G()
                // layerBlock has no inputs, so it is built only when composer.G() returns the
                // empty sentinel.
                if (layerBlock === empty) {
                    layerBlock = CardLambdaGroup(0)
                    composer.x(layerBlock)
                }
                // The shadow uses Dimens.shadowCornerRadius while the outer shape uses
                // Dimens.cornerRadius, so the two radii can differ.
                val cardModifier = k2.l_2.a(
                    k2.f0_2.a(paddedModifier, shadowShape, layerBlock as Function1<Any?, Unit>),
                    r0.g_2.b(Dimens.cornerRadius)
                )
                val boxPolicy = i0.n_2.d(g2.b_2.a_2.a, false)
                val keyHash = composer.q().hashCode()
                val localMap = composer.u()
                val materialized = g2.g_2.c(cardModifier, composer)
                val constructor = h3.g_2.a_2.b_5
                // If composer.l() is null, hp.e0_2.d() runs and then a NullPointerException is
                // thrown, so nothing below runs in that case.
                if (composer.l() == null) {
                    hp.e0_2.d()
                    throw NullPointerException()
                }
                composer.M()
                // composer.h() selects between passing the constructor to composer.O and calling
                // composer.v; the row setup below repeats the same choice.
                if (composer.h()) {
                    composer.O(constructor)
                } else {
                    composer.v()
                }
                val setMeasurePolicy = h3.g_2.a_2.f_4
                // The h3.g_2.a_2 entries are paired with boxPolicy, localMap, keyHash and the
                // materialized modifier, in that order; the row setup below follows the same order
                // with its own values.
                p1.x4_2.b(setMeasurePolicy, boxPolicy, composer)
                val setLocalMap = h3.g_2.a_2.e_4
                p1.x4_2.b(setLocalMap, localMap, composer)
                val setKeyHash = h3.g_2.a_2.g
                p1.x4_2.b(setKeyHash, keyHash, composer)
                val setKeyHashBlock = h3.g_2.a_2.h
                p1.x4_2.a(composer, setKeyHashBlock)
                val setModifier = h3.g_2.a_2.d_4
                p1.x4_2.b(setModifier, materialized, composer)

                // A PlaceholderCard fails every safe cast here, so it reaches profileCard with
                // isVerified and isOnline false and with profile, info and photos null.
                val isVerified = (card as? SwipeDirection.UserCard)?.isVerified ?: false
                val isOnline = (card as? SwipeDirection.UserCard)?.isOnline ?: false
                var offset = 0f
                // A card behind the front one always passes 0f progress; only the front card
                // passes scope.e().
                val swipeProgress = if (isBehind) 0f else scope.e()
                val notExpanded = !(profileExpandedState.value as Boolean)
                val profile = (card as? SwipeDirection.UserCard)?.profile
                val info: ProfileData.ProfileInfo? = (card as? SwipeDirection.UserCard)?.info
                val photos = (card as? SwipeDirection.UserCard)?.photos

                val cardBits = dirty and 0x70
                // By Kotlin precedence this reads as cardBits == 32, or else bit 0x40 set and
                // composer.I(card) true. The same test is recomputed for each callback below.
                val cardChanged = cardBits == 32 || (dirty and 0x40) != 0 && composer.I(card)
                val reversed = isReversed
                // The chain uses eager or, so composer.c and every composer.X call run on each
                // pass, even after an earlier one has returned true.
                val reversedChanged = cardChanged or composer.c(reversed)
                val swipeLeft = onSwipeLeft
                val swipeLeftChanged = reversedChanged or composer.X(swipeLeft)
                val swipeRight = onSwipeRight
                val cardClickInvalid = swipeLeftChanged or composer.X(swipeRight)
                var onCardClick = composer.G()
                if (cardClickInvalid || onCardClick === empty) {
                    // CardClickAction captures the card, isReversed and both swipe callbacks, and
                    // each of these four is compared above.
                    onCardClick = CardClickAction(card, reversed, swipeLeft, swipeRight)
                    composer.x(onCardClick)
                }

                val behindBits = dirty and 0x380
                // behindChanged is true only when the isBehind lane holds 256; a lane of 128
                // leaves it false.
                val behindChanged = behindBits == 256
                val cardAction = onCardAction
                val cardOpenInvalid = behindChanged or composer.X(cardAction) or
                    (cardBits == 32 || (dirty and 0x40) != 0 && composer.I(card))
                var onCardOpen = composer.G()
                if (cardOpenInvalid || onCardOpen === empty) {
                    onCardOpen = CardOpenAction(isBehind, cardAction, card)
                    composer.x(onCardOpen)
                }

                val behindChangedAgain = behindBits == 256
                val superLike = onSuperLike
                val superLikeChanged = behindChangedAgain or composer.X(superLike)
                val sheet = sheetState
                val indexInvalid = superLikeChanged or composer.X(sheet)
                var onIndexChange = composer.G()
                if (indexInvalid || onIndexChange === empty) {
                    // CardIndexAction captures isBehind, sheetState and onSuperLike, and is passed
                    // to profileCard as its one-argument callback.
                    onIndexChange = CardIndexAction(isBehind, sheet, superLike)
                    composer.x(onIndexChange)
                }

                val visible = isVisible
                // The final flags are 0, so no dirty bits reach profileCard; the fourth argument
                // is null.
                ProfileCardKt.profileCard(
                    visible, isVerified, isOnline, null, swipeProgress, notExpanded, profile, info, photos,
                    reversed, index, onCardClick as Function0<Unit>, onLike, onDismiss, onRewind, onReset,
                    onCardOpen as Function0<Unit>, onIndexChange as Function1<Any?, Unit>, composer, 0
                )

                // Ряд кнопок действий под карточкой
                val rowOffset = ProfileLayoutKt.bottomOffset(
                    (card as? SwipeDirection.UserCard)?.profile, onAction.d(), composer
                ) - buttonSize / 2
                val companion = g2.h_2.a_2.b
                val offsetModifier = i0.r2_2.j(companion, 0f, 0f, 0f, rowOffset, 7)
                val bottomCenter = g2.b_2.a_2.h
                val rowModifier = i0.t_2.a.a(offsetModifier, bottomCenter)
                val verticalAlignment = g2.b_2.a_2.k
                val rowPolicy = i0.b3_2.a(i0.f_2.a, verticalAlignment, composer, 48)
                val rowKeyHash = composer.q().hashCode()
                val rowLocalMap = composer.u()
                val rowMaterialized = g2.g_2.c(rowModifier, composer)
                if (composer.l() == null) {
                    hp.e0_2.d()
                    throw NullPointerException()
                }
                composer.M()
                if (composer.h()) {
                    composer.O(constructor)
                } else {
                    composer.v()
                }
                p1.x4_2.b(setMeasurePolicy, rowPolicy, composer)
                p1.x4_2.b(setLocalMap, rowLocalMap, composer)
                // Here the key hash goes through d0.p_2.a instead of the two separate p1.x4_2
                // calls used for the box.
                d0.p_2.a(rowKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
                p1.x4_2.b(setModifier, rowMaterialized, composer)

                // Only the front card builds SwipeRequestEffect and hands it to p1.r0_2.e with
                // anchorState.swipeRequest; the behind card only opens a group with a different
                // key.
                if (!isBehind) {
                    composer.Y(-940856426)
                    val swipeRequest = anchorState.swipeRequest
                    // The effect is replaced when the anchorState check, the swipe lane (2048) or
                    // the card test returns true. The other captured states and density are not
                    // compared.
                    val effectInvalid = composer.X(anchorState) or ((dirty and 0x1c00) == 2048) or
                        (cardBits == 32 || (dirty and 0x40) != 0 && composer.I(card))
                    var effect = composer.G()
                    if (effectInvalid || effect === empty) {
                        effect = SwipeEffects.SwipeRequestEffect(
                            anchorState, swipe, card, density, superLikeState, likeState,
                            hintState, selectedIdState, null
                        )
                        composer.x(effect)
                    }
                    p1.r0_2.e(effect as en.n_2, swipeRequest, composer)
                } else {
                    composer.Y(-963125028)
                }
                composer.S()

                val superlikeOnThisCard: Boolean
                // superlikeOnThisCard is true only when selectedIdState is true and hintState
                // holds a non-null Int equal to card.id; a null hint gives false.
                if (selectedIdState.value as Boolean) {
                    val id = card.id
                    val value = hintState.value as Int?
                    superlikeOnThisCard = value != null && id == value
                } else {
                    superlikeOnThisCard = false
                }

                // With the superlike hidden, offset stays 0f and no animation spec is chosen.
                if (superlikeHidden) {
                    composer.Y(-939075166)
                    composer.S()
                } else {
                    composer.Y(-938973114)
                    val animating = anchorState.superlikeAnimating
                    // The target offset is 32f when the superlike belongs to this card or
                    // anchorState reports superlikeAnimating; otherwise it stays 0f.
                    if (superlikeOnThisCard || animating) {
                        offset = 32f
                    }
                    val spec: y.l_2
                    // Spec choice: animating on another card uses y.m_2.d with 250 and
                    // superlikeEasing; this card's superlike uses the keyframes from
                    // LambdaGroup(1); neither case uses y.m_2.c with 0.5f and 200f. Example:
                    // animating true and superlikeOnThisCard false give a target of 32f with the
                    // 250 spec.
                    if (animating && !superlikeOnThisCard) {
                        composer.Y(669660096)
                        composer.S()
                        spec = y.m_2.d(250, 0, SuperlikeButtonKt.superlikeEasing, 2)
                    } else if (superlikeOnThisCard) {
                        composer.Y(669925673)
                        var keyframes = composer.G()
                        if (keyframes === empty) {
                            keyframes = LambdaGroup(1)
                            composer.x(keyframes)
                        }
                        spec = y.m_2.b(keyframes as Function1<Any?, Unit>)
                        composer.S()
                    } else {
                        composer.Y(670587430)
                        composer.S()
                        spec = y.m_2.c(0.5f, 200f, null, 4)
                    }
                    // The returned state's value, cast to Number and converted to Float, replaces
                    // offset, so both side buttons read the same value.
                    offset = (y.g_2.b(offset, spec, "superlikeNeighborOffset", null, composer, 3072, 20).value as Number)
                        .toFloat()
                    composer.S()
                }

                // The left button can be enabled only on the front card, and only while
                // isSuperLikeShown is true.
                val leftEnabled = if (isBehind) false else (isSuperLikeShown.value as Boolean)
                // LeftButtonOffset is replaced whenever composer.d(offset) returns true, so it
                // captures the latest offset.
                val leftOffsetChanged = composer.d(offset)
                var leftOffset = composer.G()
                if (leftOffsetChanged || leftOffset === empty) {
                    leftOffset = LeftButtonOffset(offset)
                    composer.x(leftOffset)
                }
                val leftModifier = i0.h2_2.c(companion, leftOffset as Function1<Any?, Any?>)
                val visibleChanged = composer.c(visible)
                val swipeBits = dirty and 0x1c00
                // onLeftClick is replaced on the visible check or a swipe lane of 2048; the three
                // states it captures are not compared.
                val leftClickInvalid = visibleChanged or (swipeBits == 2048)
                var onLeftClick = composer.G()
                if (leftClickInvalid || onLeftClick === empty) {
                    onLeftClick = LeftButtonClick(visible, swipe, selectedIdState, profileExpandedState, superLikeOffsetFlag)
                    composer.x(onLeftClick)
                }
                LeftButtonKt.leftButton(
                    buttonSize, 1.28f, 0, 0, leftModifier, onLeftClick as Function0<Unit>, composer, visible, leftEnabled
                )

                // With the superlike hidden, za_2.b receives superlikeSpacerSize in the button's
                // place between the side buttons.
                if (superlikeHidden) {
                    composer.Y(-937306120)
                    za_2.b(companion, SuperlikeButtonKt.superlikeSpacerSize, composer)
                    composer.S()
                } else {
                    composer.Y(-936656949)
                    val animating = anchorState.superlikeAnimating
                    val superlikeModifier: g2.h_2
                    // The behind card gets the bare companion modifier. Only the front card wraps
                    // swipeConfig in CallbackLambdaGroup(1, ...) through f3.m1_2.a.
                    if (isBehind) {
                        composer.Y(-936260180)
                        composer.S()
                        superlikeModifier = companion
                    } else {
                        composer.Y(-936137606)
                        val positionCallback = swipeConfig
                        val callbackChanged = composer.X(positionCallback)
                        var onPositioned = composer.G()
                        if (callbackChanged || onPositioned === empty) {
                            onPositioned = CallbackLambdaGroup(1, positionCallback)
                            composer.x(onPositioned)
                        }
                        superlikeModifier = f3.m1_2.a(companion, onPositioned as Function1<Any?, Unit>)
                        composer.S()
                    }
                    val stateChanged = composer.X(anchorState) or composer.c(visible)
                    val swipeEnd = onSwipeEnd
                    val swipeEndChanged = stateChanged or composer.X(swipeEnd)
                    val showProfile = onShowProfile
                    // SuperlikeButtonClick captures twelve values, but only anchorState, visible,
                    // onSwipeEnd, onShowProfile, the swipe lane and the card are checked; density
                    // and the state objects are not.
                    val showProfileChanged = swipeEndChanged or composer.X(showProfile) or (swipeBits == 2048)
                    val cardChangedAgain = cardBits == 32 || (dirty and 0x40) != 0 && composer.I(card)
                    val superlikeClickInvalid = showProfileChanged or cardChangedAgain
                    var onSuperlikeClick = composer.G()
                    if (superlikeClickInvalid || onSuperlikeClick === empty) {
                        onSuperlikeClick = SuperlikeButtonClick(
                            anchorState, visible, swipeEnd, showProfile, swipe, card, selectedIdState,
                            density, profileExpandedState, superLikeState, likeState, hintState
                        )
                        composer.x(onSuperlikeClick)
                    }
                    SuperlikeButtonKt.superlikeButton(
                        visible, superlikeModifier, superlikeOnThisCard, animating,
                        onSuperlikeClick as Function0<Unit>, composer, 0, 4
                    )
                    composer.S()
                }

                // The right button follows the left one, but its enabled flag comes from hintFlag
                // instead of isSuperLikeShown.
                val rightEnabled = if (isBehind) false else (hintFlag.value as Boolean)
                val rightOffsetChanged = composer.d(offset)
                var rightOffset = composer.G()
                if (rightOffsetChanged || rightOffset === empty) {
                    rightOffset = RightButtonOffset(offset)
                    composer.x(rightOffset)
                }
                val rightModifier = i0.h2_2.c(companion, rightOffset as Function1<Any?, Any?>)
                val visibleChangedAgain = composer.c(visible)
                val haptics = onHideProfile
                // onHideProfile is compared with composer.I rather than composer.X, alongside
                // visible and the swipe lane.
                val rightClickInvalid = visibleChangedAgain or composer.I(haptics) or (swipeBits == 2048)
                var onRightClick = composer.G()
                if (rightClickInvalid || onRightClick === empty) {
                    onRightClick = RightButtonClick(
                        visible, haptics, swipe, selectedIdState, profileExpandedState, superLikeOffsetFlag
                    )
                    composer.x(onRightClick)
                }
                RightButtonKt.rightButton(
                    buttonSize, 1.28f, 0, 0, rightModifier, onRightClick as Function0<Unit>, composer, visible, rightEnabled
                )
                // One composer.z() for each composer.M() made in the box and row setup; V and S
                // then follow the L and Y made at the start of this branch.
                composer.z()
                composer.z()
                composer.V()
                composer.S()
            }
        } else {
            // When composer.w returns false, composer.P() runs instead and no card content is
            // built.
            composer.P()
        }
        return Unit
    }
}
