/*
 * Bundles five no-argument actions behind one Function0, chosen by kind. Kind 0 opens the inactive
 * notifications screen, 1 hides a dialog through DialogStateKt.setVisible, and 2 finishes file
 * selection. Kind 3 returns tq3.m's result, and any higher kind returns vq0.b's result. Only kind
 * 2 has several steps: it records the upload click, copies the selected files into a list, passes
 * that list to the parent fragment manager, and then goes back.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import android.os.Bundle;

import app.dialogs.DialogStateKt;
import app.filepreview.FilesSelectFragment;
import app.model.SelectableFile;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.utils.MetricaRepository;

import yads.tq3;
import yads.vq0;

public final class NotificationsMenuAction implements Function0 {
    public final int kind;
    public final Object target;

    public NotificationsMenuAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((NotificationsMenuFragment) this.target).showFragment("InActive", true);
                break;
            case 1:
                DialogStateKt.setVisible((p1.d2_2) this.target, false);
                break;
            case 2:
                FilesSelectFragment fragment = (FilesSelectFragment) this.target;
                // The metrics call runs first, so the click is recorded even if no activity is
                // attached later.
                MetricaRepository metricaRepository = (MetricaRepository) fragment.metricaRepositoryDelegate.getValue(FilesSelectFragment.delegatedProperties[0]);
                metricaRepository.uploadPhotosClicked(fragment.getViewModel().source);
                e2.v_2<SelectableFile> selectedFiles = fragment.getViewModel().selectedFiles;
                // The list is presized from sm.Function2.n(selectedFiles, 10). The loop copies
                // each SelectableFile's file in list order, so an empty selection still sends an
                // empty list.
                ArrayList arrayList = new ArrayList<>(sm.Function2.n(selectedFiles, 10));
                ListIterator<SelectableFile> iterator = selectedFiles.listIterator();
                while (true) {
                    e2.e0_2<SelectableFile> it = (e2.e0_2) iterator;
                    if (!it.hasNext()) {
                        break;
                    }
                    arrayList.add(it.next().file);
                }
                Bundle bundleB = g5.d_2.b(new rm.Composer<>("RESULT_FILES", arrayList));
                // The bundle holds the list under RESULT_FILES and goes to the parent fragment
                // manager's h0 together with the key KEY_FILES_SELECT.
                fragment.getParentFragmentManager().h0(bundleB, "KEY_FILES_SELECT");
                c.s_2 activity = fragment.getActivity();
                // getActivity() is null when the fragment is detached; in that case the back press
                // is skipped, although the result has already been handed over.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 3:
                return tq3.m((tq3) this.target);
            default:
                return vq0.b((vq0) this.target);
        }
        return Unit.INSTANCE;
    }
}
