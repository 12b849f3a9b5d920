/*
 * Exposes the views of the fragment_conciseness_results layout as final fields: images, text
 * views, two numeric progress bars, three lists, and nested bindings for included coaching and
 * title layouts. inflate expands the layout with attaching turned off, adds the root to the parent
 * only when asked, and passes it to bind. bind resolves each child by id in the ids' alphabetical
 * order and stops at the first one missing, throwing with its resource name. Otherwise it builds
 * the holder with every reference set, so fields are never null after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.elrerel.view.MaxHeightRecyclerView;
import com.elrerel.view.NumberProgressBar;

public final class ConcisenessResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView averageDownImage;

  @NonNull
  public final ImageView averageSentenceImage;

  @NonNull
  public final ImageView repeatedImage;

  @NonNull
  public final ImageView unnecessaryImage;

  @NonNull
  public final CoachingLayoutBinding coachingLayout;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Typed as a plain RecyclerView, unlike unnecessaryList. If a view's class changes in the
   * layout, the field type and the lookup in bind must change with it.
   */
  @NonNull
  public final RecyclerView passiveVoiceList;

  /**
   * Custom progress view resolved from the progressAverage id; sentenceProgress comes from
   * progressSentence in the same way.
   */
  @NonNull
  public final NumberProgressBar averageProgress;

  @NonNull
  public final NumberProgressBar sentenceProgress;

  @NonNull
  public final RecyclerView repeatedList;

  @NonNull
  public final TextView averageSentenceText;

  @NonNull
  public final TextView averageSentenceDescription;

  @NonNull
  public final TextView averageWordsText;

  @NonNull
  public final TextView emptyPassiveText;

  @NonNull
  public final TextView emptyRepeatedText;

  @NonNull
  public final TextView emptyUnnecessaryText;

  @NonNull
  public final TextView passiveVoiceText;

  @NonNull
  public final TextView repeatedText;

  @NonNull
  public final TextView sentenceRepeatedText;

  @NonNull
  public final TextView unnecessaryText;

  /**
   * The only list declared with the MaxHeightRecyclerView type. The lookup assigns it directly, so
   * if the layout declares another class, that assignment throws ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView unnecessaryList;

  /**
   * Argument order follows field declaration order, which is also bind's lookup order, except that
   * scrollView is the cast root placed between coachingLayout and titleLayout.
   */
  private ConcisenessResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView averageDownImage, @NonNull ImageView averageSentenceImage,
      @NonNull ImageView repeatedImage, @NonNull ImageView unnecessaryImage,
      @NonNull CoachingLayoutBinding coachingLayout, @NonNull NestedScrollView scrollView,
      @NonNull TitleLayoutBinding titleLayout, @NonNull RecyclerView passiveVoiceList,
      @NonNull NumberProgressBar averageProgress, @NonNull NumberProgressBar sentenceProgress,
      @NonNull RecyclerView repeatedList, @NonNull TextView averageSentenceText,
      @NonNull TextView averageSentenceDescription, @NonNull TextView averageWordsText,
      @NonNull TextView emptyPassiveText, @NonNull TextView emptyRepeatedText,
      @NonNull TextView emptyUnnecessaryText, @NonNull TextView passiveVoiceText,
      @NonNull TextView repeatedText, @NonNull TextView sentenceRepeatedText,
      @NonNull TextView unnecessaryText, @NonNull MaxHeightRecyclerView unnecessaryList) {
    this.rootView = rootView;
    this.averageDownImage = averageDownImage;
    this.averageSentenceImage = averageSentenceImage;
    this.repeatedImage = repeatedImage;
    this.unnecessaryImage = unnecessaryImage;
    this.coachingLayout = coachingLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.passiveVoiceList = passiveVoiceList;
    this.averageProgress = averageProgress;
    this.sentenceProgress = sentenceProgress;
    this.repeatedList = repeatedList;
    this.averageSentenceText = averageSentenceText;
    this.averageSentenceDescription = averageSentenceDescription;
    this.averageWordsText = averageWordsText;
    this.emptyPassiveText = emptyPassiveText;
    this.emptyRepeatedText = emptyRepeatedText;
    this.emptyUnnecessaryText = emptyUnnecessaryText;
    this.passiveVoiceText = passiveVoiceText;
    this.repeatedText = repeatedText;
    this.sentenceRepeatedText = sentenceRepeatedText;
    this.unnecessaryText = unnecessaryText;
    this.unnecessaryList = unnecessaryList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcisenessResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent contributes layout params only; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_conciseness_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcisenessResultsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // ivAverageDown is looked up first and unnecessaryRecyclerView last. If several children are
      // missing, the earliest in this order is the one reported.
      id = R.id.ivAverageDown;
      ImageView averageDownImage = ViewBindings.findChildViewById(rootView, id);
      if (averageDownImage == null) {
        break missingId;
      }

      id = R.id.ivAverageSentence;
      ImageView averageSentenceImage = ViewBindings.findChildViewById(rootView, id);
      if (averageSentenceImage == null) {
        break missingId;
      }

      id = R.id.ivRepeated;
      ImageView repeatedImage = ViewBindings.findChildViewById(rootView, id);
      if (repeatedImage == null) {
        break missingId;
      }

      id = R.id.ivUnnecessary;
      ImageView unnecessaryImage = ViewBindings.findChildViewById(rootView, id);
      if (unnecessaryImage == null) {
        break missingId;
      }

      id = R.id.layoutCoaching;
      View layoutCoaching = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoaching == null) {
        break missingId;
      }
      // The include is bound right after its root is found. CoachingLayoutBinding.bind resolves
      // the inner views, and its exceptions propagate directly rather than through missingId.
      CoachingLayoutBinding coachingLayout = CoachingLayoutBinding.bind(layoutCoaching);

      // The root itself serves as scrollView. This cast and the one in the constructor call both
      // need a NestedScrollView root.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title include follows the same pattern: its root must be found before
      // TitleLayoutBinding.bind is called on it.
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(layoutTitle);

      id = R.id.passiveVoiceRecyclerView;
      RecyclerView passiveVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (passiveVoiceList == null) {
        break missingId;
      }

      id = R.id.progressAverage;
      // Assigning to NumberProgressBar inserts a cast, so a progressAverage view of another class
      // throws ClassCastException here rather than producing the missing-id error.
      NumberProgressBar averageProgress = ViewBindings.findChildViewById(rootView, id);
      if (averageProgress == null) {
        break missingId;
      }

      id = R.id.progressSentence;
      NumberProgressBar sentenceProgress = ViewBindings.findChildViewById(rootView, id);
      if (sentenceProgress == null) {
        break missingId;
      }

      id = R.id.repeatedRecyclerView;
      RecyclerView repeatedList = ViewBindings.findChildViewById(rootView, id);
      if (repeatedList == null) {
        break missingId;
      }

      id = R.id.tvAverageSentence;
      TextView averageSentenceText = ViewBindings.findChildViewById(rootView, id);
      if (averageSentenceText == null) {
        break missingId;
      }

      id = R.id.tvAverageSentenceDescription;
      TextView averageSentenceDescription = ViewBindings.findChildViewById(rootView, id);
      if (averageSentenceDescription == null) {
        break missingId;
      }

      id = R.id.tvAverageWords;
      TextView averageWordsText = ViewBindings.findChildViewById(rootView, id);
      if (averageWordsText == null) {
        break missingId;
      }

      id = R.id.tvEmptyPassive;
      TextView emptyPassiveText = ViewBindings.findChildViewById(rootView, id);
      if (emptyPassiveText == null) {
        break missingId;
      }

      id = R.id.tvEmptyRepeatedWords;
      TextView emptyRepeatedText = ViewBindings.findChildViewById(rootView, id);
      if (emptyRepeatedText == null) {
        break missingId;
      }

      id = R.id.tvEmptyUnnecessary;
      TextView emptyUnnecessaryText = ViewBindings.findChildViewById(rootView, id);
      if (emptyUnnecessaryText == null) {
        break missingId;
      }

      id = R.id.tvPassiveVoice;
      TextView passiveVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (passiveVoiceText == null) {
        break missingId;
      }

      id = R.id.tvRepeated;
      TextView repeatedText = ViewBindings.findChildViewById(rootView, id);
      if (repeatedText == null) {
        break missingId;
      }

      id = R.id.tvSentenceRepeatedWords;
      TextView sentenceRepeatedText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceRepeatedText == null) {
        break missingId;
      }

      id = R.id.tvUnnecessary;
      TextView unnecessaryText = ViewBindings.findChildViewById(rootView, id);
      if (unnecessaryText == null) {
        break missingId;
      }

      id = R.id.unnecessaryRecyclerView;
      // Last lookup; reaching the constructor means every earlier id was found.
      MaxHeightRecyclerView unnecessaryList = ViewBindings.findChildViewById(rootView, id);
      if (unnecessaryList == null) {
        break missingId;
      }

      return new ConcisenessResultsBinding((NestedScrollView) rootView, averageDownImage,
          averageSentenceImage, repeatedImage, unnecessaryImage, coachingLayout, scrollView,
          titleLayout, passiveVoiceList, averageProgress, sentenceProgress, repeatedList,
          averageSentenceText, averageSentenceDescription, averageWordsText, emptyPassiveText,
          emptyRepeatedText, emptyUnnecessaryText, passiveVoiceText, repeatedText,
          sentenceRepeatedText, unnecessaryText, unnecessaryList);
    }
    // Example: if only tvEmptyPassive were absent, id would still equal R.id.tvEmptyPassive here,
    // and the message would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
