/*
 * Two deferred actions behind one Function0, picked by kind. Kind 0 moves the calls onboarding
 * forward: below step 2 it increments missedCount. On the last step it sets isRefreshing to false
 * and saves the onboarding settings after copy(true). Any other kind calls tq3.z7 with the payload
 * and returns its result.
 */
package app.calls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import reflect.KProperty;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;

import yads.tq3;

public final class OnboardingCompletion implements Function0 {
    public final int kind;
    public final Object payload;

    public OnboardingCompletion(int methodId, Object payload) {
        this.kind = methodId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                CallsPagerFragment f = (CallsPagerFragment)payload;
                KProperty<Object>[] properties = CallsPagerFragment.delegatedProperties;
                // Advance to the next step, or hide the onboarding and remember it was shown.
                if (f.getPagerState().getMissedCount() < 2) {
                    CallsPagerState state = f.getPagerState();
                    // Example: a count of 0 becomes 1, and 1 becomes 2. At 2 the else branch runs
                    // instead, so this branch never raises the count past 2.
                    int next = state.getMissedCount() + 1;
                    state.missedCount.setValue(next);
                } else {
                    f.getPagerState().isRefreshing.setValue(Boolean.FALSE);
                    CallsPagerFragment.OnboardingSettings settings = f.getStorage().loadData(CallsPagerFragment.OnboardingSettings.class);
                    // When no settings are stored yet, a default object is built, so copy always
                    // has a source.
                    CallsPagerFragment.OnboardingSettings current = settings == null
                            ? new CallsPagerFragment.OnboardingSettings(false, 1, null) : settings;
                    f.getStorage().saveData(CallsPagerFragment.OnboardingSettings.class, current.copy(true));
                }
                return Unit.INSTANCE;
            }
            default -> {
                tq3 target = (tq3)payload;
                return tq3.z7(target);
            }
        }
    }
}
