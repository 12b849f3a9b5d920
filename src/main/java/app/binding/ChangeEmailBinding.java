/*
 * Binds the views of the change_email_activity layout to typed fields, so callers reach each child
 * without looking it up by id. The inflate methods expand the layout and pass its root to bind.
 * bind finds every required child in a fixed order and either builds the holder or throws, naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * an instance exists only after every lookup has succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class ChangeEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText emailConfirmInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText newEmailInput;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Same RelativeLayout as rootView, taken by a cast in bind rather than by an id lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView notMatchEmailsText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailConfirmText;

  @NonNull
  public final TextView newEmailText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView incorrectText1;

  @NonNull
  public final TextView incorrectText2;

  /**
   * Parameters are only copied into fields. emailConfirmInput comes before emailInput here, while
   * bind looks up etEmail first, so arguments must be matched by position with care.
   */
  private ChangeEmailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView backText, @NonNull Button confirmButton,
      @NonNull EditText emailConfirmInput, @NonNull EditText emailInput,
      @NonNull EditText newEmailInput, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout rootContainer, @NonNull TextView notMatchEmailsText,
      @NonNull ProgressBar progressBar, @NonNull TextView emailText,
      @NonNull TextView emailConfirmText, @NonNull TextView newEmailText,
      @NonNull TextView headerText, @NonNull TextView incorrectText1,
      @NonNull TextView incorrectText2) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backText = backText;
    this.confirmButton = confirmButton;
    this.emailConfirmInput = emailConfirmInput;
    this.emailInput = emailInput;
    this.newEmailInput = newEmailInput;
    this.headerLayout = headerLayout;
    this.rootContainer = rootContainer;
    this.notMatchEmailsText = notMatchEmailsText;
    this.progressBar = progressBar;
    this.emailText = emailText;
    this.emailConfirmText = emailConfirmText;
    this.newEmailText = newEmailText;
    this.headerText = headerText;
    this.incorrectText1 = incorrectText1;
    this.incorrectText2 = incorrectText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so parent only supplies layout params; any attaching
    // happens below with addView.
    View root = inflater.inflate(R.layout.change_email_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a true flag with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    // Lookups run only after inflation finishes, so bind sees the complete view tree.
    return bind(root);
  }

  /**
   * Searches below rootView for each required child and returns a fully populated binding or
   * throws; it never returns null.
   */
  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups follow the ids' alphabetical order, and the first null stops the block. If both
      // tvEmail and tvHeader were absent, the message would name only tvEmail.
      id = R.id.backImg;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backTxt;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etEmailConfirm;
      EditText emailConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmInput == null) {
        break missingId;
      }

      id = R.id.etEmailNew;
      EditText newEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (newEmailInput == null) {
        break missingId;
      }

      id = R.id.headerRv;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root itself is reused rather than searched for, because findChildViewById looks only
      // below the root. The cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.notMatchEmailsTv;
      TextView notMatchEmailsText = ViewBindings.findChildViewById(rootView, id);
      if (notMatchEmailsText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvEmailConfirm;
      TextView emailConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmText == null) {
        break missingId;
      }

      id = R.id.tvEmailNew;
      TextView newEmailText = ViewBindings.findChildViewById(rootView, id);
      if (newEmailText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tvIncorrect1;
      TextView incorrectText1 = ViewBindings.findChildViewById(rootView, id);
      if (incorrectText1 == null) {
        break missingId;
      }

      id = R.id.tvIncorrect2;
      TextView incorrectText2 = ViewBindings.findChildViewById(rootView, id);
      if (incorrectText2 == null) {
        break missingId;
      }

      // rootView is cast a second time here, so rootView and rootContainer end up pointing at the
      // same object.
      return new ChangeEmailBinding((RelativeLayout) rootView, backImage, backText, confirmButton,
          emailConfirmInput, emailInput, newEmailInput, headerLayout, rootContainer,
          notMatchEmailsText, progressBar, emailText, emailConfirmText, newEmailText, headerText,
          incorrectText1, incorrectText2);
    }
    // Reached only through break. getResourceName turns the recorded id into a full
    // package:type/entry name and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
