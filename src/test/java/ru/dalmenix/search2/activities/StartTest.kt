package ru.dalmenix.search2.activities

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import java.io.File
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.dalmenix.search2.MintApplication
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity

/**
 * The program's start as its users see it, against the backend stand-in: the manifest's
 * application and launcher, then the first screen, written to target/start/ (first-screen.png
 * and first-screen.txt, the texts it shows).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun newUserIsSentFromTheSplashToTheLoginScreen() {
        standIn
        assertTrue(RuntimeEnvironment.getApplication() is MintApplication)
        val splash = startApp()
        val login = started(splash, AuthorizationActivity::class.java)
        assertTrue(splash.isFinishing)
        idle()
        assertTrue(shows(login, login.getString(R.string.activity_authorization_2_login_button)))

        val folder = File("target/start").apply { mkdirs() }
        File(folder, "first-screen.png").outputStream().use { picture(login).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(folder, "first-screen.txt").writeText(texts(login).joinToString("\n", postfix = "\n"))
    }

    @Test
    fun passwordFieldShowsWhetherThePasswordIsShown() {
        standIn
        val login = started(startApp(), AuthorizationActivity::class.java)
        idle()
        // The field's show/hide control, found by its word, which turns to hide once the password shows.
        val toggle = control(login, R.string.show, SemanticsActions.OnClick)
        val hidden = picture(login)
        toggle.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertFalse(hidden.sameAs(picture(login)))
        assertTrue(shows(login, login.getString(R.string.password_hide)))
    }

    @Test
    fun passwordTypedKeyByKeyStaysMaskedButTheLastCharacter() {
        standIn
        val login = started(startApp(), AuthorizationActivity::class.java)
        idle()
        type(login, R.string.activity_authorization_2_password_hint, "r")
        type(login, R.string.activity_authorization_2_password_hint, "ry")
        // What the field draws: the text of its layout.
        val field = control(login, R.string.activity_authorization_2_password_hint, SemanticsActions.SetText)
        val layouts = mutableListOf<TextLayoutResult>()
        field.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals("\u2022", layouts.single().layoutInput.text.text.take(1))
    }
}
