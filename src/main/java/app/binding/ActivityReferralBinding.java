/*
 * Wraps the activity_referral layout: inflate builds the tree and bind wraps its FrameLayout root,
 * which getRoot returns for the caller to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrerel.R;

/**
 * Binding for R.layout.activity_referral. The root FrameLayout (id layoutFrame) is the container
 * RewardActivity replaces with the referral fragment; no child is looked up.
 */
public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so each instance comes from bind.
   */
  private ActivityReferralBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than parent; when attachToParent
    // is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception carrying the parameter name, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new ActivityReferralBinding((FrameLayout) rootView);
  }
}
