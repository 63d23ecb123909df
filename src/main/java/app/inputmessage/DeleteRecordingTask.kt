package app.inputmessage

class DeleteRecordingTask(private val fragment: InputMessageFragment) : Runnable {

    /**
     * Does nothing unless a recording file is set; the button bar hides even when that file no
     * longer exists.
     */
    override fun run() {
        if (fragment.voiceRecordingCallbacks.recordingFile != null) {
            fragment.hideButtonBar()
            val file = fragment.voiceRecordingCallbacks.recordingFile
            if (file != null && file.exists()) {
                // The file and the recorded duration are read but not used further.
                val recordedFile = fragment.voiceRecordingCallbacks.recordingFile!!
                val recordingDuration = fragment.voiceRecorder.recordingDuration
            }
        }
    }
}
