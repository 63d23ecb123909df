/*
 * Renders a card with one full-width, extra-large button that shows a heart icon and the sympathy
 * label. Tapping it only calls the caller's onLike; no state is kept.
 */
package app.profile.plates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import buttons.IconTextButton
import mint.dating.R
import plates.CardPlate

@Composable
fun LikeBlock(onLike: () -> Unit) {
    CardPlate {
        IconTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.user_profile_sympathy_block_text),
            size = ButtonSize.XL,
            icon = painterResource(R.drawable.ic_heart),
            onClick = onLike
        )
    }
}
