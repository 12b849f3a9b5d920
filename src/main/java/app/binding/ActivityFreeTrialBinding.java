/*
 * Binds the activity_free_trial layout: inflate creates the tree and bind looks up btnFreeTrial,
 * btnLater and tvPrice under the ConstraintLayout root in that order. When all three are found
 * they are stored in final fields of a new binding; the first missing one makes bind throw with
 * that view's resource name.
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

/**
 * Binding for R.layout.activity_free_trial: the two buttons and the price label.
 */
public final class ActivityFreeTrialBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root, so a layout rooted in another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFreeTrial;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityFreeTrialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFreeTrial,
      @NonNull Button btnLater, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnFreeTrial = btnFreeTrial;
    this.btnLater = btnLater;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; a true attachToParent then adds
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeTrialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its search so that a break out of the block leaves id naming the
      // missing view.
      id = R.id.btnFreeTrial;
      Button btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ActivityFreeTrialBinding((ConstraintLayout) rootView, btnFreeTrial, btnLater,
          tvPrice);
    }
    // Converts the numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
