/*
 * Binds the fragment_leaderboard layout's scroll-to-top button, RecyclerView and tvEmpty text view
 * to final fields. inflate builds the tree, and bind resolves the three children, throwing
 * NullPointerException if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * This class contains references to all the views in the layout file
 * "fragment_leaderboard.xml"
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScrollTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * bind is the only caller, and every argument has been checked non-null before this runs.
   */
  private FragmentLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScrollTop, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnScrollTop = btnScrollTop;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails with NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks btnScrollTop, then recyclerView, then tvEmpty. id always holds the id of the view
    // currently being searched for.
    missingId: {
      id = R.id.btnScrollTop;
      Button btnScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This is the only return. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentLeaderboardBinding((ConstraintLayout) rootView, btnScrollTop,
          recyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that has the other two views but lacks tvEmpty reaches here with id equal
    // to R.id.tvEmpty, and the message names that view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
