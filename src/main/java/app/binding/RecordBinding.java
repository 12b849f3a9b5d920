/*
 * Binds the activity_record layout, a ConstraintLayout root holding 36 required child views, to
 * typed public fields. inflate creates the tree and passes its root to bind. bind looks up every
 * child in one fixed sequence and stops at the first id it cannot find, raising a
 * NullPointerException that names that id. Only when all 36 are present does it call the private
 * constructor, which copies each view into a final field. The binding holds no other state: later
 * changes to the views are made through these fields, and getRoot exposes the same root that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;
import com.elrerel.view.CircleGlView;
import com.elrerel.view.WaveLoadingView;

public final class RecordBinding implements ViewBinding {
  /**
   * Held privately and returned only through getRoot, so callers cannot swap the root while the
   * child fields still point into it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout OutOfMinutesLayout;

  @NonNull
  public final TextView OutOfMinutesTitle;

  /**
   * Typed ImageView, not Button, so the view with this id must be an ImageView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final Button btnUpgradeNow;

  @NonNull
  public final ImageView ivDisplayMessageClose;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFaceDetection;

  @NonNull
  public final ImageView ivFaceMessageClose;

  @NonNull
  public final ImageView ivTapDown;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final ConstraintLayout layoutDisplayMessage;

  @NonNull
  public final ConstraintLayout layoutFaceNotFoundMessage;

  @NonNull
  public final FrameLayout layoutInfoFrame;

  /**
   * This Space comes from androidx.legacy.widget, not android.widget, so a view of the framework
   * Space type under this id fails bind with ClassCastException.
   */
  @NonNull
  public final Space layoutMarginSpacer;

  @NonNull
  public final RelativeLayout layoutMinRecord;

  @NonNull
  public final RelativeLayout layoutMinRecordBody;

  @NonNull
  public final RelativeLayout layoutRecordView;

  @NonNull
  public final RelativeLayout layoutTapRecord;

  @NonNull
  public final FrameLayout layoutWaitFrame;

  /**
   * A MotionLayout below the root, found by the same child search as the plain views rather than
   * taken as the root.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView outOfMinutesMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDisplayMessage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFaceDetected;

  @NonNull
  public final TextView tvKeepRecord;

  @NonNull
  public final TextView tvMinRecord;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStopAnyWay;

  @NonNull
  public final TextView tvTap;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvVideoMsg;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Any view under this id must be a CircleGlView or a subclass, or the typed lookup in bind
   * fails.
   */
  @NonNull
  public final CircleGlView videoView;

  /**
   * Typed plain View, so any widget under this id is accepted with no narrower cast.
   */
  @NonNull
  public final View videoViewBg;

  /**
   * Like videoView, this requires the exact custom type WaveLoadingView or a subclass at bind
   * time.
   */
  @NonNull
  public final WaveLoadingView waveLoadingView;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found and
   * non-null.
   */
  private RecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout OutOfMinutesLayout, @NonNull TextView OutOfMinutesTitle,
      @NonNull ImageView btnRecord, @NonNull Button btnUpgradeNow,
      @NonNull ImageView ivDisplayMessageClose, @NonNull ImageView ivDown,
      @NonNull ImageView ivFaceDetection, @NonNull ImageView ivFaceMessageClose,
      @NonNull ImageView ivTapDown, @NonNull LinearLayout layoutBtn,
      @NonNull ConstraintLayout layoutDisplayMessage,
      @NonNull ConstraintLayout layoutFaceNotFoundMessage, @NonNull FrameLayout layoutInfoFrame,
      @NonNull Space layoutMarginSpacer, @NonNull RelativeLayout layoutMinRecord,
      @NonNull RelativeLayout layoutMinRecordBody, @NonNull RelativeLayout layoutRecordView,
      @NonNull RelativeLayout layoutTapRecord, @NonNull FrameLayout layoutWaitFrame,
      @NonNull MotionLayout motionLayout, @NonNull TextView outOfMinutesMessage,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDisplayMessage,
      @NonNull TextView tvDuration, @NonNull TextView tvFaceDetected,
      @NonNull TextView tvKeepRecord, @NonNull TextView tvMinRecord, @NonNull TextView tvReset,
      @NonNull TextView tvStopAnyWay, @NonNull TextView tvTap, @NonNull TextView tvTimer,
      @NonNull TextView tvVideoMsg, @NonNull TextView tvVideoTitle, @NonNull CircleGlView videoView,
      @NonNull View videoViewBg, @NonNull WaveLoadingView waveLoadingView) {
    this.rootView = rootView;
    this.OutOfMinutesLayout = OutOfMinutesLayout;
    this.OutOfMinutesTitle = OutOfMinutesTitle;
    this.btnRecord = btnRecord;
    this.btnUpgradeNow = btnUpgradeNow;
    this.ivDisplayMessageClose = ivDisplayMessageClose;
    this.ivDown = ivDown;
    this.ivFaceDetection = ivFaceDetection;
    this.ivFaceMessageClose = ivFaceMessageClose;
    this.ivTapDown = ivTapDown;
    this.layoutBtn = layoutBtn;
    this.layoutDisplayMessage = layoutDisplayMessage;
    this.layoutFaceNotFoundMessage = layoutFaceNotFoundMessage;
    this.layoutInfoFrame = layoutInfoFrame;
    this.layoutMarginSpacer = layoutMarginSpacer;
    this.layoutMinRecord = layoutMinRecord;
    this.layoutMinRecordBody = layoutMinRecordBody;
    this.layoutRecordView = layoutRecordView;
    this.layoutTapRecord = layoutTapRecord;
    this.layoutWaitFrame = layoutWaitFrame;
    this.motionLayout = motionLayout;
    this.outOfMinutesMessage = outOfMinutesMessage;
    this.progressBar = progressBar;
    this.tvDisplayMessage = tvDisplayMessage;
    this.tvDuration = tvDuration;
    this.tvFaceDetected = tvFaceDetected;
    this.tvKeepRecord = tvKeepRecord;
    this.tvMinRecord = tvMinRecord;
    this.tvReset = tvReset;
    this.tvStopAnyWay = tvStopAnyWay;
    this.tvTap = tvTap;
    this.tvTimer = tvTimer;
    this.tvVideoMsg = tvVideoMsg;
    this.tvVideoTitle = tvVideoTitle;
    this.videoView = videoView;
    this.videoViewBg = videoViewBg;
    this.waveLoadingView = waveLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the tree is detached, and the layout root's XML layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always passed to the inflater as false; the caller's flag is honoured by
    // addView below, which throws NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break lands on the throw with id naming the
    // first missing view. For example, if both tvTimer and waveLoadingView are missing, tvTimer is
    // checked first and is the one reported. Reordering these steps changes which id is reported
    // but not whether binding fails.
    missingId: {
      id = R.id.OutOfMinutesLayout;
      // findChildViewById walks the root's children, not the root itself, and returns null if
      // rootView is not a ViewGroup. A match of the wrong type fails the typed assignment with
      // ClassCastException instead of breaking out.
      RelativeLayout OutOfMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (OutOfMinutesLayout == null) {
        break missingId;
      }

      id = R.id.OutOfMinutesTitle;
      TextView OutOfMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (OutOfMinutesTitle == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnUpgradeNow;
      Button btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.ivDisplayMessageClose;
      ImageView ivDisplayMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayMessageClose == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivFaceDetection;
      ImageView ivFaceDetection = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceDetection == null) {
        break missingId;
      }

      id = R.id.ivFaceMessageClose;
      ImageView ivFaceMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceMessageClose == null) {
        break missingId;
      }

      id = R.id.ivTapDown;
      ImageView ivTapDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTapDown == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      // A view under this id must be a LinearLayout or a subclass.
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layoutDisplayMessage;
      // This is a nested ConstraintLayout below the root, so a view reached through this field is
      // never the root itself.
      ConstraintLayout layoutDisplayMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplayMessage == null) {
        break missingId;
      }

      id = R.id.layoutFaceNotFoundMessage;
      ConstraintLayout layoutFaceNotFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaceNotFoundMessage == null) {
        break missingId;
      }

      id = R.id.layoutInfoFrame;
      FrameLayout layoutInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFrame == null) {
        break missingId;
      }

      id = R.id.layoutMarginSpacer;
      // The androidx.legacy Space type is required here; see the field comment.
      Space layoutMarginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarginSpacer == null) {
        break missingId;
      }

      id = R.id.layoutMinRecord;
      RelativeLayout layoutMinRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinRecord == null) {
        break missingId;
      }

      id = R.id.layoutMinRecordBody;
      RelativeLayout layoutMinRecordBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinRecordBody == null) {
        break missingId;
      }

      id = R.id.layoutRecordView;
      RelativeLayout layoutRecordView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordView == null) {
        break missingId;
      }

      id = R.id.layoutTapRecord;
      RelativeLayout layoutTapRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTapRecord == null) {
        break missingId;
      }

      id = R.id.layoutWaitFrame;
      FrameLayout layoutWaitFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitFrame == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      // Found as a child like the rest; the root itself is expected to be a ConstraintLayout, not
      // this MotionLayout.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.outOfMinutesMessage;
      TextView outOfMinutesMessage = ViewBindings.findChildViewById(rootView, id);
      if (outOfMinutesMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDisplayMessage;
      TextView tvDisplayMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayMessage == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFaceDetected;
      TextView tvFaceDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceDetected == null) {
        break missingId;
      }

      id = R.id.tvKeepRecord;
      TextView tvKeepRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepRecord == null) {
        break missingId;
      }

      id = R.id.tvMinRecord;
      TextView tvMinRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMinRecord == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvStopAnyWay;
      TextView tvStopAnyWay = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAnyWay == null) {
        break missingId;
      }

      id = R.id.tvTap;
      TextView tvTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvVideoMsg;
      TextView tvVideoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMsg == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      // A view that exists under this id but is not a CircleGlView throws ClassCastException here,
      // not the missing-view NullPointerException.
      CircleGlView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewBg;
      // Accepts any View, so this step fails only when the id is absent.
      View videoViewBg = ViewBindings.findChildViewById(rootView, id);
      if (videoViewBg == null) {
        break missingId;
      }

      id = R.id.waveLoadingView;
      WaveLoadingView waveLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (waveLoadingView == null) {
        break missingId;
      }

      // Reached only when none of the 36 lookups returned null. The root cast then throws
      // ClassCastException if the layout root is not a ConstraintLayout. Argument order must match
      // the constructor's parameter order. Several arguments share a type, such as the TextViews,
      // so swapping two of them still compiles but binds the wrong views.
      return new RecordBinding((ConstraintLayout) rootView, OutOfMinutesLayout, OutOfMinutesTitle,
          btnRecord, btnUpgradeNow, ivDisplayMessageClose, ivDown, ivFaceDetection,
          ivFaceMessageClose, ivTapDown, layoutBtn, layoutDisplayMessage,
          layoutFaceNotFoundMessage, layoutInfoFrame, layoutMarginSpacer, layoutMinRecord,
          layoutMinRecordBody, layoutRecordView, layoutTapRecord, layoutWaitFrame, motionLayout,
          outOfMinutesMessage, progressBar, tvDisplayMessage, tvDuration, tvFaceDetected,
          tvKeepRecord, tvMinRecord, tvReset, tvStopAnyWay, tvTap, tvTimer, tvVideoMsg,
          tvVideoTitle, videoView, videoViewBg, waveLoadingView);
    }
    // Resolves the recorded id to its resource name for the exception message. This runs only on
    // the break path, after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
