/*
 * Binds the fragment_lessons layout to final fields: three RecyclerViews, a MotionLayout, a nested
 * ConstraintLayout, a ShimmerFrameLayout, three texts, an image and a button. inflate builds the
 * tree from the layout and delegates to bind. bind checks eleven children in a fixed order and, if
 * all exist, passes them to the private constructor in that same order. Any missing child stops
 * the lookup and produces a NullPointerException carrying that child's resource name.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elrerel.R;

/**
 * This class contains references to all the views in the layout file
 * "fragment_lessons.xml"
 */
public final class FragmentLessonsBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout distinct from layoutExercise, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExerciseStart;

  /**
   * bulletPointsRecyclerView, exerciseRecyclerView and lessonRecyclerView share the RecyclerView
   * type, so only their ids tell them apart.
   */
  @NonNull
  public final RecyclerView bulletPointsRecyclerView;

  @NonNull
  public final RecyclerView exerciseRecyclerView;

  @NonNull
  public final ImageView ivSwipeArrow;

  /**
   * Looked up by id like the other children, so it is a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutExercise;

  @NonNull
  public final RecyclerView lessonRecyclerView;

  /**
   * Held only as a plain reference to the MotionLayout child; no transition is started here.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvCommunitySuccess;

  @NonNull
  public final TextView tvLessonName;

  /**
   * Takes twelve views in a fixed order. Several parameters share a type (three RecyclerViews,
   * three TextViews), so swapped arguments would still compile and bind the wrong views.
   */
  private FragmentLessonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExerciseStart, @NonNull RecyclerView bulletPointsRecyclerView,
      @NonNull RecyclerView exerciseRecyclerView, @NonNull ImageView ivSwipeArrow,
      @NonNull ConstraintLayout layoutExercise, @NonNull RecyclerView lessonRecyclerView,
      @NonNull MotionLayout motionLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull TextView tvCommunity, @NonNull TextView tvCommunitySuccess,
      @NonNull TextView tvLessonName) {
    this.rootView = rootView;
    this.btnExerciseStart = btnExerciseStart;
    this.bulletPointsRecyclerView = bulletPointsRecyclerView;
    this.exerciseRecyclerView = exerciseRecyclerView;
    this.ivSwipeArrow = ivSwipeArrow;
    this.layoutExercise = layoutExercise;
    this.lessonRecyclerView = lessonRecyclerView;
    this.motionLayout = motionLayout;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvCommunity = tvCommunity;
    this.tvCommunitySuccess = tvCommunitySuccess;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_lessons, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in constructor-argument order. A break from any step skips all later lookups and
    // the return.
    missingId: {
      id = R.id.btnExerciseStart;
      Button btnExerciseStart = ViewBindings.findChildViewById(rootView, id);
      if (btnExerciseStart == null) {
        break missingId;
      }

      id = R.id.bulletPointsRecyclerView;
      RecyclerView bulletPointsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bulletPointsRecyclerView == null) {
        break missingId;
      }

      id = R.id.exerciseRecyclerView;
      RecyclerView exerciseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivSwipeArrow;
      ImageView ivSwipeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeArrow == null) {
        break missingId;
      }

      id = R.id.layoutExercise;
      // Typed as ConstraintLayout, so a view of another class with this id would fail with
      // ClassCastException at this assignment.
      ConstraintLayout layoutExercise = ViewBindings.findChildViewById(rootView, id);
      if (layoutExercise == null) {
        break missingId;
      }

      id = R.id.lessonRecyclerView;
      RecyclerView lessonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lessonRecyclerView == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvCommunity;
      TextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tvCommunitySuccess;
      TextView tvCommunitySuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunitySuccess == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      // Reached only after all eleven checks. The root cast throws ClassCastException when the
      // layout's top view is not a ConstraintLayout.
      return new FragmentLessonsBinding((ConstraintLayout) rootView, btnExerciseStart,
          bulletPointsRecyclerView, exerciseRecyclerView, ivSwipeArrow, layoutExercise,
          lessonRecyclerView, motionLayout, shimmerFrameLayout, tvCommunity, tvCommunitySuccess,
          tvLessonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btnExerciseStart through shimmerFrameLayout exist but tvCommunity does not, id
    // is R.id.tvCommunity and the message ends with its package:id/tvCommunity name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
