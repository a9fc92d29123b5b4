package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

public class Registration_Activity_ViewBinding implements Unbinder {
  private Registration_Activity target;

  @UiThread
  public Registration_Activity_ViewBinding(Registration_Activity target, View source) {
    this.target = target;

    target.memberName = butterknife.a.a_2.a(source, R.id.txtMemberName, "field 'memberName'", EditText.class);
    target.sponsorCode = butterknife.a.a_2.a(source, R.id.txtSponsorCode, "field 'sponsorCode'", EditText.class);
    target.mobileNo = butterknife.a.a_2.a(source, R.id.txtMemberMobileNo, "field 'mobileNo'", EditText.class);
    target.email = butterknife.a.a_2.a(source, R.id.txtMemberEmail, "field 'email'", EditText.class);
    target.password = butterknife.a.a_2.a(source, R.id.txtMemberPassword, "field 'password'", EditText.class);
    target.confirmPassword = butterknife.a.a_2.a(source, R.id.txtConfirmPassword, "field 'confirmPassword'", EditText.class);
    target.sponsorName = butterknife.a.a_2.a(source, R.id.txtSponsorName, "field 'sponsorName'", TextView.class);
  }
}
