/*
 * Shows one HTTP request log entry: path, method, response code, connection counts, attempt number
 * and its query parameters. The entry is passed as a Serializable in the arguments bundle, read
 * back in onCreate and bound to the views in onViewCreated. The request-body, response-body and
 * share buttons cast the host to DeveloperConsoleHttpLogActivity, so this fragment works only
 * inside that activity.
 */
package ru.dalmenix.search.activities.developer_console;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.dalmenix.repositories.data.HttpRequestLog;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.CoreFragment;
import ru.dalmenix.search.widgets.TaborTextView;

public class DeveloperConsoleHttpLogDetailsFragment extends CoreFragment {
    private static final String HTTP_REQUEST_LOG_ARG = "HTTP_REQUEST_LOG_ARG";

    /**
     * The blank default keeps onViewCreated from working on null when the fragment was built
     * without the argument.
     */
    private HttpRequestLog log = new HttpRequestLog();

    public static DeveloperConsoleHttpLogDetailsFragment create(HttpRequestLog log) {
        Bundle arguments = new Bundle();
        // putSerializable requires HttpRequestLog to implement Serializable. The arguments bundle
        // is what the fragment reads back after recreation.
        arguments.putSerializable(HTTP_REQUEST_LOG_ARG, log);

        DeveloperConsoleHttpLogDetailsFragment fragment = new DeveloperConsoleHttpLogDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getArguments() != null) && getArguments().containsKey(HTTP_REQUEST_LOG_ARG)) {
            log = (HttpRequestLog) getArguments().getSerializable(HTTP_REQUEST_LOG_ARG);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.developer_console_http_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TaborTextView pathText = view.findViewById(R.id.path_text);
        TaborTextView methodText = view.findViewById(R.id.method_text);
        TaborTextView codeText = view.findViewById(R.id.code_text);
        TextView connectionsCountText = view.findViewById(R.id.connections_count_text);
        TextView idleConnectionsCountText = view.findViewById(R.id.idle_connections_count_text);
        TextView numberOfAttemptsText = view.findViewById(R.id.number_of_attempts_text);

        RecyclerView queryParametersRecycler = view.findViewById(R.id.query_parameters_recycler);

        // The lambdas read the log field when clicked, so they use the entry restored in onCreate.
        view.findViewById(R.id.show_request_body).setOnClickListener((v) -> showRequestBody());
        view.findViewById(R.id.show_response_body).setOnClickListener((v) -> showResponseBody());
        view.findViewById(R.id.share).setOnClickListener((v) -> share());

        pathText.setText(log.getPath());
        methodText.setText(log.getMethodName());
        codeText.setText(String.valueOf(log.getResponseCode()));

        queryParametersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        queryParametersRecycler.setAdapter(new QueryParametersAdapter(log));

        // The counts are converted to strings first because TextView.setText(int) would treat the
        // number as a string resource id.
        connectionsCountText.setText(String.valueOf(log.getConnectionCount()));
        idleConnectionsCountText.setText(String.valueOf(log.getIdleConnectionCount()));
        numberOfAttemptsText.setText(String.valueOf(log.getAttempt()));
    }

    /**
     * Runs only from a click while the fragment is attached. The cast fails with
     * ClassCastException if the host is any other activity.
     */
    private void showRequestBody() {
        ((DeveloperConsoleHttpLogActivity) getActivity()).openBodyBytes(log.getRequestBody());
    }

    private void showResponseBody() {
        ((DeveloperConsoleHttpLogActivity) getActivity()).openBodyBytes(log.getResponseBody());
    }

    private void share() {
        ((DeveloperConsoleHttpLogActivity) getActivity()).shareHttpRequestLog(log);
    }

    /**
     * Copies the parameter names into a list once, so each position maps to a fixed name. The
     * value is looked up by that name each time a row is bound.
     */
    private static class QueryParametersAdapter extends RecyclerView.Adapter {
        private final HttpRequestLog log;
        private final ArrayList<String> logParameterList = new ArrayList<>();

        public QueryParametersAdapter(HttpRequestLog log) {
            this.log = log;
            // Rows follow the iteration order of the names returned by the log.
            logParameterList.addAll(log.getQueryParameterNames());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single view type, so every row is created the same way regardless of
            // viewType.
            return new QueryParameterHolder(parent.getContext(), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((QueryParameterHolder) holder).setQueryParameter(logParameterList.get(position), log.getQueryParameterValue(logParameterList.get(position)));
        }

        @Override
        public int getItemCount() {
            return logParameterList.size();
        }
    }

    /**
     * Each row uses the platform two-line list item, with the parameter name on the first line and
     * its value on the second.
     */
    private static class QueryParameterHolder extends RecyclerView.ViewHolder {

        public QueryParameterHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        public void setQueryParameter(String key, String value) {
            TextView text1 = itemView.findViewById(android.R.id.text1);
            TextView text2 = itemView.findViewById(android.R.id.text2);
            text1.setText(key);
            text2.setText(value);
        }
    }
}
