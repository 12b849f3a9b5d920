/*
 * Binds the activity_quick_start_init_asses_record layout to typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds btnStart, space and tvInfo
 * below the root, then stores them with the root in final fields that callers read directly or
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class QuickStartInitAssesRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvInfo;

  private QuickStartInitAssesRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull Space space, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.space = space;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickStartInitAssesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot apply the layout root's XML layout params, and the view
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickStartInitAssesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params and attaching happens
    // below; if attachToParent is true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_quick_start_init_asses_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickStartInitAssesRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block keeps the id of the first missing view,
    // checked in the order btnStart, space, tvInfo.
    missingId: {
      id = R.id.btnStart;
      // findChildViewById searches the root's children, not the root itself; a match of the wrong
      // type fails the typed assignment with ClassCastException.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // it runs only after all three children were found.
      return new QuickStartInitAssesRecordBinding((ConstraintLayout) rootView, btnStart, space,
          tvInfo);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
