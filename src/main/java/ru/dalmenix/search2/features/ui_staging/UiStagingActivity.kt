/*
 * Screen that shows the UI staging Compose content inside a SystemBarsActivity.
 */
package ru.dalmenix.search2.features.ui_staging

import android.os.Bundle
import app.base.SystemBarsActivity
import compose.ComposeContent
import staging.UiStagingContent

class UiStagingActivity : SystemBarsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class sets up first, and only then is the Compose content attached to this
        // activity.
        super.onCreate(savedInstanceState)
        ComposeContent.setContent(this, UiStagingContent.content)
    }
}
