/*
 * Binds fragment_reminder_frequency, whose root is a single RecyclerView. No child lookup is done:
 * bind casts the root, and that same object fills both the private root and frequencyRecyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrerel.R;

public final class ReminderFrequencyBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance that getRoot returns, not a child of it.
   */
  @NonNull
  public final RecyclerView frequencyRecyclerView;

  private ReminderFrequencyBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView frequencyRecyclerView) {
    this.rootView = rootView;
    this.frequencyRecyclerView = frequencyRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.fragment_reminder_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderFrequencyBinding bind(@NonNull View rootView) {
    // Explicit null guard, because no child search runs here that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView. Both constructor
    // arguments are this one view.
    RecyclerView frequencyRecyclerView = (RecyclerView) rootView;

    return new ReminderFrequencyBinding((RecyclerView) rootView, frequencyRecyclerView);
  }
}
