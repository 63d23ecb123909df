/*
 * Wraps a GetStickersCommand: invoking it with a scope sends that command through the repository's
 * client and suspends for the requestSuspend result.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import links.requestSuspend
import ru.dalmenix.client.commands.stickers.GetStickersCommand

private class StickersFetchContinuation2 internal constructor(private val repository: StickersRepository, private val command: GetStickersCommand) {

    suspend operator fun invoke(scope: CoroutineScope) = repository.client.requestSuspend(scope, command)

}
