/*
 * Dialog for entering text, prefilled with the given value unless that value equals the
 * placeholder string resource. Done sends non-empty text to callback and closes the dialog; Cancel
 * only clears the field and leaves the dialog open. The soft keyboard is requested shortly after
 * the field takes focus.
 */
package h.a.a.f0.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import norvizo.videoeditor.makervideo.R;

public class TextInputDialog extends Dialog implements View.OnClickListener {
    public EditText input;
    /**
     * Set by the caller after construction; Done delivers text only through it.
     */
    public TextSubmitListener callback;

    public interface TextSubmitListener {
        void onTextEntered(String text);
    }

    public TextInputDialog(final Activity context, String defaultValue) {
        super(context);
        setContentView(R.layout.view_videophoto_0043);

        input = findViewById(R.id.edtQuotes);

        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);

        // defaultValue must not be null, since equals is called on it. The placeholder text is
        // never copied into the field.
        if (!defaultValue.equals(context.getString(R.string.doubletap))) {
            input.setText(defaultValue);
        }

        if (input.requestFocus()) {
            // Posting with a 200 ms delay runs the keyboard request after the constructor returns,
            // giving the dialog time to be shown first.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:

                String text = input.getText().toString();
                // Empty input closes the dialog without calling back.
                if (text == "" || text.isEmpty()) {
                    dismiss();
                    break;
                }

                // With no callback set, Done on non-empty text leaves the dialog open.
                if (callback != null) {
                    callback.onTextEntered(text);
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                // Cancel empties the field and leaves the dialog showing.
                input.setText("");
                break;
        }
    }
}
