/*
 * A test screen for placing or answering a WebRTC call to a profile ID that the user types in,
 * with a scrolling log of events. Call control is handed to WebRtcController, whose onLog and
 * onError callbacks write into Compose state held by this activity. The buttons shown are chosen
 * from the controller's callStatus each time the row is composed. Any reported error stays in an
 * alert dialog until the user dismisses it.
 */
package ru.dalmenix.search2.activities.call.v2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.presentation.ui.MainTheme

class WebRTCCallActivity : AppCompatActivity() {
    /**
     * Both services come through ServiceDelegate, keyed by class.
     */
    private val eventBus by ServiceDelegate(EventBus::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    /**
     * A snapshot list, so add and clear recompose the LazyColumn and change the size key of the
     * scroll effect.
     */
    private val logList: SnapshotStateList<String> = mutableStateListOf()

    /**
     * While non-null, the error dialog is shown; dismissing it or pressing OK sets it back to
     * null.
     */
    private var exception by mutableStateOf<Throwable?>(null)

    /**
     * Built in a property initializer, so eventBus and coreTaborClient are read when the activity
     * object is constructed, before onCreate runs.
     */
    private val webRtcController = WebRtcController(
        this,
        eventBus,
        coreTaborClient,
        onLog = { logList.add(it) },
        onError = { exception = it }
    )

    /**
     * Kept as raw text and only parsed when Call is pressed.
     */
    private var profileId by mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TextField(
                            value = profileId,
                            onValueChange = { profileId = it },
                            modifier = Modifier.padding(16.dp).fillMaxWidth(),
                            label = { Text("Target profile ID") }
                        )
                        val state = rememberLazyListState()
                        // Keep the newest log line in view
                        LaunchedEffect(logList.size) {
                            // After Clear the size is 0, and scrolling to index -1 would be
                            // invalid, so the empty case is skipped. With three lines the list
                            // scrolls to index 2. Each new size restarts the effect and cancels
                            // any scroll still running.
                            if (logList.isNotEmpty()) {
                                state.animateScrollToItem(logList.size - 1)
                            }
                        }
                        LazyColumn(
                            modifier = Modifier.weight(1f),
                            state = state,
                            contentPadding = PaddingValues(16.dp),
                            reverseLayout = false,
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            items(logList) {
                                Text(text = it)
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // In the Idle state the row offers only Call and Clear.
                            if (webRtcController.callStatus == WebRtcController.CallStatus.Idle) {
                                Button(
                                    modifier = Modifier.weight(1f).padding(16.dp),
                                    onClick = {
                                        profileId.toLongOrNull()?.let {
                                            // toLongOrNull returns null for empty or non-numeric
                                            // input such as "12a", so the click does nothing and
                                            // gives no message.
                                            webRtcController.call(it)
                                        }
                                    }) {
                                    Text("Call")
                                }
                            }
                            // An incoming call shows Answer next to Leave, since the Leave check
                            // below also matches this state.
                            if (webRtcController.callStatus == WebRtcController.CallStatus.IncomeCalling) {
                                Button(
                                    modifier = Modifier.weight(1f).padding(16.dp),
                                    onClick = {
                                        webRtcController.answer()
                                    }) {
                                    Text("Answer")
                                }
                            }
                            // Every state except Idle offers Leave, including a call still being
                            // placed.
                            if (webRtcController.callStatus != WebRtcController.CallStatus.Idle) {
                                Button(
                                    modifier = Modifier.padding(16.dp).weight(1f),
                                    onClick = {
                                        webRtcController.leave()
                                    }
                                ) {
                                    Text("Leave")
                                }
                            }
                            // Always shown. It empties only the local log and does not touch the
                            // call.
                            Button(
                                modifier = Modifier.padding(16.dp).weight(1f),
                                onClick = { logList.clear() }
                            ) {
                                Text("Clear")
                            }
                        }
                    }

                    // Drawn inside the Surface after the Column, so the dialog covers the
                    // controls. The text falls back to "Unknown error" when the throwable has no
                    // message.
                    exception?.let {
                        AlertDialog(
                            onDismissRequest = { exception = null },
                            confirmButton = {
                                Button(
                                    onClick = { exception = null },
                                ) {
                                    Text("OK")
                                }
                            },
                            title = {
                                Text("Error")
                            },
                            text = {
                                Text(it.message ?: "Unknown error")
                            }
                        )
                    }
                }
            }
        }
    }
}
