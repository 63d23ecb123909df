package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

/**
 * Binding for the test results layout. Its root must be a FrameLayout, and every field is non-null
 * once it is built through bind.
 */
public final class TestResultsBinding implements x7.a_2 {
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
   * Arguments do not follow the field order, and several of them share the type View or TextView.
   * Swapping two of those still compiles, so keep each call in step with this list.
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

  /**
   * Each step stores its id before its null check, so after a break the id names the first view
   * that came back null. For example, if tvResultsText is absent, the message names tvResultsText
   * rather than tvGoToTest.
   */
  public static TestResultsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.Ids.popProgressView;
      PopProgressWidget progressWidget = (PopProgressWidget) sb_2.a(R.Ids.popProgressView, rootView);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.Ids.tvGoToTest;
      TextView goToTestText = (TextView) sb_2.a(R.Ids.tvGoToTest, rootView);
      if (goToTestText == null) {
        break missingId;
      }

      id = R.Ids.tvResultsSubTitle;
      TextView tvResultsSubTitle = (TextView) sb_2.a(R.Ids.tvResultsSubTitle, rootView);
      if (tvResultsSubTitle == null) {
        break missingId;
      }

      id = R.Ids.tvResultsText;
      TextView resultsText = (TextView) sb_2.a(R.Ids.tvResultsText, rootView);
      if (resultsText == null) {
        break missingId;
      }

      id = R.Ids.tvTestTitle;
      TextView testTitleText = (TextView) sb_2.a(R.Ids.tvTestTitle, rootView);
      if (testTitleText == null) {
        break missingId;
      }

      id = R.Ids.vDividerResults;
      View dividerResults = sb_2.a(R.Ids.vDividerResults, rootView);
      if (dividerResults == null) {
        break missingId;
      }

      id = R.Ids.vGoToTests;
      View vGoToTests = sb_2.a(R.Ids.vGoToTests, rootView);
      if (vGoToTests == null) {
        break missingId;
      }
      // If the nested bind fails, its own exception names the missing inner child, not vGoToTests.
      GoToTestsBinding goToTestsSection = GoToTestsBinding.bind(vGoToTests);

      id = R.Ids.vGreyBgResults;
      View greyBgResults = sb_2.a(R.Ids.vGreyBgResults, rootView);
      if (greyBgResults == null) {
        break missingId;
      }

      id = R.Ids.vResultsShadow;
      View resultsShadow = sb_2.a(R.Ids.vResultsShadow, rootView);
      if (resultsShadow == null) {
        break missingId;
      }

      id = R.Ids.vSpaceBottomResults;
      View spaceBottomResults = sb_2.a(R.Ids.vSpaceBottomResults, rootView);
      if (spaceBottomResults == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed. A root of the wrong type therefore
      // throws ClassCastException, not the missing-view message.
      return new TestResultsBinding((FrameLayout) rootView, progressWidget, goToTestText,
          resultsText, testTitleText, dividerResults, goToTestsSection, greyBgResults,
          resultsShadow, spaceBottomResults);
    }
    // Reached only through a break, because the labeled block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
