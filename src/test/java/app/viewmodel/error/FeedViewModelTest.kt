package app.viewmodel.error

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.commands.GetFeedsCommand.SearchPeriod
import ru.dalmenix.search2.commands.GetFeedsCommand.SearchType
import ru.dalmenix.search2.repositories.FeedsRepository

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    @Test
    fun aPeriodLoadedBeforeIsCurrentAgainWithItsList() {
        val model = FeedViewModel()
        // The day's first page came while she looked at the day; she is on the half day now
        model.loadedPeriods[SearchPeriod.DAY] = true
        model.selectSearchPeriod(SearchPeriod.DAY)
        assertEquals(SearchPeriod.DAY, model.searchPeriod)
        val repo = ServiceLocator.getService(FeedsRepository::class.java)
        assertSame(repo.getFeedLiveData(SearchType.BEST, SearchPeriod.DAY), model.feeds)
    }
}
