/*
 * Starts the call permission flow again once a launched activity returns; a successful result
 * calls the call activity's permission action, and any other result is ignored.
 */
package app.call2

import android.app.Activity
import androidx.activity.result.ActivityResult
import ru.dalmenix.search2.activities.call.WebRTCCallActivity

private class ActivityResultCallback(private val activity: WebRTCCallActivity) :
    androidx.activity.result.ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.permissionResultAction()
        }
    }
}
