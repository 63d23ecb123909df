/*
 * Hosts one fragment from createFragment inside MainActivity's content frame, adding it only on
 * first creation so that restored state is kept.
 */
package ru.dalmenix.search2.activities.main;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.CoreFragment;

public abstract class SingleFrameActivity extends MainActivity {

    protected abstract CoreFragment createFragment();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Goes through MainActivity's override, so this layout is placed under the shared toolbar.
        setContentView(R.layout.single_frame_activity);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, createFragment())
                    .commit();
        }
    }
}
