/*
 * Binds the activity_recommended_course layout to typed view references. inflate builds the tree
 * from that layout and hands the root to bind. bind resolves btnContinue, ivRecommendedCourse and
 * tvTitle below the root, failing fast on the first one absent, and wraps them with the root in an
 * object whose fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class RecommendedCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivRecommendedCourse;

  @NonNull
  public final TextView tvTitle;

  private RecommendedCourseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull ImageView ivRecommendedCourse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivRecommendedCourse = ivRecommendedCourse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree whose root
    // ignores the layout's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag is applied manually below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recommended_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedCourseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still
    // holding the view that was not found. For example, a layout lacking only tvTitle passes the
    // first two checks and reports tvTitle.
    missingId: {
      id = R.id.btnContinue;
      // Only descendants of the root are searched, and a view found under this id must be a Button
      // or the assignment throws ClassCastException.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivRecommendedCourse;
      ImageView ivRecommendedCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedCourse == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RecommendedCourseBinding((ConstraintLayout) rootView, btnContinue,
          ivRecommendedCourse, tvTitle);
    }
    // The resolved name, rather than the raw integer, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
