/*
 * Collects the views of the fragment_profile layout into one object of final, non-null, typed
 * fields. inflate builds the tree detached, optionally adds it to the parent, and passes its root
 * to bind; bind also works on a tree inflated elsewhere. bind fetches each required view below the
 * root in a fixed order and calls the private constructor only when every one is found. The first
 * missing id ends the lookups and is reported by resource name in a NullPointerException. A layout
 * edit that removes or renames any of these ids therefore fails at bind time rather than when the
 * field is later used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.elrerel.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class.
 */
public final class ProfileBinding2 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers draw nothing but are still required: a layout lacking either barrier id makes bind
   * throw just as a missing visible view would.
   */
  @NonNull
  public final Barrier assessmentProgressBarrier;

  @NonNull
  public final Barrier insightBarrier;

  /**
   * Typed as the charting library's LineChart. If the view under this id is another class, the
   * assignment in bind fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final RecyclerView fillerRecyclerView;

  @NonNull
  public final ImageView ivAPArrow;

  @NonNull
  public final ImageView ivAPClose;

  @NonNull
  public final ImageView ivInsightsArrow;

  @NonNull
  public final ImageView ivInsightsClose;

  @NonNull
  public final ImageView ivNoAssessmentProgress;

  @NonNull
  public final ImageView ivNoInsight;

  /**
   * Each of these containers is checked only for its own presence; the views inside it need their
   * own lookups to be verified.
   */
  @NonNull
  public final ConstraintLayout layoutAPHelp;

  @NonNull
  public final ConstraintLayout layoutAssessmentProgress;

  @NonNull
  public final ConstraintLayout layoutInsights;

  @NonNull
  public final ConstraintLayout layoutInsightsHelp;

  @NonNull
  public final ConstraintLayout noLayoutAssessmentProgress;

  @NonNull
  public final ConstraintLayout noLayoutInsights;

  @NonNull
  public final RecyclerView recordingRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView tvAPMsg;

  @NonNull
  public final TextView tvAssessmentHelp;

  @NonNull
  public final TextView tvAssessmentTitle;

  @NonNull
  public final TextView tvChartDesc;

  @NonNull
  public final TextView tvChartLabel;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvCommonWordsTitle;

  @NonNull
  public final TextView tvConcisenessTitle;

  @NonNull
  public final TextView tvConcisenessValue;

  @NonNull
  public final TextView tvEmptyRecordings;

  @NonNull
  public final TextView tvInsightsHelp;

  @NonNull
  public final TextView tvInsightsMsg;

  @NonNull
  public final TextView tvInsightsTitle;

  @NonNull
  public final TextView tvNoAssessmentProgress;

  @NonNull
  public final TextView tvNoInsights;

  @NonNull
  public final TextView tvRecordings;

  @NonNull
  public final TextView tvTabConciseness;

  @NonNull
  public final TextView tvTabFillers;

  @NonNull
  public final TextView tvTabPace;

  /**
   * Declared as plain View, so any view class under these three ids passes. For them only presence
   * is checked, never type.
   */
  @NonNull
  public final View vAssessmentProgressDivider;

  @NonNull
  public final View vConcisenessDivider;

  @NonNull
  public final View vInsightDivider;

  @NonNull
  public final WebView webView;

  /**
   * Parameters are assigned one-to-one in the same order. With so many sharing a type (TextView,
   * ImageView, ConstraintLayout), a swapped argument in the call from bind would still compile and
   * silently put one view in another's field.
   */
  private ProfileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Barrier assessmentProgressBarrier, @NonNull Barrier insightBarrier,
      @NonNull LineChart chart, @NonNull RecyclerView fillerRecyclerView,
      @NonNull ImageView ivAPArrow, @NonNull ImageView ivAPClose,
      @NonNull ImageView ivInsightsArrow, @NonNull ImageView ivInsightsClose,
      @NonNull ImageView ivNoAssessmentProgress, @NonNull ImageView ivNoInsight,
      @NonNull ConstraintLayout layoutAPHelp, @NonNull ConstraintLayout layoutAssessmentProgress,
      @NonNull ConstraintLayout layoutInsights, @NonNull ConstraintLayout layoutInsightsHelp,
      @NonNull ConstraintLayout noLayoutAssessmentProgress,
      @NonNull ConstraintLayout noLayoutInsights, @NonNull RecyclerView recordingRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull TextView tvAPMsg, @NonNull TextView tvAssessmentHelp,
      @NonNull TextView tvAssessmentTitle, @NonNull TextView tvChartDesc,
      @NonNull TextView tvChartLabel, @NonNull TextView tvChartTitle,
      @NonNull TextView tvCommonWordsTitle, @NonNull TextView tvConcisenessTitle,
      @NonNull TextView tvConcisenessValue, @NonNull TextView tvEmptyRecordings,
      @NonNull TextView tvInsightsHelp, @NonNull TextView tvInsightsMsg,
      @NonNull TextView tvInsightsTitle, @NonNull TextView tvNoAssessmentProgress,
      @NonNull TextView tvNoInsights, @NonNull TextView tvRecordings,
      @NonNull TextView tvTabConciseness, @NonNull TextView tvTabFillers,
      @NonNull TextView tvTabPace, @NonNull View vAssessmentProgressDivider,
      @NonNull View vConcisenessDivider, @NonNull View vInsightDivider, @NonNull WebView webView) {
    // The fields are final and set only here, so the references stay fixed for the binding's
    // lifetime, though the views they point to remain mutable.
    this.rootView = rootView;
    this.assessmentProgressBarrier = assessmentProgressBarrier;
    this.insightBarrier = insightBarrier;
    this.chart = chart;
    this.fillerRecyclerView = fillerRecyclerView;
    this.ivAPArrow = ivAPArrow;
    this.ivAPClose = ivAPClose;
    this.ivInsightsArrow = ivInsightsArrow;
    this.ivInsightsClose = ivInsightsClose;
    this.ivNoAssessmentProgress = ivNoAssessmentProgress;
    this.ivNoInsight = ivNoInsight;
    this.layoutAPHelp = layoutAPHelp;
    this.layoutAssessmentProgress = layoutAssessmentProgress;
    this.layoutInsights = layoutInsights;
    this.layoutInsightsHelp = layoutInsightsHelp;
    this.noLayoutAssessmentProgress = noLayoutAssessmentProgress;
    this.noLayoutInsights = noLayoutInsights;
    this.recordingRecyclerView = recordingRecyclerView;
    this.scrollView = scrollView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvAPMsg = tvAPMsg;
    this.tvAssessmentHelp = tvAssessmentHelp;
    this.tvAssessmentTitle = tvAssessmentTitle;
    this.tvChartDesc = tvChartDesc;
    this.tvChartLabel = tvChartLabel;
    this.tvChartTitle = tvChartTitle;
    this.tvCommonWordsTitle = tvCommonWordsTitle;
    this.tvConcisenessTitle = tvConcisenessTitle;
    this.tvConcisenessValue = tvConcisenessValue;
    this.tvEmptyRecordings = tvEmptyRecordings;
    this.tvInsightsHelp = tvInsightsHelp;
    this.tvInsightsMsg = tvInsightsMsg;
    this.tvInsightsTitle = tvInsightsTitle;
    this.tvNoAssessmentProgress = tvNoAssessmentProgress;
    this.tvNoInsights = tvNoInsights;
    this.tvRecordings = tvRecordings;
    this.tvTabConciseness = tvTabConciseness;
    this.tvTabFillers = tvTabFillers;
    this.tvTabPace = tvTabPace;
    this.vAssessmentProgressDivider = vAssessmentProgressDivider;
    this.vConcisenessDivider = vConcisenessDivider;
    this.vInsightDivider = vInsightDivider;
    this.webView = webView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout. The result is the same object that
   * was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, so a caller with no parent passes null and false.
   * attachToParent true with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with true returns the parent rather
    // than the layout root, and bind must receive the root. The parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for reporting: lookups run top to bottom and the first null ends them. For
   * example, with both chart and webView absent, the exception names chart and webView is never
   * searched. findChildViewById walks the root's children and their subtrees, never the root
   * itself, and returns the first match in child order when an id repeats. A root that is not a
   * ViewGroup makes the very first lookup return null, so the error then names
   * barrierAssessmentProgress.
   */
  @NonNull
  public static ProfileBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still in "id".
    int id;
    missingId: {
      // The id and field names are worded differently here (barrierAssessmentProgress versus
      // assessmentProgressBarrier), and likewise barrierInsight versus insightBarrier in the next
      // lookup. A search by field name will not find the id.
      id = R.id.barrierAssessmentProgress;
      Barrier assessmentProgressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (assessmentProgressBarrier == null) {
        break missingId;
      }

      id = R.id.barrierInsight;
      Barrier insightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (insightBarrier == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.fillerRecyclerView;
      RecyclerView fillerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivAPArrow;
      ImageView ivAPArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAPArrow == null) {
        break missingId;
      }

      id = R.id.ivAPClose;
      ImageView ivAPClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAPClose == null) {
        break missingId;
      }

      id = R.id.ivInsightsArrow;
      ImageView ivInsightsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightsArrow == null) {
        break missingId;
      }

      id = R.id.ivInsightsClose;
      ImageView ivInsightsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInsightsClose == null) {
        break missingId;
      }

      id = R.id.ivNoAssessmentProgress;
      ImageView ivNoAssessmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAssessmentProgress == null) {
        break missingId;
      }

      id = R.id.ivNoInsight;
      ImageView ivNoInsight = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInsight == null) {
        break missingId;
      }

      id = R.id.layoutAPHelp;
      ConstraintLayout layoutAPHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAPHelp == null) {
        break missingId;
      }

      id = R.id.layoutAssessmentProgress;
      ConstraintLayout layoutAssessmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssessmentProgress == null) {
        break missingId;
      }

      id = R.id.layoutInsights;
      ConstraintLayout layoutInsights = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsights == null) {
        break missingId;
      }

      id = R.id.layoutInsightsHelp;
      ConstraintLayout layoutInsightsHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsightsHelp == null) {
        break missingId;
      }

      id = R.id.noLayoutAssessmentProgress;
      ConstraintLayout noLayoutAssessmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (noLayoutAssessmentProgress == null) {
        break missingId;
      }

      id = R.id.noLayoutInsights;
      ConstraintLayout noLayoutInsights = ViewBindings.findChildViewById(rootView, id);
      if (noLayoutInsights == null) {
        break missingId;
      }

      id = R.id.recordingRecyclerView;
      RecyclerView recordingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecyclerView == null) {
        break missingId;
      }

      // Lookups descend through nested containers, so a view's depth in the tree does not affect
      // whether it is found.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvAPMsg;
      TextView tvAPMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAPMsg == null) {
        break missingId;
      }

      id = R.id.tvAssessmentHelp;
      TextView tvAssessmentHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentHelp == null) {
        break missingId;
      }

      id = R.id.tvAssessmentTitle;
      TextView tvAssessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentTitle == null) {
        break missingId;
      }

      id = R.id.tvChartDesc;
      TextView tvChartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDesc == null) {
        break missingId;
      }

      id = R.id.tvChartLabel;
      TextView tvChartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChartLabel == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvCommonWordsTitle;
      TextView tvCommonWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonWordsTitle == null) {
        break missingId;
      }

      id = R.id.tvConcisenessTitle;
      TextView tvConcisenessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConcisenessTitle == null) {
        break missingId;
      }

      id = R.id.tvConcisenessValue;
      TextView tvConcisenessValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConcisenessValue == null) {
        break missingId;
      }

      id = R.id.tvEmptyRecordings;
      TextView tvEmptyRecordings = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecordings == null) {
        break missingId;
      }

      id = R.id.tvInsightsHelp;
      TextView tvInsightsHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightsHelp == null) {
        break missingId;
      }

      id = R.id.tvInsightsMsg;
      TextView tvInsightsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightsMsg == null) {
        break missingId;
      }

      id = R.id.tvInsightsTitle;
      TextView tvInsightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightsTitle == null) {
        break missingId;
      }

      id = R.id.tvNoAssessmentProgress;
      TextView tvNoAssessmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAssessmentProgress == null) {
        break missingId;
      }

      id = R.id.tvNoInsights;
      TextView tvNoInsights = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInsights == null) {
        break missingId;
      }

      id = R.id.tvRecordings;
      TextView tvRecordings = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordings == null) {
        break missingId;
      }

      id = R.id.tvTabConciseness;
      TextView tvTabConciseness = ViewBindings.findChildViewById(rootView, id);
      if (tvTabConciseness == null) {
        break missingId;
      }

      id = R.id.tvTabFillers;
      TextView tvTabFillers = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFillers == null) {
        break missingId;
      }

      id = R.id.tvTabPace;
      TextView tvTabPace = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPace == null) {
        break missingId;
      }

      id = R.id.vAssessmentProgressDivider;
      View vAssessmentProgressDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAssessmentProgressDivider == null) {
        break missingId;
      }

      id = R.id.vConcisenessDivider;
      View vConcisenessDivider = ViewBindings.findChildViewById(rootView, id);
      if (vConcisenessDivider == null) {
        break missingId;
      }

      id = R.id.vInsightDivider;
      View vInsightDivider = ViewBindings.findChildViewById(rootView, id);
      if (vInsightDivider == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all views were found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong class fails with
      // ClassCastException only once all views exist, and a missing view is reported before it.
      return new ProfileBinding2((ConstraintLayout) rootView, assessmentProgressBarrier,
          insightBarrier, chart, fillerRecyclerView, ivAPArrow, ivAPClose, ivInsightsArrow,
          ivInsightsClose, ivNoAssessmentProgress, ivNoInsight, layoutAPHelp,
          layoutAssessmentProgress, layoutInsights, layoutInsightsHelp, noLayoutAssessmentProgress,
          noLayoutInsights, recordingRecyclerView, scrollView, shimmerFrameLayout, tvAPMsg,
          tvAssessmentHelp, tvAssessmentTitle, tvChartDesc, tvChartLabel, tvChartTitle,
          tvCommonWordsTitle, tvConcisenessTitle, tvConcisenessValue, tvEmptyRecordings,
          tvInsightsHelp, tvInsightsMsg, tvInsightsTitle, tvNoAssessmentProgress, tvNoInsights,
          tvRecordings, tvTabConciseness, tvTabFillers, tvTabPace, vAssessmentProgressDivider,
          vConcisenessDivider, vInsightDivider, webView);
    }
    // The local name reuses the label name; Java keeps labels and variables in separate
    // namespaces. getResourceName yields the "package:type/entry" form, e.g. "com.elrerel:id/chart"
    // when the chart is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same message prefix as the other bindings, so the failure reads alike whichever
    // layout is being bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
