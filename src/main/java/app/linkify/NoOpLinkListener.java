/*
 * Provides the default listener, which ignores link clicks.
 */
package app.linkify;

public final class NoOpLinkListener implements app.linkify.HtmlLinkifier.LinkClickListener {
   @Override
   public final void onLinkClicked(String url) {
   }
}
