/*
 * Binds the activity_exercise_transition layout to typed fields for its two buttons, image, list
 * and two day labels. inflate creates the tree and passes its root to bind, which looks up the six
 * required children by id and either builds the binding or throws naming the first one absent.
 * Every field is final and set once, so a binding stays tied to the view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for R.layout.activity_exercise_transition.
 */
public final class ActivityExerciseTransitionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final ImageView ivLesson;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDaySubtitle;

  @NonNull
  public final TextView tvDayTitle;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private ActivityExerciseTransitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnQuit, @NonNull ImageView ivLesson,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDaySubtitle,
      @NonNull TextView tvDayTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnQuit = btnQuit;
    this.ivLesson = ivLesson;
    this.recyclerView = recyclerView;
    this.tvDaySubtitle = tvDaySubtitle;
    this.tvDayTitle = tvDayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root instead of parent, while parent
    // still shapes its layout params; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_exercise_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseTransitionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so on a break id still holds the view that was not
    // found, and the return inside the block is reached only when all six exist.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the root's descendants by id and returns null when none
      // matches.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnQuit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.ivLesson;
      ImageView ivLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivLesson == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDaySubtitle;
      TextView tvDaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySubtitle == null) {
        break missingId;
      }

      id = R.id.tvDayTitle;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      return new ActivityExerciseTransitionBinding((ConstraintLayout) rootView, btnNext, btnQuit,
          ivLesson, recyclerView, tvDaySubtitle, tvDayTitle);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message; for
    // example, if btnNext is found but btnQuit is not, btnQuit's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
