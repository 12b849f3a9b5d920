/*
 * Wraps R.layout.activity_signup_name in typed, non-null references to its root and seven
 * children: a button, an edit text and five text views. Either inflate overload creates the tree
 * and passes it to bind. bind finds each child by id in field order and returns the binding, or
 * throws a NullPointerException naming the first absent id. The fields are final, so a binding
 * stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class SignUpNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvIncorrect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTos;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so a binding exists only after bind has found all seven children.
   */
  private SignUpNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull EditText etName, @NonNull TextView tvHeader, @NonNull TextView tvIncorrect,
      @NonNull TextView tvName, @NonNull TextView tvTos, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etName = etName;
    this.tvHeader = tvHeader;
    this.tvIncorrect = tvIncorrect;
    this.tvName = tvName;
    this.tvTos = tvTos;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching, so the
    // caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can take layout params from parent. Attaching happens in
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SignUpNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run btnContinue, etName, tvHeader, tvIncorrect, tvName, tvTos, tvWelcome. The first
    // null breaks out with id set to that view's id, so only the earliest absent view is reported.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etName;
      // The declared EditText type is enforced by a cast on assignment, so a view with this id of
      // another type throws ClassCastException rather than reaching the missing-view path.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvIncorrect;
      TextView tvIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTos;
      TextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException; unlike a
      // failed lookup, that failure is not reported by id.
      return new SignUpNameBinding((ConstraintLayout) rootView, btnContinue, etName, tvHeader,
          tvIncorrect, tvName, tvTos, tvWelcome);
    }
    // For example, if only tvTos is missing, id holds R.id.tvTos and the message ends in
    // "<package>:id/tvTos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
