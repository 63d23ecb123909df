/*
 * Fragment that hosts the intro screen and hands a chosen theme back to the calling activity. Its
 * IntroViewModel is created lazily through a factory built on an ActivityCallback. The view comes
 * from a Compose content lambda. finishWithResult puts the id, text and edit flag into an Intent,
 * sets it as an OK result, then closes the screen.
 */
package app.compose.content

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.ads.AdsRequestListener
import app.ads.ListenerMarker
import app.ads.SecureFlagHelper
import app.application.ApplicationFragment
import app.callbacks.ActivityCallback
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction

class IntroActivity : ApplicationFragment(), SecureFlagHelper, AdsRequestListener, ListenerMarker { 
    
    /**
     * Nothing is built here: the model is created on first access, and each time the factory needs
     * a model it goes through StoreProviderLambda to the ActivityCallback.
     */
    val viewModelLazy = ActivityCallback(2, this).let { viewModelProducer ->
        createViewModelLazy(
            IntroViewModel::class,
            ViewModelStoreFunction(FragmentProvider(this)),
            factoryProducer = { FunctionViewModelFactory(StoreProviderLambda(viewModelProducer)) },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View { 
        return k6.a_2.a(this, ScreenContentLambda(this))
    } 
    
    fun finishWithResult(id: Long, text: String, edit: Boolean) { 
        val intent = Intent().apply {
            putExtra("IDEA_RESULT_KEY_ID", id)
            putExtra("IDEA_RESULT_KEY_TEXT", text)
            putExtra("IDEA_RESULT_KEY_EDIT", edit) 
        }
        // The result has to be set before closeScreen, or the caller would get it after the screen
        // has already closed.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        closeScreen()
    } 
}
