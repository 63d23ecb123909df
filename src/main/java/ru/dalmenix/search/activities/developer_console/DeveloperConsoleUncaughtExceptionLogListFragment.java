/*
 * Lists every uncaught-exception log from the log repository in a RecyclerView, newest first, with
 * one line per entry showing its time and message. A tap on a row goes from the adapter through a
 * private callback interface to the fragment. The fragment then forwards the entry to the hosting
 * DeveloperConsoleUncaughtExceptionLogActivity, which shows its details.
 */
package ru.dalmenix.search.activities.developer_console;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.repositories.LogRepository;
import ru.dalmenix.repositories.data.UncaughtExceptionLog;
import ru.dalmenix.search.activities.CoreFragment;

public class DeveloperConsoleUncaughtExceptionLogListFragment extends CoreFragment {
    private final LogRepository logRepository;
    private RecyclerView recyclerView;

    public DeveloperConsoleUncaughtExceptionLogListFragment() {
        // The repository is resolved once from the service locator at construction, before any
        // view exists.
        logRepository = (LogRepository) ServiceLocator.getService(LogRepository.class);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code and kept in a field so that onViewCreated can attach the
        // layout manager and adapter to it.
        return recyclerView = new RecyclerView(container.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter copies the logs when the view is created, so entries logged later appear
        // only when the view is built again.
        recyclerView.setAdapter(new LogListAdapter(logRepository.getUncaughtExceptionLogAll(), this::onUncaughtExceptionLogSelected));
    }

    /**
     * Casts the host activity, so this fragment works only inside
     * DeveloperConsoleUncaughtExceptionLogActivity; any other host throws ClassCastException on a
     * tap.
     */
    private void onUncaughtExceptionLogSelected(final UncaughtExceptionLog uncaughtExceptionLog) {
        ((DeveloperConsoleUncaughtExceptionLogActivity) getActivity()).onUncaughtExceptionLogSelected(uncaughtExceptionLog);
    }

    private interface OnUncaughtExceptionLogSelected {
        void onUncaughtExceptionLogSelected(final UncaughtExceptionLog uncaughtExceptionLog);
    }

    private static class LogHolder extends RecyclerView.ViewHolder {

        public LogHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        public void setLog(final UncaughtExceptionLog uncaughtExceptionLog) {
            TextView textView = itemView.findViewById(android.R.id.text1);
            // Uses the platform single-line list item, and the row reads as the time's string
            // form, a colon, then the message.
            textView.setText(String.format("%s: %s", uncaughtExceptionLog.getExceptionTime(), uncaughtExceptionLog.getMessage()));
        }
    }

    private static class LogListAdapter extends RecyclerView.Adapter {
        private final ArrayList<UncaughtExceptionLog> logList = new ArrayList<>();
        private final OnUncaughtExceptionLogSelected onUncaughtExceptionLogSelected;

        /**
         * Copies into the adapter's own list, so sorting never reorders the caller's list. The
         * comparator puts rhs before lhs, so larger millis come first: entries at 5000 and 9000
         * end up in the order 9000, 5000.
         */
        public LogListAdapter(final List<UncaughtExceptionLog> logList, final OnUncaughtExceptionLogSelected onUncaughtExceptionLogSelected) {
            this.onUncaughtExceptionLogSelected = onUncaughtExceptionLogSelected;
            this.logList.addAll(logList);
            // Newest first
            Collections.sort(this.logList, (lhs, rhs) -> Long.compare(rhs.getExceptionTime().getMillis(), lhs.getExceptionTime().getMillis()));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(parent.getContext(), parent);
        }

        /**
         * Each bind sets the row text and a fresh click listener that passes the entry at this
         * position to the fragment's callback.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((LogHolder) holder).setLog(logList.get(position));
            ((LogHolder) holder).itemView.setOnClickListener(v -> onUncaughtExceptionLogSelected.onUncaughtExceptionLogSelected(logList.get(position)));
        }

        @Override
        public int getItemCount() {
            return logList.size();
        }
    }
}
