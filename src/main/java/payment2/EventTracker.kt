/*
 * Builds analytics events whose parameters are an id taken from the global EventIds.sequence and
 * the event name. EventBuilder.build advances that shared counter before every event, so each call
 * yields the next id.
 */
package payment2

import app.events.Event
import app.events.EventIds
import app.events.EventParams
import app.http.JsonValue
import app.viewmodel.observers.LifecycleStates
import ru.dalmenix.search2.features.profile_day.CacheHolderS
import ru.dalmenix.search2.repositories.ProtoUtils

object EventTracker {
    val velsaVikRepository = CacheHolderS()

    val eventCounter = LifecycleStates()

    /**
     * Класс для сборки события
     */
    object EventBuilder {
        /**
         * Построение события
         */
        fun build(eventName: String): Event {
            val params = LinkedHashMap<String, JsonValue>()
            val paramsKeyValue = EventParams(params)
            // The counter is incremented before it is read, so the id is the base value plus the
            // new counter; e.g. base 1000 and counter 4 give counter 5 and id 1005.
            val sequence = EventIds.sequence
            val previous = sequence.counter
            sequence.counter = ProtoUtils.toLong(1) + previous
            paramsKeyValue.putLong(sequence.base.value() + sequence.counter, "eventus_id")
            paramsKeyValue.putString(eventName, "event_name")
            return Event(eventName, paramsKeyValue)
        }
    }
}
