/*
 * Sets AppFlavor.current to a new TaborAppFlavor before passing the base context to the
 * superclass, so the flavor is in place before superclass startup runs.
 */
package app.links

import android.content.Context
import flavor.AppFlavor
import flavor.TaborAppFlavor

open class AppInitActivity : MainApplication2() {
    final override fun attachBaseContext(base: Context) {
        AppFlavor.current = TaborAppFlavor()
        super.attachBaseContext(base)
    }
}
