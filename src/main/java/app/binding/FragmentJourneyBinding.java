/*
 * Binds the views of the fragment_journey layout to final fields, including a RecyclerView, a
 * ShimmerFrameLayout and a WebView. Only the three-argument inflate is offered, so callers always
 * supply a parent, which may be null, and an attach flag. inflate then delegates to bind, which
 * checks eight children in order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elrerel.R;

/**
 * This class contains references to all the views in the layout file
 * "fragment_journey.xml"
 */
public final class FragmentJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView ivParrot;

  @NonNull
  public final RecyclerView journeyRecyclerView;

  /**
   * Comes from the shimmer library. It is looked up like any other child, so the layout must give
   * it the shimmerFrameLayout id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * An android.webkit.WebView child that bind requires, so the layout must contain it whatever its
   * visibility.
   */
  @NonNull
  public final WebView webView;

  /**
   * Argument order must match the order in which bind passes the views. Three parameters are
   * TextViews, so swapping two of them would compile and bind the wrong views.
   */
  private FragmentJourneyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView ivParrot, @NonNull RecyclerView journeyRecyclerView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView tvInfo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivParrot = ivParrot;
    this.journeyRecyclerView = journeyRecyclerView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvInfo = tvInfo;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for the root. Attaching is done separately
    // below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_journey, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step assigns id, searches below the root and breaks out on null. A break jumps past the
    // return to the error code below.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivParrot;
      ImageView ivParrot = ViewBindings.findChildViewById(rootView, id);
      if (ivParrot == null) {
        break missingId;
      }

      id = R.id.journeyRecyclerView;
      RecyclerView journeyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (journeyRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentJourneyBinding((ConstraintLayout) rootView, btnStart, ivParrot,
          journeyRecyclerView, shimmerFrameLayout, tvInfo, tvSubTitle, tvTitle, webView);
    }
    // getResourceName turns the saved id into its full resource name, for example the
    // package:id/webView form when only the WebView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
