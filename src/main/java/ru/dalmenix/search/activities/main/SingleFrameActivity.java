/*
 * Single-fragment screen on the main shell: its layout goes into the inherited content frame, and
 * on first creation the subclass's createFragment result fills content_frame.
 */
package ru.dalmenix.search.activities.main;

import android.os.Bundle;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreFragment;

public abstract class SingleFrameActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity);
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, createFragment())
                    .commit();
        }
    }

    protected abstract CoreFragment createFragment();
}
