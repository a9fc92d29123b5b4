/*
 * Binds the seven profile text views of UserProfile_Activity to its fields by resource ID and
 * clears them on unbind, in the shape ButterKnife expects of a binding class.
 */
package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserProfile_Activity_ViewBinding implements Unbinder {
  private UserProfile_Activity target;

  /**
   * Each lookup throws if its view is missing or is not a TextView, and the description names the
   * field in that error.
   */
  @UiThread
  public UserProfile_Activity_ViewBinding(UserProfile_Activity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", TextView.class);
    target.userMobileNo = Utils.findRequiredViewAsType(source, R.id.userMobile, "field 'userMobileNo'", TextView.class);
    target.referalCode = Utils.findRequiredViewAsType(source, R.id.txtReferalCode, "field 'referalCode'", TextView.class);
    target.userEmail2 = Utils.findRequiredViewAsType(source, R.id.txtEmailID, "field 'userEmail2'", TextView.class);
    target.sponsorCode = Utils.findRequiredViewAsType(source, R.id.referalUserCode, "field 'sponsorCode'", TextView.class);
    target.sponsorname = Utils.findRequiredViewAsType(source, R.id.referalUserName, "field 'sponsorname'", TextView.class);
  }

  /**
   * Works once: the first call drops the target and nulls every bound field, and any later call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    UserProfile_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userEmail = null;
    target.userMobileNo = null;
    target.referalCode = null;
    target.userEmail2 = null;
    target.sponsorCode = null;
    target.sponsorname = null;
  }
}
