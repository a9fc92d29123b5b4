/*
 * Binds LoginActivity's userName to R.id.txtMemberCode and password to R.id.txtPassword, then
 * clears both in unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.txtMemberCode, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'password'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.password = null;
  }
}
