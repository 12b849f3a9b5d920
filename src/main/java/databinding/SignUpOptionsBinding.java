/*
 * Holds typed references to the sign-up options layout's root and its five views, found once so
 * callers skip repeated lookups. Both inflate overloads end in bind. bind looks up each required
 * view by id in a fixed order and builds the binding only when every one is present; otherwise it
 * throws, naming the first missing id. getRoot returns the root, which bind casts to
 * ConstraintLayout.
 */
package databinding;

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
 * Binding for R.layout.activity_signup_options (SignUpOptionsActivity). tvError is the snackbar
 * anchor.
 */
public final class SignUpOptionsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as the ViewBinding contract expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnSocial;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private SignUpOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEmail,
      @NonNull Button btnGoogle, @NonNull Button btnSocial, @NonNull TextView tvError,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnGoogle = btnGoogle;
    this.btnSocial = btnSocial;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout params still come from parent, then adds
    // the view by hand. When attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_signup_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnEmail;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnSocial;
      Button btnSocial = ViewBindings.findChildViewById(rootView, id);
      if (btnSocial == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new SignUpOptionsBinding((ConstraintLayout) rootView, btnEmail, btnGoogle, btnSocial,
          tvError, tvTitle);
    }
    // For example, if btnEmail is found but btnGoogle is not, id still holds R.id.btnGoogle and
    // the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
