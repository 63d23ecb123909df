package app.application

import androidx.compose.ui.graphics.Color
import ru.dalmenix.search2.data.enums.CounterType

/**
 * One toolbar button: icon resource, click action, optional counter type, view id, tint and the
 * string resource of the word shown with the icon.
 */
public data class ToolBarAction(
  public val drawable: Int,
  public val func: Function0<Unit>,
  public val counterType: CounterType? = null,
  public val viewId: Int? = null,
  public val tintColor: Color? = null,
  public val word: Int? = null,
)
