/*
 * Holds typed references into the daily exercise dialog layout: a start button, two images, a
 * list, two text views, and the root itself as container. inflate produces the view tree and
 * delegates to bind. bind checks each child in declaration order and throws at the first one that
 * is missing. No field changes after construction.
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

public final class DailyExerciseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivParrot;

  /**
   * Not found by a child lookup: it aliases the ConstraintLayout root that getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvWelcome;

  private DailyExerciseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView ivClose, @NonNull ImageView ivParrot, @NonNull ConstraintLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMsg, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivClose = ivClose;
    this.ivParrot = ivParrot;
    this.container = container;
    this.recyclerView = recyclerView;
    this.tvMsg = tvMsg;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyExerciseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root rather than the parent.
    // Adding to the parent is done explicitly next, which keeps bind operating on the dialog's own
    // root.
    View root = inflater.inflate(R.layout.fragment_dialog_daily_exercise, parent, false);
    // The parent is annotated nullable, but this branch dereferences it, so passing true with a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyExerciseDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView ivParrot = ViewBindings.findChildViewById(rootView, id);
      if (ivParrot == null) {
        break missingId;
      }

      // This cast comes after three lookups. A root that is not a ConstraintLayout therefore fails
      // here with ClassCastException rather than with the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      // Any RecyclerView subclass found under this id satisfies the assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new DailyExerciseDialogBinding((ConstraintLayout) rootView, btnStart, ivClose, ivParrot,
          container, recyclerView, tvMsg, tvWelcome);
    }
    // For example, if only tvMsg is absent, id was last set to R.id.tvMsg, so the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
