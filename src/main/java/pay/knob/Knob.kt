/*
 * Models knobs as a sealed hierarchy whose variants report whether they are ready and whether they
 * are busy. Static, Dynamic and Scroll count as ready once their state's current state is
 * completed. They count as busy while a previous or next state exists.
 */
package pay.knob

import app.ui.ScrollState
import grid.GridDefaults
import knobs.ConcreteKnobType
import knobs.KnobType
import layoutstate.StateProvider

sealed interface Knob {
	val knobType: KnobType?
	fun isReady(): Boolean
	fun isBusy(): Boolean
	interface Layout : Knob {
		/**
		 * StaggeredGrid keeps an untyped state, and its span count defaults to zero.
		 */
		data class StaggeredGrid(
			override val knobType: KnobType? = null,
			val state: Any? = null,
			val spanCount: Int = 0,
		) : Layout {
			override fun isReady(): Boolean = throw NullPointerException()
			override fun isBusy(): Boolean = throw NullPointerException()

			private companion object {
				init {
					// Initializes the grid defaults together with this class.
					GridDefaults.value
				}
			}
		}
		sealed interface Flexible : Layout
		/**
		 * Stateful narrows the state to a StateProvider, which Static and Dynamic share.
		 */
		sealed interface Stateful : Layout {
			val state: StateProvider?
			data class Static(override val knobType: ConcreteKnobType, override val state: StateProvider) : Stateful {
				override fun isReady() = state.currentState.completed
				override fun isBusy() = state.hasPrevious() || state.hasNext()
			}
			data class Dynamic(override val knobType: KnobType? = null, override val state: StateProvider? = null) : Stateful {
				/**
				 * Dynamic needs a non-null state before either check; otherwise the !! throws
				 * NullPointerException.
				 */
				override fun isReady() = state!!.currentState.completed
				override fun isBusy() = state!!.hasPrevious() || state.hasNext()
			}
		}
	}
	data class Scroll(override val knobType: ConcreteKnobType, val state: ScrollState) : Knob {
		override fun isReady() = state.currentState.completed
		override fun isBusy() = state.hasPrevious() || state.hasNext()
	}
}
