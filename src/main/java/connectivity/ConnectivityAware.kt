package connectivity

import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalmenix.search2.client.ConnectivityService

/**
 * Общая логика отслеживания состояния сети через ConnectivityService.
 **/
interface ConnectivityAware {
    /**
     * Сервис состояния сети.
     **/
    val connectivityService: ConnectivityService

    /**
     * Стейт который отображает статус интернета
     **/
    val connectivityState: MutableStateFlow<Boolean>

    /**
     * Хук для наследников; по умолчанию ничего не делает.
     **/
    fun onConnectivityChanged(isConnected: Boolean) = Unit

    /**
     * Хук для наследников; по умолчанию ничего не делает.
     **/
    fun onErrorStateChanged(isErrorState: Boolean) = Unit

    /**
     * Создаёт новый listener для [ConnectivityService.registerListener].
     **/
    fun createConnectivityListener(): ConnectivityListener = ConnectivityListener(this)

    /**
     * Создаёт новый listener для [ConnectivityService.registerErrorStateListener].
     **/
    fun createErrorStateListener(): ErrorStateListener = ErrorStateListener(this)

    /**
     * Проверяем, доступна ли сеть и нет ли у сервиса состояния ошибки.
     **/
    fun isConnected() = connectivityService.isNetworkConnectionAvailable && !connectivityService.isErrorState

    /**
     * Обновляем стейт новым фактическим значением.
     **/
    fun updateConnectivityState() {
        // StateFlow does not re-emit an equal value, so repeated calls with unchanged status do
        // not notify collectors.
        connectivityState.value = isConnected()
    }

    /**
     * Начинаем слушать с определённого момента.
     **/
    fun startListening() {
        // Listeners are registered before the state refresh, so a change that happened since the
        // initial value is still picked up.
        connectivityService.registerListener(createConnectivityListener())
        connectivityService.registerErrorStateListener(createErrorStateListener())

        updateConnectivityState()
    }

    /**
     * Останавливаем слушать в определённый момент.
     **/
    fun stopListening() {
        // The state is not updated here and keeps its last value.
        connectivityService.unregisterListener(createConnectivityListener())
        connectivityService.unregisterErrorStateListener(createErrorStateListener())
    }
}

/**
 * Passes network changes to [owner] and refreshes its state. Two listeners of one owner are equal,
 * so [ConnectivityAware.stopListening] removes the one [ConnectivityAware.startListening] added.
 */
data class ConnectivityListener(private val owner: ConnectivityAware) : ConnectivityService.OnStateChangeListener {
    override fun onStateChange(networkConnected: Boolean) {
        owner.onConnectivityChanged(networkConnected)
        owner.updateConnectivityState()
    }
}


/**
 * Passes changes of the client's error state to [owner] and refreshes its state. Two listeners of
 * one owner are equal, so [ConnectivityAware.stopListening] removes the one
 * [ConnectivityAware.startListening] added.
 */
data class ErrorStateListener(private val owner: ConnectivityAware) : ConnectivityService.OnStateChangeListener {
    /** The service reports true while the client is out of its error state; [owner] gets that value. */
    override fun onStateChange(networkConnected: Boolean) {
        owner.onErrorStateChanged(networkConnected)
        owner.updateConnectivityState()
    }
}
