/*
 * Draws the send control of the chat input for the current InputMode. Both branches apply the same
 * two j offsets and call onSend, gated by sendEnabled. Each branch sits between its own composer.Y
 * key and a closing composer.S.
 */
package app.chat.ui

import app.location.ui.CounterBadge
import app.theme.AppThemes
import app.theme.ThemeColors
import app.layout.j
import mint.dating.R

class AnimatedChatInput(
    private val inputState: InputMode,
    private val sendEnabled: Boolean,
    private val onSend: () -> Unit,
) : Function3<x.u0_2, p1.o_2, Int, Unit> {
    override fun invoke(scope: x.u0_2, composer: p1.o_2, changed: Int) {
        val modifier = g2.h_2.a_2
        // Edit mode uses IconButton. Every other mode draws ic_send through CounterBadge.Draw
        // instead.
        if (inputState is InputMode.Edit) {
            composer.Y(-284351685)
            IconButton(6, modifier.j(0f, 2f, 0f, 0f).j(0f, 0f, 0f, 2f), onSend, composer, sendEnabled)
            composer.S()
        } else {
            composer.Y(-283974074)
            val iconModifier = modifier.j(0f, 2f, 0f, 0f).j(
                0f,
                0f,
                0f,
                2f,
            )
            // The tint comes from the ThemeColors read under AppThemes.shapeSmall, wrapped by
            // n2.j1_2.
            val iconColor = (composer.r(AppThemes.shapeSmall) as ThemeColors).iconTint
            CounterBadge.Draw(
                R.drawable.ic_send,
                iconModifier,
                null,
                sendEnabled,
                null,
                null,
                n2.j1_2(iconColor),
                onSend,
                composer,
                48,
                52,
            )
            composer.S()
        }
    }
}
