/*
 * Binds the fragment_record_practice_freestyle layout to typed fields. The three-argument inflate
 * creates the tree and passes the root to bind. bind finds fifteen views among the root's
 * children, stops with a NullPointerException naming the first absent id, and reuses the root
 * itself as mainLayout. All views are then stored in final fields, with mainLayout and rootView
 * referring to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.elrerel.R;

public final class RecordPracticeFreestyleBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed in as mainLayout, so both expose one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivParrot;

  @NonNull
  public final ImageView ivParrotGiveTopic;

  @NonNull
  public final ConstraintLayout layoutTopic;

  /**
   * Not a separate child: bind fills this with the root, so layout changes made through it affect
   * getRoot as well.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The view under this id must be a LineChart from the charting library that is imported here, or
   * the typed lookup in bind fails.
   */
  @NonNull
  public final LineChart rtPaceChart;

  @NonNull
  public final TextView tvFreeStyleInfo;

  @NonNull
  public final TextView tvGraphTitle;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvTopic;

  /**
   * vFast, vGoodFast and vSlow are TextViews, while vGoodSlow, vYellowFast and vYellowSlow are
   * plain Views. The views under the first three ids must therefore be TextViews, and the other
   * three may be any View.
   */
  @NonNull
  public final TextView vFast;

  @NonNull
  public final TextView vGoodFast;

  @NonNull
  public final View vGoodSlow;

  @NonNull
  public final TextView vSlow;

  @NonNull
  public final View vYellowFast;

  @NonNull
  public final View vYellowSlow;

  /**
   * Private, so instances exist only through bind, after every child lookup has succeeded.
   */
  private RecordPracticeFreestyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivParrot, @NonNull ImageView ivParrotGiveTopic,
      @NonNull ConstraintLayout layoutTopic, @NonNull ConstraintLayout mainLayout,
      @NonNull LineChart rtPaceChart, @NonNull TextView tvFreeStyleInfo,
      @NonNull TextView tvGraphTitle, @NonNull TextView tvNew, @NonNull TextView tvSuggestion,
      @NonNull TextView tvTopic, @NonNull TextView vFast, @NonNull TextView vGoodFast,
      @NonNull View vGoodSlow, @NonNull TextView vSlow, @NonNull View vYellowFast,
      @NonNull View vYellowSlow) {
    this.rootView = rootView;
    this.ivParrot = ivParrot;
    this.ivParrotGiveTopic = ivParrotGiveTopic;
    this.layoutTopic = layoutTopic;
    this.mainLayout = mainLayout;
    this.rtPaceChart = rtPaceChart;
    this.tvFreeStyleInfo = tvFreeStyleInfo;
    this.tvGraphTitle = tvGraphTitle;
    this.tvNew = tvNew;
    this.tvSuggestion = tvSuggestion;
    this.tvTopic = tvTopic;
    this.vFast = vFast;
    this.vGoodFast = vGoodFast;
    this.vGoodSlow = vGoodSlow;
    this.vSlow = vSlow;
    this.vYellowFast = vYellowFast;
    this.vYellowSlow = vYellowSlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordPracticeFreestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No single-argument inflate exists here, so callers must supply parent and the attach flag
    // themselves. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_record_practice_freestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordPracticeFreestyleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched for, so a break leaves the first missing one for the
    // message. The lookup order runs from ivParrot to vYellowSlow; for example, a layout missing
    // both tvNew and vSlow reports tvNew.
    missingId: {
      id = R.id.ivParrot;
      // Searches only below the root: findChildViewById checks each child subtree and returns null
      // if the root is not a ViewGroup.
      ImageView ivParrot = ViewBindings.findChildViewById(rootView, id);
      if (ivParrot == null) {
        break missingId;
      }

      id = R.id.ivParrotGiveTopic;
      ImageView ivParrotGiveTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivParrotGiveTopic == null) {
        break missingId;
      }

      id = R.id.layoutTopic;
      ConstraintLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast directly instead of
      // being searched for. This cast throws ClassCastException before the remaining lookups if
      // the root is not a ConstraintLayout, and it does not change id.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.rtPaceChart;
      // A view with this id that is not a LineChart throws ClassCastException here, not the
      // missing-view NullPointerException.
      LineChart rtPaceChart = ViewBindings.findChildViewById(rootView, id);
      if (rtPaceChart == null) {
        break missingId;
      }

      id = R.id.tvFreeStyleInfo;
      TextView tvFreeStyleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeStyleInfo == null) {
        break missingId;
      }

      id = R.id.tvGraphTitle;
      TextView tvGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphTitle == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.vFast;
      TextView vFast = ViewBindings.findChildViewById(rootView, id);
      if (vFast == null) {
        break missingId;
      }

      id = R.id.vGoodFast;
      TextView vGoodFast = ViewBindings.findChildViewById(rootView, id);
      if (vGoodFast == null) {
        break missingId;
      }

      id = R.id.vGoodSlow;
      // Typed View, so this step fails only when the id is absent, whatever widget carries it.
      View vGoodSlow = ViewBindings.findChildViewById(rootView, id);
      if (vGoodSlow == null) {
        break missingId;
      }

      id = R.id.vSlow;
      TextView vSlow = ViewBindings.findChildViewById(rootView, id);
      if (vSlow == null) {
        break missingId;
      }

      id = R.id.vYellowFast;
      View vYellowFast = ViewBindings.findChildViewById(rootView, id);
      if (vYellowFast == null) {
        break missingId;
      }

      id = R.id.vYellowSlow;
      View vYellowSlow = ViewBindings.findChildViewById(rootView, id);
      if (vYellowSlow == null) {
        break missingId;
      }

      // mainLayout and the cast rootView are the same object, passed twice to match the
      // constructor. Argument order must follow the constructor's parameter order.
      return new RecordPracticeFreestyleBinding((ConstraintLayout) rootView, ivParrot,
          ivParrotGiveTopic, layoutTopic, mainLayout, rtPaceChart, tvFreeStyleInfo, tvGraphTitle,
          tvNew, tvSuggestion, tvTopic, vFast, vGoodFast, vGoodSlow, vSlow, vYellowFast,
          vYellowSlow);
    }
    // Reached only through a break. The message carries the resource name resolved from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
