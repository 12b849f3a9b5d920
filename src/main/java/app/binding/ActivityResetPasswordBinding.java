/*
 * Binds the activity_reset_password layout, an email form with a send button, progress bar, error
 * icon and labels. inflate creates the tree and hands its root to bind, which looks up six
 * children by id in order; on success they are stored in final fields, and the first missing one
 * makes bind throw with its resource name. The container field is the same object as getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for R.layout.activity_reset_password. The field container is the root itself (used as
 * the snackbar anchor).
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  /**
   * bind passes the root here as well, so container and getRoot() are one view and no container id
   * is searched for.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Exposed as EditText so callers can read and edit the entered text directly.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivIncorrect;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final TextView tvIncorrect;

  @NonNull
  public final TextView tvSentLink;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull ConstraintLayout container, @NonNull EditText etEmail,
      @NonNull ImageView ivIncorrect, @NonNull ProgressBar pbSend, @NonNull TextView tvIncorrect,
      @NonNull TextView tvSentLink) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.container = container;
    this.etEmail = etEmail;
    this.ivIncorrect = ivIncorrect;
    this.pbSend = pbSend;
    this.tvIncorrect = tvIncorrect;
    this.tvSentLink = tvSentLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, not parent; attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so a break out of the block leaves it naming the first child
      // not found.
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivIncorrect;
      ImageView ivIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivIncorrect == null) {
        break missingId;
      }

      id = R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.tvIncorrect;
      TextView tvIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      id = R.id.tvSentLink;
      TextView tvSentLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSentLink == null) {
        break missingId;
      }

      // Reached only when all six children exist; rootView fills both the root and the container
      // slot.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnSend,
          (ConstraintLayout) rootView, etEmail, ivIncorrect, pbSend, tvIncorrect, tvSentLink);
    }
    // Resolves the id to its resource name; for example, if btnSend and etEmail are found but
    // ivIncorrect is not, ivIncorrect is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
