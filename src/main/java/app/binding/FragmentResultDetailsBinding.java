/*
 * Binds the result details screen: a close image, a title, a RecyclerTabLayout and an
 * InfiniteViewPager under a ConstraintLayout root. Both inflate overloads hand the new root to
 * bind, which finds the four views below it in order. bind throws with the first missing ID, or
 * else builds the binding with every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.elrerel.view.InfiniteViewPager;
import com.elrerel.view.RecyclerTabLayout;

/**
 * Binding for fragment_result_details.xml.
 */
public final class FragmentResultDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final InfiniteViewPager viewPager;

  private FragmentResultDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerTabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull InfiniteViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. The parent, when given, only
    // provides LayoutParams until addView runs, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_result_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The lookup is generic, so this assignment casts to RecyclerTabLayout. A different view
      // class under this ID fails here with a ClassCastException.
      RecyclerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      InfiniteViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentResultDetailsBinding((ConstraintLayout) rootView, ivClose, tabLayout,
          tvTitle, viewPager);
    }
    // If ivClose, tabLayout and tvTitle are present but viewPager is not, id is R.id.viewPager
    // when the block ends, so the message names id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
