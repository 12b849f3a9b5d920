/*
 * Gives typed access to the fragment_record_community_review layout's button row, play icon, audio
 * progress bar and text views. Only the three-argument inflate exists; it inflates against the
 * given parent, optionally attaches, and passes the root to bind. bind looks up nine children in a
 * fixed order and throws a NullPointerException naming the first missing ID, so a returned
 * instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class RecordCommunityReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.btnLayout, a ConstraintLayout child found by lookup and distinct from the root.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final Button recordAgainButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView playIcon;

  /**
   * Bound to R.id.pbAudio; audioDurationText below comes from R.id.tvAudioDuration.
   */
  @NonNull
  public final ProgressBar audioProgress;

  @NonNull
  public final TextView audioDurationText;

  @NonNull
  public final TextView recordNameText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private RecordCommunityReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull Button recordAgainButton,
      @NonNull Button submitButton, @NonNull ImageView playIcon, @NonNull ProgressBar audioProgress,
      @NonNull TextView audioDurationText, @NonNull TextView recordNameText,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.recordAgainButton = recordAgainButton;
    this.submitButton = submitButton;
    this.playIcon = playIcon;
    this.audioProgress = audioProgress;
    this.audioDurationText = audioDurationText;
    this.recordNameText = recordNameText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordCommunityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. The inflater does not attach, so the
    // returned view is this layout's root.
    View root = inflater.inflate(R.layout.fragment_record_community_review, parent, false);
    // addView runs on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordCommunityReviewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks straight to the throw after it, skipping the remaining
    // lookups and the constructor.
    missingId: {
      // The button row is checked first, so if btnLayout and btnSubmit are both missing, the
      // message names btnLayout.
      id = R.id.btnLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.btnRecordAgain;
      Button recordAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (recordAgainButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.pbAudio;
      ProgressBar audioProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioProgress == null) {
        break missingId;
      }

      id = R.id.tvAudioDuration;
      TextView audioDurationText = ViewBindings.findChildViewById(rootView, id);
      if (audioDurationText == null) {
        break missingId;
      }

      id = R.id.tvRecordName;
      TextView recordNameText = ViewBindings.findChildViewById(rootView, id);
      if (recordNameText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new RecordCommunityReviewBinding((ConstraintLayout) rootView, buttonLayout,
          recordAgainButton, submitButton, playIcon, audioProgress, audioDurationText,
          recordNameText, subTitleText, titleText);
    }
    // Turns the failing numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
