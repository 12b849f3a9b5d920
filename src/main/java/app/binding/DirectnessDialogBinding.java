/*
 * Binds the directness dialog layout to typed fields: a transcript button, close and header
 * images, two lists, four text views and two divider views. inflate builds the tree and passes its
 * root to bind. bind looks up eleven children in a fixed order and either returns a fully
 * populated instance or throws for the first absent id. No public field aliases the root, so it is
 * reached only through getRoot.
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

public final class DirectnessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnViewTranscript;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDirectness;

  /**
   * One of two separate lists, each its own lookup, and bind requires both to exist.
   */
  @NonNull
  public final RecyclerView passiveVoiceRecyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDirectness;

  @NonNull
  public final TextView tvPassiveVoice;

  @NonNull
  public final TextView tvUnnecessary;

  @NonNull
  public final RecyclerView unnecessaryRecyclerView;

  /**
   * The two divider fields are plain Views, yet bind still requires both to be present in the
   * layout.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  /**
   * Private; every argument reaching it has already passed bind's null checks.
   */
  private DirectnessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnViewTranscript, @NonNull ImageView ivClose, @NonNull ImageView ivDirectness,
      @NonNull RecyclerView passiveVoiceRecyclerView, @NonNull TextView tvDescription,
      @NonNull TextView tvDirectness, @NonNull TextView tvPassiveVoice,
      @NonNull TextView tvUnnecessary, @NonNull RecyclerView unnecessaryRecyclerView,
      @NonNull View vDivider, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.btnViewTranscript = btnViewTranscript;
    this.ivClose = ivClose;
    this.ivDirectness = ivDirectness;
    this.passiveVoiceRecyclerView = passiveVoiceRecyclerView;
    this.tvDescription = tvDescription;
    this.tvDirectness = tvDirectness;
    this.tvPassiveVoice = tvPassiveVoice;
    this.tvUnnecessary = tvUnnecessary;
    this.unnecessaryRecyclerView = unnecessaryRecyclerView;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectnessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned value is the inflated root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_dialog_directness, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectnessDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // A successful pass never reaches the closing brace, because the return inside exits the
    // method, so the statements after the block run only after a break.
    missingId: {
      id = R.id.btnViewTranscript;
      Button btnViewTranscript = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTranscript == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDirectness;
      ImageView ivDirectness = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectness == null) {
        break missingId;
      }

      id = R.id.passiveVoiceRecyclerView;
      RecyclerView passiveVoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passiveVoiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDirectness;
      TextView tvDirectness = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectness == null) {
        break missingId;
      }

      id = R.id.tvPassiveVoice;
      TextView tvPassiveVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvPassiveVoice == null) {
        break missingId;
      }

      id = R.id.tvUnnecessary;
      TextView tvUnnecessary = ViewBindings.findChildViewById(rootView, id);
      if (tvUnnecessary == null) {
        break missingId;
      }

      id = R.id.unnecessaryRecyclerView;
      RecyclerView unnecessaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unnecessaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // This cast is the only check on the root's type. A root that is not a ConstraintLayout
      // passes all eleven lookups and then throws ClassCastException here.
      return new DirectnessDialogBinding((ConstraintLayout) rootView, btnViewTranscript, ivClose,
          ivDirectness, passiveVoiceRecyclerView, tvDescription, tvDirectness, tvPassiveVoice,
          tvUnnecessary, unnecessaryRecyclerView, vDivider, vDivider1);
    }
    // For example, if vDivider1 alone is absent, the ten earlier lookups pass and the message
    // names vDivider1.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a handler for another exception type will not catch a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
