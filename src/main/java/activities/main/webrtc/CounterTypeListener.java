/*
 * Forwards each counter change reported by the counter repository to the owning activity, passing
 * the changed counter type through unchanged so the activity updates that counter.
 */
package activities.main.webrtc;


import ru.dalmenix.search2.dao.CounterRepository;
import ru.dalmenix.search2.data.enums.CounterType;

public final class CounterTypeListener implements CounterRepository.CounterListener {
    public final BaseMainActivity owner;

    public CounterTypeListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override // ru.dalmenix.search2.dao.CounterRepository.CounterListener
    public final void onCounterChanged(CounterType counterType) {
        owner.updateCounter(counterType);
    }
}
