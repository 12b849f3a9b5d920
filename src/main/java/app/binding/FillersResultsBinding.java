/*
 * Gives typed access to the fillers results layout: a barrier, a view-transcript button, a
 * height-limited list, an image, and nested coaching and title bindings. inflate builds
 * R.layout.fragment_fillers_results and passes the root to bind. bind looks up each id in order
 * and throws a NullPointerException naming the first one it cannot find. The root must be a
 * NestedScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.elrerel.view.MaxHeightRecyclerView;

public final class FillersResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This Barrier is a ConstraintLayout helper, yet bind still requires it. Removing it from the
   * layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button viewTranscriptButton;

  @NonNull
  public final MaxHeightRecyclerView fillerRecyclerView;

  @NonNull
  public final ImageView fillerImage;

  /**
   * The coaching and title fields are nested bindings built from plain View lookups, so their
   * children are reached through these objects.
   */
  @NonNull
  public final CoachingLayoutBinding coachingLayout;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private FillersResultsBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull Button viewTranscriptButton, @NonNull MaxHeightRecyclerView fillerRecyclerView,
      @NonNull ImageView fillerImage, @NonNull CoachingLayoutBinding coachingLayout,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.viewTranscriptButton = viewTranscriptButton;
    this.fillerRecyclerView = fillerRecyclerView;
    this.fillerImage = fillerImage;
    this.coachingLayout = coachingLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null. The root is inflated unattached, so parent
   * only shapes its layout params, and it is added to parent by hand afterwards.
   */
  @NonNull
  public static FillersResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fillers_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillersResultsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that failed. A
    // complete set of views is the only way to reach the return.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnViewTranscript;
      Button viewTranscriptButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTranscriptButton == null) {
        break missingId;
      }

      id = R.id.fillerRecyclerView;
      MaxHeightRecyclerView fillerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivFiller;
      ImageView fillerImage = ViewBindings.findChildViewById(rootView, id);
      if (fillerImage == null) {
        break missingId;
      }

      id = R.id.layoutCoaching;
      View layoutCoaching = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoaching == null) {
        break missingId;
      }
      CoachingLayoutBinding coachingLayout = CoachingLayoutBinding.bind(layoutCoaching);

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(layoutTitle);

      // The cast throws ClassCastException if the root is not a NestedScrollView. It comes after
      // every lookup, so a missing view is reported before a wrong root type.
      return new FillersResultsBinding((NestedScrollView) rootView, barrier, viewTranscriptButton,
          fillerRecyclerView, fillerImage, coachingLayout, titleLayout);
    }
    // getResourceName turns the failing id into its package:type/entry form. For example, a
    // missing btnViewTranscript gives a message ending in id/btnViewTranscript.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
