/*
 * ButterKnife binding for WithdrawActivity. The constructor looks up each annotated view in the
 * given root and assigns it to the activity's fields, and unbind sets them back to null. Each
 * lookup throws with the field named in its message if the id is missing or the view has another
 * type.
 */
package money11.news.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.witthdrawAmount = Utils.findRequiredViewAsType(source, R.id.txtWithdrawalAmount, "field 'witthdrawAmount'", EditText.class);
    target.upiNumber = Utils.findRequiredViewAsType(source, R.id.upiNumber, "field 'upiNumber'", EditText.class);
    target.currentWallet = Utils.findRequiredViewAsType(source, R.id.currentWalletBalance, "field 'currentWallet'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'errorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Bindings can be cleared only once: the target is nulled before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.witthdrawAmount = null;
    target.upiNumber = null;
    target.currentWallet = null;
    target.errorMessage = null;
  }
}
