/*
 * Holds the three child views of the confirm_change_mail_alert layout under a RelativeLayout root.
 * Both inflate overloads end in bind, which looks up OkTxt, lineView and titleTv in that order and
 * throws, naming the first one missing. The one-argument form inflates with no parent and no
 * attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class ConfirmChangeMailDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView okText;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleText;

  private ConfirmChangeMailDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView okText,
      @NonNull View lineView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.okText = okText;
    this.lineView = lineView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmChangeMailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to take layout params from, and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmChangeMailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded. Attaching is done below with addView, which throws
    // NullPointerException when the flag is true but parent is null.
    View root = inflater.inflate(R.layout.confirm_change_mail_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmChangeMailDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // OkTxt is checked first, so it is the id reported if it and any later child are both
      // missing.
      id = R.id.OkTxt;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another class throws
      // ClassCastException here.
      return new ConfirmChangeMailDialogBinding((RelativeLayout) rootView, okText, lineView,
          titleText);
    }
    // id holds the value set just before the failing lookup, so the message names exactly the
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
