/*
 * Reads the whole voice message file into memory as bytes.
 */
package ru.dalmenix.search2.repositories

import java.io.File

class VoiceMessageDataLoader(private val file: File) {
    suspend fun load(): ByteArray = file.readBytes()
}
