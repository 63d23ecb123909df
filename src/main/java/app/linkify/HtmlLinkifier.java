/*
 * Turns a TextView's HTML text into clickable links whose clicks go to a replaceable listener and
 * whose colors can come from an optional provider. The constructor keeps the original plain text,
 * enables link movement, applies the theme's highlight color and linkifies once. Each link is a
 * LinkSpan that reads the listener and color provider from this object when it is drawn or
 * clicked. Because of that, assigning either field after construction changes how links that
 * already exist behave.
 */
package app.linkify;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.widget.TextView;

import mint.dating.R;

public final class HtmlLinkifier {
   public final String text;
   public final TextView textView;
   public app.linkify.HtmlLinkifier.LinkClickListener listener;
   public app.linkify.HtmlLinkifier.LinkColorProvider colorProvider;

   public HtmlLinkifier(TextView textView) {
      // Starts with a listener that does nothing, so a click before a real listener is assigned is
      // ignored instead of failing.
      this.listener = new NoOpLinkListener();
      this.colorProvider = null;
      this.textView = textView;
      // Captured before linkify replaces the view's text, so this keeps the unparsed source text.
      this.text = textView.getText().toString();
      textView.setMovementMethod(LinkMovementMethod.getInstance());
      TypedValue value = new TypedValue();
      // Resolving with resolveRefs true means value.data holds the final color even when the theme
      // attribute points to another resource.
      textView.getContext().getTheme().resolveAttribute(R.attr.linkHighlightColor, value, true);
      textView.setHighlightColor(value.data);
      this.linkify(textView.getText().toString());
   }

   // Replaces the URL spans of the parsed HTML with clickable spans routed to the listener
   public final void linkify(String text) {
      // Raw newlines would be collapsed by HTML parsing, so each one is turned into a break tag
      // first to keep the line breaks.
      CharSequence html = Html.fromHtml(text.replace("\n", "<br\\>"), Html.FROM_HTML_MODE_COMPACT);
      SpannableStringBuilder builder = new SpannableStringBuilder(html);
      Object[] spans = builder.getSpans(0, html.length(), URLSpan.class);

      for(Object item : spans) {
         URLSpan span = (URLSpan)item;
         int spanStart = builder.getSpanStart(span);
         int spanEnd = builder.getSpanEnd(span);
         int spanFlags = builder.getSpanFlags(span);
         String url = span.getURL();
         LinkSpan linkSpan = new LinkSpan(this, url);
         // The old span is removed before the replacement is set over the same range with the same
         // flags, so each link keeps its position but carries only the custom click handling.
         builder.removeSpan(span);
         builder.setSpan(linkSpan, spanStart, spanEnd, spanFlags);
      }

      this.textView.setText(builder);
   }

   public interface LinkClickListener {
      void onLinkClicked(String url);
   }

   public interface LinkColorProvider {
      int getLinkColor(String url);
   }
}
