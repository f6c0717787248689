/*
 * Connects the report screen's view fields to views in a layout and later clears them again. The
 * constructor finds each view by its resource id in source, checks it against the declared widget
 * class, and stores it on the target. unbind() nulls those same fields and then drops the target.
 * The only valid order is one construction followed by at most one unbind(), because a second
 * unbind() finds target null and throws.
 */
package torlaza.lulong.messenger.power.mvp.illegal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class IllegalReportActivity_ViewBinding<T extends IllegalReportActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); a null value is how unbind() detects
   * that it has already run.
   */
  protected T target;

  /**
   * In Butter Knife, findRequiredViewAsType throws if source has no view with the id or the view
   * is of another class, and the quoted field name appears in that error. target is saved before
   * any lookup so that unbind() can reach it later.
   */
  @UiThread
  public IllegalReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dateFl = Utils.findRequiredViewAsType(source, R.id.illegal_report_date_fl, "field 'dateFl'", FrameLayout.class);
    target.locationFl = Utils.findRequiredViewAsType(source, R.id.illegal_report_location_fl, "field 'locationFl'", FrameLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.illegal_report_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.illegal_report_address, "field 'tvAddress'", TextView.class);

    target.tvUploadPic = Utils.findRequiredViewAsType(source, R.id.illegal_report_pic, "field 'tvUploadPic'", TextView.class);
    target.tvUploadVideo = Utils.findRequiredViewAsType(source, R.id.illegal_report_video, "field 'tvUploadVideo'", TextView.class);
    target.tvUploadAudio  = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio, "field 'tvUploadAudio'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.illegal_report_submit, "field 'btnSubmit'", Button.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.illegal_report_title_et, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.illegal_report_content_et, "field 'etContent'", EditText.class);

    // The images are shown in a RecyclerView; the call is only wrapped across two lines.
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.illegal_report_image_recyclerview, "field 'imageRecyclerView'",
            RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.illegal_report_video_view, "field 'videoView'", ImageView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio_view, "field 'audioView'", ImageView.class);

    target.videoViewFL = Utils.findRequiredViewAsType(source, R.id.illegal_report_video_fl, "field 'videoViewFL'", FrameLayout.class);
    target.audioViewFL = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio_fl, "field 'audioViewFL'", FrameLayout.class);

    target.videoViewDel = Utils.findRequiredViewAsType(source, R.id.illegal_report_video_del, "field 'videoViewDel'", ImageView.class);
    target.audioViewDel = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio_del, "field 'audioViewDel'", ImageView.class);

    // The toolbar uses the shared id toolbar instead of an illegal_report_ id, so the layout must
    // contain a view with that common id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Every field set in the constructor is cleared here, so the activity no longer holds the views.
   * Any field added to the constructor needs a matching null line in this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call sees the null written at the end of the first call and fails loudly instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateFl = null;
    target.locationFl = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvUploadPic = null;
    target.tvUploadVideo = null;
    target.tvUploadAudio = null;

    target.btnSubmit = null;
    target.etTitle = null;
    target.etContent = null;

    target.imageRecyclerView = null;
    target.videoView = null;
    target.audioView = null;
    target.videoViewFL = null;
    target.audioViewFL = null;

    target.videoViewDel = null;
    target.audioViewDel = null;

    target.toolbar = null;

    // Clearing the target comes last; it marks the binding as spent, which is what makes a second
    // unbind() throw.
    this.target = null;
  }
}
