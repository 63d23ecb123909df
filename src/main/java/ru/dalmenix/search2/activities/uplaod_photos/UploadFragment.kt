/*
 * Shows a Compose screen for adding photos to an album. The photos come from the device file
 * system, from the vkontakte_fs or odnoklassniki_fs file systems, or from the camera, and the
 * chosen files are passed to UploadPhotosViewModel.startProcessFiles with the album id. Several
 * steps are chained activity results: a permission screen, then client authorization, then
 * onActivityResult opening the file picker. The picker's answer comes back through the
 * "KEY_FILES_SELECT" fragment result. All screen state lives in the view model: DrawContent picks
 * the progress or files screen from processedPercent, and FilesScreen picks its layout from
 * processedFiles.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import mint.dating.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import ru.dalmenix.search2.activities.permissions.PhotoCameraPermissionActivity
import ru.dalmenix.search2.activities.permissions.PhotoSdCardPermissionActivity
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.presentation.fragments.ComposableFragment
import ru.dalmenix.search2.presentation.fragments.NoToolbarFragment
import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.FragmentLayout
import ru.dalmenix.search2.presentation.ui.TopBar
import ru.dalmenix.search2.presentation.ui.verticalAlignment
import ru.dalmenix.search2.presentation.ui.components.BitmapPhoto
import ru.dalmenix.search2.presentation.ui.components.OkButton
import ru.dalmenix.search2.presentation.ui.components.PrimaryBigButton
import ru.dalmenix.search2.presentation.ui.components.PrimaryButton
import ru.dalmenix.search2.presentation.ui.components.VkButton
import ru.dalmenix.search2.presentation.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.u_file_system.UAndroidFileSystem
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystemProvider

class UploadFragment : ApplicationFragment(), ComposableFragment, NoToolbarFragment {

    /**
     * The request codes are passed to authorizeClient and matched again in onActivityResult. They
     * have to stay distinct so each result can be mapped back to the file system that asked for
     * it.
     */
    companion object {
        const val ARG_ALBUM_ID = "ARG_ALBUM_ID"
        private const val SELECT_PHOTOS_AUTHORIZE_REQUEST = 4
        private const val VKONTAKTE_AUTHORIZE_REQUEST = 6
        private const val ODNOKLASSNIKI_AUTHORIZE_REQUEST = 7
    }

    /**
     * The lazy delegate defers requireArguments until the first read, which happens after the
     * fragment has its arguments. A missing argument gives 0, which later selects the strict
     * agreement text.
     */
    private val albumId = lazy { requireArguments().getLong(ARG_ALBUM_ID, 0) }
    private val ownerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)
    private val uFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)
    private val uAndroidFileSystem by ServiceDelegate(UAndroidFileSystem::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * The view model is scoped to this fragment and outlives configuration changes. That keeps
     * captureFile and the processing state while the camera activity is in front.
     */
    internal val model: UploadPhotosViewModel by viewModels()

    /**
     * The `!!` makes a non-null photoData a precondition: a file without it throws
     * NullPointerException here instead of opening the editor.
     */
    private fun startEditPhoto(file: ProcessedFile) {
        transitionManager.openPhotoEdit(requireActivity(), file.photoData!!)
    }

    /**
     * A processedPercent of zero or more means processing is running. The hint is shown and true
     * is returned, which consumes the back press. A null or negative percent (for example -1)
     * returns false and lets the host handle back.
     */
    override fun onBackPressed(): Boolean {
        return when {
            model.processedPercent?.takeIf { it >= 0 } != null -> {
                Toast.makeText(requireContext(), R.string.upload_process_wait_hint, Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                }.show()
                true
            }
            else -> false
        }
    }

    /**
     * The launchers are created as property initializers because registerForActivityResult must be
     * called before the fragment is created. Only a RESULT_OK from the camera permission screen
     * moves on to the storage permission screen.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            storageAfterCameraPermissionLauncher.launch(
                Intent(requireActivity(), PhotoSdCardPermissionActivity::class.java)
            )
        }
    }

    /**
     * The result of the storage permission screen is not checked, so capture is opened whatever it
     * returned. The capture target is stored in the model so that cameraLauncher's callback can
     * read it later.
     */
    private val storageAfterCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        model.captureFile = CapturePhotoController.openCapturePhotoActivity(
            requireActivity(), cameraLauncher
        )
    }

    /**
     * TakePicture reports only a success flag. The photo is at model.captureFile, which is wrapped
     * as a UFile and sent for processing as a one-element list.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            model.startProcessFiles(listOf(uAndroidFileSystem.createUFile(model.captureFile)), albumId.value)
        }
    }

    /**
     * Authorizing android_fs with SELECT_PHOTOS_AUTHORIZE_REQUEST routes the answer to
     * onActivityResult, which then opens the file picker.
     */
    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            uFileSystemProvider.getFileSystem("android_fs").authorizeClient(this, SELECT_PHOTOS_AUTHORIZE_REQUEST)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The file picker answers under this key. filterIsInstance drops any element that is not a
        // UFile, and an empty result starts nothing.
        setFragmentResultListener("KEY_FILES_SELECT") { _, result ->
            val files = (result.getSerializable("RESULT_FILES") as List<*>).filterIsInstance<UFile>()
            if (files.isNotEmpty()) {
                model.startProcessFiles(files, albumId.value)
            }
        }

        // The photo editor answers under this key with the edited PhotoData, which replaces its
        // entry in the processed list. When the list is empty afterwards the screen closes. For
        // example, in the single-file case the list was cleared before the editor opened, so
        // returning from the editor leaves the screen.
        setFragmentResultListener("KEY_PHOTO_DATA") { _, result ->
            val data = result.getSerializable("RESULT_PHOTO_DATA") as? PhotoData
            if (data != null) {
                model.updatePhotoDataInProcessedList(data)
            }
            if (model.processedFiles.isEmpty()) {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return getContentView(requireContext())
    }

    /**
     * Only a RESULT_OK for one of the three request codes continues. The code chooses the file
     * system id, for example VKONTAKTE_AUTHORIZE_REQUEST (6) gives "vkontakte_fs" and
     * SELECT_PHOTOS_AUTHORIZE_REQUEST (4) falls to "android_fs". The picker then returns its files
     * through "KEY_FILES_SELECT".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode in listOf(SELECT_PHOTOS_AUTHORIZE_REQUEST, VKONTAKTE_AUTHORIZE_REQUEST, ODNOKLASSNIKI_AUTHORIZE_REQUEST)) {
            transitionManager.openFilesSelect(
                requireActivity(),
                when (requestCode) {
                    VKONTAKTE_AUTHORIZE_REQUEST -> "vkontakte_fs"
                    ODNOKLASSNIKI_AUTHORIZE_REQUEST -> "odnoklassniki_fs"
                    else -> "android_fs"
                }
            )
        }
    }

    /**
     * Device files first go through the storage permission screen. The two remote file systems
     * below authorize directly, without a permission screen.
     */
    private fun selectAndroidFiles() {
        storagePermissionLauncher.launch(Intent(requireActivity(), PhotoSdCardPermissionActivity::class.java))
    }

    private fun selectOkFiles() {
        uFileSystemProvider.getFileSystem("odnoklassniki_fs").authorizeClient(this, ODNOKLASSNIKI_AUTHORIZE_REQUEST)
    }

    private fun selectVkFiles() {
        uFileSystemProvider.getFileSystem("vkontakte_fs").authorizeClient(this, VKONTAKTE_AUTHORIZE_REQUEST)
    }

    /**
     * Traced cases: no files and a null percent give START; no files with any percent set give
     * DONE; two or more files give LIST; exactly one file gives LIST if it has an error and ONE
     * otherwise. Indexing [0] is reached only after the empty check, so it cannot go out of range.
     */
    private fun getUploadState(): UploadState {
        return if (model.processedFiles.isEmpty()) {
            if (model.processedPercent == null) UploadState.START else UploadState.DONE
        } else if (model.processedFiles.size > 1 || model.processedFiles[0].hasError()) {
            UploadState.LIST
        } else if (model.processedFiles.size == 1) {
            UploadState.ONE
        } else {
            UploadState.START
        }
    }

    @Composable
    override fun DrawContent() {
        // derivedStateOf re-reads processedPercent as the snapshot state it depends on changes.
        // Readers recompose only when the resulting ScreenState flips, not on every percent step.
        val state by remember { derivedStateOf { if (model.processedPercent?.takeIf { it >= 0 } != null) ScreenState.PROCESS else ScreenState.FILES } }

        FragmentLayout(model) {
            when (state) {
                ScreenState.FILES -> {
                    FilesScreen()
                }
                ScreenState.PROCESS -> {
                    ProcessScreen()
                }
            }
        }
    }

    private enum class ScreenState {
        FILES, PROCESS
    }

    @Composable
    private fun FilesScreen() {
        Column(Modifier.fillMaxSize()) {
            // getUploadState is wrapped the same way, so the layout switches only when the
            // computed UploadState changes.
            val state by remember { derivedStateOf { getUploadState() } }

            TopBar(
                title = getString(R.string.uploading_photos_agreements_activity_title),
                leftAction = { activity?.onBackPressed() },
                actions = listOf(
                    ToolBarAction(R.drawable.ic_camera, {
                        // The camera action starts the chain camera permission, then storage
                        // permission, then capture, through the three launchers above.
                        cameraPermissionLauncher.launch(Intent(requireActivity(), PhotoCameraPermissionActivity::class.java))
                    }),
                ),
            )
            // weight(1f) makes the content area take all height left between the top bar and the
            // bottom buttons drawn after it.
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
                when (state) {
                    UploadState.START -> {
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                        ) {
                            // A non-zero album id shows the soft agreement text and 0 shows the
                            // strict one. The HTML string is turned into an annotated string for
                            // styling.
                            Text(
                                text = stringResource(
                                    if (albumId.value != 0L) R.string.uploading_photos_agreements_soft_text
                                    else R.string.uploading_photos_agreements_strict_text
                                ).getAnnotatedStringFromHtml(),
                                style = MaterialTheme.typography.body1,
                            )
                        }
                    }
                    UploadState.ONE -> {
                        // SideEffect runs after the composition is applied, so the list is not
                        // changed while composing. The file is read before the list is cleared.
                        // Clearing makes the state recompute to DONE or START, and the editor's
                        // answer comes back through "KEY_PHOTO_DATA".
                        SideEffect {
                            val processedFile = model.processedFiles[0]
                            model.processedFiles.clear()
                            startEditPhoto(processedFile)
                        }
                    }
                    UploadState.LIST -> {
                        // Keying items by id lets each tile keep its remembered bitmap when other
                        // items are removed or the list changes.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            items(
                                items = model.processedFiles,
                                key = { it.id },
                            ) { file ->
                                ProcessedItem(file)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // The bottom area follows the same state as the content above. ONE and DONE show no
            // buttons at all.
            when (state) {
                UploadState.START -> {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
                    ) {
                        PrimaryBigButton(
                            text = stringResource(R.string.uploading_photos_button_select_photos),
                            onClick = ::selectAndroidFiles
                        )
                        Spacer(Modifier.height(12.dp))
                        Row(Modifier.fillMaxWidth()) {
                            OkButton(modifier = Modifier.weight(1f), onClick = ::selectOkFiles)
                            Spacer(Modifier.width(12.dp))
                            VkButton(modifier = Modifier.weight(1f), onClick = ::selectVkFiles)
                        }
                    }
                }
                UploadState.LIST -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp, bottom = 16.dp)
                    ) {
                        // With weights 2:1:1 the add-more button takes half the row and the two
                        // remote buttons a quarter each, with 6dp gaps between them.
                        PrimaryButton(
                            text = getString(R.string.edit_uploaded_action_add_more),
                            modifier = Modifier.weight(2f),
                            onClick = ::selectAndroidFiles
                        )
                        Spacer(Modifier.width(6.dp))
                        OkButton(modifier = Modifier.weight(1f), false, onClick = ::selectOkFiles)
                        Spacer(Modifier.width(6.dp))
                        VkButton(modifier = Modifier.weight(1f), false, onClick = ::selectVkFiles)
                    }
                }
                else -> {}
            }
        }
    }

    private enum class UploadState {
        START, // select files
        DONE, // processing done
        ONE, // single file
        LIST, // list of files
    }

    @Composable
    private fun ProcessScreen() {
        // This screen is shown only when the percent is zero or more, so the filter normally
        // leaves the value non-null.
        val percent = model.processedPercent?.takeIf { it >= 0 }

        Column(Modifier.fillMaxSize()) {
            Spacer(Modifier.height(30.dp))
            BoxWithConstraints(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 36.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The image is at most 240dp and at most 60% of the available height; with 300dp
                // available it is 180dp. The spinner is scaled from that: 15% size (27dp), lifted
                // 8.5% (about 15dp) onto the image, with a 2% stroke (3.6dp).
                val imageMaxHeight = minOf(240.dp, maxHeight * 0.6f)
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(contentAlignment = Alignment.BottomCenter) {
                        Image(
                            painter = painterResource(id = R.drawable.bg_loading),
                            contentDescription = null,
                            modifier = Modifier.height(imageMaxHeight),
                        )
                        CircularProgressIndicator(
                            modifier = Modifier.size(imageMaxHeight * 0.15f).offset(y = imageMaxHeight * -0.085f),
                            color = colorResource(id = R.color.base_color_primary),
                            strokeWidth = imageMaxHeight * 0.02f
                        )
                    }
                    Text(
                        text = getString(R.string.uploading_photos_sent_format, percent),
                        modifier = Modifier.padding(top = 20.dp),
                        color = colorResource(id = R.color.base_color_primary),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(
                    text = run {
                        // The numbered text needs more than one file and a known current file
                        // number. For example, amount 3 and number 2 format
                        // uploading_photos_sent_bytes with 2 and 3. An amount of 1 or null, or a
                        // null number, uses the one-file string.
                        val amountOfFiles = model.processingFilesAmount?.takeIf { it > 1 }
                        if (amountOfFiles != null) {
                            val numberOfFile = model.processingFileNumber
                            if (numberOfFile != null) {
                                getString(R.string.uploading_photos_sent_bytes, numberOfFile, amountOfFiles)
                            } else {
                                getString(R.string.uploading_photos_sent_bytes_one)
                            }
                        } else {
                            getString(R.string.uploading_photos_sent_bytes_one)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(bottom = 42.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }

    @Composable
    private fun ProcessedItemLegacy(file: ProcessedFile) {
        // Row-style card tinted with the error or success colour at 20% alpha. Tapping opens the
        // editor, but only for files without an error.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !file.hasError()) { startEditPhoto(file) },
            backgroundColor = if (file.hasError()) {
                colorResource(id = R.color.tabor_base_error_text_color).copy(alpha = 0.2f)
            } else {
                colorResource(id = R.color.tabor_base_success_text_color).copy(alpha = 0.2f)
            },
            elevation = 0.dp,
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The holder is remembered without a key, while the effect is keyed on the
                    // file. The image is therefore reloaded whenever a different file is passed
                    // in.
                    val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
                    LaunchedEffect(key1 = file) {
                        bitmap.value = file.getImageBitmap(requireContext())
                    }
                    BitmapPhoto(bitmap.value, Modifier.size(96.dp))
                    Spacer(Modifier.width(16.dp))
                    Column(Modifier.padding(vertical = 8.dp)) {
                        Text(
                            text = file.title,
                            color = Color.Black,
                            style = MaterialTheme.typography.subtitle1,
                        )
                        Spacer(Modifier.weight(1f))
                        Text(
                            text = file.description,
                            color = Color.Black,
                            style = MaterialTheme.typography.body2,
                        )
                        Spacer(Modifier.height(6.dp))
                        // The upload percent line appears only while the file is still processing.
                        if (file.isProcessing()) {
                            Text(
                                text = getString(R.string.edit_uploaded_file_defs_adapter_uploading, file.uploadPercent),
                                color = colorResource(id = R.color.base_color_accent),
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    }
                    Spacer(Modifier.width(16.dp))
                    // A processed file shows an edit icon and a failed one shows the error text.
                    // Any other state leaves this slot empty.
                    when {
                        file.isProcessed() -> {
                            Image(
                                painterResource(id = R.drawable.ic_edit),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(24.dp)
                            )
                        }
                        file.hasError() -> {
                            Text(
                                text = getString(R.string.edit_uploaded_file_defs_adapter_error_uploading),
                                color = colorResource(id = R.color.tabor_base_error_text_color),
                                style = MaterialTheme.typography.body1,
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    internal fun ProcessedItem(file: ProcessedFile) {
        Box {
            // Keying remember on file resets the bitmap to null for a new file, so a recycled tile
            // does not show the previous image while loading.
            var bitmap by remember(file) { mutableStateOf<ImageBitmap?>(null) }
            LaunchedEffect(file) {
                bitmap = file.getImageBitmap(requireContext())
            }
            BitmapPhoto(bitmap, Modifier.fillMaxSize().aspectRatio(1f))
            if (file.hasError()) {
                Box(
                    Modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.6f))
                        .clickable {
                            model.showDialog(
                                DialogVO(
                                    title = getString(R.string.edit_uploaded_file_defs_adapter_error_uploading),
                                    message = file.errorString,
                                    negativeButton = getString(R.string.edit_uploaded_action_close),
                                    positiveButton = getString(R.string.edit_uploaded_action_got_it),
                                    onPositiveClick = {},
                                )
                            )
                        }
                ) {
                    StatusLabel(getString(R.string.edit_uploaded_file_defs_adapter_error_uploading))
                }
            } else if (!file.isProcessing()) {
                Box(Modifier.matchParentSize(), contentAlignment = Alignment.BottomStart) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f))
                                )
                            )
                    ) {
                        ProcessedItemAction(painterResource(id = R.drawable.ic_edit), Modifier.weight(1f)) {
                            startEditPhoto(file)
                        }
                        Spacer(Modifier.width(2.dp))
                        // The delete icon is drawn at 60% alpha. Removal happens only from the
                        // dialog's positive button, not on the tap itself.
                        ProcessedItemAction(painterResource(id = R.drawable.ic_delete), Modifier.weight(1f), 0.6f) {
                            model.showDialog(
                                DialogVO(
                                    title = getString(R.string.edit_uploaded_dialog_delete_title),
                                    message = getString(R.string.edit_uploaded_dialog_delete_message),
                                    type = DialogType.DANGER,
                                    negativeButton = getString(R.string.edit_uploaded_action_cancel),
                                    positiveButton = getString(R.string.edit_uploaded_action_delete),
                                    onPositiveClick = { model.removeProcessedFile(file) },
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun StatusLabel(text: String) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(Color(0xE73A3A).copy(alpha = 0.6f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.body1.verticalAlignment(),
            )
        }
    }

    @Composable
    private fun ProcessedItemAction(
        icon: Painter,
        modifier: Modifier = Modifier,
        alpha: Float = 1f,
        action: () -> Unit,
    ) {
        Box(
            Modifier
                .then(modifier)
                .height(56.dp)
                .clickable(onClick = action),
            contentAlignment = Alignment.Center
        ) {
            // alpha scales only the white tint of the icon, leaving the touch area unchanged.
            Icon(icon, contentDescription = null, tint = Color.White.copy(alpha = alpha))
        }
    }
}
