/*
 * Runnable that pushes one TestData to the listeners returned by fragment.findTestFragment for
 * indexes 0 and 1, in that order, skipping any index that returns null.
 */
package app.tests;

import ru.dalmenix.search2.data.tests.TestData;

public final class TestDataLoadTask implements Runnable {
    public final TestsFragment fragment;
    public final TestData testData;

    public TestDataLoadTask(TestsFragment fragment, TestData testData) {
        this.fragment = fragment;
        this.testData = testData;
    }

    @Override
    public final void run() {
        TestResultListener firstListener = fragment.findTestFragment(0);
        if (firstListener != null) {
            firstListener.onTestUpdated(testData);
        }
        // A missing first listener does not stop delivery to the second.
        TestResultListener secondListener = fragment.findTestFragment(1);
        if (secondListener != null) {
            secondListener.onTestUpdated(testData);
        }
    }
}
