package activities.main.webrtc;

import java.util.ArrayList;

import ru.dalmenix.search2.dao.CounterRepository;
import ru.dalmenix.search2.data.enums.CounterType;

/**
 * Passes each changed CounterType to the owner's updateCounter, one type per call.
 */
public final class CounterTypeListener implements CounterRepository.CounterListener {
    public final BaseMainActivity owner;

    public /* synthetic */ CounterTypeListener(BaseMainActivity baseMainActivity) {
        this.owner = baseMainActivity;
    }

    @Override // ru.dalmenix.search2.dao.CounterRepository.CounterListener
    public final void onCounterChanged(CounterType counterType) {
        BaseMainActivity this$0 = this.owner;
        ArrayList arrayList = BaseMainActivity.noShadowViewClasses;
        this$0.updateCounter(counterType);
    }
}
