/*
 * Inflates the message_image_list layout into itself; both listener setters accept a listener and
 * keep no reference to it.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import mint.dating.R;

public class MessageImageListView extends FrameLayout {

    public interface OnPhotoClickListener {

    }

    public interface OnContextMenuListener {

    }

    public MessageImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.message_image_list, this);
        LinearLayout frame = findViewById(R.id.content_frame);
    }

    public void setOnPhotoClickedListener(OnPhotoClickListener listener) {
    }

    public void setOnContextMenuListener(OnContextMenuListener listener) {
    }
}
