/*
 * Binds the activity_follow_social layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up the skip button and two RecyclerViews by id in that order and
 * wraps them with the ConstraintLayout root. If any child is absent, bind throws instead of
 * returning a partial binding, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for R.layout.activity_follow_social: the skip button and the social grid and tips lists.
 */
public final class ActivityFollowSocialBinding implements ViewBinding {
  /**
   * Returned by getRoot; cast from the inflated root in bind, so a differently typed root throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  /**
   * Separate from tipsRecyclerView; each list is found by its own id, so the two are distinct
   * views.
   */
  @NonNull
  public final RecyclerView socialRecyclerView;

  @NonNull
  public final RecyclerView tipsRecyclerView;

  private ActivityFollowSocialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull RecyclerView socialRecyclerView, @NonNull RecyclerView tipsRecyclerView) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.socialRecyclerView = socialRecyclerView;
    this.tipsRecyclerView = tipsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, not parent, while still using parent
    // for layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_follow_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each search so the break below leaves it set to the view that could
      // not be found.
      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.socialRecyclerView;
      RecyclerView socialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialRecyclerView == null) {
        break missingId;
      }

      id = R.id.tipsRecyclerView;
      RecyclerView tipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tipsRecyclerView == null) {
        break missingId;
      }

      // Only reached when all three children exist.
      return new ActivityFollowSocialBinding((ConstraintLayout) rootView, btnSkip,
          socialRecyclerView, tipsRecyclerView);
    }
    // The id is turned into its resource name for the message, e.g. a missing tipsRecyclerView is
    // reported after the two earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
