package ru.dalmenix.search2.features.profile_day

import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.client.commands.BuyVelsaVikByCitiesServiceCommand
import ru.dalmenix.search2.client.commands.BuyVelsaVikByCountryServiceCommand
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.VelsaVikCallback
import ru.dalmenix.search2.repositories.VelsaVikPurchaseCallback
import ru.dalmenix.search2.repositories.ProfileStateHolder
import callbacks.ProfileCallbackHolder
import ru.dalmenix.search2.client.commands.services.GetVelsaVikByCitiesCommand
import ru.dalmenix.search2.client.commands.services.GetVelsaVikByCountryCommand
import ru.dalmenix.search2.repositories.VelsaVikByCitiesCallback
import ru.dalmenix.search2.repositories.VelsaVikByCountryCallback

// region apiBuyByCity

/**
 * Покупает платную раскрутку по выбранным городам
 * @return Результат
 */
suspend fun apiBuyByCity(
    stateHolder: ProfileStateHolder,
    days: Int,
    cities: List<IdNameData>,
    greetings: String,
    ageGroup: AgeGroup
) = runCatching {
    // coroutineScope keeps the request inside this call, and runCatching turns any exception
    // thrown here into a failed Result.
    coroutineScope {
        buyByCityCoroutine(
            repository = stateHolder,
            days = days,
            cities = cities,
            greetings = greetings,
            ageGroup = ageGroup
        )
    }
}

/**
 * Покупает платную раскрутку по стране
 * @return Результат
 */
suspend fun apiBuyByCountry(
    stateHolder: ProfileStateHolder,
    days: Int,
    country: Country,
    greetings: String,
    ageGroup: AgeGroup
) = runCatching {
    // Same wrapping as apiBuyByCity, delegating to the country purchase.
    coroutineScope {
        buyByCountryCoroutine(
            repository = stateHolder,
            days = days,
            country = country,
            greetings = greetings,
            ageGroup = ageGroup
        )
    }
}

/**
 * Покупает платную раскрутку, поиск по городу
 * @param repository Хранилище состояния профиля дня
 * @param days Количество дней
 * @param cities Города
 * @param greetings Приветствие
 * @param ageGroup Возрастная группа
 */
suspend fun buyByCityCoroutine(
    repository: ProfileStateHolder,
    days: Int,
    cities: List<IdNameData>,
    greetings: String,
    ageGroup: AgeGroup
) = suspendCancellableCoroutine<Unit> {
    // Loading is raised before the request is sent; this function never lowers it.
    repository.loading.value = true

    repository.client.request(
        repository,
        BuyVelsaVikByCitiesServiceCommand(
            days = days,
            cities = cities,
            greetings = greetings,
            ageGroup = ageGroup
        ), VelsaVikCallback(
            repository,
            days,
            object : VelsaVikCallback.Handler {

                // The result value is not inspected here; the coroutine resumes with Unit on
                // success and failure alike, and resuming twice would throw.
                override fun result(result: Result<VelsaVikLasInfoResponse>) {
                    it.resume(Unit)
                }
            }
        )
    )
}

// endregion

// region apiBuyByCountry

/**
 * Покупает платную раскрутку, поиск по стране
 * @param repository Хранилище состояния профиля дня
 * @param days Количество дней
 * @param country Страна
 * @param greetings Приветствие
 * @param ageGroup Возрастная группа
 */
suspend fun buyByCountryCoroutine(
    repository: ProfileStateHolder,
    days: Int,
    country: Country,
    greetings: String,
    ageGroup: AgeGroup
) = suspendCancellableCoroutine<Unit> {
    // Same flow as the city purchase, but with the country command and VelsaVikPurchaseCallback.
    repository.loading.value = true

    repository.client.request(
        repository,
        BuyVelsaVikByCountryServiceCommand(
            days = days,
            country = country,
            greetings = greetings,
            ageGroup = ageGroup
        ), VelsaVikPurchaseCallback(
            repository,
            days,
            object : VelsaVikPurchaseCallback.Handler {

                // Resumes with Unit whatever the purchase result is; the callback must fire once
                // per request.
                override fun result(result: Result<Unit>) {
                    it.resume(Unit)
                }
            }
        )
    )
}

// endregion

/**
 * Anything thrown while requesting or waiting is returned as a failed Result instead of
 * propagating.
 */
suspend fun apiFetchInformationByCity(stateHolder: ProfileStateHolder): Result<Unit> = runCatching {
    coroutineScope {
        // Waits until the cities request answers through its callback
        suspendCancellableCoroutine { cont ->
            val callback = VelsaVikCitiesCallback(cont)
            val command = GetVelsaVikByCitiesCommand()
            // The loading flag is set before the request is sent. The coroutine stays suspended
            // until the callback resumes cont.
            stateHolder.loading.value = true
            stateHolder.client.request(stateHolder, command, VelsaVikByCitiesCallback(stateHolder, command, callback))
        }
    }
}

suspend fun apiFetchInformationByCountry(stateHolder: ProfileStateHolder): Result<Unit> = runCatching {
    coroutineScope {
        // Waits until the country request answers through its callback
        suspendCancellableCoroutine { cont ->
            val callback = ProfileCallbackHolder(cont)
            val command = GetVelsaVikByCountryCommand()
            // The loading flag is set before the request is sent. The coroutine stays suspended
            // until the callback resumes cont.
            stateHolder.loading.value = true
            stateHolder.client.request(stateHolder, command, VelsaVikByCountryCallback(stateHolder, command, callback))
        }
    }
}
