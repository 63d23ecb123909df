/*
 * Four display states for the pay button: nothing known, card only, avatar only, or card and
 * avatar. The renderer's BIG and MEDIUM layouts switch over them exhaustively.
 */
package button

import android.graphics.drawable.Drawable
import app.checkout.LastUsedCard

sealed interface PayButtonState {
    object None : PayButtonState

    data class OnlyCard(
        val card: LastUsedCard,
    ) : PayButtonState

    data class OnlyAvatar(
        val avatar: Drawable,
    ) : PayButtonState

    data class Personalized(
        val card: LastUsedCard,
        val avatar: Drawable,
    ) : PayButtonState
}
