/*
 * Gives typed access to the free trial days dialog: an action button, an image, a description
 * text, and the root exposed as container. inflate builds the views and defers to bind, which
 * stops at the first id it cannot find.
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

public final class FreeTrialDaysDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView ivParrot;

  /**
   * The same ConstraintLayout object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvDescription;

  private FreeTrialDaysDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull ImageView ivParrot, @NonNull ConstraintLayout container,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivParrot = ivParrot;
    this.container = container;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTrialDaysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the inflated root itself, so bind receives the dialog's own root.
    View root = inflater.inflate(R.layout.fragment_dialog_free_trial_days, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeTrialDaysDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView ivParrot = ViewBindings.findChildViewById(rootView, id);
      if (ivParrot == null) {
        break missingId;
      }

      // With a wrong root type, this cast throws ClassCastException after btnAction and ivParrot
      // were found but before tvDescription is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FreeTrialDaysDialogBinding((ConstraintLayout) rootView, btnAction, ivParrot,
          container, tvDescription);
    }
    // For example, a layout without tvDescription leaves id at R.id.tvDescription, so that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
