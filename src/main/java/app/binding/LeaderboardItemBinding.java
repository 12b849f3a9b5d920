/*
 * Wraps one inflated R.layout.item_leaderboard tree in typed, non-null references to its root and
 * six child views. inflate creates the tree and hands it to bind. bind looks up each child by id
 * in a fixed order and either builds the object through the private constructor or throws an
 * exception naming the first absent id. The fields are final, so a binding stays tied to the tree
 * it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class LeaderboardItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is how ViewBinding callers get the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final Space rankSpacer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final View vHighlight;

  private LeaderboardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRank,
      @NonNull Space rankSpacer, @NonNull TextView tvName, @NonNull TextView tvPercentage,
      @NonNull TextView tvRank, @NonNull View vHighlight) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.rankSpacer = rankSpacer;
    this.tvName = tvName;
    this.tvPercentage = tvPercentage;
    this.tvRank = tvRank;
    this.vHighlight = vHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can take layout params from it, and the inflater never
    // attaches it. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static LeaderboardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block while id still holds that view's id;
    // code after the block runs only on failure.
    missingId: {
      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.rankSpacer;
      Space rankSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rankSpacer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.vHighlight;
      View vHighlight = ViewBindings.findChildViewById(rootView, id);
      if (vHighlight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that failure
      // is not reported by id.
      return new LeaderboardItemBinding((ConstraintLayout) rootView, ivRank, rankSpacer, tvName,
          tvPercentage, tvRank, vHighlight);
    }
    // getResourceName gives the "package:id/name" form. For example, if ivRank is found but
    // rankSpacer is not, the message ends in "<package>:id/rankSpacer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
