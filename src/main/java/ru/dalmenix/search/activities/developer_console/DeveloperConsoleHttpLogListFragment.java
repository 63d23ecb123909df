/*
 * Lists every stored HTTP request log, newest first, and passes a tapped entry to the hosting
 * activity's openHttpRequestLogDetails. Entries are read from LogRepository each time the view is
 * created, then copied and sorted inside the adapter. Logs written later appear only when the view
 * is built again.
 */
package ru.dalmenix.search.activities.developer_console;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.repositories.LogRepository;
import ru.dalmenix.repositories.data.HttpRequestLog;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreFragment;

public class DeveloperConsoleHttpLogListFragment extends CoreFragment {
    /**
     * The repository is resolved when the fragment is constructed, so it must already be
     * registered with ServiceLocator by then.
     */
    private final LogRepository logRepository = (LogRepository) ServiceLocator.getService(LogRepository.class);
    private RecyclerView recyclerView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(container.getContext());
        // A view needs an id for the framework to save and restore its state, such as the
        // RecyclerView's scroll position.
        recyclerView.setId(R.id.recycler_view);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LogListAdapter(logRepository.getHttpRequestLogAll(), this::onHttpLogSelected));
    }

    private void onHttpLogSelected(HttpRequestLog httpRequestLog) {
        ((DeveloperConsoleHttpLogActivity)getActivity()).openHttpRequestLogDetails(httpRequestLog);
    }

    /**
     * Lets the static adapter report a tap without holding the fragment. A method reference on the
     * fragment satisfies it.
     */
    private interface OnHttpLogSelected {
        void onHttpLogSelected(HttpRequestLog httpRequestLog);
    }

    private static class LogListAdapter extends RecyclerView.Adapter {
        private final ArrayList<HttpRequestLog> logList = new ArrayList<>();
        private final OnHttpLogSelected onHttpLogSelected;

        public LogListAdapter(List<HttpRequestLog> httpRequestLogList, OnHttpLogSelected onHttpLogSelected) {
            this.onHttpLogSelected = onHttpLogSelected;

            logList.addAll(httpRequestLogList);
            // Newest requests first
            Collections.sort(logList, (l, r) -> {
                // The comparison is done explicitly, so a larger time in millis sorts earlier:
                // 2000 comes before 1000. Equal times return 0, and Collections.sort is stable, so
                // those keep the repository's order.
                if (l.getRequestTime().getMillis() < r.getRequestTime().getMillis()) {
                    return 1;
                }
                if (l.getRequestTime().getMillis() > r.getRequestTime().getMillis()) {
                    return -1;
                }
                return 0;
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LogHolder(parent.getContext(), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LogHolder logHolder = (LogHolder) holder;
            logHolder.setLog(logList.get(position));
            // The listener captures the bound position, which matches because the list is never
            // changed after construction.
            logHolder.itemView.setOnClickListener((v) -> onHttpLogSelected.onHttpLogSelected(logList.get(position)));
        }

        @Override
        public int getItemCount() {
            return logList.size();
        }
    }

    private static class LogHolder extends RecyclerView.ViewHolder {

        public LogHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        public void setLog(HttpRequestLog httpRequestLog) {
            // Holders are recycled, so the background is reset before each bind. Otherwise a
            // reused row would stay red.
            itemView.setBackgroundColor(Color.TRANSPARENT);
            // Any code other than exactly 200 is marked red, including 204 or 304.
            if (httpRequestLog.getResponseCode() != 200) {
                itemView.setBackgroundColor(Color.RED);
            }

            TextView text1 = itemView.findViewById(android.R.id.text1);
            TextView text2 = itemView.findViewById(android.R.id.text2);
            // The first line reads like "404: [GET] /path".
            text1.setText(String.format("%d: [%s] %s", httpRequestLog.getResponseCode(), httpRequestLog.getMethodName(), httpRequestLog.getPath()));
            // The second line shows the attempt in brackets followed by the request time, for
            // example "[2] " plus the time's toString.
            text2.setText(String.format("[%d] %s", httpRequestLog.getAttempt(), httpRequestLog.getRequestTime().toString()));
        }
    }
}
