/*
 * Wraps the inflated camera permission dialog layout and holds typed references to its button, GIF
 * view and title text. inflate creates the view tree and always hands the new root to bind. bind
 * finds each required child by id and either builds the binding or throws, naming the first id it
 * could not find. The public fields are final, so they are fixed once the binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

import pl.droidsonroids.gif.GifImageView;

public final class CameraPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnablePermission;

  @NonNull
  public final GifImageView gifPermission;

  /**
   * Same object as the root, because bind casts the root view itself rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvPermissionTitle;

  private CameraPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnablePermission, @NonNull GifImageView gifPermission,
      @NonNull ConstraintLayout container, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnEnablePermission = btnEnablePermission;
    this.gifPermission = gifPermission;
    this.container = container;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout parameters from the parent
    // without adding the view. The returned value is therefore the inflated root, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_dialog_camera_permission, parent, false);
    // When attachToParent is true the parent must be non-null, despite the annotation, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnEnablePermission;
      Button btnEnablePermission = ViewBindings.findChildViewById(rootView, id);
      if (btnEnablePermission == null) {
        break missingId;
      }

      id = R.id.gifPermission;
      GifImageView gifPermission = ViewBindings.findChildViewById(rootView, id);
      if (gifPermission == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException before
      // tvPermissionTitle is even checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new CameraPermissionDialogBinding((ConstraintLayout) rootView, btnEnablePermission,
          gifPermission, container, tvPermissionTitle);
    }
    // Converts the numeric id into its full resource name, of the form package:id/name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
