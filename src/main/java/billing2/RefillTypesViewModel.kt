/*
 * Loads refill types through the core client as a suspend call and publishes the outcome as
 * LiveData: a loading flag, the list, whether it is empty, and one-shot error events. The client
 * is obtained through ServiceDelegate property delegation.
 */
package billing2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import links.requestSuspend
import java.util.concurrent.CancellationException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.commands.refill.GetRefillTypesCommand
import ru.dalmenix.search2.data.enums.RefillType
import ru.dalmenix.search2.TaborErrorException
class RefillTypesViewModel : ViewModel() {
    private val coreClientDelegate = ServiceDelegate(CoreTaborClient::class.java)
    private val coreTaborClient: CoreTaborClient by coreClientDelegate

    val loadingState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    val refillTypes = MutableLiveData<List<RefillType>>()
    val errorEvents = LiveEvent<TaborError>()

    /**
     * loadingState is set with setValue, which LiveData allows only on the main thread, so this
     * must run in a main-thread coroutine.
     */
    suspend fun loadRefillTypes() {
        loadingState.value = true
        try {
            val command = coreTaborClient.requestSuspend(this, GetRefillTypesCommand())
            // ArrayList copies the command's list, so the LiveData holds a list of its own.
            refillTypes.value = ArrayList(command.refillTypes)
            emptyState.value = command.refillTypes.isEmpty()
        } catch (e: CancellationException) {
            // Cancellation must reach the coroutine instead of being reported as an error
            throw e
        } catch (e: TaborErrorException) {
            // A server error from TaborErrorException is forwarded unchanged. Any other exception
            // is turned into an error built from its message.
            errorEvents.postValue(e.error)
        } catch (e: Exception) {
            errorEvents.postValue(TaborError.makeErrorWithString(e.message))
        } finally {
            // The finally block clears loading on success, failure and cancellation alike.
            loadingState.value = false
        }
    }
}
