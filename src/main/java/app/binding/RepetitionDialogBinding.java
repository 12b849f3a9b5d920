/*
 * Gives typed access to the repetition dialog layout: a view-transcript button, close and
 * repetition images, a NumberProgressBar, a list, four texts and two plain divider views. inflate
 * builds R.layout.fragment_dialog_repetition and passes the root to bind. bind checks the eleven
 * required ids in a fixed order and throws a NullPointerException naming the first one missing.
 * The root must be a ConstraintLayout.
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
import com.elrerel.view.NumberProgressBar;

public final class RepetitionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button viewTranscriptButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView repetitionImage;

  @NonNull
  public final NumberProgressBar sentenceProgress;

  @NonNull
  public final RecyclerView repeatedRecyclerView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView repeatedText;

  @NonNull
  public final TextView repetitionText;

  @NonNull
  public final TextView sentenceRepeatedWordsText;

  /**
   * The dividers are found as plain View, so only View methods are available on them without a
   * cast. They are still required: a layout without R.id.vDivider makes bind throw.
   */
  @NonNull
  public final View divider;

  /**
   * This field is bound to R.id.vDivider1, not to a name matching the field, so search the layout
   * for vDivider1 when locating it.
   */
  @NonNull
  public final View secondDivider;

  /**
   * The constructor is private, so instances only come from bind, after every view has been
   * checked non-null.
   */
  private RepetitionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button viewTranscriptButton, @NonNull ImageView closeImage,
      @NonNull ImageView repetitionImage, @NonNull NumberProgressBar sentenceProgress,
      @NonNull RecyclerView repeatedRecyclerView, @NonNull TextView descriptionText,
      @NonNull TextView repeatedText, @NonNull TextView repetitionText,
      @NonNull TextView sentenceRepeatedWordsText, @NonNull View divider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    this.viewTranscriptButton = viewTranscriptButton;
    this.closeImage = closeImage;
    this.repetitionImage = repetitionImage;
    this.sentenceProgress = sentenceProgress;
    this.repeatedRecyclerView = repeatedRecyclerView;
    this.descriptionText = descriptionText;
    this.repeatedText = repeatedText;
    this.repetitionText = repetitionText;
    this.sentenceRepeatedWordsText = sentenceRepeatedWordsText;
    this.divider = divider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null. The root is inflated unattached and added
   * by hand, so the returned binding's root is always the layout's top view.
   */
  @NonNull
  public static RepetitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_repetition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepetitionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    // Only a complete set of views reaches the return.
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

      id = R.id.ivRepetition;
      ImageView repetitionImage = ViewBindings.findChildViewById(rootView, id);
      if (repetitionImage == null) {
        break missingId;
      }

      // The progress bar's id is progressSentence, while the field is named sentenceProgress. A
      // rename in the layout must keep this id in step.
      id = R.id.progressSentence;
      NumberProgressBar sentenceProgress = ViewBindings.findChildViewById(rootView, id);
      if (sentenceProgress == null) {
        break missingId;
      }

      id = R.id.repeatedRecyclerView;
      RecyclerView repeatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (repeatedRecyclerView == null) {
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

      id = R.id.tvRepetition;
      TextView repetitionText = ViewBindings.findChildViewById(rootView, id);
      if (repetitionText == null) {
        break missingId;
      }

      id = R.id.tvSentenceRepeatedWords;
      TextView sentenceRepeatedWordsText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceRepeatedWordsText == null) {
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

      // The root is cast only here, after every lookup, so a missing view is reported before a
      // wrong root type causes a ClassCastException.
      return new RepetitionDialogBinding((ConstraintLayout) rootView, viewTranscriptButton,
          closeImage, repetitionImage, sentenceProgress, repeatedRecyclerView, descriptionText,
          repeatedText, repetitionText, sentenceRepeatedWordsText, divider, secondDivider);
    }
    // getResourceName gives the full package:type/entry name. For example, if vDivider1 is absent,
    // the message ends in id/vDivider1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
