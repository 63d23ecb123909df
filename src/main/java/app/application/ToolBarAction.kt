package app.application

import androidx.compose.ui.graphics.Color
import ru.dalmenix.search2.data.enums.CounterType

/**
 * One toolbar button: icon resource, click action, optional counter type, view id and tint.
 */
public data class ToolBarAction(
  public val drawable: Int,
  public val func: Function0<Unit>,
  public val counterType: CounterType? = null,
  public val viewId: Int? = null,
  public val tintColor: Color? = null,
)
