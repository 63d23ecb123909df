/*
 * ViewModel that holds a PhotoRepository obtained through ServiceDelegate, plus one-shot
 * LiveEvents for errors and loading state.
 */
package fenbefen

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.PhotoRepository

class FenbefenPhotoViewModel : ViewModel() {
    val mPhotoRepository: PhotoRepository by ServiceDelegate(PhotoRepository::class.java)
    val errorEvent = LiveEvent<TaborError>()
    val loadingState = LiveEvent<Boolean>()
}
