/*
 * Holds the intro video screen's PlayerView and two image views under a FrameLayout root. inflate
 * creates the views and calls bind, which looks up ivAudio, ivRewind and videoView in that order
 * below the root and throws naming the first one absent. Callers then reach the views through the
 * public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for fragment_intro_video.xml.
 */
public final class FragmentIntroVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final PlayerView videoView;

  private FragmentIntroVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAudio,
      @NonNull ImageView ivRewind, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivRewind = ivRewind;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivAudio;
      // findChildViewById searches only the root's descendants. A view found under this ID that is
      // not an ImageView raises a ClassCastException at this assignment.
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivRewind;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout; another root type fails here with a
      // ClassCastException, after all three lookups have succeeded.
      return new FragmentIntroVideoBinding((FrameLayout) rootView, ivAudio, ivRewind, videoView);
    }
    // getResourceName turns the numeric ID into a package:type/name string, ending in id/videoView
    // when only the player is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
