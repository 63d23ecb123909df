/*
 * Groups a self-managed Telecom phone account, the current Telecom Connection and a listener for
 * the system call state. Without a TelecomManager, placeCall and addNewIncomingCall return false
 * and do nothing. The connection methods act on telecomConnection, which is assigned from outside,
 * and return false while it is null. setOffHookListener registers one telephony listener on first
 * use and afterwards only swaps the callback it invokes, using TelephonyCallback on API 31 and up
 * and PhoneStateListener below.
 */
package ru.dalmenix.search2.adapters

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.call.WebRtcTelecomService

@SuppressLint("NewApi")
class TelecomAdapter(
    context: Context,
    private val scope: CoroutineScope = MainScope()
) {
    // never assigned, so hasTelecom is always false
    private var telecomManager: TelecomManager? = null
    private var telephoneManager: TelephonyManager?
    private var telephonyListenerRegistered = false
    /**
     * Invoked when the system reports off-hook; each setOffHookListener call replaces it, so only
     * the latest callback runs.
     */
    private var offHookListener: () -> Unit = {}

    val hasTelecom: Boolean
        get() = telecomManager != null

    /**
     * Built on first use; the same component and id are used for account registration and for
     * incoming and outgoing calls.
     */
    private val telecomHandle by lazy {
        PhoneAccountHandle(
            ComponentName(context, WebRtcTelecomService::class.java),
            "WebRtcPhoneAccount_selfmanaged"
        )
    }

    init {
        telephoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telecomManager != null) {
            val account = PhoneAccount.Builder(telecomHandle, "WebRtcPhoneAccount_selfmanaged")
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                .setSupportedUriSchemes(listOf("tabor-tel"))
                .build()
            try {
                telecomManager?.registerPhoneAccount(account)
            } catch (e: Throwable) {
                e.printStackTrace()
                telephoneManager = null
            }
        }
    }

    /**
     * Assigned by callers; cleanUp is the only place here that changes it, setting it back to
     * null.
     */
    var telecomConnection: Connection? = null

    fun addNewIncomingCall(profileId: Long): Boolean {
        if (telecomManager == null) return false

        telecomManager?.addNewIncomingCall(telecomHandle, bundleOf(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS to Uri.parse("tabor-tel://$profileId")))

        return true
    }

    fun cleanUp() {
        // Disconnect is reported before destroy, and clearing the field makes the later connection
        // calls return false.
        telecomConnection?.setDisconnected(DisconnectCause(DisconnectCause.UNKNOWN))
        telecomConnection?.destroy()
        telecomConnection = null
    }

    @SuppressLint("MissingPermission")
    fun placeCall(profileId: Long): Boolean {
        if (telecomManager == null) return false

        telecomManager?.placeCall(Uri.parse("tabor-tel://$profileId"), bundleOf(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE to telecomHandle))

        return true
    }

    /**
     * The elvis branch runs only when there is no connection, since also returns the non-null
     * connection.
     */
    fun setConnectionActive(): Boolean {
        telecomConnection?.also { conn ->
            conn.setActive()
        } ?: run {
            return false
        }

        return true
    }

    fun setConnectionRinging(): Boolean {
        telecomConnection?.also { conn ->
            conn.setRinging()
        } ?: run {
            return false
        }

        return true
    }

    fun setOffHookListener(function: () -> Unit) {
        offHookListener = function
        // The flag is set before the manager null check, so if there is no TelephonyManager no
        // later call retries registration.
        if (telephonyListenerRegistered) return
        telephonyListenerRegistered = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephoneManager
            ?.registerTelephonyCallback(
                {
                    scope.launch { it.run() }
                },
                object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                    override fun onCallStateChanged(state: Int) {
                        // Only off-hook is acted on; ringing and idle states are ignored.
                        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            offHookListener()
                        }
                    }
                }
            )
        } else {
            telephoneManager?.also { tm ->
                @Suppress("DEPRECATION")
                tm.listen(
                    object : PhoneStateListener() {
                        @Deprecated("Deprecated in Java")
                        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                offHookListener()
                            }
                        }
                    },
                    PhoneStateListener.LISTEN_CALL_STATE
                )
            }
        }
    }

    /**
     * True selects the speaker and false selects Telecom's combined wired-headset-or-earpiece
     * route; returns false when there is no connection.
     */
    fun setSpeakerRoute(value: Boolean): Boolean{
        val conn = telecomConnection ?: return false
        conn.setAudioRoute(
            if (value) CallAudioState.ROUTE_SPEAKER
            else CallAudioState.ROUTE_WIRED_OR_EARPIECE
        )
        return true
    }
}
