package ru.dalmenix.search.firebase

import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import account.LpMessageService
import account.MappingFunction
import app.dispatch.BalanceTracker
import app.events2.CloudMessagingEvent
import app.events2.CloudMessagingTokenEvent
import app.links.ServiceDelegate
import app.links.MainApplication
import app.webrtc.EmptyCallback
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.fcm.PostFcmTokenCommand
import ru.dalmenix.search2.dao.LogRepository
import ru.dalmenix.search2.data.CloudMessagingData
import ru.dalmenix.search2.data.log.CloudMessagingMessageLog
import ru.dalmenix.search2.data.log.CloudMessagingTokenLog
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.utils.SharedDataService
import org.quanotro.utils.safejson.SafeJsonArray

/**
 * Класс, ответственный за прием FCM сообщений. Служит в качестве слушателя для системных событий
 */
class FcmMessageService : FirebaseMessagingService() {
    /**
     * Шина событий приложения
     */
    private val eventBus by ServiceDelegate(BalanceTracker::class.java)

    /**
     * Клиент для отправки команд
     */
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    /**
     * Сервис работы с общими данными приложения
     */
    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)

    /**
     * Репозиторий для подсчета активити
     */
    private val activityCountersRepo by ServiceDelegate(ActivityCountersRepository::class.java)

    /**
     * Метод вызывается, когда от сервера приходит сообщение
     *
     * @param remoteMessage Само сообщение
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The message's own bundle is the library's; its intent carries the same extras.
        val bundle = remoteMessage.toIntent().extras ?: Bundle()
        if (!(application as MainApplication).currentProcessName.equals(packageName, true)) {
            Log.d(TAG, "onMessageReceived $remoteMessage to wrong package")
            return
        }
        Log.d(TAG, "onMessageReceived $remoteMessage")
        val messageData = CloudMessagingData()
        for ((key, value) in remoteMessage.data) {
            messageData.add(key, value)
        }
        // Сохраняем в общие данные приложения
        sharedDataService.saveData(CloudMessagingData::class.java, messageData)
        // Постим событие в шину, что пришло сообщение
        eventBus.post(CloudMessagingEvent())
        Log.d(TAG, remoteMessage.data.toString())

        // Логируем сообщение
        val log = CloudMessagingMessageLog(
            bundle.getString("from"), bundle.getString("google.to"),
            remoteMessage.data,
            if (bundle.getString("google.message_id") != null) bundle.getString("google.message_id") else bundle.getString("message_id"),
            bundle.getString("message_type"),
            bundle.getString("google.c.sender.id"),
            getPriority(bundle),
            getOriginalPriority(bundle)
        )
        val repository = LogRepository.instance
            ?: ServiceLocator.getService(LogRepository::class.java) as LogRepository
        repository.insertLog(log, CloudMessagingMessageLog::class.java)

        // Если приложение в бэкграунте, то обрабатываем сигнлы
        val count = activityCountersRepo.resumedCountLiveData.value ?: 0
        if (count <= 0) {
            val nonNullData = (0 until messageData.size()).map { messageData.get(it) }
            // Ищем данные вида {key:signals,value:[...]}
            val data = nonNullData.find { it.name.equals("signals", true) } ?: return
            val signalsValue = data.value
            if (signalsValue.startsWith("[compressed#")) {
                val url = signalsValue.substringAfter("[compressed#")
                LpMessageService.loadCompressedCall(url.substringBefore("]"), MappingFunction {

                })
            } else {
                LpMessageService.handleSignals(SafeJsonArray(signalsValue))
            }
        }
    }

    /**
     * Метод вызывается, когда придет новый токен для FCM
     *
     * @param token Токен
     */
    override fun onNewToken(token: String) {
        if (!(application as MainApplication).currentProcessName.equals(packageName, true)) {
            Log.d(TAG, "onNewToken to wrong package")
            return
        }
        // Логируем новый токен
        Log.d(TAG, "onNewToken")
        val log = CloudMessagingTokenLog(token)
        val logRepository = LogRepository.instance
            ?: ServiceLocator.getService(LogRepository::class.java) as LogRepository
        logRepository.insertLog(log, CloudMessagingTokenLog::class.java)
        // Постим событие в шину событий, что поменялся токен FCM
        eventBus.post(CloudMessagingTokenEvent())
        if (token.isBlank()) {
            return
        }
        // Отправляем запрос на сервер для установки нового токена
        coreTaborClient.request(this, PostFcmTokenCommand(token), EmptyCallback())
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
    }

    // Приоритет доставки: 1 - высокий, 2 - обычный, 0 - неизвестный
    private fun getPriority(intent: BaseBundle): Int {
        var priority = intent.getString("google.delivered_priority")
        if (priority == null) {
            if ("1" == intent.getString("google.priority_reduced")) {
                return 2
            }

            priority = intent.getString("google.priority")
        }
        when (priority) {
            "normal" -> return 2
            "high" -> return 1
        }
        return 0
    }

    private fun getOriginalPriority(intent: BaseBundle): Int {
        var priority = intent.getString("google.original_priority")
        if (priority == null) {
            priority = intent.getString("google.priority")
        }
        when (priority) {
            "normal" -> return 2
            "high" -> return 1
        }
        return 0
    }

    companion object {
        /**
         * Тэг для логирования
         */
        private const val TAG = "FcmMessageService"
    }
}
