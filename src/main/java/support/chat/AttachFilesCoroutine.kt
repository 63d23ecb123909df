/*
 * Attaches picked files either to an open ticket or to the draft on the new-ticket screen. For an
 * open ticket, each file goes to the uploader. On the new-ticket screen, an intention call returns
 * a number: -1 keeps the new screen with the resolved input files, and any other value opens the
 * chat with that ticket. Any exception along the way is shown to the user through the host.
 */
package support.chat

import app.vo.FileAttach
import kotlinx.coroutines.async

internal suspend fun SupportChat.attachFiles(files: List<FileAttach.FileAttachUFile>) {
    try {
        when (val screen = this.screen) {
            is SupportChat.ScreenState.TicketScreen -> {
                // The uploader is called once per file, in list order.
                files.forEach { uploader.uploadFile(screen.ticket.id, it) }
            }
            is SupportChat.ScreenState.NewScreen -> {
                // The intention call runs in the uploader's scope, and this function waits for its
                // result before resolving files.
                uploader.scope
                    .async { support.chat.AttachFileIntentionCoroutine(files, screen.sectionId) }
                    .await()
                    .let { response ->
                        resolveFiles(response, screen.inputFiles)
                            .let { newInputList ->

                                when (response) {
                                    -1 -> screen.copy(
                                        inputFiles = newInputList
                                    ).let { setScreen(it) }
                                    else -> {
                                        // The chat opens with the newScreen copy that carries the
                                        // resolved files. newScreen is cleared only after showChat
                                        // returns.
                                        showChat(
                                            response,
                                            this.newScreen?.copy(inputFiles = newInputList)
                                        )
                                        newScreen = null
                                    }
                                }
                            }

                    }
            }
            else -> Unit
        }
    } catch (e: Exception) {
        // A fixed text is used when the exception carries no message.
        host.showError(e.message ?: "Files upload error.")
    }
}
