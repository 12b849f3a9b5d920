/*
 * Binds the web-view layout. inflate builds the tree and passes the root to bind, which looks up
 * circleProgressBar, gifProgress, layoutLoading and webView in that order. bind then casts the
 * root to ConstraintLayout and stores all five references in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.elrerel.view.CircleProgressBar;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  /**
   * GifImageView comes from the android-gif-drawable library. Like the other fields, it only has
   * to exist under its ID for bind to succeed.
   */
  @NonNull
  public final GifImageView gifProgress;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull GifImageView gifProgress,
      @NonNull RelativeLayout layoutLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.gifProgress = gifProgress;
    this.layoutLoading = layoutLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the root is added by hand only when attachToParent is true.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // The break leaves id on the first absent view. If circleProgressBar is found but gifProgress
    // is not, the message names gifProgress, and layoutLoading and webView are never searched.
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
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, circleProgressBar, gifProgress,
          layoutLoading, webView);
    }
    // Reachable only through a break. The int ID is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
