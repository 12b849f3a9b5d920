/*
 * Binds an already-inflated view into typed, non-null fields for its root and three children: a
 * button, an image and a text view. There is no inflate method here, so callers must supply the
 * view to bind themselves. bind throws a NullPointerException naming the first child id it cannot
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class ProLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetPro;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvLockMsg;

  /**
   * Private, so an instance exists only after bind has found all three children.
   */
  private ProLockBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetPro,
      @NonNull ImageView ivLock, @NonNull TextView tvLockMsg) {
    this.rootView = rootView;
    this.btnGetPro = btnGetPro;
    this.ivLock = ivLock;
    this.tvLockMsg = tvLockMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run btnGetPro, ivLock, tvLockMsg in that order. If several are absent, only the
    // earliest one in this order is reported.
    missingId: {
      id = R.id.btnGetPro;
      Button btnGetPro = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPro == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvLockMsg;
      TextView tvLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMsg == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // named NullPointerException.
      return new ProLockBinding((ConstraintLayout) rootView, btnGetPro, ivLock, tvLockMsg);
    }
    // For example, a missing ivLock with btnGetPro present yields a message ending in
    // "<package>:id/ivLock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
