/*
 * uploadNextFile builds this to tie the uploading UFile to its view model.
 */
package app.feeds.create

import org.quanotro.u_file_system.UFile

internal class UploadRequest(val viewModel: CreatePostViewModel, val file: UFile)
