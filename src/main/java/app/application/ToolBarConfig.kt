package app.application

import android.view.Gravity
import android.view.View
import ru.dalmenix.search2.activities.application.MenuDecl

/**
 * toolbarActions is the only var, so the actions can be replaced after construction.
 */
public data class ToolBarConfig(
  public val content: View? = null,
  public var toolbarActions: MutableList<ToolBarAction>? = null,
  public val scrollView: View? = null,
  public val menuDecl: MenuDecl? = null,
  public val bottomContent: View? = null,
  public val overlapTransparentThresholdPx: Int = 100,
  public val contentGravity: Int = Gravity.CENTER,
  public val contentWidth: Int = -1,
  public val backAsClose: Boolean = false,
  public val noInternetConnectionViewport: Boolean = false,
  public val overlayContent: View? = null,
  public val hideShadow: Boolean = false,
)
