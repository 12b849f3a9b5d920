/*
 * Gives typed, non-null references to the root and twenty-six child views of
 * R.layout.activity_signup. The children are one button, three edit texts, six images, a progress
 * bar, a spacer, three nested layouts and eleven text views. Either inflate overload hands the new
 * tree to bind. bind resolves each child by id in field order and either builds the binding
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find. The root serves both as the private rootView returned by getRoot and as the public
 * layoutRoot field.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class SignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignUp;

  /**
   * A ConstraintLayout found by id under the root; unlike layoutRoot, it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout edtsConstraint;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailConfirm;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivCharacterLimitTick;

  @NonNull
  public final ImageView ivIncorrect;

  @NonNull
  public final ImageView ivLowerLetterTick;

  @NonNull
  public final ImageView ivNumberSpecialTick;

  @NonNull
  public final ImageView ivPwdToggle;

  @NonNull
  public final ImageView ivUpperLetterTick;

  @NonNull
  public final ConstraintLayout layoutPwd;

  @NonNull
  public final ConstraintLayout layoutPwdRequirement;

  /**
   * Same object as rootView; bind sets it by casting the root, not by looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Declared as androidx.legacy.widget.Space, not android.widget.Space. The layout must use this
   * class, or the assignment in bind throws ClassCastException instead of the named
   * NullPointerException.
   */
  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final TextView notMatchEmailsTv;

  @NonNull
  public final ProgressBar pbSignUp;

  @NonNull
  public final TextView tvCharacterLimit;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailConfirm;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvIncorrect;

  @NonNull
  public final TextView tvLowerLetter;

  @NonNull
  public final TextView tvNumberSpecial;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPwdRequirement;

  @NonNull
  public final TextView tvUpperLetter;

  /**
   * Private; bind is the only caller. It passes the root twice, as rootView and as layoutRoot, so
   * all twenty-seven public fields are filled from one successful pass.
   */
  private SignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSignUp,
      @NonNull ConstraintLayout edtsConstraint, @NonNull EditText etEmail,
      @NonNull EditText etEmailConfirm, @NonNull EditText etPwd,
      @NonNull ImageView ivCharacterLimitTick, @NonNull ImageView ivIncorrect,
      @NonNull ImageView ivLowerLetterTick, @NonNull ImageView ivNumberSpecialTick,
      @NonNull ImageView ivPwdToggle, @NonNull ImageView ivUpperLetterTick,
      @NonNull ConstraintLayout layoutPwd, @NonNull ConstraintLayout layoutPwdRequirement,
      @NonNull ConstraintLayout layoutRoot, @NonNull Space marginSpacer,
      @NonNull TextView notMatchEmailsTv, @NonNull ProgressBar pbSignUp,
      @NonNull TextView tvCharacterLimit, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailConfirm, @NonNull TextView tvHeader, @NonNull TextView tvIncorrect,
      @NonNull TextView tvLowerLetter, @NonNull TextView tvNumberSpecial,
      @NonNull TextView tvPassword, @NonNull TextView tvPwdRequirement,
      @NonNull TextView tvUpperLetter) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.edtsConstraint = edtsConstraint;
    this.etEmail = etEmail;
    this.etEmailConfirm = etEmailConfirm;
    this.etPwd = etPwd;
    this.ivCharacterLimitTick = ivCharacterLimitTick;
    this.ivIncorrect = ivIncorrect;
    this.ivLowerLetterTick = ivLowerLetterTick;
    this.ivNumberSpecialTick = ivNumberSpecialTick;
    this.ivPwdToggle = ivPwdToggle;
    this.ivUpperLetterTick = ivUpperLetterTick;
    this.layoutPwd = layoutPwd;
    this.layoutPwdRequirement = layoutPwdRequirement;
    this.layoutRoot = layoutRoot;
    this.marginSpacer = marginSpacer;
    this.notMatchEmailsTv = notMatchEmailsTv;
    this.pbSignUp = pbSignUp;
    this.tvCharacterLimit = tvCharacterLimit;
    this.tvEmail = tvEmail;
    this.tvEmailConfirm = tvEmailConfirm;
    this.tvHeader = tvHeader;
    this.tvIncorrect = tvIncorrect;
    this.tvLowerLetter = tvLowerLetter;
    this.tvNumberSpecial = tvNumberSpecial;
    this.tvPassword = tvPassword;
    this.tvPwdRequirement = tvPwdRequirement;
    this.tvUpperLetter = tvUpperLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent layout params at inflate time
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. addView does the
    // attaching afterwards and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The twenty-six lookups run in field order. The first one that returns null breaks out with
    // id holding that view's id, so when several views are absent only the earliest is reported.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edtsConstraint;
      ConstraintLayout edtsConstraint = ViewBindings.findChildViewById(rootView, id);
      if (edtsConstraint == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // findChildViewById is generic, so the declared type is checked by a cast on assignment. A
      // view with this id that is not an EditText throws ClassCastException, not the missing-view
      // exception.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailConfirm;
      EditText etEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etEmailConfirm == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivCharacterLimitTick;
      ImageView ivCharacterLimitTick = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacterLimitTick == null) {
        break missingId;
      }

      id = R.id.ivIncorrect;
      ImageView ivIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivIncorrect == null) {
        break missingId;
      }

      id = R.id.ivLowerLetterTick;
      ImageView ivLowerLetterTick = ViewBindings.findChildViewById(rootView, id);
      if (ivLowerLetterTick == null) {
        break missingId;
      }

      id = R.id.ivNumberSpecialTick;
      ImageView ivNumberSpecialTick = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberSpecialTick == null) {
        break missingId;
      }

      id = R.id.ivPwdToggle;
      ImageView ivPwdToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdToggle == null) {
        break missingId;
      }

      id = R.id.ivUpperLetterTick;
      ImageView ivUpperLetterTick = ViewBindings.findChildViewById(rootView, id);
      if (ivUpperLetterTick == null) {
        break missingId;
      }

      id = R.id.layoutPwd;
      ConstraintLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.layoutPwdRequirement;
      ConstraintLayout layoutPwdRequirement = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwdRequirement == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here after the first thirteen lookups succeed, and
      // marginSpacer onward are never tried.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.notMatchEmailsTv;
      TextView notMatchEmailsTv = ViewBindings.findChildViewById(rootView, id);
      if (notMatchEmailsTv == null) {
        break missingId;
      }

      id = R.id.pbSignUp;
      ProgressBar pbSignUp = ViewBindings.findChildViewById(rootView, id);
      if (pbSignUp == null) {
        break missingId;
      }

      id = R.id.tvCharacterLimit;
      TextView tvCharacterLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterLimit == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailConfirm;
      TextView tvEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailConfirm == null) {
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

      id = R.id.tvLowerLetter;
      TextView tvLowerLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerLetter == null) {
        break missingId;
      }

      id = R.id.tvNumberSpecial;
      TextView tvNumberSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSpecial == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPwdRequirement;
      TextView tvPwdRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdRequirement == null) {
        break missingId;
      }

      id = R.id.tvUpperLetter;
      TextView tvUpperLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperLetter == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. Many neighbouring parameters share a
      // type, so a swapped argument would still compile; this order must match the constructor's
      // parameter order exactly.
      return new SignUpBinding((ConstraintLayout) rootView, btnSignUp, edtsConstraint, etEmail,
          etEmailConfirm, etPwd, ivCharacterLimitTick, ivIncorrect, ivLowerLetterTick,
          ivNumberSpecialTick, ivPwdToggle, ivUpperLetterTick, layoutPwd, layoutPwdRequirement,
          layoutRoot, marginSpacer, notMatchEmailsTv, pbSignUp, tvCharacterLimit, tvEmail,
          tvEmailConfirm, tvHeader, tvIncorrect, tvLowerLetter, tvNumberSpecial, tvPassword,
          tvPwdRequirement, tvUpperLetter);
    }
    // For example, if every view through etEmail is found but etEmailConfirm is absent, id still
    // holds R.id.etEmailConfirm. The message is then "Missing required view with ID: " followed by
    // "<package>:id/etEmailConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so every path that returns from bind yields a fully populated
    // binding, and every other path throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
