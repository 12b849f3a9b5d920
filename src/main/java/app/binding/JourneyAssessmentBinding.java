/*
 * Binds the journey-assessment layout's views into typed public fields. Either inflate overload
 * builds the layout without attaching it, optionally adds it to the parent, and passes the root to
 * bind. bind looks up each required child by id and throws, naming the first absent one, or else
 * builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrerel.R;

public final class JourneyAssessmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final TabLayout indicator;

  public final ImageView backgroundImage;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than
   * looking it up.
   */
  public final ConstraintLayout container;

  public final TextView title;

  public final ViewPager pager;

  private JourneyAssessmentBinding(ConstraintLayout rootView, Button button,
      TabLayout indicator, ImageView backgroundImage,
      ConstraintLayout container, TextView title, ViewPager pager) {
    this.rootView = rootView;
    this.button = button;
    this.indicator = indicator;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.title = title;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the view is inflated without parent layout params
   * and left for the caller to attach.
   */
  public static JourneyAssessmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JourneyAssessmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_journey_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JourneyAssessmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnResults;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root needs no id lookup or null check, so this step can never break out of the block;
      // a root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new JourneyAssessmentBinding((ConstraintLayout) rootView, button, indicator,
          backgroundImage, container, title, pager);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
