/*
 * Fills the six annotated view fields of News_Details_Activity by looking up each id under the
 * given root view and casting it to the field's type, and sets those fields back to null in
 * unbind.
 */
package money11.news.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class News_Details_Activity_ViewBinding implements Unbinder {
    private News_Details_Activity target;

    @UiThread
    public News_Details_Activity_ViewBinding(News_Details_Activity target, View source) {
        this.target = target;

        // The quoted field description is what findRequiredViewAsType reports if the id is not
        // found or has a different type.
        target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.txtDetails, "field 'details'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'date'", TextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
        target.newsImage = Utils.findRequiredViewAsType(source, R.id.newsImage, "field 'newsImage'", ImageView.class);
        target.buttonClaim = Utils.findRequiredViewAsType(source, R.id.buttonClaim, "field 'buttonClaim'", Button.class);
    }

    @Override
    public void unbind() {
        News_Details_Activity target = this.target;
        // A binding can be cleared only once; a second unbind call throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.details = null;
        target.date = null;
        target.txtCategory = null;
        target.newsImage = null;
        target.buttonClaim = null;
    }
}
