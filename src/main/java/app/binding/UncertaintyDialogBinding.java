/*
 * Gives typed access to the uncertainty dialog layout: a view-transcript button, close and
 * uncertainty images, a list, three texts and two plain divider views. inflate builds
 * R.layout.fragment_dialog_uncertainty and passes the root to bind. bind checks the nine required
 * ids in order and throws a NullPointerException naming the first one missing. The root must be a
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class UncertaintyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button viewTranscriptButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView uncertaintyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descriptionText;

  /**
   * This field reads R.id.tvRepeated, the same id name RepetitionDialogBinding uses for its
   * repeatedText, so both dialog layouts must declare it.
   */
  @NonNull
  public final TextView repeatedText;

  @NonNull
  public final TextView uncertaintyText;

  @NonNull
  public final View divider;

  /**
   * This field is bound to R.id.vDivider1, while divider uses R.id.vDivider. Both are plain View
   * objects and both are required.
   */
  @NonNull
  public final View secondDivider;

  private UncertaintyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button viewTranscriptButton, @NonNull ImageView closeImage,
      @NonNull ImageView uncertaintyImage, @NonNull RecyclerView recyclerView,
      @NonNull TextView descriptionText, @NonNull TextView repeatedText,
      @NonNull TextView uncertaintyText, @NonNull View divider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.viewTranscriptButton = viewTranscriptButton;
    this.closeImage = closeImage;
    this.uncertaintyImage = uncertaintyImage;
    this.recyclerView = recyclerView;
    this.descriptionText = descriptionText;
    this.repeatedText = repeatedText;
    this.uncertaintyText = uncertaintyText;
    this.divider = divider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null. parent otherwise only supplies layout
   * params, since the root is inflated unattached.
   */
  @NonNull
  public static UncertaintyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_uncertainty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UncertaintyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break occurs it still holds the id that failed. The
    // throw after the block depends on this.
    missingId: {
      id = R.id.btnViewTranscript;
      Button viewTranscriptButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTranscriptButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivUncertainty;
      ImageView uncertaintyImage = ViewBindings.findChildViewById(rootView, id);
      if (uncertaintyImage == null) {
        break missingId;
      }

      // The list is found under the shared name R.id.recyclerView, the same one
      // ReferralTooltipDialogBinding uses.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvRepeated;
      TextView repeatedText = ViewBindings.findChildViewById(rootView, id);
      if (repeatedText == null) {
        break missingId;
      }

      id = R.id.tvUncertainty;
      TextView uncertaintyText = ViewBindings.findChildViewById(rootView, id);
      if (uncertaintyText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root is cast only after all nine views are found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view message.
      return new UncertaintyDialogBinding((ConstraintLayout) rootView, viewTranscriptButton,
          closeImage, uncertaintyImage, recyclerView, descriptionText, repeatedText,
          uncertaintyText, divider, secondDivider);
    }
    // The failing id is turned into its package:type/entry name. For example, a missing
    // ivUncertainty gives a message ending in id/ivUncertainty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
