/*
 * Holds direct references to the views of the activity_freestyle_pick layout, so callers avoid
 * repeated findViewById calls. Either inflate overload builds the view tree from the layout
 * resource and hands it to bind. bind looks up each required child by id and passes them to the
 * private constructor, and it can also be called on a tree inflated elsewhere. The view references
 * never change after construction.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This class contains references to all the views in the layout file
 * "activity_freestyle_pick.xml"
 */
public final class ActivityFreestylePickBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot. bind casts it to ConstraintLayout, so a root
   * of another type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnStartLesson;

  @NonNull
  public final CircleImageView ivLesson;

  @NonNull
  public final ImageView ivParrot;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every child lookup succeeded, so no argument is null
   * here.
   */
  private ActivityFreestylePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNotNow, @NonNull Button btnStartLesson, @NonNull CircleImageView ivLesson,
      @NonNull ImageView ivParrot, @NonNull Space marginSpacer, @NonNull TextView tvLessonName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnStartLesson = btnStartLesson;
    this.ivLesson = ivLesson;
    this.ivParrot = ivParrot;
    this.marginSpacer = marginSpacer;
    this.tvLessonName = tvLessonName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreestylePickBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_* attributes on the layout's root are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreestylePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind runs on the inflated root and not on the
    // parent. The parent, if any, only supplies the root's layout params, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_freestyle_pick, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreestylePickBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Every lookup stores its id in id before searching, so a break leaves id naming the view that
    // was not found. The code after this block is reachable only through such a break, because the
    // block ends in a return.
    missingId: {
      id = R.id.btnNotNow;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnStartLesson;
      Button btnStartLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLesson == null) {
        break missingId;
      }

      id = R.id.ivLesson;
      CircleImageView ivLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivLesson == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView ivParrot = ViewBindings.findChildViewById(rootView, id);
      if (ivParrot == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFreestylePickBinding((ConstraintLayout) rootView, btnNotNow, btnStartLesson,
          ivLesson, ivParrot, marginSpacer, tvLessonName, tvTitle);
    }
    // Example: if btnNotNow is found but btnStartLesson is not, id is R.id.btnStartLesson here and
    // the message ends with its resource name in package:id/btnStartLesson form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
