package app.textfield.selection;

import kotlin.jvm.functions.Function0;

import app.usertest.result.UserTestResultFragment;
import app.usertest.result.UserTestResultViewModel;

/**
 * Zero-argument callback chosen by tag. Tag 2 builds the test result screen's view model; the
 * other tags, for which nothing in the program makes this callback, are rejected.
 */
public final class TaggedCallback0 implements Function0 {
    public final int tag;
    public final Object target;

    public TaggedCallback0(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 2:
                UserTestResultFragment userTestResultFragment = (UserTestResultFragment) this.target;
                // Builds the view model from the fragment's user and test ids.
                return new UserTestResultViewModel(userTestResultFragment.userId.getValue(), userTestResultFragment.testId.getValue());
            default:
                throw new IllegalArgumentException("Unknown tag " + this.tag);
        }
    }
}
