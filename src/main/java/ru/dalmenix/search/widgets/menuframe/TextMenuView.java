/*
 * A menu button view that inflates text_menu_entry into itself and keeps references to the text
 * view and the left and right icon views. Both constructors run init, so the setters can be
 * chained right after construction.
 */
package ru.dalmenix.search.widgets.menuframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.dalmenix.search.R;

/**
 * Текстовая кнопка нижнего меню
 */
public class TextMenuView extends FrameLayout {
    private TextView textView;
    private ImageView leftIconView;
    private ImageView rightIconView;

    public TextMenuView(final Context context) {
        super(context);
        init(context);
    }

    public TextMenuView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only the image changes; an icon that is never set keeps whatever the inflated layout gives
     * it.
     */
    public TextMenuView setLeftIcon(int leftIconResourceId) {
        leftIconView.setImageResource(leftIconResourceId);
        return this;
    }

    public TextMenuView setRightIcon(int rightIconResourceId) {
        rightIconView.setImageResource(rightIconResourceId);
        return this;
    }

    public TextMenuView setText(final int nameId) {
        // nameId is resolved as a string resource, so it must be a valid string id.
        textView.setText(nameId);
        return this;
    }

    private void init(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.text_menu_entry, this);
        leftIconView = findViewById(R.id.left_icon);
        rightIconView = findViewById(R.id.right_icon);
        textView = findViewById(R.id.text);
    }
}
