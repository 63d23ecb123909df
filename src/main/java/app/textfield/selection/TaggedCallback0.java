package app.textfield.selection;

import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.data.enums.FriendListType;

import yads.tq3;

import app.usertest.result.UserTestResultFragment;
import app.usertest.result.UserTestResultViewModel;

import features.friends.RequestFilters;

/**
 * Zero-argument callback chosen by tag. Target is cast to the type that tag expects, so a
 * mismatched tag and target fail with ClassCastException.
 */
public final class TaggedCallback0 implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedCallback0(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int tag = this.tag;
        Object obj = this.target;
        switch (tag) {
            case 0:
                ((Divider) obj).refresh();
                return Unit.INSTANCE;
            case 1:
                WebRTCCallActivity webRTCCallActivity = (WebRTCCallActivity) obj;
                ln.k_2<Object>[] kPropertyArr = WebRTCCallActivity.delegatedProperties;
                webRTCCallActivity.onCloseAction();
                return Unit.INSTANCE;
            case 2:
                UserTestResultFragment userTestResultFragment = (UserTestResultFragment) obj;
                ln.k_2<Object>[] kPropertyArr_1 = UserTestResultFragment.delegatedProperties;
                // Builds the view model from the fragment's test and result ids. Both states must
                // hold Number values.
                return new UserTestResultViewModel(((Number) userTestResultFragment.testId.getValue()).longValue(), ((Number) userTestResultFragment.resultId.getValue()).longValue());
            case 3:
                return IntegrationInspectorActivity.h((IntegrationInspectorActivity) obj);
            case 4:
                return tq3.z8((tq3) obj);
            case 5:
                f3.z_2 value = (f3.z_2) ((d2_2) obj).getValue();
                // Tag 5 never returns null. A missing value is reported and then thrown.
                if (value == null) {
                    h0.d_2.d("Required value was null.");
                    throw new rm.i_2();
                }
                return value;
            default:
                ((Function1) obj).invoke(new RequestFilters.FilterGroup.ByType(FriendListType.OutRequests));
                return Unit.INSTANCE;
        }
    }
}
