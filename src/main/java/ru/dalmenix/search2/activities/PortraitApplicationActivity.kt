package ru.dalmenix.search2.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import ru.dalmenix.search2.activities.application.ApplicationActivity

/**
 * The main host held in portrait on every screen size, tablets included (the balance refill and
 * purchase complaint screens).
 */
open class PortraitApplicationActivity : ApplicationActivity() {

    override val overrideScreenOrientation: Boolean = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
