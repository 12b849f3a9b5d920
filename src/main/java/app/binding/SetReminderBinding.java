/*
 * Gives typed, non-null access to the root and twelve child views of
 * R.layout.activity_set_reminder. Either inflate overload builds the tree and passes it to bind.
 * bind resolves every child by id in field order and returns the binding, or throws a
 * NullPointerException naming the first id not found. The public layoutRoot field and the private
 * rootView refer to the same object, the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class SetReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnReminder;

  @NonNull
  public final ImageView ivFrequency;

  @NonNull
  public final ImageView ivParrot;

  @NonNull
  public final ImageView ivTime;

  /**
   * Like layoutFrequency and layoutTime, this is a ConstraintLayout found by id under the root, so
   * it is a different object from layoutRoot.
   */
  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutFrequency;

  /**
   * Holds the same object as rootView, exposed publicly; bind sets it by casting the root, never
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as layoutRoot.
   */
  private SetReminderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLater,
      @NonNull Button btnReminder, @NonNull ImageView ivFrequency, @NonNull ImageView ivParrot,
      @NonNull ImageView ivTime, @NonNull ConstraintLayout layoutEdit,
      @NonNull ConstraintLayout layoutFrequency, @NonNull ConstraintLayout layoutRoot,
      @NonNull ConstraintLayout layoutTime, @NonNull TextView tvAt, @NonNull TextView tvFrequency,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnReminder = btnReminder;
    this.ivFrequency = ivFrequency;
    this.ivParrot = ivParrot;
    this.ivTime = ivTime;
    this.layoutEdit = layoutEdit;
    this.layoutFrequency = layoutFrequency;
    this.layoutRoot = layoutRoot;
    this.layoutTime = layoutTime;
    this.tvAt = tvAt;
    this.tvFrequency = tvFrequency;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent layout params at inflate time
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. addView does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static SetReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The twelve lookups run in field order. The first null leaves the block with id naming that
    // view, so when several views are absent only the earliest is reported.
    missingId: {
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnReminder;
      // findChildViewById is generic, so the declared type is enforced by a cast on assignment. A
      // view with this id that is not a Button throws ClassCastException rather than reaching the
      // missing-view path.
      Button btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.ivFrequency;
      ImageView ivFrequency = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequency == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView ivParrot = ViewBindings.findChildViewById(rootView, id);
      if (ivParrot == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutFrequency;
      ConstraintLayout layoutFrequency = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequency == null) {
        break missingId;
      }

      // This cast sits between the lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here after the first seven lookups succeed, and layoutTime
      // onward are never tried.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layoutTime;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.tvAt;
      TextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. Neighbouring arguments share types, so
      // a reordering would still compile; the order must match the constructor's parameters.
      return new SetReminderBinding((ConstraintLayout) rootView, btnLater, btnReminder,
          ivFrequency, ivParrot, ivTime, layoutEdit, layoutFrequency, layoutRoot, layoutTime, tvAt,
          tvFrequency, tvTime, tvTitle);
    }
    // For example, if every view through ivParrot is found but ivTime is absent, id still holds
    // R.id.ivTime and the message ends in "<package>:id/ivTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
