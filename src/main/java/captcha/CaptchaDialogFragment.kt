/*
 * Shows a CAPTCHA check as a Compose dialog backed by a fragment-scoped CaptchaViewModel. The UI
 * collects the view model's state flows (image blob, entered code, loading, error and submit
 * flags) and sends it refresh, code edits and submit calls. Results come back on two more flows:
 * an error code, which is shown through TransitionManager before the dialog closes, and a sent
 * event, which just closes it. Both are handled only while the view is resumed. The image arrives
 * as base64 text and is decoded to a Bitmap once for each distinct blob.
 */
package captcha

import account.TransitionManager
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compose2.WordIconButton
import app.dialog.BaseComposeDialog
import app.links.ServiceDelegate
import app.theme.AppThemes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError

/**
 * Диалог с CAPTCHA-проверкой.
 */
class CaptchaDialogFragment : BaseComposeDialog() {

    /**
     * Scoped to this fragment by viewModels(), so the flows and entered code survive configuration
     * changes while the dialog stays added.
     */
    private val viewModel: CaptchaViewModel by viewModels()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the still-waiting block when a newer code arrives, and
            // repeatOnLifecycle holds the error display and dismiss() until the view is RESUMED,
            // so nothing is shown or dismissed while the dialog is paused.
            viewModel.errors.collectLatest { code ->
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    transitionManager.showFragmentErrorText(this@CaptchaDialogFragment, TaborError.wrap(code))
                    dismiss()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored; any emission closes the dialog once the view is
            // resumed, with the same cancel-on-newer behaviour as the error collector.
            viewModel.sentEvents.collectLatest {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    dismiss()
                }
            }
        }
    }

    @Composable
    override fun drawContent() {
        AppThemes.ApplyAppTheme {
            DialogContentV2()
        }
    }

    /**
     * Header with the title and a close button, then the captcha image (a tap loads a new one),
     * the hint, the code field with its error line and the send button.
     */
    @Composable
    private fun DialogContentV2() {
        // Each collectAsState subscription recomposes this function when its StateFlow changes.
        val blob by viewModel.imageBlob.collectAsState()
        val code by viewModel.code.collectAsState()
        val loading by viewModel.isLoading.collectAsState()
        val error by viewModel.isError.collectAsState()
        val submitEnabled by viewModel.isSubmitEnabled.collectAsState()
        // Keyed on blob, so decoding reruns only when the blob string changes, not on every
        // recomposition; a null blob or one that fails to decode gives a null image.
        val image = remember(blob) { blob?.let(::decodeCaptcha) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 8.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.captcha_dialog_title),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                // Closes the dialog directly, without telling the view model.
                WordIconButton(painterResource(R.drawable.ic_close), stringResource(R.string.close), LocalContentColor.current, { dismiss() })
            }
            Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
                // While loading is true the click is disabled, so taps cannot call refresh()
                // during a load.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(96.dp)
                        .clickable(enabled = !loading) { viewModel.refresh() },
                    contentAlignment = Alignment.Center
                ) {
                    // An existing image wins over the spinner, so the spinner shows only while
                    // loading with no image, and the refresh icon only when there is neither.
                    if (image != null) {
                        Image(image.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize())
                    } else if (loading) {
                        CircularProgressIndicator()
                    } else {
                        Icon(painterResource(R.drawable.ic_refresh), contentDescription = null)
                    }
                }
                Text(
                    text = stringResource(R.string.captcha_dialog_image_click),
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.bodySmall
                )
                // The field shows whatever the code flow holds; each keystroke goes to
                // onCodeChanged and appears only after the view model updates code. It is locked
                // during loading.
                OutlinedTextField(
                    value = code,
                    onValueChange = viewModel::onCodeChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    enabled = !loading,
                    isError = error,
                    singleLine = true
                )
                if (error) {
                    Text(
                        text = stringResource(R.string.captcha_dialog_code_error),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Both conditions are needed: with submitEnabled true but code "", the button
                // stays disabled.
                Button(
                    onClick = viewModel::sendCaptcha,
                    enabled = submitEnabled && code.isNotEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    Text(stringResource(R.string.captcha_dialog_send_button))
                }
            }
        }
    }
}

/**
 * The server sends the image as base64, possibly as a data URI; anything that does not decode
 * gives no image.
 */
private fun decodeCaptcha(blob: String): Bitmap? {
    // If the text has no "base64," marker, substringAfter returns the whole string;
    // "data:image/png;base64,AAAA" becomes "AAAA".
    val data = blob.substringAfter("base64,", blob)
    val bytes = try {
        Base64.decode(data, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        // Base64.decode throws IllegalArgumentException on malformed input, which ends here with
        // no image.
        return null
    }
    // decodeByteArray returns null when the bytes are not a supported image format, so valid
    // base64 holding a non-image also yields no image.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
