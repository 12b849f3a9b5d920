/*
 * Holds typed references to the views of the energy results layout, so callers reach the pitch and
 * volume charts, range views, variation views, tooltips and texts without looking up ids again.
 * inflate builds the layout from R.layout.fragment_energy_results and passes its root to bind.
 * bind checks each required id under that root, stops at the first one it cannot find, and
 * otherwise hands every view it found to the private constructor. The root must be a
 * NestedScrollView, and it is stored twice, as rootView and as scrollView. The coaching and title
 * sections are exposed as nested bindings rather than as plain views.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.elrerel.R;
import com.elrerel.view.EnergyDefaultRangeView;
import com.elrerel.view.EnergyRangeView;
import com.elrerel.view.ResultVariationView;

/**
 * The fields form two parallel sets, pitch and volume. Each set has an arrow image, a range image,
 * a tooltip-close image, a tooltip layout and message, range and variation texts, a "your range"
 * text, a default-range view, a range view, three variation views and a chart, so a change to one
 * set usually needs the matching change in the other.
 */
public final class EnergyResultsBinding implements ViewBinding {
  /**
   * This is the same object as scrollView, because bind casts the one inflated root for both. It
   * is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView pitchArrowImage;

  @NonNull
  public final ImageView pitchRangeImage;

  @NonNull
  public final ImageView pitchTooltipCloseImage;

  @NonNull
  public final ImageView volumeArrowImage;

  @NonNull
  public final ImageView volumeRangeImage;

  @NonNull
  public final ImageView volumeTooltipCloseImage;

  /**
   * This is a nested binding, not a View. Its root is the view found under R.id.layoutCoaching,
   * and the coaching section's own children are reached through this object.
   */
  @NonNull
  public final CoachingLayoutBinding coachingLayout;

  @NonNull
  public final ConstraintLayout pitchTooltipLayout;

  /**
   * No child lookup fills this field. bind assigns the root itself here, so scrollView ==
   * getRoot() always holds.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is a nested binding wrapping the view found under R.id.layoutTitle, in the same way as
   * coachingLayout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final ConstraintLayout volumeTooltipLayout;

  @NonNull
  public final LineChart pitchChart;

  @NonNull
  public final TextView pitchRangeText;

  @NonNull
  public final TextView pitchTooltipMsgText;

  @NonNull
  public final TextView pitchVariationText;

  @NonNull
  public final TextView volumeRangeText;

  @NonNull
  public final TextView volumeTooltipMsgText;

  @NonNull
  public final TextView volumeVariationText;

  @NonNull
  public final TextView yourPitchRangeText;

  @NonNull
  public final TextView yourVolumeRangeText;

  /**
   * Pitch has three ResultVariationView fields, bad, medium and good, each bound to its own id.
   * The volume fields further down mirror them.
   */
  @NonNull
  public final ResultVariationView pitchBadVariationView;

  @NonNull
  public final EnergyDefaultRangeView pitchDefaultRangeView;

  @NonNull
  public final ResultVariationView pitchGoodVariationView;

  @NonNull
  public final ResultVariationView pitchMediumVariationView;

  @NonNull
  public final EnergyRangeView pitchRangeView;

  @NonNull
  public final ResultVariationView volumeBadVariationView;

  @NonNull
  public final EnergyDefaultRangeView volumeDefaultRangeView;

  @NonNull
  public final ResultVariationView volumeGoodVariationView;

  @NonNull
  public final ResultVariationView volumeMediumVariationView;

  @NonNull
  public final EnergyRangeView volumeRangeView;

  @NonNull
  public final LineChart volumeChart;

  private EnergyResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView pitchArrowImage, @NonNull ImageView pitchRangeImage,
      @NonNull ImageView pitchTooltipCloseImage, @NonNull ImageView volumeArrowImage,
      @NonNull ImageView volumeRangeImage, @NonNull ImageView volumeTooltipCloseImage,
      @NonNull CoachingLayoutBinding coachingLayout,
      @NonNull ConstraintLayout pitchTooltipLayout, @NonNull NestedScrollView scrollView,
      @NonNull TitleLayoutBinding titleLayout, @NonNull ConstraintLayout volumeTooltipLayout,
      @NonNull LineChart pitchChart, @NonNull TextView pitchRangeText,
      @NonNull TextView pitchTooltipMsgText, @NonNull TextView pitchVariationText,
      @NonNull TextView volumeRangeText, @NonNull TextView volumeTooltipMsgText,
      @NonNull TextView volumeVariationText, @NonNull TextView yourPitchRangeText,
      @NonNull TextView yourVolumeRangeText, @NonNull ResultVariationView pitchBadVariationView,
      @NonNull EnergyDefaultRangeView pitchDefaultRangeView,
      @NonNull ResultVariationView pitchGoodVariationView,
      @NonNull ResultVariationView pitchMediumVariationView,
      @NonNull EnergyRangeView pitchRangeView, @NonNull ResultVariationView volumeBadVariationView,
      @NonNull EnergyDefaultRangeView volumeDefaultRangeView,
      @NonNull ResultVariationView volumeGoodVariationView,
      @NonNull ResultVariationView volumeMediumVariationView,
      @NonNull EnergyRangeView volumeRangeView, @NonNull LineChart volumeChart) {
    this.rootView = rootView;
    this.pitchArrowImage = pitchArrowImage;
    this.pitchRangeImage = pitchRangeImage;
    this.pitchTooltipCloseImage = pitchTooltipCloseImage;
    this.volumeArrowImage = volumeArrowImage;
    this.volumeRangeImage = volumeRangeImage;
    this.volumeTooltipCloseImage = volumeTooltipCloseImage;
    this.coachingLayout = coachingLayout;
    this.pitchTooltipLayout = pitchTooltipLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.volumeTooltipLayout = volumeTooltipLayout;
    this.pitchChart = pitchChart;
    this.pitchRangeText = pitchRangeText;
    this.pitchTooltipMsgText = pitchTooltipMsgText;
    this.pitchVariationText = pitchVariationText;
    this.volumeRangeText = volumeRangeText;
    this.volumeTooltipMsgText = volumeTooltipMsgText;
    this.volumeVariationText = volumeVariationText;
    this.yourPitchRangeText = yourPitchRangeText;
    this.yourVolumeRangeText = yourVolumeRangeText;
    this.pitchBadVariationView = pitchBadVariationView;
    this.pitchDefaultRangeView = pitchDefaultRangeView;
    this.pitchGoodVariationView = pitchGoodVariationView;
    this.pitchMediumVariationView = pitchMediumVariationView;
    this.pitchRangeView = pitchRangeView;
    this.volumeBadVariationView = volumeBadVariationView;
    this.volumeDefaultRangeView = volumeDefaultRangeView;
    this.volumeGoodVariationView = volumeGoodVariationView;
    this.volumeMediumVariationView = volumeMediumVariationView;
    this.volumeRangeView = volumeRangeView;
    this.volumeChart = volumeChart;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. Passing null with false gives a root whose layout params do not come
   * from any parent.
   */
  @NonNull
  public static EnergyResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // layout params. It also makes inflate return the layout root itself; with true it would
    // return parent, which bind would then search and cast wrongly.
    View root = inflater.inflate(R.layout.fragment_energy_results, parent, false);
    // The root is attached by hand here, after inflation, so that root stays the layout's own top
    // view whether or not it ends up inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw, so a layout that lacks a required view fails here at
    // inflation rather than later on first use.
    return bind(root);
  }

  /**
   * bind accepts any view tree built from this layout. It checks ids in a fixed order and throws
   * for the first one it cannot find, so a layout missing several views reports only the earliest
   * in this order.
   */
  @NonNull
  public static EnergyResultsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup failed.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Only a complete set of
    // views reaches the return inside it.
    missingId: {
      // id is set before each lookup, never after, so it always names the view being checked when
      // a break happens.
      id = R.id.ivPitchArrow;
      ImageView pitchArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (pitchArrowImage == null) {
        break missingId;
      }

      id = R.id.ivPitchRange;
      ImageView pitchRangeImage = ViewBindings.findChildViewById(rootView, id);
      if (pitchRangeImage == null) {
        break missingId;
      }

      id = R.id.ivPitchTooltipClose;
      ImageView pitchTooltipCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (pitchTooltipCloseImage == null) {
        break missingId;
      }

      id = R.id.ivVolumeArrow;
      ImageView volumeArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeArrowImage == null) {
        break missingId;
      }

      id = R.id.ivVolumeRange;
      ImageView volumeRangeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeRangeImage == null) {
        break missingId;
      }

      id = R.id.ivVolumeTooltipClose;
      ImageView volumeTooltipCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeTooltipCloseImage == null) {
        break missingId;
      }

      id = R.id.layoutCoaching;
      // The coaching section is found as a plain View and only then passed to
      // CoachingLayoutBinding.bind as the nested root. The null check must come first, because
      // bind is given this view directly.
      View layoutCoaching = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoaching == null) {
        break missingId;
      }
      CoachingLayoutBinding coachingLayout = CoachingLayoutBinding.bind(layoutCoaching);

      id = R.id.layoutPitchTooltip;
      ConstraintLayout pitchTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pitchTooltipLayout == null) {
        break missingId;
      }

      // scrollView needs no lookup, because the root itself is cast. If the root is not a
      // NestedScrollView, this line throws ClassCastException before the remaining ids are
      // checked, instead of the missing-view exception.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.layoutTitle;
      // The title section follows the same pattern as the coaching section: a plain View lookup
      // and a null check, then TitleLayoutBinding.bind on the view found.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(layoutTitle);

      id = R.id.layoutVolumeTooltip;
      ConstraintLayout volumeTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeTooltipLayout == null) {
        break missingId;
      }

      id = R.id.pitchChart;
      LineChart pitchChart = ViewBindings.findChildViewById(rootView, id);
      if (pitchChart == null) {
        break missingId;
      }

      id = R.id.tvPitchRange;
      TextView pitchRangeText = ViewBindings.findChildViewById(rootView, id);
      if (pitchRangeText == null) {
        break missingId;
      }

      id = R.id.tvPitchTooltipMsg;
      TextView pitchTooltipMsgText = ViewBindings.findChildViewById(rootView, id);
      if (pitchTooltipMsgText == null) {
        break missingId;
      }

      id = R.id.tvPitchVariation;
      TextView pitchVariationText = ViewBindings.findChildViewById(rootView, id);
      if (pitchVariationText == null) {
        break missingId;
      }

      id = R.id.tvVolumeRange;
      TextView volumeRangeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeRangeText == null) {
        break missingId;
      }

      id = R.id.tvVolumeTooltipMsg;
      TextView volumeTooltipMsgText = ViewBindings.findChildViewById(rootView, id);
      if (volumeTooltipMsgText == null) {
        break missingId;
      }

      id = R.id.tvVolumeVariation;
      TextView volumeVariationText = ViewBindings.findChildViewById(rootView, id);
      if (volumeVariationText == null) {
        break missingId;
      }

      id = R.id.tvYourPitchRange;
      TextView yourPitchRangeText = ViewBindings.findChildViewById(rootView, id);
      if (yourPitchRangeText == null) {
        break missingId;
      }

      id = R.id.tvYourVolumeRange;
      TextView yourVolumeRangeText = ViewBindings.findChildViewById(rootView, id);
      if (yourVolumeRangeText == null) {
        break missingId;
      }

      id = R.id.vPitchBadVariationView;
      ResultVariationView pitchBadVariationView = ViewBindings.findChildViewById(rootView, id);
      if (pitchBadVariationView == null) {
        break missingId;
      }

      id = R.id.vPitchDefaultRange;
      EnergyDefaultRangeView pitchDefaultRangeView = ViewBindings.findChildViewById(rootView, id);
      if (pitchDefaultRangeView == null) {
        break missingId;
      }

      id = R.id.vPitchGoodVariationView;
      ResultVariationView pitchGoodVariationView = ViewBindings.findChildViewById(rootView, id);
      if (pitchGoodVariationView == null) {
        break missingId;
      }

      id = R.id.vPitchMediumVariationView;
      ResultVariationView pitchMediumVariationView = ViewBindings.findChildViewById(rootView, id);
      if (pitchMediumVariationView == null) {
        break missingId;
      }

      id = R.id.vPitchRange;
      EnergyRangeView pitchRangeView = ViewBindings.findChildViewById(rootView, id);
      if (pitchRangeView == null) {
        break missingId;
      }

      id = R.id.vVolumeBadVariationView;
      ResultVariationView volumeBadVariationView = ViewBindings.findChildViewById(rootView, id);
      if (volumeBadVariationView == null) {
        break missingId;
      }

      id = R.id.vVolumeDefaultRange;
      EnergyDefaultRangeView volumeDefaultRangeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeDefaultRangeView == null) {
        break missingId;
      }

      id = R.id.vVolumeGoodVariationView;
      ResultVariationView volumeGoodVariationView = ViewBindings.findChildViewById(rootView, id);
      if (volumeGoodVariationView == null) {
        break missingId;
      }

      id = R.id.vVolumeMediumVariationView;
      ResultVariationView volumeMediumVariationView = ViewBindings.findChildViewById(rootView, id);
      if (volumeMediumVariationView == null) {
        break missingId;
      }

      id = R.id.vVolumeRange;
      EnergyRangeView volumeRangeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeRangeView == null) {
        break missingId;
      }

      id = R.id.volumeChart;
      LineChart volumeChart = ViewBindings.findChildViewById(rootView, id);
      if (volumeChart == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so the first argument and scrollView refer to
      // the same view.
      return new EnergyResultsBinding((NestedScrollView) rootView, pitchArrowImage, pitchRangeImage,
          pitchTooltipCloseImage, volumeArrowImage, volumeRangeImage, volumeTooltipCloseImage,
          coachingLayout, pitchTooltipLayout, scrollView, titleLayout, volumeTooltipLayout,
          pitchChart, pitchRangeText, pitchTooltipMsgText, pitchVariationText, volumeRangeText,
          volumeTooltipMsgText, volumeVariationText, yourPitchRangeText, yourVolumeRangeText,
          pitchBadVariationView, pitchDefaultRangeView, pitchGoodVariationView,
          pitchMediumVariationView, pitchRangeView, volumeBadVariationView, volumeDefaultRangeView,
          volumeGoodVariationView, volumeMediumVariationView, volumeRangeView, volumeChart);
    }
    // This line is reached only through a break. getResourceName returns the full
    // package:type/entry name, so if ivPitchRange is missing, the message ends in id/ivPitchRange.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
