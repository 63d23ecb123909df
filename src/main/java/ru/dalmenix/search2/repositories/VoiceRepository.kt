package ru.dalmenix.search2.repositories

import java.io.File

/**
 * Keeps voice messages as files in the cache folder, one file per voice URL.
 */
class VoiceRepository(private val directory: File) {

    /**
     * Stores a copy of the recorded file under the server's voice URL, so playing that URL finds
     * the audio without downloading it. An existing copy is replaced.
     */
    fun insertVoiceFileByUrl(url: String, file: File): File {
        val destination = getVoiceFileByUrl(url)
        file.copyTo(destination, overwrite = true)
        return destination
    }

    // Characters that cannot stand in a file name are replaced by '_', e.g. "https://host/v/1.ogg"
    // gives "https___host_v_1_ogg.opus".
    private fun getVoiceFileByUrl(url: String): File {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        var fileName = url
        for (ch in charArrayOf(':', '/', '\\', '?', '$', '&', '.', '-')) {
            fileName = fileName.replace(ch, '_')
        }
        return File(directory, "$fileName.opus")
    }
}
