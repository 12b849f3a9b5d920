/*
 * Builds a typed view holder over the confidence results layout, whose root is a scrolling
 * container. inflate creates the tree and passes it to bind, which looks up fourteen required
 * views in a fixed order and stops at the first one that is absent. Two of those children are
 * included sub-layouts wrapped in their own binding classes, so their contents are reached through
 * layoutCoaching and layoutTitle. The root is also exposed as scrollView, and every reference is
 * final.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.elrerel.view.MaxHeightRecyclerView;
import com.elrerel.view.NumberProgressBar;

public final class ConfidenceResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnViewTranscript;

  @NonNull
  public final ImageView ivFiller;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivUncertainty;

  /**
   * Holds the nested binding built from the included child view, not the raw child view itself.
   */
  @NonNull
  public final CoachingLayoutBinding layoutCoaching;

  /**
   * Refers to the same NestedScrollView as rootView, but as a public field rather than only
   * through getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleLayoutBinding layoutTitle;

  @NonNull
  public final NumberProgressBar progressFiller;

  @NonNull
  public final TextView tvEmptyUncertainty;

  @NonNull
  public final TextView tvFiller;

  @NonNull
  public final TextView tvFillerProgress;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvUncertainty;

  @NonNull
  public final MaxHeightRecyclerView uncertaintyRecyclerView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View vFillerProgress;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ConfidenceResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnViewTranscript, @NonNull ImageView ivFiller, @NonNull ImageView ivPause,
      @NonNull ImageView ivUncertainty, @NonNull CoachingLayoutBinding layoutCoaching,
      @NonNull NestedScrollView scrollView, @NonNull TitleLayoutBinding layoutTitle,
      @NonNull NumberProgressBar progressFiller, @NonNull TextView tvEmptyUncertainty,
      @NonNull TextView tvFiller, @NonNull TextView tvFillerProgress, @NonNull TextView tvPause,
      @NonNull TextView tvUncertainty, @NonNull MaxHeightRecyclerView uncertaintyRecyclerView,
      @NonNull View vFillerProgress) {
    this.rootView = rootView;
    this.btnViewTranscript = btnViewTranscript;
    this.ivFiller = ivFiller;
    this.ivPause = ivPause;
    this.ivUncertainty = ivUncertainty;
    this.layoutCoaching = layoutCoaching;
    this.scrollView = scrollView;
    this.layoutTitle = layoutTitle;
    this.progressFiller = progressFiller;
    this.tvEmptyUncertainty = tvEmptyUncertainty;
    this.tvFiller = tvFiller;
    this.tvFillerProgress = tvFillerProgress;
    this.tvPause = tvPause;
    this.tvUncertainty = tvUncertainty;
    this.uncertaintyRecyclerView = uncertaintyRecyclerView;
    this.vFillerProgress = vFillerProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfidenceResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false while still passing the parent keeps the returned value as the inflated
    // root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_confidence_results, parent, false);
    // With attachToParent true and a null parent, this dereference throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfidenceResultsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnViewTranscript;
      Button btnViewTranscript = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTranscript == null) {
        break missingId;
      }

      id = R.id.ivFiller;
      ImageView ivFiller = ViewBindings.findChildViewById(rootView, id);
      if (ivFiller == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivUncertainty;
      ImageView ivUncertainty = ViewBindings.findChildViewById(rootView, id);
      if (ivUncertainty == null) {
        break missingId;
      }

      id = R.id.layoutCoaching;
      // Fetched as a plain View and then wrapped. The id is assigned first, so a missing include
      // is reported by the name layoutCoaching.
      View layoutCoaching = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoaching == null) {
        break missingId;
      }
      // The nested bind runs here, before layoutTitle and the later views are looked up, so
      // anything it does happens ahead of those checks.
      CoachingLayoutBinding binding_layoutCoaching = CoachingLayoutBinding.bind(layoutCoaching);

      // Requires the root to be a NestedScrollView. With any other root type this cast throws
      // ClassCastException after the first five lookups have already passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleLayoutBinding binding_layoutTitle = TitleLayoutBinding.bind(layoutTitle);

      id = R.id.progressFiller;
      NumberProgressBar progressFiller = ViewBindings.findChildViewById(rootView, id);
      if (progressFiller == null) {
        break missingId;
      }

      id = R.id.tvEmptyUncertainty;
      TextView tvEmptyUncertainty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyUncertainty == null) {
        break missingId;
      }

      id = R.id.tvFiller;
      TextView tvFiller = ViewBindings.findChildViewById(rootView, id);
      if (tvFiller == null) {
        break missingId;
      }

      id = R.id.tvFillerProgress;
      TextView tvFillerProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFillerProgress == null) {
        break missingId;
      }

      id = R.id.tvPause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvUncertainty;
      TextView tvUncertainty = ViewBindings.findChildViewById(rootView, id);
      if (tvUncertainty == null) {
        break missingId;
      }

      id = R.id.uncertaintyRecyclerView;
      // findChildViewById is generic, so the found view must really be a MaxHeightRecyclerView. A
      // view of another class would throw ClassCastException at this assignment.
      MaxHeightRecyclerView uncertaintyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uncertaintyRecyclerView == null) {
        break missingId;
      }

      id = R.id.vFillerProgress;
      View vFillerProgress = ViewBindings.findChildViewById(rootView, id);
      if (vFillerProgress == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast as rootView and once as the scrollView
      // local, both the same object.
      return new ConfidenceResultsBinding((NestedScrollView) rootView, btnViewTranscript, ivFiller,
          ivPause, ivUncertainty, binding_layoutCoaching, scrollView, binding_layoutTitle,
          progressFiller, tvEmptyUncertainty, tvFiller, tvFillerProgress, tvPause, tvUncertainty,
          uncertaintyRecyclerView, vFillerProgress);
    }
    // For example, if progressFiller is absent, id still holds R.id.progressFiller after six
    // earlier lookups succeeded, so the message names that view alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
