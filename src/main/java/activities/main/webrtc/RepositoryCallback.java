/*
 * Callback for an indicators repository request: on success it makes the owning activity refresh
 * all counters at once; on failure it does nothing, so counters keep their previous values.
 */
package activities.main.webrtc;


import ru.dalmenix.search2.repositories.IndicatorsRepository;

public final class RepositoryCallback implements IndicatorsRepository.IndicatorsCallback {
    public final BaseMainActivity owner;

    public RepositoryCallback(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override // ru.dalmenix.search2.repositories.IndicatorsRepository.IndicatorsCallback
    public final void onFailure() {
    }

    @Override // ru.dalmenix.search2.repositories.IndicatorsRepository.IndicatorsCallback
    public final void onSuccess() {
        owner.updateAllCounters();
    }
}
