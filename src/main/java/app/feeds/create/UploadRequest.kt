package app.feeds.create

import ru.dalmenix.search2.utils.u_file_system.UFile

/**
 * Carries the view model and uploading file into UploadPostImageCallback.
 */
internal class UploadRequest(val viewModel: CreatePostViewModel, val file: UFile)
