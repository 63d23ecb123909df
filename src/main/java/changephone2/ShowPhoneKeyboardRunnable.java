/*
 * When run, calls showKeyboard on the phone edit text helper of the Step2ViewHolder it was given.
 */
package changephone2;

public final class ShowPhoneKeyboardRunnable implements Runnable {
    public final Step2ViewHolder owner;

    public ShowPhoneKeyboardRunnable(Step2ViewHolder step2ViewHolder) {
        this.owner = step2ViewHolder;
    }

    @Override
    public final void run() {
        this.owner.getPhoneEditTextHelper().showKeyboard();
    }
}
