package ru.dalmenix.search2.activities.uplaod_photos

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Takes a picture into the given Uri, asking the camera app to start with the front camera (camera
 * apps that don't know the extras start as they like). The result is true when the picture was
 * saved.
 */
class TakePictureFrontContract : ActivityResultContracts.TakePicture() {
    override fun createIntent(context: Context, input: Uri): Intent =
        super.createIntent(context, input).apply {
            putExtra("android.intent.extras.CAMERA_FACING", 1)
            putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        }
}
