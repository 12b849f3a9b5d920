/*
 * Binds the activity_recording_list layout to typed fields for its edit button, close and delete
 * icons, progress bar, list and two labels. inflate builds the tree and passes its root to bind,
 * which looks up seven children by id in order and throws naming the first absent one. The
 * container field and getRoot return the same ConstraintLayout, so code may use either for the
 * screen's top view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for R.layout.activity_recording_list. The field container is the root itself (used as
 * the snackbar anchor).
 */
public final class ActivityRecordingListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit;

  /**
   * Not looked up by id; bind passes the root a second time, so container == getRoot() for every
   * binding.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyRecordings;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all seven lookups have returned views.
   */
  private ActivityRecordingListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEdit,
      @NonNull ConstraintLayout container, @NonNull ImageView ivClose, @NonNull ImageView ivDelete,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmptyRecordings, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.container = container;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmptyRecordings = tvEmptyRecordings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind casts; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recording_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its search, so on a break id holds the first child that could
      // not be found.
      id = R.id.btnEdit;
      // findChildViewById searches below the root and returns null when no view has the id.
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyRecordings;
      TextView tvEmptyRecordings = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecordings == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container, so there are eight lookups' worth
      // of fields from seven searches.
      return new ActivityRecordingListBinding((ConstraintLayout) rootView, btnEdit,
          (ConstraintLayout) rootView, ivClose, ivDelete, progressBar, recyclerView,
          tvEmptyRecordings, tvTitle);
    }
    // getResourceName turns the id into its "package:type/entry" name; for example, if only
    // progressBar is absent, the three earlier lookups succeed and progressBar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
