/*
 * Developer console screen that shows one text result and a list of name/value records. On create
 * it fills a list adapter with the stored CloudMessagingData, or a new instance when none is
 * stored, and hands StringObserver a callback that writes a string into resultText. The copy
 * button puts whatever resultText holds on the clipboard. The activity is registered on the event
 * bus only between onResume and onPause. In that window a RefreshEvent subscribes again with the
 * status callback, and a RecordsEvent appends its records to the adapter.
 */
package ru.dalmenix.search2.activities.developer_console;

import eventbus.EventBus;

import events.Event;
import events.RecordsEvent;
import events.RefreshEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.LayoutIds;
import core.StringObserver;
import core.ViewIds;

import kotlin.Unit;

import ru.dalmenix.search2.activities.BaseActivity;
import ru.dalmenix.search2.activities.ClipboardCopier;
import ru.dalmenix.search2.data.CloudMessagingData;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.utils.utils.SharedDataService;

public class DeveloperConsoleCloudMessagingActivity extends BaseActivity implements EventBus.EventListener {
    /**
     * Both services are fetched from ServiceLocator when the activity object is constructed,
     * before onCreate runs.
     */
    private final EventBus eventBus = ServiceLocator.getService(EventBus.class);
    private final SharedDataService sharedData = ServiceLocator.getService(SharedDataService.class);
    private TextView resultText;
    private ListView recordList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_developer_console_cloud_messaging);
        resultText = findViewById(ViewIds.result_text);
        recordList = findViewById(ViewIds.record_list);
        // showPushToken and showPushStatus both write resultText, so whichever callback ran last
        // decides what copyResult copies.
        StringObserver.observe(this, this::showPushToken);
        // The adapter is set once here; onEvent casts getAdapter() back to RecordAdapter and
        // relies on this assignment having happened.
        recordList.setAdapter(new RecordAdapter(loadMessagingData()));
        findViewById(ViewIds.copy_button).setOnClickListener(this::copyResult);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onResume, so events are never
        // delivered to a paused screen and the bus does not keep a second registration.
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof RefreshEvent) {
            StringObserver.observe(this, this::showPushStatus);
        } else if (event instanceof RecordsEvent) {
            // Events only arrive after onResume, which runs after onCreate, so the list already
            // has its RecordAdapter.
            RecordAdapter adapter = (RecordAdapter) recordList.getAdapter();
            adapter.addRecords(((RecordsEvent) event).getRecords());
        }
    }

    /**
     * The adapter never gets null: a missing stored record is replaced by a newly constructed
     * CloudMessagingData.
     */
    private CloudMessagingData loadMessagingData() {
        CloudMessagingData data = sharedData.loadData(CloudMessagingData.class);
        if (data == null) {
            data = new CloudMessagingData();
        }
        return data;
    }

    private Unit showPushToken(String token) {
        resultText.setText(token);
        // Returning Unit.INSTANCE lets the method reference match the Kotlin function type
        // StringObserver expects.
        return Unit.INSTANCE;
    }

    private Unit showPushStatus(String status) {
        resultText.setText(status);
        return Unit.INSTANCE;
    }

    private void copyResult(View v) {
        ClipboardCopier clipboardCopier = new ClipboardCopier(this);
        clipboardCopier.copy(resultText.getText().toString());
    }

    private class RecordAdapter extends BaseAdapter {
        private final CloudMessagingData records;

        public RecordAdapter(CloudMessagingData records) {
            // The adapter keeps its own CloudMessagingData built from the argument, and addRecords
            // adds into that instance.
            this.records = new CloudMessagingData(records);
        }

        public void addRecords(CloudMessagingData records) {
            this.records.addAll(records);
            // Without this call the ListView would not query getCount and getView again, and the
            // added records would not appear.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already holds the inflated simple_list_item_2 views, so only a fresh
            // row needs the FrameLayout wrapper and inflation; every row then has text1 and text2
            // rebound.
            if (convertView == null) {
                convertView = new FrameLayout(parent.getContext());
                LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, (ViewGroup)convertView, true);
            }
            TextView text1 = convertView.findViewById(android.R.id.text1);
            TextView text2 = convertView.findViewById(android.R.id.text2);
            CloudMessagingData.Record record = records.get(position);
            text1.setText(record.getName());
            text2.setText(record.getValue());
            return convertView;
        }
    }
}
