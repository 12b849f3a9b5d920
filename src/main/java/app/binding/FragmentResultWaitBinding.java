/*
 * Binds the result waiting screen: a button, an edit field, a Lottie animation, a progress bar and
 * two text views, with the root exposed a second time as container. bind looks the children up in
 * field order and throws with the first missing ID. It takes container from the root by a cast
 * instead of a lookup. inflate always calls bind, so a returned binding has all seven public
 * fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrerel.R;

/**
 * Binding for fragment_result_wait.xml.
 * container is the root itself.
 */
public final class FragmentResultWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnResult;

  /**
   * The same object getRoot returns, so a change made through either name acts on the one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvResultsProgress;

  @NonNull
  public final TextView tvTitle;

  private FragmentResultWaitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnResult,
      @NonNull ConstraintLayout container, @NonNull EditText etTitle,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvResultsProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnResult = btnResult;
    this.container = container;
    this.etTitle = etTitle;
    this.lottieAnimationView = lottieAnimationView;
    this.progressBar = progressBar;
    this.tvResultsProgress = tvResultsProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root. A non-null parent is required when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_result_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultWaitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnResult;
      Button btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and would never return the root itself, so
      // container comes from a cast. The cast runs after btnResult is found, so a root that is not
      // a ConstraintLayout throws a ClassCastException before the remaining views are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvResultsProgress;
      TextView tvResultsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Repeats the cast already taken for container, so rootView and container end up as one
      // object.
      return new FragmentResultWaitBinding((ConstraintLayout) rootView, btnResult, container,
          etTitle, lottieAnimationView, progressBar, tvResultsProgress, tvTitle);
    }
    // If only tvResultsProgress is missing, the earlier checks pass and the message names
    // id/tvResultsProgress; tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
