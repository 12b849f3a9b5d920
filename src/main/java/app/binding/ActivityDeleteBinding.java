/*
 * Wraps the activity_delete layout in a typed binding: inflate builds the view tree and hands its
 * root to bind, which checks for null and wraps it, and getRoot gives back that same FrameLayout
 * for the caller to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrerel.R;

/**
 * Binding for R.layout.activity_delete. The screen has no child views that the code reads, so
 * only the FrameLayout root is exposed.
 */
public final class ActivityDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so every instance comes from bind after the root has been cast.
   */
  private ActivityDeleteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's own root rather than parent; parent still
    // supplies layout params, and attaching happens below only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new ActivityDeleteBinding((FrameLayout) rootView);
  }
}
