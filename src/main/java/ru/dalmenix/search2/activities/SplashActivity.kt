package ru.dalmenix.search2.activities

import account.TransitionManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.base.SplashPermissionListener
import app.links.DeepLinkRouter
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The launcher and the target of push and link intents. A link that the router knows is opened
 * directly. Otherwise, once the notification permission has been asked for, a signed-in user with
 * auto-login gets the main screen (the own profile in the main host), a registration under way its
 * registration screen, and anyone else the login screen. The splash finishes itself in every case.
 */
class SplashActivity : AppCompatActivity() {

    enum class State {
        STARTING,
        AWAITING_PERMISSION_RESULT,
        DONE
    }

    @JvmField
    var state = State.STARTING

    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val registrationRepository by ServiceDelegate(RegistrationRepository::class.java)

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SplashPermissionListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent(intent)
    }

    private fun processIntent(intent: Intent) {
        val data = intent.data
        if (Intent.ACTION_VIEW == intent.action && data != null) {
            // The router matches the path with its query, e.g. "/x" and "a=1" give "/x?a=1".
            var path = data.path ?: ""
            if (data.query != null) {
                path += "?" + data.query
            }
            // A link the router handles skips the normal start flow.
            if (DeepLinkRouter(this).linkRouter.perform(path)) {
                state = State.DONE
                finish()
                return
            }
        }
        // When an existing task is brought to the front, closing the splash shows that task
        // unchanged.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            state = State.DONE
            finish()
            return
        }
        if (state == State.AWAITING_PERMISSION_RESULT) {
            return
        }
        // From Android 13 notifications need the user's consent, asked once here; the start goes
        // on whatever the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            state = State.AWAITING_PERMISSION_RESULT
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            return
        }
        continueAfterPermission()
    }

    fun continueAfterPermission() {
        state = State.DONE
        if (canAuthorization()) {
            transitionManager.openOwnProfile(this)
        } else if (registrationRepository.getRegistrationAttempt() != null) {
            // The login screen sends a registration under way here, to be taken back to it.
            transitionManager.openRegistration(this)
        } else {
            startActivity(Intent(this, AuthorizationActivity::class.java))
        }
        finish()
    }

    /**
     * The main screen opens only when the registration stage is exactly 3 and autoLogin is set; no
     * stored data means the login screen.
     */
    private fun canAuthorization(): Boolean {
        val data = sharedDataService.loadData(RegistrationStageData::class.java)
        return data != null && data.registrationStage == 3 && data.autoLogin
    }
}
