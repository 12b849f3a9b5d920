/*
 * Binds the reward layout: a button, a LinearLayout, an image and six text views under a
 * NestedScrollView root. Both inflate overloads pass the inflated root to bind. bind checks the
 * nine IDs one after another and throws naming the first absent one. Only when all nine are found
 * does it call the private constructor, which stores each view in a final public field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for fragment_reward.xml.
 */
public final class FragmentRewardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnInvite;

  /**
   * Looked up by ID below the scroll view, so it is a LinearLayout distinct from rootView. A
   * layout without it fails the bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvFriendsInvited;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvMsg3;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentRewardBinding(@NonNull NestedScrollView rootView, @NonNull Button btnInvite,
      @NonNull LinearLayout container, @NonNull ImageView ivInfo,
      @NonNull TextView tvFriendsInvited, @NonNull TextView tvMsg1, @NonNull TextView tvMsg2,
      @NonNull TextView tvMsg3, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.container = container;
    this.ivInfo = ivInfo;
    this.tvFriendsInvited = tvFriendsInvited;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvMsg3 = tvMsg3;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the scroll view itself is returned for bind. attachToParent true
    // requires a non-null parent because of the addView call.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnInvite;
      // A view under this ID that is not a Button throws a ClassCastException at this assignment
      // instead of the missing-view error.
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvFriendsInvited;
      TextView tvFriendsInvited = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsInvited == null) {
        break missingId;
      }

      // tvMsg1, tvMsg2 and tvMsg3 are separate IDs, each required. A layout holding only the first
      // two throws naming id/tvMsg3.
      id = R.id.tvMsg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvMsg3;
      TextView tvMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg3 == null) {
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

      // The root is cast to NestedScrollView only after all nine lookups pass, so a wrong root
      // type shows up as a ClassCastException here.
      return new FragmentRewardBinding((NestedScrollView) rootView, btnInvite, container, ivInfo,
          tvFriendsInvited, tvMsg1, tvMsg2, tvMsg3, tvSubTitle, tvTitle);
    }
    // id holds the last ID tried, so the message names the first missing view in lookup order and
    // no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
