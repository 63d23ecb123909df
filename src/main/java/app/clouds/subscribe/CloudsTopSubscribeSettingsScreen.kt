/*
 * Draws the top subscription settings from a state object and sends user actions back through
 * onIntent; the snackbar host is the only state it keeps. Two effects turn state into snackbars:
 * one when isBought is true, and one when an auto-prolong change result arrives, which then
 * reports the message as shown. A toolbar sits above a details area that fills the remaining
 * height, with the loading overlay and snackbar host layered inside it. The info and confirmation
 * dialogs sit outside the column and are opened by state fields.
 */
package app.clouds.subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscription.SubscribeSettingsState
import app.subscription.SubscriptionUiEvent
import photo.upload.CustomSnackbarVisuals
import app.theme.AppThemes
import app.application.ToolBarAction
import app.photo.LoadingBox
import ui.dialog.ConfirmDialog
import app.callbacks2.CustomSnackbarHost
import app.settings2.showSubscriptionDetails
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialog
import ru.dalmenix.search2.core_ui.layout.TopBar
import ru.dalmenix.search2.presentation.ui.DialogVO
import mint.dating.R

// Top subscription settings screen with toolbar, loading overlay, snackbars and dialogs

@Composable
fun CloudsTopSubscribeSettingsScreen(
	state: SubscribeSettingsState,
	onIntent: (SubscriptionUiEvent) -> Unit,
	isBought: Boolean,
	modifier: Modifier = Modifier
) {
	// remember keeps one host across recompositions, so both effects queue snackbars on the same
	// host, which shows one at a time.
	val snackbarHostState = remember { SnackbarHostState() }
	// The strings are read here because stringResource is composable and cannot run inside the
	// LaunchedEffect coroutines below.
	val cloudsTopTitle = stringResource(R.string.clouds_top_connected_service_title)
	val boughtMessage = stringResource(R.string.profile_up_service_bought)
	val autoProlongEnabledMessage = stringResource(R.string.vip_settings_autoupdate_enabled)
	val autoProlongDisabledMessage = stringResource(R.string.vip_settings_autoupdate_disabled)
	val isLargeScale = AppThemes.isLargeFontScale()

	// Keyed on isBought, so the effect reruns only when the flag changes, and the bought snackbar
	// shows each time it becomes true, not on every recomposition.
	LaunchedEffect(isBought) {
		if (isBought) {
			snackbarHostState.showSnackbar(
				CustomSnackbarVisuals(
					title = cloudsTopTitle,
					message = boughtMessage
				)
			)
		}
	}

	// showSnackbar suspends until the snackbar is gone, so AutoProlongChangeMessageShown is sent
	// only afterwards. The effect restarts only when the value changes: true, then null, then true
	// shows two snackbars.
	LaunchedEffect(state.autoProlongChangeResult) {
		state.autoProlongChangeResult?.let { isEnabled ->
			val message = if (isEnabled) autoProlongEnabledMessage else autoProlongDisabledMessage
			snackbarHostState.showSnackbar(
				CustomSnackbarVisuals(
					message = message,
					duration = SnackbarDuration.Short
				)
			)
			onIntent(SubscriptionUiEvent.AutoProlongChangeMessageShown)
		}
	}

	Column(
		modifier = modifier
			.fillMaxSize()
			.background(AppThemes.colors.current.background)
	) {
		// At a large font scale the toolbar shows the other title string. Its 4 dp elevation is
		// the shadow under it.
		TopBar(
			title = stringResource(
				if (isLargeScale) R.string.service_profile_up_text else R.string.clouds_top_subscribe_title
			),
			elevation = 4.dp,
			onClose = {
				onIntent(SubscriptionUiEvent.BackClicked)
			},
			actions = listOf(
				ToolBarAction(
					drawable = R.drawable.icn_sm_navigation_desc,
					func = {
						onIntent(SubscriptionUiEvent.HelpClicked)
					},
					word = R.string.nav_faq,
				)
			)
		)

		Box(
			modifier = Modifier
				.fillMaxWidth()
				.weight(1f)
		) {
			showSubscriptionDetails(
				state = state,
				onAutoProlongClick = {
					onIntent(SubscriptionUiEvent.AutoProlongClicked)
				},
				onAgreementClick = {
					onIntent(SubscriptionUiEvent.AgreementClicked)
				}
			)

			// Drawn after the details so it covers them; at 0.72 alpha the details show through.
			if (state.isLoading) {
				// Overlay swallows clicks while loading
				Box(
					modifier = Modifier
						.fillMaxSize()
						.background(AppThemes.colors.current.loadingOverlay.copy(alpha = 0.72f))
						.clickable(
							interactionSource = remember { MutableInteractionSource() },
							indication = null,
							onClick = {}
						),
					content = {
						LoadingBox()
					}
				)
			}

			// Declared last in the box, so snackbars draw above the loading overlay.
			CustomSnackbarHost(
				snackbarHostState,
				modifier = Modifier.align(Alignment.BottomCenter)
			)
		}
	}

	// Both the button and closing only send InfoDismissed, so the dialog stays until the handler
	// clears isInfoVisible.
	if (state.isInfoVisible) {
		// What the top gives, with one button that closes it like a tap outside.
		val dismissInfo = { onIntent(SubscriptionUiEvent.InfoDismissed) }
		ModernDialog(
			DialogDataVO.InfoDialogVO(
				DialogVO(
					title = stringResource(R.string.clouds_top_subscribe_help_title),
					message = stringResource(R.string.clouds_top_subscribe_help_text),
					closeAction = dismissInfo,
					doneLabel = stringResource(R.string.ok),
					doneAction = dismissInfo,
				)
			)
		)
	}

	// A non-null value opens the dialog: true means resuming renewal and false means cancelling,
	// which picks the message and positive button. Both buttons only send intents, so the dialog
	// stays open until the state clears the value.
	state.autoProlongChangeConfirmation?.let { isResume ->
		ConfirmDialog(
			title = stringResource(R.string.service_settings_cancel_service_dialog_title),
			message = stringResource(
				if (isResume) R.string.clouds_top_subscription_settings_resume_dialog_message
				else R.string.clouds_top_subscription_settings_cancel_dialog_message
			),
			positiveButtonText = stringResource(
				if (isResume) R.string.clouds_top_subscription_settings_resume_dialog_enable
				else R.string.clouds_top_subscription_settings_resume_dialog_disable
			),
			negativeButtonText = stringResource(R.string.no_button),
			onConfirm = {
				onIntent(SubscriptionUiEvent.AutoProlongChangeConfirmed)
			},
			onDismiss = {
				onIntent(SubscriptionUiEvent.AutoProlongChangeDismissed)
			}
		)
	}
}
