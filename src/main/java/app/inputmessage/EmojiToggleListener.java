/*
 * Each click toggles between the soft keyboard and the smiles panel and swaps the button icon to
 * match. In both cases the panel is sized to the stored keyboard height.
 */
package app.inputmessage;

import android.view.View;

import account.KeyboardHelper;

import mint.dating.R;

public final class EmojiToggleListener implements View.OnClickListener {
    public final InputMessageFragment f$0;

    public EmojiToggleListener(InputMessageFragment inputMessageFragment) {
        this.f$0 = inputMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        ln.k_2<Object>[] kPropertyArr = InputMessageFragment.delegatedProperties13;
        InputMessageFragment this$0 = this.f$0;
        // When the panel already has a height and the state is 0, the keyboard is shown and the
        // smile icon is restored.
        if (this$0.getBinding().smilesLayout.getLayoutParams().height != 0 && this$0.smilesPanelState == 0) {
            KeyboardHelper inputTextWatcher = this$0.inputTextWatcher;
            if (inputTextWatcher != null) {
                inputTextWatcher.showKeyboard();
            }
            this$0.getBinding().smilesButton.setImageResource(R.drawable.icn_sm_smile_grey);
        } else {
            if (this$0.smilesPanelState != 0) {
                // A nonzero panel state sets keyboardShown before the panel is made visible and
                // the keyboard is hidden.
                this$0.keyboardShown = true;
            }
            this$0.getBinding().smilesLayout.setVisibility(0);
            KeyboardHelper inputTextWatcher2 = this$0.inputTextWatcher;
            if (inputTextWatcher2 != null) {
                inputTextWatcher2.hideSoftKeyboard();
            }
            this$0.getBinding().smilesButton.setImageResource(R.drawable.icn_sm_keyboard_grey);
        }
        // The height is set again on every click, and requestLayout applies it.
        this$0.getBinding().smilesLayout.getLayoutParams().height = this$0.keyboardHeight;
        this$0.getBinding().smilesLayout.requestLayout();
    }
}
