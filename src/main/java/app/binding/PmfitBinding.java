/*
 * Gives the activity_pmfit layout's two buttons, image and two text views to callers as typed
 * fields. inflate inflates the layout and passes the root to bind. bind resolves each child by ID
 * in order and throws naming the first absent one, so every returned instance is fully populated.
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

public final class PmfitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button countMeInButton;

  @NonNull
  public final Button noThanksButton;

  /**
   * Bound to R.id.iv.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private PmfitBinding(@NonNull ConstraintLayout rootView, @NonNull Button countMeInButton,
      @NonNull Button noThanksButton, @NonNull ImageView icon, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countMeInButton = countMeInButton;
    this.noThanksButton = noThanksButton;
    this.icon = icon;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmfitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the next step so that bind gets
    // the layout root, and a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pmfit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmfitBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so breaking out leaves the missing view's ID for
    // the message. With btnNoThanks absent, btnCountMeIn passes and the error names btnNoThanks.
    missingId: {
      id = R.id.btnCountMeIn;
      Button countMeInButton = ViewBindings.findChildViewById(rootView, id);
      if (countMeInButton == null) {
        break missingId;
      }

      id = R.id.btnNoThanks;
      Button noThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new PmfitBinding((ConstraintLayout) rootView, countMeInButton, noThanksButton, icon,
          messageText, titleText);
    }
    // Resolves the numeric ID to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
