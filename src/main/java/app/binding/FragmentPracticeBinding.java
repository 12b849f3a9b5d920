/*
 * Holds typed references to the views of the practice-fragment layout, so callers can use them
 * without repeated id lookups. inflate builds the layout and hands its root to bind, or a caller
 * can call bind directly on an already built view tree. bind resolves each required child by id in
 * a fixed order and throws at the first one it cannot find. Otherwise it passes every reference to
 * the private constructor, so a constructed binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class FragmentPracticeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button practiceButton;

  public final Button uploadButton;

  public final ImageView parrotImage;

  /**
   * Holds a ProLockBinding built from the view found under layoutOutOfMinutes, not that raw view
   * itself.
   */
  public final ProLockBinding outOfMinutes;

  public final Switch paceMeterSwitch;

  public final Switch topicSwitch;

  public final TextView paceMeterLabel;

  public final TextView practiceInfo;

  public final TextView topicLabel;

  private FragmentPracticeBinding(ConstraintLayout rootView,
      Button practiceButton, Button uploadButton,
      ImageView parrotImage, ProLockBinding outOfMinutes,
      Switch paceMeterSwitch, Switch topicSwitch,
      TextView paceMeterLabel, TextView practiceInfo,
      TextView topicLabel) {
    this.rootView = rootView;
    this.practiceButton = practiceButton;
    this.uploadButton = uploadButton;
    this.parrotImage = parrotImage;
    this.outOfMinutes = outOfMinutes;
    this.paceMeterSwitch = paceMeterSwitch;
    this.topicSwitch = topicSwitch;
    this.paceMeterLabel = paceMeterLabel;
    this.practiceInfo = practiceInfo;
    this.topicLabel = topicLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent; with
   * attachToParent true the parent must be non-null because addView is called on it.
   */
  public static FragmentPracticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root manually below, so the returned view is always
    // the layout root, never the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPracticeBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, so the
    // exception below names the first missing view; for example, if btnPractice exists but
    // btnUpload does not, the message names btnUpload.
    missingId: {
      id = R.id.btnPractice;
      Button practiceButton = ViewBindings.findChildViewById(rootView, id);
      if (practiceButton == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView parrotImage = ViewBindings.findChildViewById(rootView, id);
      if (parrotImage == null) {
        break missingId;
      }

      id = R.id.layoutOutOfMinutes;
      View outOfMinutes = ViewBindings.findChildViewById(rootView, id);
      if (outOfMinutes == null) {
        break missingId;
      }
      // Only reached once the included view exists, so ProLockBinding.bind never receives null
      // here.
      ProLockBinding binding_outOfMinutes = ProLockBinding.bind(outOfMinutes);

      id = R.id.paceMeterSwitch;
      Switch paceMeterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paceMeterSwitch == null) {
        break missingId;
      }

      id = R.id.topicSwitch;
      Switch topicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topicSwitch == null) {
        break missingId;
      }

      id = R.id.tvPaceMeter;
      TextView paceMeterLabel = ViewBindings.findChildViewById(rootView, id);
      if (paceMeterLabel == null) {
        break missingId;
      }

      id = R.id.tvPracticeInfo;
      TextView practiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (practiceInfo == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new FragmentPracticeBinding((ConstraintLayout) rootView, practiceButton, uploadButton,
          parrotImage, binding_outOfMinutes, paceMeterSwitch, topicSwitch, paceMeterLabel,
          practiceInfo, topicLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
