/*
 * Gives typed access to the referral tooltip dialog layout: a confirm button, a list, and message
 * and title texts under a ConstraintLayout root. inflate builds
 * R.layout.fragment_dialog_referral_tooltip and passes the root to bind. bind checks all four ids,
 * reports the first one missing as a NullPointerException, and otherwise returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class ReferralTooltipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gotButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView titleText;

  private ReferralTooltipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gotButton, @NonNull RecyclerView recyclerView, @NonNull TextView msgText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.gotButton = gotButton;
    this.recyclerView = recyclerView;
    this.msgText = msgText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null. With a non-null parent and false, parent
   * only supplies the root's layout params.
   */
  @NonNull
  public static ReferralTooltipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_referral_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralTooltipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnGot, recyclerView, tvMsg, tvTitle. id is set before each one, so
    // a break leaves it on the failing id.
    missingId: {
      id = R.id.btnGot;
      Button gotButton = ViewBindings.findChildViewById(rootView, id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // views were found.
      return new ReferralTooltipDialogBinding((ConstraintLayout) rootView, gotButton, recyclerView,
          msgText, titleText);
    }
    // The message carries the full resource name, for example one ending in id/tvMsg when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
