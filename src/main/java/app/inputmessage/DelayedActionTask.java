/*
 * Dispatches on the id given at construction. For id 0 the target is an InputMessageFragment: a
 * 300 ms PanelAnimation is started on its content layout and follow-up work is scheduled on the
 * fragment's handler. Any other id passes the target to fd0.a. The scheduled work runs 1000 ms
 * later, after invoke has returned.
 */
package app.inputmessage;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ChatInputBinding;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.fd0;

public final class DelayedActionTask implements Function0 {
    public final int id;
    public final Object f$0;

    public DelayedActionTask(int id, Object obj) {
        this.id = id;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Object target = this.f$0;
        switch (id) {
            case 0: {
                InputMessageFragment this$0 = (InputMessageFragment) target;
                ln.k_2<Object>[] kPropertyArr = InputMessageFragment.delegatedProperties13;
                ChatInputBinding binding = this$0.getBinding();
                Handler handler = this$0.handler;
                View contentView = binding.contentLayout;
                ConstraintLayout contentLayout = this$0.getBinding().contentLayout;
                Animation animation = new PanelAnimation(contentLayout);
                animation.setDuration(300L);
                contentView.startAnimation(animation);
                Unit result;
                // Short recordings are deleted, longer ones are handed on after a delay
                if (this$0.durationCounter.elapsedMillis < 1200L) {
                    File file = this$0.outputFileHolder.file;
                    // When no output file was set there is nothing to delete, so Unit is returned
                    // without scheduling anything.
                    if (file == null) {
                        result = Unit.INSTANCE;
                    } else {
                        // An elapsed time of 900 ms is under the 1200 ms limit, so the file is
                        // queued for deletion one second later.
                        handler.postDelayed(new FileDeleteTask(file), 1000L);
                        result = Unit.INSTANCE;
                    }
                } else {
                    // At 1200 ms or more, a DelayedFragmentTask for the fragment is queued
                    // instead, also 1000 ms out.
                    handler.postDelayed(new DelayedFragmentTask(this$0), 1000L);
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default:
                // Any id other than 0 casts the target to fd0, so the id and target must be paired
                // to match.
                return fd0.a((fd0) target);
        }
    }
}
