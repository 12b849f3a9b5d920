/*
 * Binds the transcript layout's 24 required views to final fields. inflate builds the tree from
 * the layout resource and passes its root to bind, which searches 23 IDs in a fixed order and
 * stops at the first one that is absent. The root becomes both rootView and layoutContainer. No
 * field changes after construction, so the binding always refers to the tree bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class FragmentTranscriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions other views and draws nothing, yet bind
   * still requires it to exist in the tree like any other view.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  /**
   * Space draws nothing either, but a layout without it still fails bind.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout layoutLabel;

  @NonNull
  public final ConstraintLayout layoutPace;

  /**
   * Same object as rootView and getRoot. bind casts the root instead of searching, since the child
   * search never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvLabelHigh;

  @NonNull
  public final TextView tvLabelLongSentence;

  @NonNull
  public final TextView tvLabelLow;

  @NonNull
  public final TextView tvLabelPassiveVoice;

  @NonNull
  public final TextView tvLabelPause;

  @NonNull
  public final TextView tvPaceFast;

  @NonNull
  public final TextView tvPaceHighVariation;

  @NonNull
  public final TextView tvPaceLowVariation;

  @NonNull
  public final TextView tvPaceSlow;

  @NonNull
  public final TextView tvTranscript;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies bind. For the seven
   * View-typed fields, only a missing ID can fail.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewHigh;

  @NonNull
  public final View viewLow;

  @NonNull
  public final View viewPaceFast;

  @NonNull
  public final View viewPaceSlow;

  @NonNull
  public final View viewPassiveVoice;

  @NonNull
  public final View viewPause;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has succeeded.
   */
  private FragmentTranscriptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierTop, @NonNull Space bottomSpace,
      @NonNull ConstraintLayout layoutLabel, @NonNull ConstraintLayout layoutPace,
      @NonNull ConstraintLayout layoutContainer, @NonNull Space topSpace,
      @NonNull TextView tvLabelHigh, @NonNull TextView tvLabelLongSentence,
      @NonNull TextView tvLabelLow, @NonNull TextView tvLabelPassiveVoice,
      @NonNull TextView tvLabelPause, @NonNull TextView tvPaceFast,
      @NonNull TextView tvPaceHighVariation, @NonNull TextView tvPaceLowVariation,
      @NonNull TextView tvPaceSlow, @NonNull TextView tvTranscript, @NonNull View vDivider,
      @NonNull View viewHigh, @NonNull View viewLow, @NonNull View viewPaceFast,
      @NonNull View viewPaceSlow, @NonNull View viewPassiveVoice, @NonNull View viewPause) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.bottomSpace = bottomSpace;
    this.layoutLabel = layoutLabel;
    this.layoutPace = layoutPace;
    this.layoutContainer = layoutContainer;
    this.topSpace = topSpace;
    this.tvLabelHigh = tvLabelHigh;
    this.tvLabelLongSentence = tvLabelLongSentence;
    this.tvLabelLow = tvLabelLow;
    this.tvLabelPassiveVoice = tvLabelPassiveVoice;
    this.tvLabelPause = tvLabelPause;
    this.tvPaceFast = tvPaceFast;
    this.tvPaceHighVariation = tvPaceHighVariation;
    this.tvPaceLowVariation = tvPaceLowVariation;
    this.tvPaceSlow = tvPaceSlow;
    this.tvTranscript = tvTranscript;
    this.vDivider = vDivider;
    this.viewHigh = viewHigh;
    this.viewLow = viewLow;
    this.viewPaceFast = viewPaceFast;
    this.viewPaceSlow = viewPaceSlow;
    this.viewPassiveVoice = viewPassiveVoice;
    this.viewPause = viewPause;
  }

  /**
   * Returns the same instance stored in layoutContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here, so callers always choose a parent and an attach flag.
   * Passing a container with false lets the root take that container's LayoutParams without being
   * added to it. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transcript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so on a missing view the root has already been added to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants and returns null for an absent ID. A
   * found view whose class does not match the declared type throws ClassCastException on
   * assignment.
   */
  @NonNull
  public static FragmentTranscriptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // id is updated before each search, so when a break exits this block, id names the view that
    // was not found.
    missingId: {
      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      ConstraintLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.layoutPace;
      ConstraintLayout layoutPace = ViewBindings.findChildViewById(rootView, id);
      if (layoutPace == null) {
        break missingId;
      }

      // Not a lookup. The cast throws ClassCastException if the root is not a ConstraintLayout,
      // before the views after it are searched.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The checks run in field order, so a layout missing both tvLabelHigh and tvPaceSlow reports
      // only tvLabelHigh.
      id = R.id.tvLabelHigh;
      TextView tvLabelHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHigh == null) {
        break missingId;
      }

      id = R.id.tvLabelLongSentence;
      TextView tvLabelLongSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLongSentence == null) {
        break missingId;
      }

      id = R.id.tvLabelLow;
      TextView tvLabelLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLow == null) {
        break missingId;
      }

      id = R.id.tvLabelPassiveVoice;
      TextView tvLabelPassiveVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPassiveVoice == null) {
        break missingId;
      }

      id = R.id.tvLabelPause;
      TextView tvLabelPause = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPause == null) {
        break missingId;
      }

      id = R.id.tvPaceFast;
      TextView tvPaceFast = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceFast == null) {
        break missingId;
      }

      id = R.id.tvPaceHighVariation;
      TextView tvPaceHighVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceHighVariation == null) {
        break missingId;
      }

      id = R.id.tvPaceLowVariation;
      TextView tvPaceLowVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceLowVariation == null) {
        break missingId;
      }

      id = R.id.tvPaceSlow;
      TextView tvPaceSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceSlow == null) {
        break missingId;
      }

      id = R.id.tvTranscript;
      TextView tvTranscript = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscript == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Plain View type, so no class mismatch is possible for this lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.viewHigh;
      View viewHigh = ViewBindings.findChildViewById(rootView, id);
      if (viewHigh == null) {
        break missingId;
      }

      id = R.id.viewLow;
      View viewLow = ViewBindings.findChildViewById(rootView, id);
      if (viewLow == null) {
        break missingId;
      }

      id = R.id.viewPaceFast;
      View viewPaceFast = ViewBindings.findChildViewById(rootView, id);
      if (viewPaceFast == null) {
        break missingId;
      }

      id = R.id.viewPaceSlow;
      View viewPaceSlow = ViewBindings.findChildViewById(rootView, id);
      if (viewPaceSlow == null) {
        break missingId;
      }

      id = R.id.viewPassiveVoice;
      View viewPassiveVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewPassiveVoice == null) {
        break missingId;
      }

      id = R.id.viewPause;
      View viewPause = ViewBindings.findChildViewById(rootView, id);
      if (viewPause == null) {
        break missingId;
      }

      // Reached only after all 23 searches found a view. The root is cast again for the private
      // rootView field.
      return new FragmentTranscriptBinding((ConstraintLayout) rootView, barrierBottom, barrierTop,
          bottomSpace, layoutLabel, layoutPace, layoutContainer, topSpace, tvLabelHigh,
          tvLabelLongSentence, tvLabelLow, tvLabelPassiveVoice, tvLabelPause, tvPaceFast,
          tvPaceHighVariation, tvPaceLowVariation, tvPaceSlow, tvTranscript, vDivider, viewHigh,
          viewLow, viewPaceFast, viewPaceSlow, viewPassiveVoice, viewPause);
    }
    // Reachable only through a break. getResourceName turns id into its full package:type/entry
    // name and throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
