/*
 * Distinguishes no recording, active recording, and recording that has been locked.
 */
package ru.dalmenix.search2.core_ui.components.chat

enum class RecordingState {
    Hidden, Recording, RecordingLocked
}
