/*
 * Binds the video-results layout to 15 final view fields. The root is cast to ConstraintLayout
 * first and kept as both rootView and rootContainer, then 14 child IDs are searched in a fixed
 * order. The first one not found ends the search and triggers an exception naming it. inflate
 * builds the tree from the layout resource and hands it to bind, and the fields then stay fixed to
 * that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.elrerel.R;
import com.elrerel.view.VideoGraphView;

public final class FragmentVideoResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView and getRoot, taken by casting the root, not by searching.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout layoutVideo;

  /**
   * Each VideoGraphView field needs a view of that class, or a subclass, under its ID. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VideoGraphView negativeView;

  @NonNull
  public final VideoGraphView neutralView;

  @NonNull
  public final VideoGraphView positiveView;

  @NonNull
  public final TextView tvExpressionDesc;

  @NonNull
  public final TextView tvExpressionOverTime;

  @NonNull
  public final TextView tvExpressionTitle;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvNeutral;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvVideoCurrentDuration;

  @NonNull
  public final TextView tvVideoTotalDuration;

  @NonNull
  public final SeekBar videoSeeker;

  /**
   * ExoPlayer's UI view. This class only holds the reference and never attaches a player to it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private FragmentVideoResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout layoutVideo,
      @NonNull VideoGraphView negativeView, @NonNull VideoGraphView neutralView,
      @NonNull VideoGraphView positiveView, @NonNull TextView tvExpressionDesc,
      @NonNull TextView tvExpressionOverTime, @NonNull TextView tvExpressionTitle,
      @NonNull TextView tvNegative, @NonNull TextView tvNeutral, @NonNull TextView tvPositive,
      @NonNull TextView tvVideoCurrentDuration, @NonNull TextView tvVideoTotalDuration,
      @NonNull SeekBar videoSeeker, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.layoutVideo = layoutVideo;
    this.negativeView = negativeView;
    this.neutralView = neutralView;
    this.positiveView = positiveView;
    this.tvExpressionDesc = tvExpressionDesc;
    this.tvExpressionOverTime = tvExpressionOverTime;
    this.tvExpressionTitle = tvExpressionTitle;
    this.tvNegative = tvNegative;
    this.tvNeutral = tvNeutral;
    this.tvPositive = tvPositive;
    this.tvVideoCurrentDuration = tvVideoCurrentDuration;
    this.tvVideoTotalDuration = tvVideoTotalDuration;
    this.videoSeeker = videoSeeker;
    this.videoView = videoView;
  }

  /**
   * Returns the same instance as rootContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the returned root is the layout's own top view, then adds it by
   * hand when attachToParent is true. In that case parent must be non-null. A given parent also
   * supplies the root's LayoutParams.
   */
  @NonNull
  public static FragmentVideoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below the root and returns null for an absent ID, which is why
   * the root is cast rather than searched for.
   */
  @NonNull
  public static FragmentVideoResultsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Runs before any search and before id is first set. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, and the missing-view path is never reached.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.layoutVideo;
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // Order matters only for the message. If layoutVideo is found but negativeView is not, id
      // holds R.id.negativeView at the break, and the later views are skipped.
      id = R.id.negativeView;
      VideoGraphView negativeView = ViewBindings.findChildViewById(rootView, id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.neutralView;
      VideoGraphView neutralView = ViewBindings.findChildViewById(rootView, id);
      if (neutralView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      VideoGraphView positiveView = ViewBindings.findChildViewById(rootView, id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.tvExpressionDesc;
      TextView tvExpressionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressionDesc == null) {
        break missingId;
      }

      id = R.id.tvExpressionOverTime;
      TextView tvExpressionOverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressionOverTime == null) {
        break missingId;
      }

      id = R.id.tvExpressionTitle;
      TextView tvExpressionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressionTitle == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvNeutral;
      TextView tvNeutral = ViewBindings.findChildViewById(rootView, id);
      if (tvNeutral == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvVideoCurrentDuration;
      TextView tvVideoCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoTotalDuration;
      TextView tvVideoTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTotalDuration == null) {
        break missingId;
      }

      id = R.id.videoSeeker;
      SeekBar videoSeeker = ViewBindings.findChildViewById(rootView, id);
      if (videoSeeker == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all 14 searches returned a view.
      return new FragmentVideoResultsBinding((ConstraintLayout) rootView, rootContainer, layoutVideo,
          negativeView, neutralView, positiveView, tvExpressionDesc, tvExpressionOverTime,
          tvExpressionTitle, tvNegative, tvNeutral, tvPositive, tvVideoCurrentDuration,
          tvVideoTotalDuration, videoSeeker, videoView);
    }
    // Converts the failing ID into its full resource name and throws Resources.NotFoundException
    // for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
