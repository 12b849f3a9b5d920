/*
 * Binds the journey-result layout's views into typed public fields. Callers obtain it through
 * inflate, which inflates without attaching, adds the root to the parent only on request, and
 * hands it to bind. bind resolves seven children by id in declaration order and treats the root
 * itself as the container. It throws a NullPointerException naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class JourneyResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView parrotImage;

  /**
   * Same object as rootView, exposed under a second name.
   */
  public final ConstraintLayout container;

  public final Space marginSpacer;

  public final RecyclerView recyclerView;

  public final TextView tapLabel;

  public final TextView tipLabel;

  public final TextView titleLabel;

  private JourneyResultBinding(ConstraintLayout rootView,
      ImageView backgroundImage, ImageView parrotImage,
      ConstraintLayout container, Space marginSpacer,
      RecyclerView recyclerView, TextView tapLabel, TextView tipLabel,
      TextView titleLabel) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.parrotImage = parrotImage;
    this.container = container;
    this.marginSpacer = marginSpacer;
    this.recyclerView = recyclerView;
    this.tapLabel = tapLabel;
    this.tipLabel = tipLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; attachToParent is false, so the null parent is never used for
   * addView.
   */
  public static JourneyResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JourneyResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which is what bind
    // must receive; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_journey_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JourneyResultBinding bind(View rootView) {
    int id;
    // A missing child breaks out of this block, and because id is reassigned before each lookup,
    // the error reports the view that failed; for example, a layout lacking only tvTip reports
    // tvTip even though tvTap was found.
    missingId: {
      id = R.id.ivBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView parrotImage = ViewBindings.findChildViewById(rootView, id);
      if (parrotImage == null) {
        break missingId;
      }

      // Assigned without a lookup, so it cannot trigger the missing-view path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTap;
      TextView tapLabel = ViewBindings.findChildViewById(rootView, id);
      if (tapLabel == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded, so no field of the new binding is null.
      return new JourneyResultBinding((ConstraintLayout) rootView, backgroundImage, parrotImage,
          container, marginSpacer, recyclerView, tapLabel, tipLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
