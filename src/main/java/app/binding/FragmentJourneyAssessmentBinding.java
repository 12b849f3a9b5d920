/*
 * Binds the journey assessment layout: an image, an inner LinearLayout and three text views under
 * a NestedScrollView root. bind checks the five IDs in a fixed order. It either builds the binding
 * from all of them or throws naming the first absent one. Both inflate overloads route through
 * bind, so no binding is created with a missing view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for fragment_journey_assessment.xml.
 * layoutRoot wraps the content, so its measured height is the content height.
 */
public final class FragmentJourneyAssessmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCorrect;

  /**
   * A separate view found by ID below the scroll view, not the object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvCorrectResponse;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvYourResponse;

  private FragmentJourneyAssessmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCorrect, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvCorrectResponse, @NonNull TextView tvQuestion,
      @NonNull TextView tvYourResponse) {
    this.rootView = rootView;
    this.ivCorrect = ivCorrect;
    this.layoutRoot = layoutRoot;
    this.tvCorrectResponse = tvCorrectResponse;
    this.tvQuestion = tvQuestion;
    this.tvYourResponse = tvYourResponse;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the scroll view itself, which bind expects. Passing
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_journey_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyAssessmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivCorrect;
      ImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // A view under this ID that is not a LinearLayout throws a ClassCastException here rather
      // than the missing-view exception.
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvCorrectResponse;
      TextView tvCorrectResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectResponse == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvYourResponse;
      TextView tvYourResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvYourResponse == null) {
        break missingId;
      }

      return new FragmentJourneyAssessmentBinding((NestedScrollView) rootView, ivCorrect,
          layoutRoot, tvCorrectResponse, tvQuestion, tvYourResponse);
    }
    // If ivCorrect and layoutRoot exist but tvCorrectResponse does not, id is
    // R.id.tvCorrectResponse here. tvQuestion and tvYourResponse are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
