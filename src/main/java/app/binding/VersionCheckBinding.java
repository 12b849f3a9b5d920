/*
 * Binds the popup_version_check layout, rooted in a LinearLayout, to typed fields for skip and
 * update buttons, an image and two texts. Unlike the other bindings here, it offers only the
 * three-argument inflate, so callers always state the parent and whether to attach. bind then
 * requires five children and throws naming the first absent id.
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

public final class VersionCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnUpdate;

  /**
   * Filled from the iv id, so the field name differs from the layout id.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvUpdateType;

  private VersionCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnSkip,
      @NonNull Button btnUpdate, @NonNull ImageView image, @NonNull TextView tvDescription,
      @NonNull TextView tvUpdateType) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnUpdate = btnUpdate;
    this.image = image;
    this.tvDescription = tvDescription;
    this.tvUpdateType = tvUpdateType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the new root; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.popup_version_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The local keeps the id's name iv and is passed to the constructor as image.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvUpdateType;
      TextView tvUpdateType = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateType == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException at this cast.
      return new VersionCheckBinding((LinearLayout) rootView, btnSkip, btnUpdate, iv, tvDescription,
          tvUpdateType);
    }
    // id holds the id that broke out, for example tvDescription if btnSkip, btnUpdate and iv were
    // all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
