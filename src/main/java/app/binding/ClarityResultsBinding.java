/*
 * Holds typed references to the views of the fragment_clarity_results layout, including two nested
 * bindings built from included sub-layouts. inflate expands the layout without attaching it, adds
 * it to the parent only when asked, and passes the root to bind. bind resolves each child in a
 * fixed order and throws on the first missing one, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class ClarityResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Kept as a plain View, so image-specific methods need a cast.
   */
  @NonNull
  public final View circularImage;

  /**
   * Wraps the child found under layoutCoaching; CoachingLayoutBinding.bind resolves its own views
   * at bind time.
   */
  @NonNull
  public final CoachingLayoutBinding coachingLayout;

  /**
   * Same object as rootView, obtained by casting the root instead of looking it up.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final Button viewTranscriptButton;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ClarityResultsBinding(@NonNull NestedScrollView rootView, @NonNull View circularImage,
      @NonNull CoachingLayoutBinding coachingLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView scoreText, @NonNull Button viewTranscriptButton,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.circularImage = circularImage;
    this.coachingLayout = coachingLayout;
    this.scrollView = scrollView;
    this.scoreText = scoreText;
    this.viewTranscriptButton = viewTranscriptButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClarityResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater uses parent only for layout params.
    // Attaching happens below, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_clarity_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClarityResultsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnViewTranscript;
      Button viewTranscriptButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTranscriptButton == null) {
        break missingId;
      }

      id = R.id.ivCircularBig;
      View circularImage = ViewBindings.findChildViewById(rootView, id);
      if (circularImage == null) {
        break missingId;
      }

      id = R.id.layoutCoaching;
      View layoutCoaching = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoaching == null) {
        break missingId;
      }
      // The nested binding is created only after the include's root was found. An exception from
      // CoachingLayoutBinding.bind leaves this method directly, not through the missing-id path.
      CoachingLayoutBinding coachingLayout = CoachingLayoutBinding.bind(layoutCoaching);

      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Same two steps as for the coaching layout: find the include's root, then bind it.
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(layoutTitle);

      id = R.id.tvScore;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ClarityResultsBinding((NestedScrollView) rootView, circularImage, coachingLayout,
          scrollView, scoreText, viewTranscriptButton, titleLayout);
    }
    // id still holds whichever lookup failed; for example, it would be layoutTitle if the title
    // include were absent while every earlier child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
