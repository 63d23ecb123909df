package app.listeners2;

import android.view.View;
import android.widget.ImageView;

import mint.dating.R;

/**
 * Keeps an input field's look in step with a state value. setState stores the state, then picks a
 * background drawable and an icon by the state's ordinal and applies both to the container and
 * icon views. The state starts at Default, but the views stay untouched until setState is first
 * called.
 */
public final class InputFieldStateHolder {
    public final View container;
    public final ImageView icon;
    public FetchMessageByIdContinuation state;

    public InputFieldStateHolder(ImageView icon, View container) {
        state = FetchMessageByIdContinuation.Default;
        this.icon = icon;
        this.container = container;
    }

    public void setState(FetchMessageByIdContinuation newState) {
        int background;
        int icon;
        state = newState;
        // Ordinal 1 selects the valid look and ordinal 2 the invalid look; ordinal 0 and any other
        // ordinal use the default background with no icon.
        int ord = state.ordinal();
        switch (ord) {
            default:
                background = R.drawable.tabor_default_field;
                icon = 0;
                break;
            case 1:
                background = R.drawable.tabor_valid_field;
                icon = R.drawable.ic_valid;
                break;
            case 2:
                background = R.drawable.tabor_invalid_field;
                icon = R.drawable.ic_invalid;
                break;
            case 0:
                background = R.drawable.tabor_default_field;
                icon = 0;
        }

        // The background is applied on every call, even when the state is unchanged.
        container.setBackgroundResource(background);

        ImageView iv = this.icon;
        iv.setImageResource(icon);
        // An icon id of 0 means no icon, so the image is hidden with GONE; for example, ordinal 2
        // sets ic_invalid and makes the icon VISIBLE.
        iv.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
    }
}
