/*
 * Gathers the views of the activity_leaderboard layout into one object of final, non-null, typed
 * fields, so callers use fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind can also be called on its own with a tree inflated
 * elsewhere. bind looks up each required view below the root and builds the instance only when all
 * are found. Otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.elrerel.R;
import com.elrerel.view.InfiniteViewPager;
import com.elrerel.view.RecyclerTabLayout;

public final class LeaderBoardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivHelpArrow;

  @NonNull
  public final ImageView ivHelpClose;

  @NonNull
  public final ConstraintLayout layoutHelp;

  /**
   * Holds the same object as rootView. bind casts the root itself into this field because the
   * lookups only search beneath the root and never match the root view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerTabLayout tabLayout;

  @NonNull
  public final Button tvHelp;

  @NonNull
  public final TextView tvHelpMsg;

  @NonNull
  public final TextView tvLeaderBoard;

  @NonNull
  public final InfiniteViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null once one
   * exists.
   */
  private LeaderBoardBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView ivHelpArrow, @NonNull ImageView ivHelpClose,
      @NonNull ConstraintLayout layoutHelp, @NonNull CoordinatorLayout container,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerTabLayout tabLayout,
      @NonNull Button tvHelp, @NonNull TextView tvHelpMsg, @NonNull TextView tvLeaderBoard,
      @NonNull InfiniteViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivHelpArrow = ivHelpArrow;
    this.ivHelpClose = ivHelpClose;
    this.layoutHelp = layoutHelp;
    this.container = container;
    this.lottieAnimationView = lottieAnimationView;
    this.tabLayout = tabLayout;
    this.tvHelp = tvHelp;
    this.tvHelpMsg = tvHelpMsg;
    this.tvLeaderBoard = tvLeaderBoard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_* attributes do not apply and the root stays detached.
   */
  @NonNull
  public static LeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws.
   */
  @NonNull
  public static LeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with true returns the parent rather
    // than the layout root, and bind needs the root. The parent is still passed so that its layout
    // params are applied to the root.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first null ends them, so only one missing view is ever
   * named. For example, with both tabLayout and viewPager absent, the message names tabLayout and
   * viewPager is never searched. When an id occurs twice, the first match in child order wins. A
   * view of the wrong class fails with ClassCastException at its assignment, not with the
   * missing-view message.
   */
  @NonNull
  public static LeaderBoardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still in "id".
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivHelpArrow;
      ImageView ivHelpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpArrow == null) {
        break missingId;
      }

      id = R.id.ivHelpClose;
      ImageView ivHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpClose == null) {
        break missingId;
      }

      id = R.id.layoutHelp;
      ConstraintLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      // This cast runs only after the first four lookups succeed. A root that is not a
      // CoordinatorLayout therefore fails here with ClassCastException only if those views exist;
      // otherwise the missing-view error comes first.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RecyclerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      Button tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvHelpMsg;
      TextView tvHelpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpMsg == null) {
        break missingId;
      }

      id = R.id.tvLeaderBoard;
      TextView tvLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderBoard == null) {
        break missingId;
      }

      id = R.id.viewPager;
      InfiniteViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LeaderBoardBinding((CoordinatorLayout) rootView, appBarLayout, ivHelpArrow,
          ivHelpClose, layoutHelp, container, lottieAnimationView, tabLayout, tvHelp, tvHelpMsg,
          tvLeaderBoard, viewPager);
    }
    // Reached only through a break, so the resource name is resolved on the failure path and never
    // on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
