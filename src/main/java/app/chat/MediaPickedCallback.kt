package app.chat

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.quanotro.u_file_system.UFile

/**
 * Photos picked for the chat: each is read with its size and handed to the view model, which
 * uploads it as an attachment of the next message. maxCount caps how many are taken (0: the
 * picker's own limit).
 */
class MediaPickedCallback(private val maxCount: Int, private val fragment: ChatFragment) : (List<UFile>) -> Unit {
    override fun invoke(files: List<UFile>) {
        val resolver = fragment.context?.contentResolver ?: return
        val picked = if (maxCount > 0) files.take(maxCount) else files
        fragment.lifecycleScope.launch {
            for (file in picked) {
                val content = withContext(Dispatchers.IO) {
                    runCatching {
                        resolver.openInputStream(Uri.parse(file.path.path))?.use { it.readBytes() }
                    }.getOrNull()
                } ?: continue
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeByteArray(content, 0, content.size, bounds)
                fragment.viewModel.addPhoto(file.name, content, bounds.outWidth, bounds.outHeight)
            }
        }
    }
}
