/*
 * Binds the title row and exposes its six views under many field names. bind looks up six IDs
 * below the root and throws naming the first absent one. It then passes the six results by
 * position into the 29-parameter constructor, repeating each where several fields take it. The
 * argument order in bind therefore decides which view each field name gets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for R.layout.title_layout, the title row included (id layoutTitle) by the six result
 * fragments. Each of the six views is exposed under every name those fragments use, so several
 * fields point at the same view: tvTitle, tvPercentage, tvTooltip, ivInfo (opens the tooltip),
 * ivClose (closes it) and layoutTooltip (the tooltip panel).
 */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Receives the ivClose view, as do closeButton, hideButton, hideInfoButton, toggleButton and
   * tooltipCloseButton. A listener or visibility set through any of these six names acts on that
   * one image.
   */
  @NonNull
  public final ImageView btnHideRangeInfo;

  /**
   * Receives the ivInfo view, shared with infoButton, showButton, showInfoButton and
   * tooltipInfoButton.
   */
  @NonNull
  public final ImageView btnShowRangeInfo;

  @NonNull
  public final ImageView closeButton;

  /**
   * Receives the tvPercentage view, like energyScoreText, percentage, percentageText and
   * tvPercentage. Text set through one of these names replaces text set through another.
   */
  @NonNull
  public final TextView count;

  /**
   * Receives the layoutTooltip view, as do infoPanel, rangeInfoView, tooltip and tooltipPanel. No
   * field is named layoutTooltip, ivClose or ivInfo, so those IDs are reached only through their
   * aliases.
   */
  @NonNull
  public final LinearLayout detailsView;

  /**
   * Receives the tvTitle view, shared with title, titleText and tvTitle.
   */
  @NonNull
  public final TextView energyLabel;

  @NonNull
  public final TextView energyScoreText;

  /**
   * Receives the tvTooltip view, shared with tooltipText and tvTooltip.
   */
  @NonNull
  public final TextView energyTooltipText;

  @NonNull
  public final ImageView hideButton;

  @NonNull
  public final ImageView hideInfoButton;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final LinearLayout rangeInfoView;

  @NonNull
  public final ImageView showButton;

  @NonNull
  public final ImageView showInfoButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final LinearLayout tooltip;

  @NonNull
  public final ImageView tooltipCloseButton;

  @NonNull
  public final ImageView tooltipInfoButton;

  @NonNull
  public final LinearLayout tooltipPanel;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTooltip;

  private TitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnHideRangeInfo,
      @NonNull ImageView btnShowRangeInfo, @NonNull ImageView closeButton, @NonNull TextView count,
      @NonNull LinearLayout detailsView, @NonNull TextView energyLabel,
      @NonNull TextView energyScoreText, @NonNull TextView energyTooltipText,
      @NonNull ImageView hideButton, @NonNull ImageView hideInfoButton,
      @NonNull ImageView infoButton, @NonNull LinearLayout infoPanel, @NonNull TextView percentage,
      @NonNull TextView percentageText, @NonNull LinearLayout rangeInfoView,
      @NonNull ImageView showButton, @NonNull ImageView showInfoButton, @NonNull TextView title,
      @NonNull TextView titleText, @NonNull ImageView toggleButton, @NonNull LinearLayout tooltip,
      @NonNull ImageView tooltipCloseButton, @NonNull ImageView tooltipInfoButton,
      @NonNull LinearLayout tooltipPanel, @NonNull TextView tooltipText,
      @NonNull TextView tvPercentage, @NonNull TextView tvTitle, @NonNull TextView tvTooltip) {
    this.rootView = rootView;
    this.btnHideRangeInfo = btnHideRangeInfo;
    this.btnShowRangeInfo = btnShowRangeInfo;
    this.closeButton = closeButton;
    this.count = count;
    this.detailsView = detailsView;
    this.energyLabel = energyLabel;
    this.energyScoreText = energyScoreText;
    this.energyTooltipText = energyTooltipText;
    this.hideButton = hideButton;
    this.hideInfoButton = hideInfoButton;
    this.infoButton = infoButton;
    this.infoPanel = infoPanel;
    this.percentage = percentage;
    this.percentageText = percentageText;
    this.rangeInfoView = rangeInfoView;
    this.showButton = showButton;
    this.showInfoButton = showInfoButton;
    this.title = title;
    this.titleText = titleText;
    this.toggleButton = toggleButton;
    this.tooltip = tooltip;
    this.tooltipCloseButton = tooltipCloseButton;
    this.tooltipInfoButton = tooltipInfoButton;
    this.tooltipPanel = tooltipPanel;
    this.tooltipText = tooltipText;
    this.tvPercentage = tvPercentage;
    this.tvTitle = tvTitle;
    this.tvTooltip = tvTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the LinearLayout root is returned for bind. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      // A view under this ID that is not an ImageView throws a ClassCastException here.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layoutTooltip;
      LinearLayout layoutTooltip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltip == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTooltip;
      TextView tvTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltip == null) {
        break missingId;
      }

      // Arguments reach parameters by position. After the root, the first four go to
      // btnHideRangeInfo (ivClose), btnShowRangeInfo (ivInfo), closeButton (ivClose) and count
      // (tvPercentage). Inserting or moving one argument shifts every later field onto a different
      // view. The compiler catches this only when view types differ; swapping tvTitle and
      // tvTooltip, both TextViews, would still compile.
      return new TitleLayoutBinding((LinearLayout) rootView, ivClose, ivInfo, ivClose, tvPercentage,
          layoutTooltip, tvTitle, tvPercentage, tvTooltip, ivClose, ivClose, ivInfo, layoutTooltip,
          tvPercentage, tvPercentage, layoutTooltip, ivInfo, ivInfo, tvTitle, tvTitle, ivClose,
          layoutTooltip, ivClose, ivInfo, layoutTooltip, tvTooltip, tvPercentage, tvTitle,
          tvTooltip);
    }
    // If ivClose, ivInfo and layoutTooltip exist but tvPercentage does not, the message names
    // id/tvPercentage, and tvTitle and tvTooltip are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
