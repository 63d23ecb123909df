/*
 * Wraps a deferred screen-opening request as a no-argument Kotlin function: the constructor
 * captures the activity, the fragment, the request code and the coins flag, and invoke later hands
 * them to openFragment and returns Unit.
 */
package account;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.application.ApplicationActivity;

public final class ActivityActionRunner implements Function0 {
  public final Activity activity;
  public final Fragment request;
  public final int requestCode;
  public final boolean allowCoinsRequest;

  public ActivityActionRunner(Activity activity, Fragment request, int requestCode, boolean allowCoinsRequest) {
    this.activity = activity;
    this.request = request;
    this.requestCode = requestCode;
    this.allowCoinsRequest = allowCoinsRequest;
  }

  @Override
  public final Object invoke() {
    boolean allowCoins = this.allowCoinsRequest;
    ((ApplicationActivity)this.activity).openFragment(this.request, this.requestCode, allowCoins);
    return Unit.INSTANCE;
  }
}
