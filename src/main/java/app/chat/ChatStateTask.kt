/*
 * Image upload task bound to a chat view model and the pending message it serves.
 */
package app.chat

import android.annotation.SuppressLint
import app.uistate.ImageUploadTask

@SuppressLint(value = ["StaticFieldLeak"])
class ChatStateTask(
	private val viewModel: ChatViewModel,
	private val mode: ChatViewModel.PendingMessage,
) : ImageUploadTask()
