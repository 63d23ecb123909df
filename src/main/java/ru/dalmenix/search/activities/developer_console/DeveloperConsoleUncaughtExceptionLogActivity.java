/*
 * Shows stored uncaught-exception logs as a list and, when one is picked, shows that log's details
 * text either beside the list or in its place. The list fragment calls back into
 * onUncaughtExceptionLogSelected, so this activity must be its host.
 */
package ru.dalmenix.search.activities.developer_console;

import android.os.Bundle;

import ru.dalmenix.repositories.data.UncaughtExceptionLog;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreActivity;

public class DeveloperConsoleUncaughtExceptionLogActivity extends CoreActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_console_uncaught_exception_log_activity);
        // Adds the list only on first creation, because after recreation the fragment manager
        // restores the list fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.log_frame, new DeveloperConsoleUncaughtExceptionLogListFragment())
                    .commit();
        }
    }

    public void onUncaughtExceptionLogSelected(final UncaughtExceptionLog uncaughtExceptionLog) {
        // A layout that has the second frame shows the details beside the list with no back stack
        // entry. Otherwise the details replace the list in the same frame and go on the back
        // stack, so Back returns to the list.
        if (findViewById(R.id.log2_frame) != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.log2_frame, DeveloperConsoleTextFragment.create(uncaughtExceptionLog.getDetails()))
                    .commit();


        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.log_frame, DeveloperConsoleTextFragment.create(uncaughtExceptionLog.getDetails()))
                    .addToBackStack(null)
                    .commit();
        }
    }
}
