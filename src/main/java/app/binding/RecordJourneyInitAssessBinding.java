/*
 * Wraps the fragment_record_journey_init_assess layout, exposing an image, a RecyclerView and two
 * text views. The three-argument inflate inflates against a parent, optionally attaches, and
 * passes the root to bind. bind resolves the four children by ID in order and throws naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

public final class RecordJourneyInitAssessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView parrotIcon;

  /**
   * Bound to R.id.topicRecyclerView; the field name differs from the ID.
   */
  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public final TextView titleText;

  private RecordJourneyInitAssessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView parrotIcon, @NonNull RecyclerView topicList,
      @NonNull TextView indicatorText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.parrotIcon = parrotIcon;
    this.topicList = topicList;
    this.indicatorText = indicatorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordJourneyInitAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives this layout's root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record_journey_init_assess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordJourneyInitAssessBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still holding the ID that failed. For
    // example, it holds R.id.tvIndicator when only that view is absent.
    missingId: {
      id = R.id.ivParrot;
      ImageView parrotIcon = ViewBindings.findChildViewById(rootView, id);
      if (parrotIcon == null) {
        break missingId;
      }

      id = R.id.topicRecyclerView;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RecordJourneyInitAssessBinding((ConstraintLayout) rootView, parrotIcon, topicList,
          indicatorText, titleText);
    }
    // getResourceName gives the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
