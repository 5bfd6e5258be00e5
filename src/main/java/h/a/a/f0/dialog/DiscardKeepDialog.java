/*
 * Dialog that asks whether to discard or keep. Its discard label finishes the host activity, its
 * keep label only dismisses the dialog, and a touch outside cancels it.
 */
package h.a.a.f0.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import norvizo.videoeditor.makervideo.R;

public class DiscardKeepDialog extends Dialog {
    public TextView discardView;
    public TextView keepView;
    public Activity activity;

    public DiscardKeepDialog(Activity activity) {
        super(activity);
        // Kept so the discard handler can finish this activity.
        this.activity = activity;
        setContentView(R.layout.view_videophoto_0030);
        discardView = findViewById(R.id.tv_discard);
        keepView = findViewById(R.id.tv_keep);
        setCanceledOnTouchOutside(true);
        discardView.setOnClickListener(new FinishClickListener(this));
        keepView.setOnClickListener(new CancelClickListener(this));
    }
}
