/*
 * Binds the views of an UploadPopUpViewHolder to its fields by looking each one up by resource id
 * in a source view, and sends taps on the OK button to the holder's okButtonTapped. The
 * constructor does all the binding at once. unbind reverses it by clearing the holder's fields and
 * the click listener, and it may run only once.
 */
package com.elrerel.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.elrerel.R;

public class InputPopUp$UploadPopUpViewHolder_ViewBinding implements Unbinder {
  private InputPopUp.UploadPopUpViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewButtonOk;

  @UiThread
  public InputPopUp$UploadPopUpViewHolder_ViewBinding(InputPopUp.UploadPopUpViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textViewHeaderFillerWords = Utils.findRequiredViewAsType(source, R.id.text_view_header_filler_word, "field 'textViewHeaderFillerWords'", TextView.class);
    target.editTextFillerWords = Utils.findRequiredViewAsType(source, R.id.edit_text_filler_word, "field 'editTextFillerWords'", EditText.class);
    // One lookup serves both the buttonOk field and the click handler, so the description names
    // both and a failed lookup points at both uses.
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'okButtonTapped'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okButtonTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPopUp.UploadPopUpViewHolder target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeaderFillerWords = null;
    target.editTextFillerWords = null;
    target.buttonOk = null;

    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
