/*
 * Binds the fragment_pace_results layout, whose root is a NestedScrollView, to final fields. These
 * include images and texts, a line chart, three ResultVariationView instances, a PaceAverageView
 * and two nested bindings built from sub-views. inflate builds the tree and delegates to bind,
 * which finds each child by id in order. For the two nested bindings, bind finds the sub-view and
 * hands it to that binding's own bind method. scrollContainer is not looked up but is the root
 * itself, so it and getRoot() return the same object, and a missing child ends the lookups with a
 * NullPointerException naming its resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.elrerel.R;
import com.elrerel.view.PaceAverageView;
import com.elrerel.view.ResultVariationView;

/**
 * This class contains references to all the views in the layout file
 * "fragment_pace_results.xml"
 */
public final class FragmentPaceResultsBinding implements ViewBinding {
  /**
   * Unlike the roots of the other bindings, this is a NestedScrollView, and getRoot is declared to
   * return that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnViewTranscript;

  @NonNull
  public final ImageView ivAveragePace;

  @NonNull
  public final ImageView ivPaceVariation;

  @NonNull
  public final ImageView ivWpmDown;

  /**
   * Built by CoachingLayoutBinding.bind from the child with id layoutCoaching; the field name and
   * the id differ.
   */
  @NonNull
  public final CoachingLayoutBinding coachingLayout;

  /**
   * Always the same object as rootView, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Built by TitleLayoutBinding.bind from the child with id layoutTitle.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final ConstraintLayout layoutWpm;

  /**
   * A LineChart from the MPAndroidChart library, found by the paceChart id like the other
   * children.
   */
  @NonNull
  public final LineChart paceChart;

  @NonNull
  public final TextView tvAveragePace;

  @NonNull
  public final TextView tvCenterPace;

  @NonNull
  public final TextView tvMaxPace;

  @NonNull
  public final TextView tvMinPace;

  @NonNull
  public final TextView tvPaceVariation;

  @NonNull
  public final TextView tvWpm;

  @NonNull
  public final PaceAverageView vPaceAverage;

  /**
   * The three ResultVariationView fields share a type, so only their ids distinguish the bad, good
   * and medium variants.
   */
  @NonNull
  public final ResultVariationView vPaceBadVariationView;

  @NonNull
  public final ResultVariationView vPaceGoodVariationView;

  @NonNull
  public final ResultVariationView vPaceMediumVariationView;

  /**
   * Takes twenty arguments, many of the same type (six TextViews, three ImageViews, three
   * ResultVariationViews). They must be passed in this exact order, since swapping same-typed ones
   * still compiles.
   */
  private FragmentPaceResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnViewTranscript, @NonNull ImageView ivAveragePace,
      @NonNull ImageView ivPaceVariation, @NonNull ImageView ivWpmDown,
      @NonNull CoachingLayoutBinding coachingLayout, @NonNull NestedScrollView scrollContainer,
      @NonNull TitleLayoutBinding titleLayout, @NonNull ConstraintLayout layoutWpm,
      @NonNull LineChart paceChart, @NonNull TextView tvAveragePace,
      @NonNull TextView tvCenterPace, @NonNull TextView tvMaxPace, @NonNull TextView tvMinPace,
      @NonNull TextView tvPaceVariation, @NonNull TextView tvWpm,
      @NonNull PaceAverageView vPaceAverage, @NonNull ResultVariationView vPaceBadVariationView,
      @NonNull ResultVariationView vPaceGoodVariationView,
      @NonNull ResultVariationView vPaceMediumVariationView) {
    this.rootView = rootView;
    this.btnViewTranscript = btnViewTranscript;
    this.ivAveragePace = ivAveragePace;
    this.ivPaceVariation = ivPaceVariation;
    this.ivWpmDown = ivWpmDown;
    this.coachingLayout = coachingLayout;
    this.scrollContainer = scrollContainer;
    this.titleLayout = titleLayout;
    this.layoutWpm = layoutWpm;
    this.paceChart = paceChart;
    this.tvAveragePace = tvAveragePace;
    this.tvCenterPace = tvCenterPace;
    this.tvMaxPace = tvMaxPace;
    this.tvMinPace = tvMinPace;
    this.tvPaceVariation = tvPaceVariation;
    this.tvWpm = tvWpm;
    this.vPaceAverage = vPaceAverage;
    this.vPaceBadVariationView = vPaceBadVariationView;
    this.vPaceGoodVariationView = vPaceGoodVariationView;
    this.vPaceMediumVariationView = vPaceMediumVariationView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object as scrollContainer.
    return rootView;
  }

  @NonNull
  public static FragmentPaceResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the NestedScrollView root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_pace_results, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaceResultsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order, and id is updated before each search so that a break reports the
    // right view.
    missingId: {
      id = R.id.btnViewTranscript;
      Button btnViewTranscript = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTranscript == null) {
        break missingId;
      }

      id = R.id.ivAveragePace;
      ImageView ivAveragePace = ViewBindings.findChildViewById(rootView, id);
      if (ivAveragePace == null) {
        break missingId;
      }

      id = R.id.ivPaceVariation;
      ImageView ivPaceVariation = ViewBindings.findChildViewById(rootView, id);
      if (ivPaceVariation == null) {
        break missingId;
      }

      id = R.id.ivWpmDown;
      ImageView ivWpmDown = ViewBindings.findChildViewById(rootView, id);
      if (ivWpmDown == null) {
        break missingId;
      }

      // Looks up the included view by its own id. If it is found, its children are bound by
      // CoachingLayoutBinding.bind, whose failures are not caught here.
      id = R.id.layoutCoaching;
      View layoutCoaching = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoaching == null) {
        break missingId;
      }
      CoachingLayoutBinding coachingLayout = CoachingLayoutBinding.bind(layoutCoaching);

      // No lookup and no change to id, because the root is reused. This cast throws
      // ClassCastException if the root is not a NestedScrollView, before any later lookup runs.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Called only after layoutTitle was found non-null. The nested binding's lookups happen now,
      // before layoutWpm is searched.
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(layoutTitle);

      id = R.id.layoutWpm;
      // layoutWpm is typed ConstraintLayout, so a view of another class with this id throws
      // ClassCastException at this assignment.
      ConstraintLayout layoutWpm = ViewBindings.findChildViewById(rootView, id);
      if (layoutWpm == null) {
        break missingId;
      }

      id = R.id.paceChart;
      LineChart paceChart = ViewBindings.findChildViewById(rootView, id);
      if (paceChart == null) {
        break missingId;
      }

      id = R.id.tvAveragePace;
      TextView tvAveragePace = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePace == null) {
        break missingId;
      }

      id = R.id.tvCenterPace;
      TextView tvCenterPace = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPace == null) {
        break missingId;
      }

      id = R.id.tvMaxPace;
      TextView tvMaxPace = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPace == null) {
        break missingId;
      }

      id = R.id.tvMinPace;
      TextView tvMinPace = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPace == null) {
        break missingId;
      }

      id = R.id.tvPaceVariation;
      TextView tvPaceVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvPaceVariation == null) {
        break missingId;
      }

      id = R.id.tvWpm;
      TextView tvWpm = ViewBindings.findChildViewById(rootView, id);
      if (tvWpm == null) {
        break missingId;
      }

      id = R.id.vPaceAverage;
      // PaceAverageView and ResultVariationView are app view classes, and the lookup only requires
      // their ids and types to match.
      PaceAverageView vPaceAverage = ViewBindings.findChildViewById(rootView, id);
      if (vPaceAverage == null) {
        break missingId;
      }

      id = R.id.vPaceBadVariationView;
      ResultVariationView vPaceBadVariationView = ViewBindings.findChildViewById(rootView, id);
      if (vPaceBadVariationView == null) {
        break missingId;
      }

      id = R.id.vPaceGoodVariationView;
      ResultVariationView vPaceGoodVariationView = ViewBindings.findChildViewById(rootView, id);
      if (vPaceGoodVariationView == null) {
        break missingId;
      }

      id = R.id.vPaceMediumVariationView;
      ResultVariationView vPaceMediumVariationView = ViewBindings.findChildViewById(rootView, id);
      if (vPaceMediumVariationView == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is cast again here, matching the earlier
      // cast that produced scrollContainer.
      return new FragmentPaceResultsBinding((NestedScrollView) rootView, btnViewTranscript,
          ivAveragePace, ivPaceVariation, ivWpmDown, coachingLayout, scrollContainer, titleLayout,
          layoutWpm, paceChart, tvAveragePace, tvCenterPace, tvMaxPace, tvMinPace, tvPaceVariation,
          tvWpm, vPaceAverage, vPaceBadVariationView, vPaceGoodVariationView,
          vPaceMediumVariationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: when layoutCoaching and layoutTitle exist but paceChart does not, id is
    // R.id.paceChart here and the message ends with its package:id/paceChart resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
