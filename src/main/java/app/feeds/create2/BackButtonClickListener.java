/*
 * Click listener that routes a tap on its view to the activity's onBackPressed, so the button acts
 * like the back key for that screen.
 */
package app.feeds.create2;

import android.view.View;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    public final SelectPostTypeActivity activity;

    public BackButtonClickListener(SelectPostTypeActivity selectPostTypeActivity) {
        this.activity = selectPostTypeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
