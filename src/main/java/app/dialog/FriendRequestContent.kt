package app.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.PrimaryButton
import app.viewmodels.NotFriendViewModel
import mint.dating.R

/**
 * Content of the [NotFriendDialog] surface with the button that sends a friendship request.
 */
fun FriendRequestContent(
    stateHolder: NotFriendDialog,
    friendRequest: State<NotFriendViewModel.UiState>
): @Composable ColumnScope.() -> Unit = {
    val text = stringResource(id = R.string.friend_error_add_to_friend)
    val modifier = Modifier
        .align(Alignment.End)
        .padding(top = 24.dp)
    val isEnabled = !friendRequest.value.isLoading
    val viewModel = stateHolder.viewModel
    PrimaryButton(
        text = text,
        modifier = modifier,
        enabled = isEnabled,
        onClick = viewModel::requestFriendship
    )
}
