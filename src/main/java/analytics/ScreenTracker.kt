package analytics

import ru.dalmenix.search2.utils.MetricaRepository

/**
 * Reports the opening of the app's main screens to the analytics services, one event per opening.
 */
class ScreenTracker(private val metrica: MetricaRepository) {

    /** The screens whose openings are reported; name is the value sent with the event. */
    enum class Screen(val screenName: String) {
        Search("search")
    }

    fun track(screen: Screen) {
        metrica.screenOpened(screen.screenName)
    }
}
