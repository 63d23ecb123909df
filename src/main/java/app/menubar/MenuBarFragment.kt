/*
 * Hosts the Compose drawer menu: it draws the view model's state, sends Fetch on view creation and
 * Resume on each resume, and keeps drawerOpen in step with the activity's start drawer through a
 * listener added in onViewCreated and removed in onDestroyView. Side effects are collected while
 * the content is composed and routed through runWhenHostReady, which runs an action at once or
 * hands it to a DrawerActionHost.
 */
package app.menubar

import app.actions.KindSupplierC
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.data.filters.MenuBarStateUi
import app.compose2.MenuBarContent
import app.links.ServiceDelegate
import app.theme.ApplyAppTheme
import app.application.DrawerHost
import app.base.DrawerActionHost
import flavor.AppFlavor
import markers.FragmentMarker
import account.TransitionManager
import ui.ComposeHolder
import ru.dalmenix.search2.core_ui.theme.MainTheme

class MenuBarFragment : Fragment(), FragmentMarker {
    companion object {
        /** Передаёт действие хосту с drawer, иначе выполняет сразу. */
        fun runWhenHostReady(fragment: MenuBarFragment, action: () -> Any?) {
            // If the activity is not a DrawerActionHost, the action runs at once and the flavor check
            // is skipped.
            val host = fragment.activity as? DrawerActionHost ?: run { action(); return }
            // An unregistered AppFlavor fails here with IllegalStateException, so the action is
            // neither run nor handed over.
            checkNotNull(AppFlavor.current) {
                "AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f"
            }
            // The action becomes the host's drawer listener instead of running now.
            host.setDrawerListener(KindSupplierC(1, action))
        }
    }

    private val transitionManagerDelegate = ServiceDelegate(TransitionManager::class.java)
    /**
     * transition reads TransitionManager through ServiceDelegate; getTransitionManager is how the
     * action and collector classes reach it.
     */
    private val transition by transitionManagerDelegate

    private val owner = lazy(LazyThreadSafetyMode.NONE) { this as ViewModelStoreOwner }
    /**
     * The view model is kept in this fragment's store and built with the owner's default factory
     * and extras, else the fragment's factory and empty extras.
     */
    private val viewModel = ViewModelLazy(MenuBarViewModel::class, { owner.value.viewModelStore },
        {
            val storeOwner = owner.value
            if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelProviderFactory else this.defaultViewModelProviderFactory
        },
        {
            val storeOwner = owner.value
            if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    )

    /**
     * Compose state, so composables reading it recompose; true while the start drawer is open or
     * partly visible.
     */
    val drawerOpen = mutableStateOf(false)

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Any visible slide counts as open: an offset of 0.3f sets true and only 0f sets
            // false.
            setDrawerOpen(slideOffset > 0f)
        }

        override fun onDrawerOpened(drawerView: View) {
            setDrawerOpen(true)
            // Only a full open sends OnDrawerOpened; slides and idle checks change the flag alone.
            getViewModel().sendIntent(MenuBarStateUi.Action.OnDrawerOpened)
        }

        override fun onDrawerClosed(drawerView: View) {
            setDrawerOpen(false)
        }

        override fun onDrawerStateChanged(newState: Int) {
            // Once motion settles, re-read the real START drawer state to correct any value left
            // by a slide.
            if (newState == DrawerLayout.STATE_IDLE) setDrawerOpen((activity as? DrawerHost)?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The menu drawn from the view model's state, in the main theme (whose images give the
        // profile header its avatar placeholder) and the app theme; the view model's side effects
        // are collected while the content is shown.
        return ComposeHolder.content(this) {
            MainTheme {
                ApplyAppTheme {
                    val state = getViewModel().stateFlow.collectAsState()
                    val snackbarHostState = remember { SnackbarHostState() }
                    MenuBarContent(this@MenuBarFragment, state)
                    // Keyed on the fragment, the collection starts when this content enters
                    // composition and is cancelled when it leaves.
                    LaunchedEffect(this@MenuBarFragment) {
                        menuCollectCoroutine(this@MenuBarFragment, this, snackbarHostState)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed because the activity's DrawerLayout outlives this view and would
        // keep calling into the fragment.
        super.onDestroyView()
        (activity as? DrawerHost)?.let { host ->
            host.drawerLayout?.removeDrawerListener(drawerListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getViewModel().sendIntent(MenuBarStateUi.Action.Fetch)

        (activity as? DrawerHost)?.let { host ->
            host.drawerLayout?.let { layout ->
                setDrawerOpen(layout.isDrawerOpen(GravityCompat.START))
                // The flag is seeded from isDrawerOpen first, since the listener reports only
                // later changes.
                layout.addDrawerListener(drawerListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getViewModel().sendIntent(MenuBarStateUi.Action.Resume)
    }

    fun getTransitionManager(): TransitionManager = this.transition

    fun getViewModel(): MenuBarViewModel = viewModel.value

    fun setDrawerOpen(open: Boolean) {
        drawerOpen.value = open
    }
}
