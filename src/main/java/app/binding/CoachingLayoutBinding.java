/*
 * Binds the coaching_layout block: inflate builds it, and bind looks up one required TextView,
 * tvCoachingText, storing that single view in every public text field. Text set through any of
 * those fields therefore lands on the same view, and the last one set is what shows; a layout
 * without tvCoachingText makes bind throw with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for R.layout.coaching_layout, the coaching block included (id layoutCoaching) by the six
 * result fragments. Its one TextView is exposed under the three names the fragments use.
 */
public final class CoachingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, which throws ClassCastException for
   * any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as statementsText and tvCoachingText, not a separate view.
   */
  @NonNull
  public final TextView coachingText;

  @NonNull
  public final TextView statementsText;

  @NonNull
  public final TextView tvCoachingText;

  private CoachingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView coachingText,
      @NonNull TextView statementsText, @NonNull TextView tvCoachingText) {
    this.rootView = rootView;
    this.coachingText = coachingText;
    this.statementsText = statementsText;
    this.tvCoachingText = tvCoachingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the block's own root; attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.coaching_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The only lookup; coachingText and statementsText need no ids of their own in the layout.
      id = R.id.tvCoachingText;
      TextView tvCoachingText = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachingText == null) {
        break missingId;
      }

      // The one found view fills all three field slots.
      return new CoachingLayoutBinding((LinearLayout) rootView, tvCoachingText, tvCoachingText,
          tvCoachingText);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
