package app.elvolix

import androidx.lifecycle.ViewModel

import java.util.ArrayList

import app.links.LiveEvent
import app.links.ServiceDelegate

import app.ui.listeners3.FenbefenRatingAdapter

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetFenbefenRatingCommand.Age
import ru.dalmenix.search2.commands.GetFenbefenRatingCommand.SearchPeriod
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.FenbefenRepository

/**
 * Вью модель рейтинга симпатий
 */
class FenbefenRatingViewModel: ViewModel() {

    /**
     * Репо симпатий
     */
    internal val fenbefenRepo: FenbefenRepository by ServiceDelegate(FenbefenRepository::class.java)

    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    /**
     * Ошибка
     */
    val errorEvent = LiveEvent<TaborError>()

    /**
     * Список элементов
     */
    val itemsEvent = LiveEvent<List<Any>>()

    val pageItemsEvent = LiveEvent<List<Any>>()

    /**
     * Нужно обновить список
     */
    val refreshEvent = LiveEvent<Void?>()

    /**
     * Нет элементов для отображения
     */
    val emptyEvent = LiveEvent<Boolean>()

    /**
     * Есть ли возможность загрузки новых страниц
     */
    var canLoadMore = false

    /**
     * Следующая страница
     */
    @JvmField var page = 0

    /**
     * Фильтр по возрасту
     */
    var ageFilter: FenbefenRatingAdapter.PlaceItem? = null

    /**
     * Фильтр по полу и количеству симпатий
     */
    var genderFilter: FenbefenRatingAdapter.FenbefenCountItem? = null

    /**
     * Какой тип фильтра сейчас выбран
     */
    @JvmField var filterType: RatingFilterType = RatingFilterType.GIRLS_UNDER_30

    /**
     * Текущее выбранное значение фильтра
     */
    var searchPeriod = SearchPeriod.WEEK

    /**
     * Была ли начата загрузка
     */
    var loadStarted = false

    /**
     * Declared after the repository delegates so they exist when this initializer runs. It is
     * bound to the user id read once, when the view model is created.
     */
    val profilesSource = mProfilesRepo.profileLiveData(
        mAuthRepo.currentUserId
    )

    val loadingState = LiveEvent<Boolean>()

    /**
     * Список
     */
    val items = ArrayList<Any>()

    /**
     * Загружает следующую страницу
     */
    fun loadPage(pageIndex: Int) {

        // Raised before the request is sent.
        loadingState.value = true

        loadStarted = true

        // Очищаем список, мы начинаем загрузку сначала
        if (pageIndex == 0) {
            // A null payload signals observers to reset before a fresh first page.
            refreshEvent.value = null
            // Only page 0 clears the list; later pages keep the accumulated items.
            items.clear()
        }

        // Преываем в правильный диапазон
        val age = when (filterType) {
            RatingFilterType.GIRLS_UNDER_30 -> Age.UNDER_30
            RatingFilterType.GIRLS_OLDER_THAN_30 -> Age.OLDER_THEN_30
            RatingFilterType.MEN_UNDER_30 -> Age.UNDER_30
            RatingFilterType.MEN_OLDER_THAN_30 -> Age.OLDER_THEN_30
        }

        // Both `when` expressions must cover every RatingFilterType, so adding a filter type
        // breaks compilation until it is mapped here and in the age mapping above.
        val gender = when (filterType) {
            RatingFilterType.GIRLS_UNDER_30 -> Gender.Female
            RatingFilterType.GIRLS_OLDER_THAN_30 -> Gender.Female
            RatingFilterType.MEN_UNDER_30 -> Gender.Male
            RatingFilterType.MEN_OLDER_THAN_30 -> Gender.Male
        }

        val repo = fenbefenRepo

        // Named and positional arguments are mixed, so 14 and false must stay in their current
        // positions. The result arrives through FenbefenLoadCallback, which receives this view
        // model.
        repo.loadFenbefenRating(
            offset = pageIndex,
            period = searchPeriod,
            gender = gender,
            age = age,
            14,
            false,
            callback = FenbefenLoadCallback(this),
        )
    }
}
