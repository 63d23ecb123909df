/*
 * Marks one URL inside the linkified text and defers both its click and its color to the owning
 * HtmlLinkifier.
 */
package app.linkify;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
   public final HtmlLinkifier linkifier;
   public final String url;

   public LinkSpan(HtmlLinkifier linkifier, String url) {
      this.linkifier = linkifier;
      this.url = url;
   }

   @Override
   public final void onClick(View view) {
      // The listener is looked up at click time, so it is whichever listener the linkifier holds
      // at that moment.
      this.linkifier.listener.onLinkClicked(this.url);
      view.invalidate();
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
      HtmlLinkifier.LinkColorProvider colorProvider = this.linkifier.colorProvider;
      // With no provider, the link keeps the default link color that the superclass call applied.
      if (colorProvider != null) {
         paint.setColor(colorProvider.getLinkColor(this.url));
      }

      this.linkifier.textView.invalidate();
   }
}
