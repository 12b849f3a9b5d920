/*
 * Typed references for the quit community dialog: two buttons, an icon, and title and description
 * texts. inflate creates the tree, and bind verifies each of the five ids in turn. The binding is
 * returned only when all five are present.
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

public final class QuitCommunityDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNeverMind;

  @NonNull
  public final Button btnQuit;

  /**
   * Populated from the view with id iv; the field name and the id differ.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private QuitCommunityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNeverMind, @NonNull Button btnQuit, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeverMind = btnNeverMind;
    this.btnQuit = btnQuit;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitCommunityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_dialog_quit_community, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitCommunityDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnNeverMind;
      Button btnNeverMind = ViewBindings.findChildViewById(rootView, id);
      if (btnNeverMind == null) {
        break missingId;
      }

      id = R.id.btnQuit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      // The lookup uses iv, so if the icon is absent the message names iv.
      id = R.id.iv;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast is the only check that the root is a ConstraintLayout; any other type throws
      // ClassCastException after every lookup succeeded.
      return new QuitCommunityDialogBinding((ConstraintLayout) rootView, btnNeverMind, btnQuit,
          ivIcon, tvDescription, tvTitle);
    }
    // Example: if both buttons are found but iv is absent, id holds R.id.iv and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
