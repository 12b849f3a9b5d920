/*
 * Binds fragment_intro.xml: inflate creates the tree and bind looks up the image and text under
 * the LinearLayout root, ivIntro first, then tvIntro. Both must exist for a binding to be built;
 * otherwise bind throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for fragment_intro.xml.
 */
public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final TextView tvIntro;

  /**
   * Private; bind calls it only once both lookups have returned views.
   */
  private FragmentIntroBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIntro,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.ivIntro = ivIntro;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent; when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is assigned before the search so that after a break it still names this view.
      id = R.id.ivIntro;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id.
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      return new FragmentIntroBinding((LinearLayout) rootView, ivIntro, tvIntro);
    }
    // getResourceName gives the id's "package:type/entry" name; if ivIntro is found but tvIntro is
    // not, tvIntro is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
