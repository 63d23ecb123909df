package activities.main.webrtc;

import java.util.ArrayList;

import ru.dalmenix.search2.repositories.IndicatorsRepository;

/**
 * Refreshes every counter once the indicators have loaded.
 */
public final class RepositoryCallback implements IndicatorsRepository.IndicatorsCallback {
    public final BaseMainActivity owner;

    public /* synthetic */ RepositoryCallback(BaseMainActivity baseMainActivity) {
        this.owner = baseMainActivity;
    }

    /**
     * Failures are ignored, so counters keep their previous values.
     */
    @Override // ru.dalmenix.search2.repositories.IndicatorsRepository.IndicatorsCallback
    public final void onFailure() {
    }

    @Override // ru.dalmenix.search2.repositories.IndicatorsRepository.IndicatorsCallback
    public final void onSuccess() {
        BaseMainActivity this$0 = this.owner;
        ArrayList arrayList = BaseMainActivity.noShadowViewClasses;
        this$0.updateAllCounters();
    }
}
