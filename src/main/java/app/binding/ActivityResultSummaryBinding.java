/*
 * Wraps the inflated result-summary layout and exposes each required child view as a final,
 * non-null field, so callers avoid repeated lookups. Either inflate builds the view tree from the
 * layout resource and passes its root to bind, or a caller passes an already-inflated root to bind
 * directly. bind resolves every ID in a fixed order, casts the root to ConstraintLayout and calls
 * the private constructor. The only state is the set of references fixed at construction, and
 * nothing is re-resolved later, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrerel.R;

public final class ActivityResultSummaryBinding implements ViewBinding {
  /**
   * Top-level view of the tree. bind casts the root to ConstraintLayout, so a layout whose root is
   * another type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final FrameLayout detailsFrameLayout;

  @NonNull
  public final ImageView ivOverviewStatement;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecordAgain;

  @NonNull
  public final ImageView ivTranscript;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPlayback;

  /**
   * Same object as rootView. bind assigns the cast root here instead of searching for it, because
   * the child search only looks below the root.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final SeekBar pbSeekBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout singleMetricFrameLayout;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvOraiScore;

  @NonNull
  public final TextView tvOverviewStatement;

  @NonNull
  public final TextView tvResultsProgress;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   * Each field is assigned once and never changes.
   */
  private ActivityResultSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnShare, @NonNull FrameLayout detailsFrameLayout,
      @NonNull ImageView ivOverviewStatement, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRecordAgain, @NonNull ImageView ivTranscript,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutPlayback,
      @NonNull ConstraintLayout layoutContainer, @NonNull LottieAnimationView loadingAnimation,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull SeekBar pbSeekBar,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout singleMetricFrameLayout, @NonNull TextView tvCurrentDuration,
      @NonNull TextView tvOraiScore, @NonNull TextView tvOverviewStatement,
      @NonNull TextView tvResultsProgress, @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.detailsFrameLayout = detailsFrameLayout;
    this.ivOverviewStatement = ivOverviewStatement;
    this.ivPlay = ivPlay;
    this.ivRecordAgain = ivRecordAgain;
    this.ivTranscript = ivTranscript;
    this.layoutHeader = layoutHeader;
    this.layoutPlayback = layoutPlayback;
    this.layoutContainer = layoutContainer;
    this.loadingAnimation = loadingAnimation;
    this.lottieAnimationView = lottieAnimationView;
    this.pbSeekBar = pbSeekBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.singleMetricFrameLayout = singleMetricFrameLayout;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvOraiScore = tvOraiScore;
    this.tvOverviewStatement = tvOverviewStatement;
    this.tvResultsProgress = tvResultsProgress;
    this.tvTotalDuration = tvTotalDuration;
  }

  /**
   * Returns the root to attach or display. It is the same instance as layoutContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached. The caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityResultSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root by hand,
   * so the returned root is the layout's own top view rather than the parent. When attachToParent
   * is true, parent must be non-null because addView is called on it. When a parent is given, it
   * also supplies LayoutParams for the root during inflation.
   */
  @NonNull
  public static ActivityResultSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown after the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all 20 IDs searched below.
   * findChildViewById looks only among the root's descendants and returns null when an ID is
   * absent. If a found view has another class than the field expects, the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityResultSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // id always holds the ID being searched, so when a break leaves the block, it still names the
    // view that was not found.
    missingId: {
      // The order matters only for error reporting. If btnDone is present but btnShare is missing,
      // the break at the btnShare check leaves id equal to R.id.btnShare, and the later views are
      // never searched.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.detailsFrameLayout;
      FrameLayout detailsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsFrameLayout == null) {
        break missingId;
      }

      id = R.id.ivOverviewStatement;
      ImageView ivOverviewStatement = ViewBindings.findChildViewById(rootView, id);
      if (ivOverviewStatement == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecordAgain;
      ImageView ivRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAgain == null) {
        break missingId;
      }

      id = R.id.ivTranscript;
      ImageView ivTranscript = ViewBindings.findChildViewById(rootView, id);
      if (ivTranscript == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPlayback;
      ConstraintLayout layoutPlayback = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayback == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the container. This cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.pbSeekBar;
      SeekBar pbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSeekBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.singleMetricFrameLayout;
      FrameLayout singleMetricFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMetricFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentDuration;
      TextView tvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tvOraiScore;
      TextView tvOraiScore = ViewBindings.findChildViewById(rootView, id);
      if (tvOraiScore == null) {
        break missingId;
      }

      id = R.id.tvOverviewStatement;
      TextView tvOverviewStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewStatement == null) {
        break missingId;
      }

      id = R.id.tvResultsProgress;
      TextView tvResultsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsProgress == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded. The root is cast once more for the private
      // rootView field.
      return new ActivityResultSummaryBinding((ConstraintLayout) rootView, btnDone, btnShare,
          detailsFrameLayout, ivOverviewStatement, ivPlay, ivRecordAgain, ivTranscript, layoutHeader,
          layoutPlayback, layoutContainer, loadingAnimation, lottieAnimationView, pbSeekBar,
          recyclerView, scrollView, singleMetricFrameLayout, tvCurrentDuration, tvOraiScore,
          tvOverviewStatement, tvResultsProgress, tvTotalDuration);
    }
    // Reachable only through a break. getResourceName turns the int ID into its full
    // package:type/entry name, such as one ending in id/btnShare, and throws
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException means the layout lacks a view the binding needs, not that an
    // argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
