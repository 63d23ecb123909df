/*
 * Holds the current call connection in one mutable field, null until set.
 */
package app.webrtc

import android.annotation.SuppressLint
import app.call2.TelecomConnectionService

@SuppressLint("NewApi")
class SettingsHolder {

    var settings: TelecomConnectionService.CallConnection? = null
}
