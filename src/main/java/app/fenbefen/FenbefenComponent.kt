/*
 * Holds the main view model in a plain field that Java callers read directly, with no getter.
 */
package app.fenbefen

class FenbefenComponent(@JvmField val viewModel: FenbefenMainViewModel)
