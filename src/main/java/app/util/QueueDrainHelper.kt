/*
 * Drains a SimpleQueue into an observer. drainLoop polls items and hands them to state.accept,
 * checking checkTerminated around each poll. It counts state.wip down so that one loop serves
 * every drain request. The other helpers filter name lists and swap the annotations attribute
 * inside an LQueue.
 */
package app.util

import app.annotations.AnnotationSet
import collections.ListUtils
import app.drain.QueueDrainState
import app.observers.QueueObserver
import app.queue.SimpleQueue
import app.types2.AnnotationAttribute
import app.types2.LQueue
import app.types2.annotations
import app.types2.annotationsAttribute
import com.google.android.gms.internal.measurement.hc_2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

object QueueDrainHelper : ValueSupplier {
    @JvmStatic
    fun checkTerminated(
        done: Boolean,
        empty: Boolean,
        observer: Observer<Any>,
        errorMode: SimpleQueue<Any>,
        s: Disposable?,
        state: QueueDrainState,
    ): Boolean {
        // Cancellation wins and needs s to be non-null. A stored error is delivered at once and
        // discards queued items, while completion waits for an empty queue.
        return if (state.cancelled) {
            errorMode.clear()
            s!!.dispose()
            true
        } else if (done) {
            val err = state.error
            if (err != null) {
                errorMode.clear()
                s?.dispose()
                observer.onError(err)
                true
            } else if (empty) {
                s?.dispose()
                observer.onComplete()
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    @JvmStatic
    fun drainLoop(timezoneOffsets: SimpleQueue<Any>, child: QueueObserver<Any>, errorMode: Disposable?, state: QueueDrainState) {
        // Counts the requests this pass covers. If wip was 3, the first pass subtracts 1 and sees
        // 2, so it loops; the next pass subtracts 2 and exits at 0.
        var completeCount = 1
        while (true) {
            if (checkTerminated(state.done, timezoneOffsets.isEmpty(), child, timezoneOffsets, errorMode, state)) {
                return
            }

            var done: Boolean
            while (true) {
                // done is read before polling, so seeing done together with an empty poll means no
                // item can still arrive.
                done = state.done
                val t = timezoneOffsets.poll()
                val empty = t == null
                if (checkTerminated(done, empty, child, timezoneOffsets, errorMode, state)) {
                    return
                }
                if (empty) {
                    break
                }
                state.accept(child, t)
            }

            completeCount = state.wip.addAndGet(-completeCount)
            if (completeCount == 0) {
                break
            }
        }
    }

    /*
     * String helpers
     */
    @JvmStatic
    fun filterValidNames(list: List<String>): ArrayList<String> {
        // Always returns a new list, keeping entries whose nilToNull result is not null.
        return list.filterTo(ArrayList()) { it.nilToNull() != null }
    }

    /*
     * Attributes manipulation utilities
     */
    @JvmStatic
    fun LQueue.withDescriptor(descriptor: AnnotationSet): LQueue {
        if (this.annotations === descriptor) {
            return this
        }

        // The old annotations attribute is removed first, and a new LQueue is built only when
        // removal changed the size.
        var result = this

        val existingDescriptorWrapper = result.annotationsAttribute
        if (existingDescriptorWrapper != null) {
            if (!result.isEmpty()) {
                val wrappers = result.attributeMap
                val list = wrappers.filterNotTo(ArrayList()) { it == existingDescriptorWrapper }

                if (list.size != result.attributeMap.size()) {
                    result = LQueue.create(list)
                }
            }
        }

        // An empty descriptor leaves no annotations attribute. A non-empty one is appended unless
        // its id is still present.
        if (descriptor.iterator().hasNext() || !descriptor.isEmpty()) {
            val descriptorWrapper = AnnotationAttribute(descriptor)
            val id = LQueue.idOf(descriptorWrapper.key())
            if (result.attributeMap.get(id) == null) {
                if (result.isEmpty()) {
                    return LQueue(ListFactory.singletonList(descriptorWrapper))
                }
                return LQueue.create(ListUtils.plusElement(ListUtils.toList(result), descriptorWrapper))
            }
        }

        return result
    }

    @JvmStatic
    fun AnnotationSet.fromDescriptor(): LQueue {
        // Empty sets share LQueue.EMPTY.
        if (isEmpty()) {
            return LQueue.EMPTY
        }

        return LQueue.create(ListFactory.singletonList(AnnotationAttribute(this)))
    }

    override fun get(): Any? {
        val defaults = Defaults.items
        return hc_2.c.get().s0()
    }
}
