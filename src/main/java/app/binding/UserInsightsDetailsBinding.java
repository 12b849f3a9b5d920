/*
 * Binds the activity_user_insights_details layout to typed fields: a pie chart with its container
 * and legend list, a progress view, the average bar and icons, title and description texts, and
 * two dividers. The inflate methods build the tree and pass its root to bind, which checks sixteen
 * ids in field order. It returns a holder only when every id resolves, and otherwise reports the
 * first missing id in the exception. All fields are final and set once, and getRoot returns the
 * ConstraintLayout that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.elrerel.R;
import com.elrerel.view.NumberProgressBar;

public final class UserInsightsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying the averageBar id satisfies the lookup.
   */
  @NonNull
  public final View averageBar;

  /**
   * The charting library's PieChart; the id must be on a view of that class, or the assignment in
   * bind fails.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final ImageView ivAverageDown;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout layoutChart;

  @NonNull
  public final RecyclerView legendRecyclerView;

  @NonNull
  public final NumberProgressBar progress;

  @NonNull
  public final TextView tvAverageWords;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvCoachingDescription;

  @NonNull
  public final TextView tvCoachingTitle;

  @NonNull
  public final TextView tvProgressDescription;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both divider fields are plain View, so like averageBar they carry no type requirement.
   */
  @NonNull
  public final View vChartDivider;

  @NonNull
  public final View vProgressDivider;

  /**
   * Takes the root and sixteen child views in the same order bind finds them.
   */
  private UserInsightsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View averageBar, @NonNull PieChart chart, @NonNull ImageView ivAverageDown,
      @NonNull ImageView ivTitle, @NonNull ConstraintLayout layoutChart,
      @NonNull RecyclerView legendRecyclerView, @NonNull NumberProgressBar progress,
      @NonNull TextView tvAverageWords, @NonNull TextView tvChartTitle,
      @NonNull TextView tvCoachingDescription, @NonNull TextView tvCoachingTitle,
      @NonNull TextView tvProgressDescription, @NonNull TextView tvProgressTitle,
      @NonNull TextView tvTitle, @NonNull View vChartDivider, @NonNull View vProgressDivider) {
    this.rootView = rootView;
    this.averageBar = averageBar;
    this.chart = chart;
    this.ivAverageDown = ivAverageDown;
    this.ivTitle = ivTitle;
    this.layoutChart = layoutChart;
    this.legendRecyclerView = legendRecyclerView;
    this.progress = progress;
    this.tvAverageWords = tvAverageWords;
    this.tvChartTitle = tvChartTitle;
    this.tvCoachingDescription = tvCoachingDescription;
    this.tvCoachingTitle = tvCoachingTitle;
    this.tvProgressDescription = tvProgressDescription;
    this.tvProgressTitle = tvProgressTitle;
    this.tvTitle = tvTitle;
    this.vChartDivider = vChartDivider;
    this.vProgressDivider = vProgressDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInsightsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInsightsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. When
    // attachToParent is true, the root is added to parent afterwards, which fails on a null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_insights_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInsightsDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.averageBar;
      // Plain View lookups never fail on type; only a missing id breaks out.
      View averageBar = ViewBindings.findChildViewById(rootView, id);
      if (averageBar == null) {
        break missingId;
      }

      id = R.id.chart;
      // findChildViewById is generic, so the returned view is cast to PieChart on assignment. A
      // different class under this id throws ClassCastException, not the missing-view error.
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivAverageDown;
      ImageView ivAverageDown = ViewBindings.findChildViewById(rootView, id);
      if (ivAverageDown == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Example: if the first four ids resolve and layoutChart does not, id holds layoutChart at
      // the break and the remaining eleven lookups are skipped.
      id = R.id.layoutChart;
      ConstraintLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.legendRecyclerView;
      RecyclerView legendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (legendRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      // Cast to NumberProgressBar on assignment, under the same type rule as chart.
      NumberProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAverageWords;
      TextView tvAverageWords = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageWords == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvCoachingDescription;
      TextView tvCoachingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachingDescription == null) {
        break missingId;
      }

      id = R.id.tvCoachingTitle;
      TextView tvCoachingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachingTitle == null) {
        break missingId;
      }

      id = R.id.tvProgressDescription;
      TextView tvProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDescription == null) {
        break missingId;
      }

      id = R.id.tvProgressTitle;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vChartDivider;
      View vChartDivider = ViewBindings.findChildViewById(rootView, id);
      if (vChartDivider == null) {
        break missingId;
      }

      // The last of the sixteen checks; passing it means the holder can be built.
      id = R.id.vProgressDivider;
      View vProgressDivider = ViewBindings.findChildViewById(rootView, id);
      if (vProgressDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UserInsightsDetailsBinding((ConstraintLayout) rootView, averageBar, chart,
          ivAverageDown, ivTitle, layoutChart, legendRecyclerView, progress, tvAverageWords,
          tvChartTitle, tvCoachingDescription, tvCoachingTitle, tvProgressDescription,
          tvProgressTitle, tvTitle, vChartDivider, vProgressDivider);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
