/*
 * Runs one of four unrelated jobs through a single Function1, chosen by the constructor tag. Tag 0
 * is a timer tick that refetches both of a GuestListViewModel's pages. Tag 1 passes a Long to a
 * wrapped function and returns its BadgeInfo. Tag 2 reloads indicators for an
 * AuthorizationViewModel on each tick. Any other tag appends a list of items to a StoreFragment's
 * adapter.
 */
package app.guest.callbacks

import app.flow.BadgeInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.TimerFactory
import authorization3.AuthorizationViewModel
import app.shop.gift.StoreFragment

class GuestListDispatchFunction(
   private val tag: Int,
   private val target: Any?,
) : Function1<Any?, Any?> {
   override fun invoke(p0: Any?): Any? {
        when (tag) {
           0 -> {
              val receiver = this@GuestListDispatchFunction.target as GuestListViewModel
              val it = p0 as TimerFactory.RepeatingTimer
              // Pages are fetched only while the list LiveData has active observers. Even then,
              // fetchPage skips a page that was fetched in the last 60 seconds.
              if (receiver.guestsLiveData.hasActiveObservers()) {
                  receiver.fetchPage(receiver.prevPage)
                  receiver.fetchPage(receiver.nextPage)
              }
              return Unit
           }

           1 -> {
              val receiver = this@GuestListDispatchFunction.target as Function1<Long, BadgeInfo?>
              return receiver(p0 as Long) as BadgeInfo?
           }

           2 -> {
              val receiver = this@GuestListDispatchFunction.target as AuthorizationViewModel
              val it = p0 as TimerFactory.RepeatingTimer
              IndicatorsRepository.loadIndicators(receiver.countersRepo3, false)
              return Unit
           }

           else -> {
              val receiver = this@GuestListDispatchFunction.target as StoreFragment
              val newItems = p0 as List<Any?>?
              if (newItems != null) {
                  val adapter = receiver.adapter
                  val items = adapter.items
                  items.addAll(newItems)
                  // The insert range starts at the old end of the list: with 10 items after adding
                  // 3, it starts at 7 with a count of 3.
                  adapter.notifyItemRangeInserted(items.size - newItems.size, newItems.size)
              }

              return Unit
           }
        }
   }
}
