/*
 * Wires the seven form views of Registration_Activity into its fields by resource ID and clears
 * them again on unbind, in the shape ButterKnife expects of a binding class.
 */
package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Registration_Activity_ViewBinding implements Unbinder {
  private Registration_Activity target;

  /**
   * Each lookup throws if its view is missing or of the wrong type, and the quoted description
   * names the field in that error.
   */
  @UiThread
  public Registration_Activity_ViewBinding(Registration_Activity target, View source) {
    this.target = target;

    target.memberName = Utils.findRequiredViewAsType(source, R.id.txtMemberName, "field 'memberName'", EditText.class);
    target.sponsorCode = Utils.findRequiredViewAsType(source, R.id.txtSponsorCode, "field 'sponsorCode'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.txtMemberMobileNo, "field 'mobileNo'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.txtMemberEmail, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.txtMemberPassword, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'confirmPassword'", EditText.class);
    target.sponsorName = Utils.findRequiredViewAsType(source, R.id.txtSponsorName, "field 'sponsorName'", TextView.class);
  }

  /**
   * Works once: the first call drops the target and nulls every bound field, and a second call
   * throws.
   */
  @Override
  public void unbind() {
    Registration_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberName = null;
    target.sponsorCode = null;
    target.mobileNo = null;
    target.email = null;
    target.password = null;
    target.confirmPassword = null;
    target.sponsorName = null;
  }
}
