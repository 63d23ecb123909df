/*
 * Holds the ids for one request, the tests repository and one live event each for errors, the
 * passed flag, title and subtitle; loaded marks that the request was started.
 */
package app.usertest.result

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.TestsRepository

class UserTestResultViewModel(
    val userId: Long,
    val testId: Long
) : ViewModel() {
    val mTestsRepo: TestsRepository by ServiceDelegate(TestsRepository::class.java)

    val errorLiveData = LiveEvent<TaborError>()

    val passedLiveData = LiveEvent<Boolean>()

    val titleLiveData = LiveEvent<String>()

    val subtitleLiveData = LiveEvent<String>()

    var loaded = false
}
