/*
 * Gives the activity_login layout's named child views to callers as typed final fields, so they
 * need no lookups by ID. inflate inflates the layout and passes its root to bind, and bind can
 * also be called directly on a root the caller already holds. bind looks the children up one ID at
 * a time in a fixed order and throws on the first one that is absent, so a returned instance
 * always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class LoginBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot. bind casts the given view to ConstraintLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView googleIcon;

  /**
   * Bound to R.id.ivGoogle, and the view found there is cast to RelativeLayout; googleIcon above
   * comes from R.id.googleIcon instead.
   */
  @NonNull
  public final RelativeLayout googleLayout;

  @NonNull
  public final ImageView incorrectIcon;

  @NonNull
  public final ImageView pwdToggleIcon;

  @NonNull
  public final ConstraintLayout dividerLayout;

  @NonNull
  public final ConstraintLayout passwordLayout;

  /**
   * The same object as rootView: bind takes it from the root itself rather than from an ID lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView incorrectText;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextView passwordText;

  /**
   * Bound to R.id.view2; dividerBottom below is bound to R.id.view3.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull EditText emailInput, @NonNull EditText passwordInput,
      @NonNull ImageView googleIcon, @NonNull RelativeLayout googleLayout,
      @NonNull ImageView incorrectIcon, @NonNull ImageView pwdToggleIcon,
      @NonNull ConstraintLayout dividerLayout, @NonNull ConstraintLayout passwordLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ProgressBar loginProgress,
      @NonNull TextView emailText, @NonNull TextView forgotPasswordText,
      @NonNull TextView headerText, @NonNull TextView incorrectText, @NonNull TextView orText,
      @NonNull TextView passwordText, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.googleIcon = googleIcon;
    this.googleLayout = googleLayout;
    this.incorrectIcon = incorrectIcon;
    this.pwdToggleIcon = pwdToggleIcon;
    this.dividerLayout = dividerLayout;
    this.passwordLayout = passwordLayout;
    this.containerLayout = containerLayout;
    this.loginProgress = loginProgress;
    this.emailText = emailText;
    this.forgotPasswordText = forgotPasswordText;
    this.headerText = headerText;
    this.incorrectText = incorrectText;
    this.orText = orText;
    this.passwordText = passwordText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params for
    // the root's attributes, and attaching is done separately below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each step assigns the ID here before it searches, so after a break this holds exactly the ID
    // of the view that was missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID; the result is cast to the declared type.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so the first absent ID wins. If both etEmail and tvOr are
      // missing, id is R.id.etEmail at the break and the message names it.
      id = R.id.etEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.googleIcon;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      RelativeLayout googleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLayout == null) {
        break missingId;
      }

      id = R.id.ivIncorrect;
      ImageView incorrectIcon = ViewBindings.findChildViewById(rootView, id);
      if (incorrectIcon == null) {
        break missingId;
      }

      id = R.id.ivPwdToggle;
      ImageView pwdToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdToggleIcon == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      ConstraintLayout dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.layoutPwd;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is reused. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.pbLogin;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tvIncorrect;
      TextView incorrectText = ViewBindings.findChildViewById(rootView, id);
      if (incorrectText == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.view2;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.view3;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root is passed twice, once as
      // rootView and once as containerLayout.
      return new LoginBinding((ConstraintLayout) rootView, loginButton, emailInput, passwordInput,
          googleIcon, googleLayout, incorrectIcon, pwdToggleIcon, dividerLayout, passwordLayout,
          containerLayout, loginProgress, emailText, forgotPasswordText, headerText, incorrectText,
          orText, passwordText, dividerTop, dividerBottom);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:type/entry, so the message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported by throwing instead of returning null, so callers never receive
    // a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
