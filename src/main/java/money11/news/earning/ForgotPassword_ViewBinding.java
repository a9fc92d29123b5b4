/*
 * Fills ForgotPassword's four view fields from the given root view in the constructor and sets
 * them back to null in unbind. findRequiredViewAsType looks each id up under source and casts it
 * to the given class, and the quoted field name appears in its failure message.
 */
package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target, View source) {
    this.target = target;

    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.txtOldPassword, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'newPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'confirmPassword'", EditText.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'errorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then clearing it means a second unbind call throws IllegalStateException
    // instead of running again.
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.errorMsg = null;
  }
}
