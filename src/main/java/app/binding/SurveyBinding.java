/*
 * Binds the activity_survey layout, whose root is a NestedScrollView, to typed fields for its
 * buttons, answer input, option image, answer container, list and titles. Either inflate method
 * produces the root, and bind then finds all eight required descendants by id in a fixed order.
 * Only a complete set yields a holder; otherwise bind throws with the first missing id. The fields
 * are final and set once in the private constructor, so the holder reflects the tree as it was at
 * bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class SurveyBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot gives callers the scroll container itself rather than a
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etType;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ConstraintLayout layoutTypeAnswer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private SurveyBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSkip,
      @NonNull Button btnSubmit, @NonNull EditText etType, @NonNull ImageView ivOption,
      @NonNull ConstraintLayout layoutTypeAnswer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.etType = etType;
    this.ivOption = ivOption;
    this.layoutTypeAnswer = layoutTypeAnswer;
    this.recyclerView = recyclerView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attachToParent is true, because attaching inside inflate would
    // make it return parent instead of the new root. parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etType;
      EditText etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.layoutTypeAnswer;
      // The found view is cast to the declared type on assignment. If the layoutTypeAnswer id were
      // on some other widget class, this line would throw ClassCastException instead of breaking
      // out.
      ConstraintLayout layoutTypeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeAnswer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails at this cast, after all eight lookups have
      // succeeded.
      return new SurveyBinding((NestedScrollView) rootView, btnSkip, btnSubmit, etType, ivOption,
          layoutTypeAnswer, recyclerView, tvSubTitle, tvTitle);
    }
    // Reached only through a break, with id still holding the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
