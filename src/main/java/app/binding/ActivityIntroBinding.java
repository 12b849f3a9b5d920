/*
 * Binds the views of the activity_intro layout to final fields: a sign-up button, a TabLayout
 * indicator, review and swipe texts, a background view and a ViewPager2. inflate builds the tree
 * and delegates to bind, which looks up seven children by id and then constructs the binding. The
 * container field and the private root are the same ConstraintLayout object, so both name the top
 * of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elrerel.R;

/**
 * This class contains references to all the views in the layout file
 * "activity_intro.xml"
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final TabLayout indicator;

  /**
   * Not looked up by id. bind fills it with the root view, so container == getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSwipe;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vReviewBg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * container receives the same object as rootView, so a change made to that view through either
   * field is visible through the other.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSignUp,
      @NonNull TabLayout indicator, @NonNull ConstraintLayout container,
      @NonNull TextView tvReviewTitle, @NonNull TextView tvSignIn, @NonNull TextView tvSwipe,
      @NonNull View vReviewBg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.indicator = indicator;
    this.container = container;
    this.tvReviewTitle = tvReviewTitle;
    this.tvSignIn = tvSignIn;
    this.tvSwipe = tvSwipe;
    this.vReviewBg = vReviewBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_* attributes are not applied
    // as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // There is no lookup for container. Seven children are checked in order, and the id of the
    // first absent one is left in id.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvReviewTitle;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSwipe;
      TextView tvSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipe == null) {
        break missingId;
      }

      id = R.id.vReviewBg;
      View vReviewBg = ViewBindings.findChildViewById(rootView, id);
      if (vReviewBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root field and once for container, so a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnSignUp, indicator, 
          (ConstraintLayout) rootView, tvReviewTitle, tvSignIn, tvSwipe, vReviewBg, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with btnSignUp and indicator present but tvReviewTitle absent, the message ends
    // with the resource name of R.id.tvReviewTitle in package:id/tvReviewTitle form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
