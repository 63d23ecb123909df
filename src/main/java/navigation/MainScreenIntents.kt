package navigation

import android.content.Context
import android.content.Intent
import ru.dalmenix.search2.activities.SplashActivity

/**
 * The way into the main screen. It goes through SplashActivity, which opens the main host for a
 * signed-in user and the login screen otherwise, so callers need not know the sign-in state
 * (after login, logout, a restored password or a deleted profile).
 */
object MainScreenIntents {
    @JvmStatic
    fun create(context: Context): Intent = Intent(context, SplashActivity::class.java)
}
