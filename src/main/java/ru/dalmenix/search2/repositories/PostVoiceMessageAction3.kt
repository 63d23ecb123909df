/*
 * Suspend block that downloads a message's voice recording from data.voiceUrl into file through
 * the repository's fileStore and returns what downloadTo gives back. It ignores the result it is
 * resumed with.
 */
package ru.dalmenix.search2.repositories

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.dalmenix.search2.data.MessageData

internal class PostVoiceMessageAction3(
    private val repository: ChatRepository2,
    private val data: MessageData,
    private val file: File,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val path = data.voiceUrl
        val stream = repository.fileStore.downloadTo(file, path)
        return stream
    }
}
