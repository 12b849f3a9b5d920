/*
 * Shows a full-screen modal popup that asks for one word and passes the text to a caller's
 * listener. show inflates the layout and builds a PopupWindow over the activity's decor view. It
 * then creates a view holder that binds the views, sets fonts and handles the OK tap. The holder
 * reads listener and popupWindow from the enclosing instance, so show must run before any tap, and
 * each call replaces both.
 */
package com.elrerel.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerel.R;

import util.FontUtils;

public class InputPopUp {
    public Activity activity;
    private OnInputListener listener;
    private PopupWindow popupWindow;
    public InputPopUp(Activity activity){
        this.activity = activity;
    }
    public void show(OnInputListener listener){
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_filler_words, null);
        // MATCH_PARENT on both axes makes the popup cover the whole window. The last argument
        // makes it focusable, so the EditText can take input.
        this.popupWindow = new PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The holder is not stored. The binding keeps it reachable through the click listener
        // attached to the OK button.
        new UploadPopUpViewHolder(view);
        // show the popup window
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface OnInputListener {
        public void onTextEntered(String text);
    }
    class UploadPopUpViewHolder{
        @BindView(R.id.edit_text_filler_word)
        EditText editTextFillerWords;
        @BindView(R.id.button_ok)
        Button buttonOk;
        @BindView(R.id.text_view_header_filler_word)
        TextView textViewHeaderFillerWords;
        private UploadPopUpViewHolder(View uploadPopUpView){
            ButterKnife.bind(this, uploadPopUpView);
            FontUtils.applyFont(FontUtils.Font.FONT_BOLD, textViewHeaderFillerWords);
            FontUtils.applyFont(FontUtils.Font.FONT_MEDIUM, editTextFillerWords);
            FontUtils.applyFont(FontUtils.Font.FONT_BOLD, buttonOk);
        }
        @OnClick(R.id.button_ok)
        void okButtonTapped(){
            String enteredText = editTextFillerWords.getText().toString();
            // Empty input keeps the popup open and shows a toast. Any non-empty text, even only
            // spaces, goes to the listener and the popup closes.
            if(enteredText.length() > 0){
                listener.onTextEntered(enteredText);
                popupWindow.dismiss();
            }else{
                Toast.makeText(activity, "Please enter word.", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
