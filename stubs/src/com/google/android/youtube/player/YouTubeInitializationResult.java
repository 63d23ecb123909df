// Stands for the YouTube Android Player API's YouTubeInitializationResult (com.google.android.youtube.player, not served).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    DEVELOPER_KEY_INVALID
}
