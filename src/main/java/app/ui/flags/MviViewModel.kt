package app.ui.flags

import android.app.Application
import androidx.lifecycle.viewModelScope
import connectivity.ConnectivityAndroidViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * MviViewModel - базовый класс MVI, работающий со StateFlow.
 */
abstract class MviViewModel<State, Change, Action, Event>(
    application: Application,
    initialState: State
) : ConnectivityAndroidViewModel(application) {
    private val state = MutableStateFlow(initialState)
    val stateFlow = state.asStateFlow()

    /**
     * flow для отправки любых изменений данных.
     * Изменения в нём обрабатываются в [reduce] и отправляются в [state]
     */
    val changes = MutableSharedFlow<Change>(replay = 0, extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * flow для action - внешних действий без каких-то данных из которых нужно создавать новое состояние.
     * Например, нажатие на кнопку.
     */
    val actions = MutableSharedFlow<Action>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * With no replay, events emitted while eventFlow has no collector are lost; a slow collector
     * keeps only the newest pending one.
     */
    private val events = MutableSharedFlow<Event>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow = events.asSharedFlow()

    /**
     * Both collectors run until viewModelScope is cancelled. Actions are handled one at a time, so
     * a long handleAction delays later ones, which see the state read when taken.
     */
    init {
        // Обрабатываем изменения
        changes.onEach { change ->
            state.update { reduce(it, change) }
        }.launchIn(viewModelScope)

        // Обрабатываем action
        actions.onEach { action ->
            handleAction(stateFlow.value, action)
        }.launchIn(viewModelScope)
    }

    /**
     * Функция для отправки Action извне.
     * То есть, основной способ точки входа в ViewModel.
     */
    fun dispatch(action: Action) {
        // Launching lets non-suspending callers dispatch; emit never suspends here because
        // overflow drops the oldest buffered value.
        viewModelScope.launch {
            actions.emit(action)
        }
    }

    /**
     * Функция для отправки изменений во flow изменений
     */
    fun makeChange(change: Change) {
        viewModelScope.launch {
            changes.emit(change)
        }
    }

    /**
     * Функция для отправки ивентов во flow ивентов
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    /**
     * функция, где происходит обработка
     * [Change] с переменными
     *
     * Она возвращает соответствующий state
     */
    abstract suspend fun reduce(state: State, change: Change): State

    /**
     * функция, в которой нужно перехватить все
     * действия и действовать на их основе
     */
    abstract suspend fun handleAction(state: State, action: Action)
}
