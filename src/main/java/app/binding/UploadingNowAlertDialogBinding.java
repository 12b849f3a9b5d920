/*
 * Binds the uploading_now_alert_dialog layout, rooted in a LinearLayout, to typed fields for an OK
 * button, image, progress bar, message and title. Inflation produces the root, and bind looks up
 * the five children by id in field order. The holder is built only when none is missing; otherwise
 * bind throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class UploadingNowAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView parrotImage;

  /**
   * Found through the progressBar id; unlike parrotImage and title, this field keeps the id's
   * name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView title;

  private UploadingNowAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView parrotImage, @NonNull ProgressBar progressBar, @NonNull TextView tvMessage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.parrotImage = parrotImage;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadingNowAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadingNowAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while false keeps inflate returning the new
    // root for bind. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.uploading_now_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadingNowAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The ivParrot and tvTitle ids are stored as parrotImage and title.
      id = R.id.ivParrot;
      ImageView parrotImage = ViewBindings.findChildViewById(rootView, id);
      if (parrotImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new UploadingNowAlertDialogBinding((LinearLayout) rootView, btnOk, parrotImage,
          progressBar, tvMessage, title);
    }
    // id is the id whose lookup returned null, for example tvMessage when the first three lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
