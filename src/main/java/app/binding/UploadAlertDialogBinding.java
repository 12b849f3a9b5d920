/*
 * Binds the upload_alert_dialog layout, rooted in a LinearLayout, to typed fields for its close
 * and retry buttons, image, message and title. The inflate methods create the tree and call bind,
 * which requires all five children and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class UploadAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView parrotImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView title;

  private UploadAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnRetry, @NonNull ImageView parrotImage, @NonNull TextView tvMessage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.parrotImage = parrotImage;
    this.tvMessage = tvMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if asked, added to parent afterwards, so the value handed
    // to bind is always the root and never parent.
    View root = inflater.inflate(R.layout.upload_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Looked up by ivParrot but stored as parrotImage, and tvTitle below is stored as title, so
      // field names and layout ids differ here.
      id = R.id.ivParrot;
      ImageView parrotImage = ViewBindings.findChildViewById(rootView, id);
      if (parrotImage == null) {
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

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new UploadAlertDialogBinding((LinearLayout) rootView, btnClose, btnRetry, parrotImage,
          tvMessage, title);
    }
    // Only reached via break, so id is the first of the five that was not found; for example, it
    // is btnRetry if btnClose was found and btnRetry was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
