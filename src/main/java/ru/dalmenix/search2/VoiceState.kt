/*
 * Declares four states, in ordinal order: idle, loading, playing and paused.
 */
package ru.dalmenix.search2

enum class VoiceState {
    Idle, Loading, Playing, Paused
}
