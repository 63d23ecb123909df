/*
 * Renders HTML into a TextView and swaps every link span for a ClickableSpan that reports the
 * link's URL to a listener instead of opening it. The constructor records the view's current text,
 * enables LinkMovementMethod so spans receive taps, sets the pressed-link highlight color from the
 * theme, and reparses that text as HTML. Every text setter goes through fromHtml. Its spans read
 * the listener and color resolver fields at click or draw time, so a new listener takes effect on
 * existing text, while a new color resolver triggers a reparse of the recorded text.
 */
package ru.dalmenix.search.widgets.controllers;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import ru.dalmenix.search.R;

/**
 * Класс, преобразующий html в highlighted ссылки
 */
public class HtmlTextViewController {
    /**
     * Интерфейс, сигнализирующий о нажатии на ссылку
     */
    public interface OnLinkClickedListener {
        void onLinkClicked(final String url);
    }

    /**
     * Интерфейс для получения цвета ссылки
     */
    public interface LinkColorResolver {
        int getLinkColor(final String url);
    }

    private final TextView textView;
    private final String originalText;
    /**
     * Starts as a no-op so taps before a listener is set do nothing rather than fail.
     */
    private OnLinkClickedListener onLinkClickedListener = url -> {
    };
    private LinkColorResolver linkColorResolver = null;

    public HtmlTextViewController(final TextView view) {
        textView = view;
        // Kept as plain text; setLinkColorResolver re-renders from this value, replacing any text
        // set since then by the other setters.
        originalText = textView.getText().toString();
        // Without this movement method, taps on ClickableSpan regions are not dispatched to
        // onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Делаем выделение нажатых ссылок стандартного цвета
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(R.attr.linkHighlightColor, value, true);
        textView.setHighlightColor(value.data);

        // The view's original text is read as HTML markup here, so tags written in the layout
        // become styling and links.
        setHtmlTextFromString(textView.getText().toString());
    }

    /**
     * Упаковывает TextView вместе с преобразованиями
     */
    public static HtmlTextViewController wrap(TextView view) {
        return new HtmlTextViewController(view);
    }

    /**
     * Устанавливает для TextView текст из ресурса
     */
    public void setHtmlTextFromResource(int resourceId) {
        textView.setText(fromHtml(textView.getContext().getString(resourceId)));
    }

    /**
     * Устанавливает для TextView текст из ресурса
     */
    public void setHtmlTextFromResourceFormatted(int resourceId, Object... args) {
        textView.setText(fromHtml(
                String.format(
                        Locale.getDefault(),
                        textView.getContext().getString(resourceId),
                        args
                )
        ));
    }


    /**
     * Устанавливает для TextView текст из строки
     */
    public void setHtmlTextFromString(String text) {
        textView.setText(fromHtml(text));
    }

    /**
     * Устанавливает обработчик нажатий на ссылки в html-исходнике
     */
    public void setOnLinkClickedListener(OnLinkClickedListener listener) {
        onLinkClickedListener = listener;
    }

    /**
     * Устанавливает resolver, определяющий цвет ссылки
     */
    public void setLinkColorResolver(LinkColorResolver linkColorResolver) {
        this.linkColorResolver = linkColorResolver;
        setHtmlTextFromString(originalText);
    }

    /**
     * Заменяет url в spans на свои обработчики
     */
    public Spanned fromHtml(String htmlString) {
        final Spanned originalSpanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up use the compact mode flag; older versions fall back to the
            // single-argument overload.
            originalSpanned = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
        } else {
            originalSpanned = Html.fromHtml(htmlString);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalSpanned);

        // Заменяем URLSpan на ClickableSpan
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, originalSpanned.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            int spanBegin = spannableStringBuilder.getSpanStart(urlSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
            int spanFlags = spannableStringBuilder.getSpanFlags(urlSpan);
            final String url = urlSpan.getURL();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    onLinkClickedListener.onLinkClicked(url);
                    view.invalidate();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    // super.updateDrawState applies the paint's link color and an underline; the
                    // underline is then removed, and the color is overridden only when a resolver
                    // is set.
                    ds.setUnderlineText(false);
                    if (linkColorResolver != null) {
                        ds.setColor(linkColorResolver.getLinkColor(url));
                    }
                    textView.invalidate();
                }
            };
            spannableStringBuilder.removeSpan(urlSpan);
            // The replacement keeps the original range and flags, so the linked text and its span
            // behavior stay as parsed.
            spannableStringBuilder.setSpan(clickableSpan, spanBegin, spanEnd, spanFlags);
        }

        return spannableStringBuilder;
    }
}
