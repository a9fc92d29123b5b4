/*
 * Binds Video_Details' claim button by id at construction and clears it on unbind, after which the
 * binding cannot be used again.
 */
package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Video_Details_ViewBinding implements Unbinder {
  private Video_Details target;

  @UiThread
  public Video_Details_ViewBinding(Video_Details target, View source) {
    this.target = target;

    target.buttonClaim = Utils.findRequiredViewAsType(source, R.id.buttonClaim, "field 'buttonClaim'", Button.class);
  }

  @Override
  public void unbind() {
    Video_Details target = this.target;
    // A second unbind throws because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonClaim = null;
  }
}
