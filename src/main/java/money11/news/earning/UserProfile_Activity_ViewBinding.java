package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class UserProfile_Activity_ViewBinding implements Unbinder {
  private UserProfile_Activity target;

  @UiThread
  public UserProfile_Activity_ViewBinding(UserProfile_Activity target, View source) {
    this.target = target;

    target.userName = butterknife.a.a_2.a(source, R.id.userName, "field 'userName'", TextView.class);
    target.userEmail = butterknife.a.a_2.a(source, R.id.userEmail, "field 'userEmail'", TextView.class);
    target.userMobileNo = butterknife.a.a_2.a(source, R.id.userMobile, "field 'userMobileNo'", TextView.class);
    target.referalCode = butterknife.a.a_2.a(source, R.id.txtReferalCode, "field 'referalCode'", TextView.class);
    target.userEmail2 = butterknife.a.a_2.a(source, R.id.txtEmailID, "field 'userEmail2'", TextView.class);
    target.sponsorCode = butterknife.a.a_2.a(source, R.id.referalUserCode, "field 'sponsorCode'", TextView.class);
    target.sponsorname = butterknife.a.a_2.a(source, R.id.referalUserName, "field 'sponsorname'", TextView.class);
  }
}
