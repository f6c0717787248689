/*
 * Wires VerifyUserInfoActivity's annotated fields and click handlers to its layout and undoes that
 * on unbind. The constructor looks up each view by id, casts it and stores it on the target, then
 * attaches listeners that call takePhoto and verify; unbind clears the same fields and listeners.
 */
package torlaza.lulong.messenger.power.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class VerifyUserInfoActivity_ViewBinding<T extends VerifyUserInfoActivity> implements Unbinder {
  protected T target;

  private View clickPicImage;
  private View clickVerify;

  @UiThread
  public VerifyUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.verify_user_info_name_et, "field 'etName'", EditText.class);
    target.etIDcard = Utils.findRequiredViewAsType(source, R.id.verify_user_info_idcard_et, "field 'etIDcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.verify_user_info_phone_et, "field 'etPhone'", EditText.class);

    // The picture view is both a field and a click target, so it is looked up once, cast for
    // ivUserAvator and kept in clickPicImage for unbind.
    View view = Utils.findRequiredView(source, R.id.verify_user_info_pic_iv, "field 'ivUserAvator' and method 'takePhoto'");
    //noinspection unchecked
    target.ivUserAvator = Utils.castView(view, R.id.verify_user_info_pic_iv, "field 'ivUserAvator'", ImageView.class);
    clickPicImage = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap starts
    // takePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    view = Utils.findRequiredView(source, R.id.verify_user_info_tv, "method 'verify'");
    clickVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etIDcard = null;
    target.etPhone = null;
    target.ivUserAvator = null;
    target.toolbar = null;

    clickPicImage.setOnClickListener(null);
    clickPicImage = null;
    clickVerify.setOnClickListener(null);
    clickVerify = null;

    this.target = null;
  }
}
