/*
 * Holds a single Context given at construction and adds no behavior.
 */
package app.application

import android.content.Context

class ContextHolder(
  val context: Context,
)
