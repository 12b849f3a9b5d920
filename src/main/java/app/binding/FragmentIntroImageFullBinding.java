/*
 * Binds fragment_intro_image_full.xml: the same image and text ids as the plain intro binding, but
 * under a FrameLayout root. inflate builds the tree and bind finds ivIntro then tvIntro, throwing
 * with the first missing id's resource name instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for fragment_intro_image_full.xml.
 */
public final class FragmentIntroImageFullBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to FrameLayout, so a layout rooted in another type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final TextView tvIntro;

  /**
   * Private; only bind creates instances, after both views were found.
   */
  private FragmentIntroImageFullBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIntro,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.ivIntro = ivIntro;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself; a true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroImageFullBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Setting id before each search lets the code after the block report whichever view was
      // missing.
      id = R.id.ivIntro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new FragmentIntroImageFullBinding((FrameLayout) rootView, ivIntro, tvIntro);
    }
    // Resolves the numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
