/*
 * Binds the activity_user_insights_unlocking layout to typed fields for a button, a Lottie
 * animation view and a message text. The inflate methods create the root and call bind, which
 * needs all three children and throws with the id of the first one missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elrerel.R;

public final class UserInsightsUnlockingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnView;

  /**
   * Filled from the lottieAnimationView id, so the field and id names differ.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Filled from the tvMsg id.
   */
  @NonNull
  public final TextView message;

  private UserInsightsUnlockingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnView,
      @NonNull LottieAnimationView animationView, @NonNull TextView message) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.animationView = animationView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInsightsUnlockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInsightsUnlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the root, not parent, is returned. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_insights_unlocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInsightsUnlockingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // Cast to LottieAnimationView on assignment; a view of another class under this id throws
      // ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Constructed only when all three lookups returned views, and only if the root is a
      // ConstraintLayout.
      return new UserInsightsUnlockingBinding((ConstraintLayout) rootView, btnView, animationView,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
