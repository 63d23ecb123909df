/*
 * Binds the test results screen: a FrameLayout root with a progress widget, several text views,
 * spacer and decoration views, and a nested go-to-tests section. bind checks ten ids in a fixed
 * order and breaks out at the first absent one, so that id names it in the thrown
 * NullPointerException. The section under vGoToTests is bound through GoToTestsBinding.bind, which
 * runs its own checks. All found views are passed to the constructor in the order of its
 * parameters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class TestResultsBinding implements ViewBinding {
  public final FrameLayout root;

  public final PopProgressWidget progressWidget;

  public final TextView goToTestText;

  public final TextView resultsText;

  public final TextView testTitleText;

  public final View dividerResults;

  public final GoToTestsBinding goToTestsSection;

  public final View greyBgResults;

  public final View resultsShadow;

  public final View spaceBottomResults;

  /**
   * There are ten parameters, in the order bind passes them. Swapping two of the same type, such
   * as the TextViews, still compiles but binds the wrong views.
   */
  public TestResultsBinding(FrameLayout root, PopProgressWidget progressWidget,
      TextView goToTestText, TextView resultsText, TextView testTitleText, View dividerResults,
      GoToTestsBinding goToTestsSection, View greyBgResults, View resultsShadow,
      View spaceBottomResults) {
    this.root = root;
    this.progressWidget = progressWidget;
    this.goToTestText = goToTestText;
    this.resultsText = resultsText;
    this.testTitleText = testTitleText;
    this.dividerResults = dividerResults;
    this.goToTestsSection = goToTestsSection;
    this.greyBgResults = greyBgResults;
    this.resultsShadow = resultsShadow;
    this.spaceBottomResults = spaceBottomResults;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static TestResultsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.tvGoToTest;
      TextView goToTestText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGoToTest);
      if (goToTestText == null) {
        break missingId;
      }

      // The subtitle must exist for bind to succeed, but it is not passed to the constructor and
      // no field holds it.
      id = R.id.tvResultsSubTitle;
      TextView tvResultsSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvResultsSubTitle);
      if (tvResultsSubTitle == null) {
        break missingId;
      }

      id = R.id.tvResultsText;
      TextView resultsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvResultsText);
      if (resultsText == null) {
        break missingId;
      }

      id = R.id.tvTestTitle;
      TextView testTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTestTitle);
      if (testTitleText == null) {
        break missingId;
      }

      id = R.id.vDividerResults;
      View dividerResults = ViewBindings.findChildViewById(rootView, R.id.vDividerResults);
      if (dividerResults == null) {
        break missingId;
      }

      id = R.id.vGoToTests;
      View vGoToTests = ViewBindings.findChildViewById(rootView, R.id.vGoToTests);
      if (vGoToTests == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If tvGoto or tvTests is missing inside this
      // section, GoToTestsBinding throws its own error naming that id, and vGreyBgResults and the
      // later ids are never checked.
      GoToTestsBinding goToTestsSection = GoToTestsBinding.bind(vGoToTests);

      id = R.id.vGreyBgResults;
      View greyBgResults = ViewBindings.findChildViewById(rootView, R.id.vGreyBgResults);
      if (greyBgResults == null) {
        break missingId;
      }

      id = R.id.vResultsShadow;
      View resultsShadow = ViewBindings.findChildViewById(rootView, R.id.vResultsShadow);
      if (resultsShadow == null) {
        break missingId;
      }

      id = R.id.vSpaceBottomResults;
      View spaceBottomResults = ViewBindings.findChildViewById(rootView, R.id.vSpaceBottomResults);
      if (spaceBottomResults == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all ten lookups succeed.
      return new TestResultsBinding((FrameLayout) rootView, progressWidget, goToTestText,
          resultsText, testTitleText, dividerResults, goToTestsSection, greyBgResults,
          resultsShadow, spaceBottomResults);
    }
    // This is reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
