/*
 * Wraps the fragment_record_community layout, exposing a CircleProgressBar, a GifImageView, a
 * loading layout and a WebView. Only the three-argument inflate exists, so callers must give a
 * parent and say whether to attach. inflate hands the root to bind, which looks up the four
 * children in order and throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.elrerel.view.CircleProgressBar;

import pl.droidsonroids.gif.GifImageView;

public final class RecordCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts whatever view carries R.id.circleProgressBar to this type.
   */
  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final GifImageView gifProgress;

  /**
   * Bound to R.id.layoutLoading.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final WebView webView;

  private RecordCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull GifImageView gifProgress,
      @NonNull ConstraintLayout loadingLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.gifProgress = gifProgress;
    this.loadingLayout = loadingLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not left to attach the view, so bind receives the fragment layout's root
    // even when a parent is passed. A true flag then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_record_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the message below.
    missingId: {
      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.gifProgress;
      GifImageView gifProgress = ViewBindings.findChildViewById(rootView, id);
      if (gifProgress == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RecordCommunityBinding((ConstraintLayout) rootView, circleProgressBar,
          gifProgress, loadingLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
