/*
 * Gives typed access to the activity_profile layout's inputs, icons, text views and nested
 * layouts. inflate inflates the layout and passes the root to bind. bind resolves fourteen
 * children by ID in a fixed order, reuses the root itself as formLayout, and throws naming the
 * first ID it cannot find, so a returned instance always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText professionInput;

  @NonNull
  public final ImageView downArrowIcon;

  @NonNull
  public final ImageView parrotIcon;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout languageLayout;

  /**
   * Not looked up by ID: bind assigns the root view here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout formLayout;

  /**
   * emailText is bound to R.id.tvEmail and emailLabelText to R.id.tvEmailLabel.
   */
  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailLabelText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView nameText;

  /**
   * Bound to R.id.tvNativeLanguage. This is separate from languageText, which comes from
   * R.id.tvLanguage.
   */
  @NonNull
  public final TextView nativeLanguageText;

  @NonNull
  public final TextView professionText;

  @NonNull
  public final TextView titleText;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button saveButton,
      @NonNull EditText nameInput, @NonNull EditText professionInput,
      @NonNull ImageView downArrowIcon, @NonNull ImageView parrotIcon,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout languageLayout,
      @NonNull ConstraintLayout formLayout, @NonNull TextView emailText,
      @NonNull TextView emailLabelText, @NonNull TextView languageText, @NonNull TextView nameText,
      @NonNull TextView nativeLanguageText, @NonNull TextView professionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.professionInput = professionInput;
    this.downArrowIcon = downArrowIcon;
    this.parrotIcon = parrotIcon;
    this.inputLayout = inputLayout;
    this.languageLayout = languageLayout;
    this.formLayout = formLayout;
    this.emailText = emailText;
    this.emailLabelText = emailLabelText;
    this.languageText = languageText;
    this.nameText = nameText;
    this.nativeLanguageText = nativeLanguageText;
    this.professionText = professionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching and from returning the parent, so bind
    // always sees the profile layout's root; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, and id then holds the ID of the step
    // that failed.
    missingId: {
      id = R.id.btnSave;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.etProfession;
      EditText professionInput = ViewBindings.findChildViewById(rootView, id);
      if (professionInput == null) {
        break missingId;
      }

      id = R.id.ivDownArrow;
      ImageView downArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView parrotIcon = ViewBindings.findChildViewById(rootView, id);
      if (parrotIcon == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      ConstraintLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      // Cast without a null check. A root that is not a ConstraintLayout throws ClassCastException
      // here, before tvEmail is searched.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      // The search covers only this root, so IDs such as tvEmail and tvTitle, which other layouts
      // also use, resolve to this layout's views.
      id = R.id.tvEmail;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView emailLabelText = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelText == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNativeLanguage;
      TextView nativeLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (nativeLanguageText == null) {
        break missingId;
      }

      id = R.id.tvProfession;
      TextView professionText = ViewBindings.findChildViewById(rootView, id);
      if (professionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as formLayout.
      return new ProfileBinding((ConstraintLayout) rootView, saveButton, nameInput, professionInput,
          downArrowIcon, parrotIcon, inputLayout, languageLayout, formLayout, emailText,
          emailLabelText, languageText, nameText, nativeLanguageText, professionText, titleText);
    }
    // For example, if ivParrot is missing, the first four lookups succeed, id is R.id.ivParrot at
    // the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
