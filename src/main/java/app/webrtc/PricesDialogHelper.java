/*
 * Holds what the service item actions in this package read: the TransitionManager and the activity
 * they pass to it. It also keeps a layout id, a PricesData and the feature ids added through
 * addFeature, which filters two of them by localization support.
 */
package app.webrtc;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import account.TransitionManager;

import mint.dating.R;

import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.utils.LocalizationUtils;
import org.quanotro.utils.ServiceLocator;

public final class PricesDialogHelper {
    public final ArrayList<Integer> selectedFeatures = new ArrayList<>();
    public final TransitionManager service = ServiceLocator.getService(TransitionManager.class);
    public final int layoutId = mint.dating.R.layout.service_item;
    public final PricesData prices = new PricesData();
    public final Activity activity;

    public PricesDialogHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void addFeature(int functionName) {
        // Features 3 and 7 are only offered where the localization supports them
        if (functionName == 3 && !LocalizationUtils.hasFeature() || functionName == 7 && !LocalizationUtils.hasTestsFeature()) {
            return;
        }
        // Any other id, or 3 and 7 when supported, is appended in call order; repeated ids stay,
        // since nothing checks for duplicates.
        selectedFeatures.add(Integer.valueOf(functionName));
    }
}
