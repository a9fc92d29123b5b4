/*
 * Assigns HomeActivity's five TextView fields from the root view and nulls them again in unbind,
 * which throws if called a second time. Ids and field names do not always match. For example,
 * R.id.memberCode feeds txtMemberCode and R.id.txtWalletAmount feeds walletAmount, so a layout
 * change must keep these ids.
 */
package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.walletAmount = Utils.findRequiredViewAsType(source, R.id.txtWalletAmount, "field 'walletAmount'", TextView.class);
    target.txtMemberCode = Utils.findRequiredViewAsType(source, R.id.memberCode, "field 'txtMemberCode'", TextView.class);
    target.networkCount = Utils.findRequiredViewAsType(source, R.id.networkCount, "field 'networkCount'", TextView.class);
    target.withdrawAmount = Utils.findRequiredViewAsType(source, R.id.txtWithdrawAmount, "field 'withdrawAmount'", TextView.class);
    target.monthlyWalletAmount = Utils.findRequiredViewAsType(source, R.id.txtMonthlyWallet, "field 'monthlyWalletAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The null check makes unbind single-use; target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletAmount = null;
    target.txtMemberCode = null;
    target.networkCount = null;
    target.withdrawAmount = null;
    target.monthlyWalletAmount = null;
  }
}
