/*
 * Binds the activity_team_code layout to typed fields for the join button, code entry, images,
 * progress bar and the help, hint and team texts. The inflate methods build the tree and hand its
 * root to bind, which looks up eleven children by id and takes the root itself as layoutRoot. A
 * missing child makes bind throw with that child's id. The resulting holder is immutable and
 * exposes the same ConstraintLayout both through getRoot and as layoutRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class TeamCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivParrot;

  /**
   * Holds the root view itself, not a descendant, so layoutRoot and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Bound from the pbJoin id, so the field name and the layout id differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHelpMsg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTeamCode;

  @NonNull
  public final TextView tvTeamOwner;

  @NonNull
  public final TextView tvTeamTitle;

  private TeamCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
      @NonNull EditText etCode, @NonNull ImageView ivArrow, @NonNull ImageView ivParrot,
      @NonNull ConstraintLayout layoutRoot, @NonNull ProgressBar progressBar,
      @NonNull TextView tvHelp, @NonNull TextView tvHelpMsg, @NonNull TextView tvHint,
      @NonNull TextView tvTeamCode, @NonNull TextView tvTeamOwner, @NonNull TextView tvTeamTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.etCode = etCode;
    this.ivArrow = ivArrow;
    this.ivParrot = ivParrot;
    this.layoutRoot = layoutRoot;
    this.progressBar = progressBar;
    this.tvHelp = tvHelp;
    this.tvHelpMsg = tvHelpMsg;
    this.tvHint = tvHint;
    this.tvTeamCode = tvTeamCode;
    this.tvTeamOwner = tvTeamOwner;
    this.tvTeamTitle = tvTeamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the call returns the inflated root. When attachToParent is true,
    // the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView ivParrot = ViewBindings.findChildViewById(rootView, id);
      if (ivParrot == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, because findChildViewById searches the root's
      // children and their subtrees and would not match the root's own id. A root of another type
      // throws ClassCastException here, before pbJoin and the later ids are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Example: if pbJoin and tvHint are both missing, id is pbJoin when the break happens, so
      // only pbJoin is reported.
      id = R.id.pbJoin;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvHelpMsg;
      TextView tvHelpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpMsg == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTeamCode;
      TextView tvTeamCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCode == null) {
        break missingId;
      }

      id = R.id.tvTeamOwner;
      TextView tvTeamOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOwner == null) {
        break missingId;
      }

      id = R.id.tvTeamTitle;
      TextView tvTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutRoot.
      return new TeamCodeBinding((ConstraintLayout) rootView, btnJoin, etCode, ivArrow, ivParrot,
          layoutRoot, progressBar, tvHelp, tvHelpMsg, tvHint, tvTeamCode, tvTeamOwner, tvTeamTitle);
    }
    // Looks up the name of the id that broke out; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
