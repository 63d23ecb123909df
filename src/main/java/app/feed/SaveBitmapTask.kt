package app.feed

import android.graphics.Bitmap
import android.os.AsyncTask
import app.feeds.create.CreatePostStateHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.quanotro.u_file_system.UAndroidFileSystem
import org.quanotro.utils.ServiceLocator

internal class SaveBitmapTask(
    private val directory: File?,
    private val bitmap: Bitmap,
    private val fileName: String,
    private val callback: CreatePostStateHolder?,
) : AsyncTask<Void, Void, File>() {

    /**
     * Compresses to JPEG at quality 75 in memory, then writes it, truncating any existing file. A
     * null directory resolves fileName like File(fileName). I/O errors are not caught here.
     */
    override fun doInBackground(vararg params: Void?): File {
        val file = File(directory, fileName)
        file.createNewFile()
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos)
        FileOutputStream(file).use { fos ->
            fos.write(bos.toByteArray())
            fos.flush()
        }
        return file
    }

    override fun onPostExecute(file: File) {
        // Attaches nothing when there is no callback or the view model is gone; the saved file is
        // queued for upload behind the rows the target saw.
        callback?.let {
            val uFile = ServiceLocator.getService(UAndroidFileSystem::class.java).createUFile(file)
            val owner = callback.owner
            owner.viewModel.get()?.enqueueFiles(listOf(uFile), owner.adapterItems)
        }
    }
}
