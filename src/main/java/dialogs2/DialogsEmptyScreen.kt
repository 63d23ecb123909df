/*
 * Renders the empty-dialogs screen as a centered title, a gender-dependent subtitle and a section
 * chosen by the dialogs UI state: three placeholder rows while loading, a staggered list of
 * suggested users followed by a "more" button, or nothing. DialogsEmptyScreen reports
 * EmptyStateViewed once on entry and hands the same onIntent down to user items and the button.
 * Reveal progress is held in visibleCount and starts over whenever a different users list arrives.
 */
package dialogs2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import communicate.CommunicateEvent
import communicate.CommunicateState
import communicate.DialogsUiState
import kotlinx.coroutines.delay
import mint.dating.R
import ru.dalmenix.search2.commands.CommunicateSample
import ru.dalmenix.structures.enums.Gender
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import ui.VerticalSpacer
import users.CommunicateUserItem
import users.CommunicateUserPlaceholder
import users.MoreUsersButton

@Composable
fun CommunicateUsersContent(
    users: List<CommunicateSample.Profile>,
    onIntent: (CommunicateEvent) -> Unit
) {
    // Keyed on users, so a new list gets a fresh counter at zero, and the effect keyed the same
    // way replays the reveal.
    val visibleCount = remember(users) { mutableIntStateOf(0) }

    // Reveals the users one after another with a short pause between them
    LaunchedEffect(users) {
        for (index in users.indices) {
            if (index > 0) {
                // The first user appears at once; with three users they appear at 0, 85 and 170
                // ms.
                delay(85L)
            }
            // Setting index + 1 rather than incrementing keeps the count tied to the position just
            // revealed.
            visibleCount.intValue = index + 1
        }
    }

    // Every item is composed up front and only its visibility flips, so hidden items take no space
    // until their turn.
    users.forEachIndexed { index, user ->
        AnimatedVisibility(
            visible = index < visibleCount.intValue,
            enter = fadeIn(animationSpec = tween(250)),
            exit = ExitTransition.None
        ) {
            CommunicateUserItem(user, index + 1, onIntent)
        }
    }

    // Appears only after the last user is revealed; an empty list passes at once because 0 equals
    // 0.
    if (visibleCount.intValue == users.size) {
        MoreUsersButton(onClick = { onIntent(CommunicateEvent.MoreUsersClicked) })
    }
}

@Composable
fun DialogsEmptyScreen(
    state: CommunicateState,
    onIntent: (CommunicateEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Unit key makes this fire once per entry into composition, not on recompositions or state
    // changes.
    LaunchedEffect(Unit) {
        onIntent(CommunicateEvent.EmptyStateViewed)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 18.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.dialogs_empty_title),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title
        )
        VerticalSpacer(10.dp)

        // As an expression, the when must cover every Gender, so a new value needs its own
        // subtitle here.
        val subtitle = when (state.gender) {
            Gender.Male -> R.string.dialogs_empty_subtitle_for_male
            Gender.Female -> R.string.dialogs_empty_subtitle_for_female
            Gender.Unknown -> R.string.dialogs_empty_subtitle_unknown
        }
        Text(
            text = stringResource(subtitle),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )
        VerticalSpacer(16.dp)

        when (val dialogsState = state.dialogsState) {
            DialogsUiState.Loading -> {
                LoadingState()
            }
            is DialogsUiState.Content -> {
                CommunicateUsersContent(dialogsState.users, onIntent)
            }
            // Both states leave only the title and subtitle on screen.
            DialogsUiState.Empty, DialogsUiState.Unavailable -> {
            }
        }
    }
}

@Composable
fun LoadingState() {
    // Three placeholders with 16 dp between them and no spacer after the last.
    for (index in 0 until 3) {
        CommunicateUserPlaceholder()
        if (index < 2) {
            VerticalSpacer(16.dp)
        }
    }
}
