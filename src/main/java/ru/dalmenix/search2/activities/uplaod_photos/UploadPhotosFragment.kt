/*
 * Hosts a Compose screen where the user picks or shoots photos, watches them being processed and
 * sees the result. Each read derives two enums from the view model. ScreenState chooses the advice
 * page, the progress page or the files page, and UploadState chooses the files page's body and
 * bottom buttons. Files come in through onSelectFiles or through a two-step camera flow: a
 * permission activity must succeed before the capture activity starts, and its target is stored in
 * model.captureFile. Back presses and the MANY state open the album, and onResume clears the
 * processed data when the user comes back.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import app.compose2.IconWord
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import app.application.ToolBarAction
import ru.dalmenix.search2.activities.permissions.PhotoCameraPermissionActivity
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.TonalIconButton
import ru.dalmenix.search2.core_ui.components.graphics.BitmapPhoto
import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.data.ProcessedFile
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.fragments.FilesReceiverFragment
import ru.dalmenix.search2.core_ui.fragments.NoToolbarFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.layout.TopBar
import ru.dalmenix.search2.core_ui.theme.verticalAlignment
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.u_file_system.UAndroidFileSystem
import org.quanotro.u_file_system.UFile

/**
 * Joins file receiving from FilesReceiverFragment with the Compose and no-toolbar fragment
 * contracts. All UI state lives in the view model, and this class only maps that state to enums
 * and composables.
 */
class UploadPhotosFragment : FilesReceiverFragment(), ComposableFragment, NoToolbarFragment {

    /**
     * Argument keys. Of the two, only ARG_IS_ADVICE is read in this class, by onBackPressed.
     */
    companion object {
        const val ARG_ALBUM_ID = "ARG_ALBUM_ID"
        const val ARG_IS_ADVICE = "ARG_IS_ADVICE"
    }

    /**
     * Services come from ServiceDelegate. The file system turns the camera capture target into a
     * UFile, the transition manager opens the album and the photo editor, and the metrica
     * repository records camera and promo clicks.
     */
    private val uAndroidFileSystem by ServiceDelegate(UAndroidFileSystem::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * The view model is scoped to this fragment, so the progress, the processed files and the
     * advice flag survive configuration changes and are shared by every composable below.
     */
    private val model: UploadPhotosViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return content {
            // derivedStateOf re-evaluates screenState when state it reads changes, but only a
            // different enum value recomposes the when below. remember keeps the derived object
            // across recompositions.
            val state by remember { derivedStateOf { screenState } }

            FragmentLayout(model = model) {
                when (state) {
                    ScreenState.ADVICE -> AdviceScreen()
                    ScreenState.PROCESS -> ProcessScreen()
                    ScreenState.FILES -> FilesScreen()
                }
            }
        }
    }

    /**
     * Registered in a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires. It starts PhotoCameraPermissionActivity. Only RESULT_OK
     * moves on to the capture activity, and any other result code ends the flow with no message.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // cameraLauncher is handed to the controller, and the returned target is kept in
                // the model because cameraLauncher's callback reads model.captureFile. It
                // therefore has to be stored before that callback runs.
                model.captureFile = CapturePhotoController.openCapturePhotoActivity(
                    requireActivity(), cameraLauncher
                )
            }

            else -> {}
        }
    }

    /**
     * Receives the capture result. The previous results are cleared and the click is logged on
     * every return, even when success is false.
     */
    private val cameraLauncher = registerForActivityResult(TakePictureFrontContract()) { success ->
        model.resetProcessData()
        metricaRepository.uploadPhotosByCameraClicked()

        if (success) {
            // Only a successful capture is processed, as a one-element list built from the stored
            // capture target.
            model.startProcessFiles(listOf(uAndroidFileSystem.createUFile(model.captureFile)))
        }
    }

    /**
     * Follows the same order as the camera path: reset first, then start processing with the whole
     * list at once.
     */
    override fun onSelectFiles(list: List<UFile>) {
        model.resetProcessData()
        model.startProcessFiles(list)
    }

    /**
     * should return true when no need for standard back button process
     */
    override fun onBackPressed(): Boolean {
        // Three cases are checked in order. While processing runs, the press is swallowed and a
        // hint is shown. On an empty START files page opened in advice mode, the press goes back
        // to the advice page. Otherwise checkAlbumOpen decides.
        val processPercent = model.processedPercent

        // A non-null, non-negative percent is the same test screenState uses for PROCESS, so back
        // is blocked exactly while the progress page is shown. For example, 0 or 57 blocks the
        // press, while null or -1 lets it through.
        if (processPercent != null && processPercent >= 0) {
            val toast = Toast.makeText(requireContext(), R.string.upload_process_wait_hint, Toast.LENGTH_SHORT)
            // Gravity.CENTER with zero offsets puts the toast in the middle of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()

            return true
        }

        // Only an empty, never-processed page qualifies. After any upload the state is ONE, MANY,
        // LIST or DONE, and the press falls through to checkAlbumOpen.
        if (screenState == ScreenState.FILES && uploadState == UploadState.START) {
            if (arguments?.getBoolean(ARG_IS_ADVICE) == true) {
                // Setting the flag switches screenState to ADVICE. Returning true keeps the
                // standard back handling from also acting on the press.
                model.isAdvice = true

                return true
            }
        }

        // Returns false when nothing was uploaded (START or DONE), which lets the standard back
        // handling close the screen.
        return checkAlbumOpen()
    }

    override fun onResume() {
        super.onResume()

        // checkAlbumOpen sets the flag when it opens the album, so the old results are cleared
        // when the user comes back. The flag is cleared first so that later resumes do not reset
        // again.
        if (model.needResetProcessedData) {
            model.needResetProcessedData = false
            model.resetProcessData()
        }
    }

    // Opens the album once there are uploaded photos
    private fun checkAlbumOpen(): Boolean {
        // uploadState is read once, so all three comparisons see the same value. LIST, where at
        // least one file failed, also opens the album.
        val state = this.uploadState
        if (state == UploadState.ONE || state == UploadState.MANY || state == UploadState.LIST) {
            // toInt() keeps only the low 32 bits of albumId, so the album id must fit in an Int.
            transitionManager.openOwnerPhotos(requireActivity(), model.albumId.toInt(), false)
            model.needResetProcessedData = true

            return true
        }

        return false
    }

    /**
     * Computed from the model on every read and never cached. The advice flag wins even while
     * processing runs. A non-negative percent comes next, and otherwise the files page is shown. A
     * null percent and a percent below zero both count as no running process.
     */
    private val screenState: ScreenState
        get() {
            if (model.isAdvice) {
                return ScreenState.ADVICE
            }

            val processPercent = model.processedPercent

            if (processPercent != null && processPercent >= 0) {
                return ScreenState.PROCESS
            }

            return ScreenState.FILES
        }

    /**
     * For an empty list, a null percent gives START and any non-null percent gives DONE. For a
     * non-empty list, an error anywhere gives LIST before size is checked. So three files with one
     * failure give LIST, one clean file gives ONE, and two or more clean files give MANY.
     */
    private val uploadState: UploadState
        get() {
            if (model.processedFiles.isEmpty()) {
                val processPercent = model.processedPercent

                return if (processPercent == null) UploadState.START else UploadState.DONE
            }

            if (model.processedFiles.any { it.hasError() }) {
                return UploadState.LIST
            }

            if (model.processedFiles.size == 1) {
                return UploadState.ONE
            }

            if (model.processedFiles.size > 1) {
                return UploadState.MANY
            }

            return UploadState.START
        }

    @Composable
    private fun FilesScreen() {
        // Uses the same derivedStateOf pattern as the root, so the body and the buttons recompose
        // only when the UploadState value changes.
        val state by remember { derivedStateOf { uploadState } }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The camera action starts with the permission activity, not with the capture itself,
            // and cameraPermissionLauncher goes on to cameraLauncher. Close hands the press to the
            // hosting activity's back handling.
            TopBar(
                title = getString(R.string.uploading_photos_agreements_activity_title),
                onClose = { activity?.onBackPressed() },
                actions = listOf(
                    ToolBarAction(
                        drawable = R.drawable.ic_camera,
                        func = {
                            cameraPermissionLauncher.launch(
                                Intent(
                                    requireActivity(),
                                    PhotoCameraPermissionActivity::class.java
                                )
                            )
                        },
                        word = R.string.photos_add_photos,
                    )
                )
            )

            // weight(1f) gives the body the height left over after the top bar and the bottom
            // buttons, which keeps the buttons at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                when (state) {
                    UploadState.ONE -> OneDoneScreen()
                    UploadState.LIST -> IssuesScreen()
                    UploadState.MANY -> {
                        // MANY has no body. Because the key is Unit, the effect runs once each
                        // time this branch enters composition. It goes straight to the album,
                        // which also sets needResetProcessedData for onResume.
                        LaunchedEffect(Unit) {
                            checkAlbumOpen()
                        }
                    }

                    UploadState.START -> RulesScreen()

                    // DONE leaves the body empty, since there are no files to show.
                    UploadState.DONE -> {}
                }
            }

            // The bottom area depends on the state. START and ONE get a full-width picker button,
            // a hint and two social import icons. LIST gets a compact row. MANY and DONE get
            // nothing.
            when (state) {
                UploadState.START -> {
                    Column(
                        modifier = Modifier.padding(16.dp, 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PrimaryButton(
                            text = stringResource(R.string.uploading_photos_button_select_photos),
                            modifier = Modifier.fillMaxWidth(),
                            size = ButtonSize.XL,
                            onClick = ::selectAndroidFiles
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Text(
                            text = stringResource(R.string.uploading_photos_button_hint),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            TonalIconButton(
                                icon = painterResource(id = R.drawable.ic_ok),
                                style = ButtonStyle.BRAND,
                                onClick = ::selectOkFiles
                            )

                            Spacer(modifier = Modifier.width(18.dp))

                            TonalIconButton(
                                icon = painterResource(id = R.drawable.ic_vk),
                                style = ButtonStyle.BRAND,
                                onClick = ::selectVkFiles
                            )
                        }
                    }
                }

                UploadState.LIST -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the add-more button all the width left after the two
                        // icon buttons and their 10dp spacers.
                        PrimaryButton(
                            text = getString(R.string.edit_uploaded_action_add_more),
                            modifier = Modifier.weight(1f),
                            onClick = ::selectAndroidFiles
                        )

                        Spacer(modifier = Modifier.width(10.dp))

                        TonalIconButton(
                            icon = painterResource(id = R.drawable.ic_ok),
                            style = ButtonStyle.BRAND,
                            onClick = ::selectOkFiles
                        )

                        Spacer(modifier = Modifier.width(10.dp))

                        TonalIconButton(
                            icon = painterResource(id = R.drawable.ic_vk),
                            style = ButtonStyle.BRAND,
                            onClick = ::selectVkFiles
                        )
                    }
                }

                UploadState.ONE -> {
                    Column(
                        modifier = Modifier.padding(16.dp, 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Same layout as START, but with the add-more label and the brand style,
                        // since OneDoneScreen already shows one photo above it.
                        PrimaryButton(
                            text = stringResource(R.string.edit_uploaded_action_add_more),
                            modifier = Modifier.fillMaxWidth(),
                            size = ButtonSize.XL,
                            style = ButtonStyle.BRAND,
                            onClick = ::selectAndroidFiles
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Text(
                            text = stringResource(R.string.uploading_photos_button_hint),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            TonalIconButton(
                                icon = painterResource(id = R.drawable.ic_ok),
                                style = ButtonStyle.BRAND,
                                onClick = ::selectOkFiles
                            )

                            Spacer(modifier = Modifier.width(18.dp))

                            TonalIconButton(
                                icon = painterResource(id = R.drawable.ic_vk),
                                style = ButtonStyle.BRAND,
                                onClick = ::selectVkFiles
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    @Composable
    private fun RulesScreen() {
        // verticalScroll lets long rule text scroll inside the weighted body box rather than
        // growing past it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An album id of 0 selects the strict rules with a bulleted list. Any other id shows
            // the short soft text.
            if (model.albumId == 0L) {
                Text(
                    text = getAnnotatedStringFromHtml(stringResource(R.string.uploading_photos_agreements_strict_text)),
                    style = MaterialTheme.typography.body1,
                    lineHeight = 20.sp
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = getAnnotatedStringFromHtml(stringResource(R.string.uploading_photos_agreements_strict_list_title)),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )

                Spacer(modifier = Modifier.height(4.dp))

                // One row per string-array entry, each with 6dp above it, after the 4dp gap under
                // the title.
                stringArrayResource(R.array.uploading_photos_agreements_strict_list_items).forEach {
                    Spacer(modifier = Modifier.height(6.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A 6dp dot in the primary color, moved down 7.5dp so that it sits beside
                        // the first line of the 20sp text rather than at the top of the row.
                        Box(
                            modifier = Modifier
                                .offset(y = 7.5.dp)
                                .size(6.dp)
                                .background(
                                    colorResource(R.color.base_color_primary),
                                    CircleShape
                                )
                        )

                        Spacer(modifier = Modifier.width(10.dp))

                        Text(
                            text = getAnnotatedStringFromHtml(it),
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.body1.verticalAlignment()
                        )
                    }
                }
            } else {
                Text(
                    text = getAnnotatedStringFromHtml(stringResource(R.string.uploading_photos_agreements_soft_text)),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }

    @Composable
    private fun OneDoneScreen() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = stringResource(R.string.photo_has_been_uploaded),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(30.dp))

            // Shows the first processed file. ONE means the list held exactly one file when the
            // state was read, and firstOrNull draws nothing if the list is empty.
            model.processedFiles.firstOrNull()?.let {
                PhotoItem(processedFile = it)
            }

            Text(
                text = stringResource(R.string.add_more_photos),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp, 0.dp),
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun IssuesScreen() {
        // Two fixed columns with 4dp gaps. Every processed file is shown, failed or not.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(0.dp, 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Keys must be unique ids, because the lazy grid throws on a duplicate key. Stable
            // keys also keep each cell's remembered bitmap with its own file when another file is
            // deleted.
            items(items = model.processedFiles, key = { it.id }) {
                ProcessedItem(it)
            }
        }
    }

    @Composable
    private fun ProcessScreen() {
        // Negative percents become null. This screen is only chosen for a non-negative percent, so
        // the format string normally receives a number.
        val percent = model.processedPercent?.takeIf { it >= 0 }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(30.dp))

            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(36.dp, 0.dp),
                contentAlignment = Alignment.Center
            ) {
                // The artwork height is 60% of the available height, capped at 240dp. With 300dp
                // available it is 180dp, and with 500dp it is 240dp. The spinner is sized from it:
                // at 180dp the spinner is 27dp wide, lifted 15.3dp and drawn with a 3.6dp stroke.
                val linesSize = min(240.dp, maxHeight * 0.6f)

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.bg_loading),
                            modifier = Modifier.height(linesSize),
                            contentDescription = null
                        )

                        // The Box aligns its children to BottomCenter, so the negative y offset
                        // lifts the spinner onto the artwork by 8.5% of the artwork's height.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(linesSize * 0.15f)
                                .offset(y = -linesSize * 0.085f),
                            color = colorResource(id = R.color.base_color_primary),
                            strokeCap = StrokeCap.Round,
                            strokeWidth = linesSize * 0.02f
                        )
                    }

                    Text(
                        text = getString(
                            R.string.uploading_photos_sent_format,
                            percent
                        ),
                        modifier = Modifier.padding(0.dp, 20.dp, 0.dp, 0.dp),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(R.color.base_color_primary)
                    )
                }
            }

            // ContentAlpha.medium dims the file-count line under the percent.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                val amount = model.processingFilesAmount

                // The numbered text needs more than one file and a known current number. For
                // example, number 2 and amount 5 fill both placeholders. One file, an unknown
                // amount or an unknown number all fall back to the single-file text.
                val text = when {
                    amount != null && amount > 1 -> {
                        val number = model.processingFileNumber

                        if (number != null) {
                            getString(R.string.uploading_photos_sent_bytes, number, amount)
                        } else {
                            getString(R.string.uploading_photos_sent_bytes_one)
                        }
                    }

                    else -> getString(R.string.uploading_photos_sent_bytes_one)
                }

                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 42.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }

    @Composable
    private fun PhotoItem(processedFile: ProcessedFile) {
        // remember keyed by the file resets the bitmap to null whenever a different file is passed
        // in, so the previous photo is not shown while the new one loads.
        var bitmap by remember(processedFile) { mutableStateOf<ImageBitmap?>(null) }

        // A new file cancels the previous load. An image that is not available leaves the bitmap
        // null.
        LaunchedEffect(processedFile) {
            // A file that failed shows its local image; an uploaded one its photo from the server.
            // Setting the bitmap triggers a redraw of the photo.
            // A preview that can't be read leaves the placeholder.
            bitmap = if (processedFile.hasError()) {
                runCatching { model.getLocalImage(processedFile) }.getOrNull()
            } else {
                model.getRemoteImage(processedFile)
            }
        }

        // A 170dp frame around a centered 150dp photo leaves room for the add button to overlap
        // the photo's bottom-end corner.
        Box(
            modifier = Modifier.size(170.dp),
            contentAlignment = Alignment.TopStart
        ) {
            BitmapPhoto(
                bitmap = bitmap,
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.Center)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(24.dp))
            )

            // Adding more photos goes through the same device picker as the bottom button.
            TonalIconButton(
                icon = painterResource(id = R.drawable.ic_round_add),
                modifier = Modifier.align(Alignment.BottomEnd),
                style = ButtonStyle.BRAND,
                size = ButtonSize.ICON_S,
                onClick = ::selectAndroidFiles
            )
        }
    }

    @Composable
    private fun ProcessedItem(processedFile: ProcessedFile) {
        Box(contentAlignment = Alignment.TopStart) {
            // Same keyed bitmap state and loading rule as PhotoItem: the local image for failed
            // files, the remote photo otherwise.
            var bitmap by remember(processedFile) { mutableStateOf<ImageBitmap?>(null) }

            LaunchedEffect(processedFile) {
                bitmap = if (processedFile.hasError()) {
                    runCatching { model.getLocalImage(processedFile) }.getOrNull()
                } else {
                    model.getRemoteImage(processedFile)
                }
            }

            BitmapPhoto(
                bitmap = bitmap,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1f)
            )

            // The order matters. Errors are checked before processing, so a failed file gets the
            // red label even if isProcessing would also be true.
            when {
                processedFile.hasError() -> {
                    // matchParentSize fits the dimming layer to the photo without changing the
                    // cell's measured size. Tapping it opens a dialog with the file's own error
                    // text and a single acknowledge button.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.Black.copy(alpha = 0.6f))
                            .clickable {
                                model.showDialog(
                                    DialogVO(
                                        getString(R.string.edit_uploaded_file_defs_adapter_error_uploading),
                                        processedFile.errorString,
                                        doneLabel = getString(R.string.edit_uploaded_action_got_it),
                                        doneAction = {}
                                    )
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        StatusLabel(getString(R.string.edit_uploaded_file_defs_adapter_error_uploading))
                    }
                }

                processedFile.isProcessing() -> {
                    // Nothing is shown over a file that is still being processed
                }

                else -> {
                    // Finished files get edit and delete actions on a gradient from transparent to
                    // 80% black along the bottom, which keeps the white labels readable.
                    Box(
                        modifier = Modifier
                            .matchParentSize(),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            Color.Transparent,
                                            Color.Black.copy(alpha = 0.8f)
                                        )
                                    )
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Edit needs photoData, and startEditPhoto asserts that it is
                            // non-null.
                            ProcessedItemAction(
                                painter = painterResource(id = R.drawable.ic_edit_20),
                                word = stringResource(R.string.chat_menu_edit),
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    startEditPhoto(processedFile)
                                }
                            )

                            Spacer(modifier = Modifier.width(2.dp))

                            // Deletion asks first. The danger dialog deletes only from its done
                            // action, and cancel does nothing. alpha 0.6 draws this action dimmer
                            // than edit.
                            ProcessedItemAction(
                                painter = painterResource(id = R.drawable.ic_delete),
                                word = stringResource(R.string.edit_uploaded_action_delete),
                                modifier = Modifier.weight(1f),
                                alpha = 0.6f,
                                onClick = {
                                    model.showDialog(
                                        DialogVO(
                                            getString(R.string.edit_uploaded_dialog_delete_title),
                                            getString(R.string.edit_uploaded_dialog_delete_message),
                                            type = DialogType.DANGER,
                                            doneLabel = getString(R.string.edit_uploaded_action_delete),
                                            doneAction = { model.deleteProcessedFile(processedFile) },
                                            extLabel = getString(R.string.edit_uploaded_action_cancel),
                                            extAction = {}
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ProcessedItemAction(
        painter: Painter,
        word: String,
        modifier: Modifier = Modifier,
        alpha: Float = 1f,
        onClick: () -> Unit
    ) {
        // then(modifier) applies the caller's modifier, such as the row weight, before the fixed
        // 56dp height and the click handler, so the whole 56dp cell responds to taps.
        Box(
            modifier = Modifier
                .then(modifier)
                .height(56.dp)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // alpha only fades the white tint passed to IconWord.
            IconWord(painter, word, Color.White.copy(alpha = alpha))
        }
    }

    @Composable
    private fun StatusLabel(text: String) {
        // A 32dp strip in v2_red900 at 60% opacity. The text is kept to one line and cut with an
        // ellipsis, so a long message never makes the strip taller.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(colorResource(R.color.v2_red900).copy(alpha = 0.6f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.verticalAlignment()
            )
        }
    }

    @Composable
    private fun AdviceScreen() {
        val isDarkTheme = isSystemInDarkTheme()
        // Dark theme changes the background and text colors only. The layout is the same in both
        // themes.
        val backgroundColor = if (isDarkTheme) colorResource(R.color.v3_dark700) else Color.White

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
        ) {
            // The illustration fills the screen width. The elements below are placed at fixed dp
            // offsets from the box edges rather than in a flow layout, so each one moves
            // independently of the others.
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(id = R.drawable.ill_add_photos),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )

            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = 30.dp, y = -230.dp),
                text = stringResource(R.string.photo_add_advice_title),
                style = TextStyle(
                    fontSize = 36.sp,
                    lineHeight = 40.sp,
                    fontWeight = FontWeight.W700,
                    color = colorResource(if (isDarkTheme) R.color.v3_gray100 else R.color.v3_gray900),
                    letterSpacing = 0.25.sp,
                )
            )

            // The social import buttons, offset from the right-center of the box.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = -58.dp, y = 105.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.photo_add_advice_from_social),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight.W400,
                        color = colorResource(if (isDarkTheme) R.color.v3_gray200 else R.color.v3_gray700),
                        letterSpacing = 0.25.sp,
                        textAlign = TextAlign.Center,
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TonalIconButton(
                        icon = painterResource(id = R.drawable.ic_ok),
                        size = ButtonSize.ICON_L,
                        style = ButtonStyle.BRAND,
                        onClick = ::selectOkFiles
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    TonalIconButton(
                        icon = painterResource(id = R.drawable.ic_vk),
                        size = ButtonSize.ICON_L,
                        style = ButtonStyle.BRAND,
                        onClick = ::selectVkFiles
                    )
                }
            }

            // The gallery link. indication null removes the ripple, the clip keeps the tap area
            // inside the round shape, and a click logs the promo metric before opening the device
            // picker.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = -38.dp, y = -71.dp)
                    .height(96.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Button
                    ) {
                        metricaRepository.photosPromoSend()
                        selectAndroidFiles()
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ill_add_photos_gallary),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp)
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    Text(
                        text = stringResource(R.string.photo_add_advice_from_gallery),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            letterSpacing = 0.15.sp,
                            lineHeight = 20.sp,
                            color = MaterialTheme.colors.primary,
                            textDecoration = TextDecoration.Underline
                        ).verticalAlignment()
                    )
                }
            }

            Column(
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(328.dp, 48.dp)
                        .clip(CircleShape)
                        .clickable(role = Role.Button) { model.isAdvice = false },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.photo_block_rules),
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W500,
                            letterSpacing = 0.15.sp,
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.colors.primary,
                            textDecoration = TextDecoration.Underline
                        ).verticalAlignment()
                    )
                }

                Spacer(modifier = Modifier.height(14.dp))

                PrimaryButton(
                    text = stringResource(R.string.photo_add_advice_skip),
                    style = ButtonStyle.BRAND,
                    size = ButtonSize.XL,
                    onClick = ::finish
                )
            }
        }
    }

    /**
     * Reached only from the edit action on a finished file. The !! throws a NullPointerException
     * if that file has no photoData.
     */
    private fun startEditPhoto(processedFile: ProcessedFile) {
        transitionManager.openPhotoEdit(requireActivity(), processedFile.photoData!!)
    }

    private fun handleImageUris(uris: List<Uri>) {
        uris.toString()
    }

    /**
     * The body's when in FilesScreen lists every value without else, so any new value needs a
     * branch there.
     */
    private enum class UploadState {
        START,
        DONE,
        ONE,
        LIST,
        MANY
    }

    /**
     * Chooses the top-level page. The root when lists all three values without else.
     */
    enum class ScreenState {
        ADVICE,
        FILES,
        PROCESS
    }
}
