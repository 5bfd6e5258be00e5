/*
 * Screen for adding timed text captions to a slideshow. It reads the shared image and text lists
 * through the application instance, closes itself with a toast when fewer than two images are
 * loaded, and sizes a tick timeline from the image count. The list shows text effects through
 * EffectsHost. Adding text takes two dialogs: the first asks for the words, and the second, full
 * screen, picks start and end ticks on a range bar above disabled bars for earlier texts. Save in
 * the menu returns RESULT_OK to the caller.
 */
package norvizo.videoeditor.makervideo.avidslideshow013;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.slideshow.listeners.ConfirmAddListener;
import app.slideshow.listeners.PreviewFrameCallback;
import app.slideshow.editor.ui.EffectsHost;
import h.a.a.h0.model.TextEffect;
import app.slideshow.ui.TextAnimator;

import norvizo.videoeditor.makervideo.R;
import com.appyvet.materialrangebar.RangeBar;

public class VideoMakerSlideshow0344 extends AppCompatActivity   implements View.OnClickListener {

    /**
     * Fewest images the screen accepts; with fewer, a toast is shown and finish is requested.
     */
    private int MIN_IMAGE = 2;

    public Activity activity = this;

    public Toolbar toolbar;
    public VideoMakerSlideshow0345 app;
    public ListView textListView;
    public ImageView addTextButton;

    public EffectsHost adapter;

    /**
     * Size of the shared imageItems list, read once in onCreate.
     */
    public int imageCount = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Last tick of every range bar on this screen, computed in onCreate from the image count.
     */
    public int tickEnd = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_videophoto_00641);

         // Static instance set in the application's onCreate; the image and text lists are read
         // through it.
         app = VideoMakerSlideshow0345.instance;

        String toolbarTitle = getString(R.string.toolbar_add_text_video);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(toolbarTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextAnimator.animate(this, 1.4f, toolbar_title);

        this.imageCount = app.imageItems.size();

        if (imageCount < MIN_IMAGE) {
            Toast.makeText(activity, getString(R.string.str_str_min_image) , Toast.LENGTH_SHORT).show();
            finish();
        }

        // Each image adds 8 plus 40 ticks, 48 in all, so 5 images give a range from 0 to 240.
        tickEnd = (imageCount * 8) + (imageCount * (int) (40f));

        addTextButton = (ImageView) findViewById(R.id.buttonAddText);
        addTextButton.setOnClickListener(this);


        textListView = (ListView) findViewById(R.id.listViewText);

        // The adapter gets the timeline end and the row layout; refresh fills the list with the
        // current entries.
        adapter = new EffectsHost(activity, tickEnd, R.layout.view_videophoto_0066);
        textListView.setAdapter(adapter);
        adapter.refresh();
    }


    public final void showAddTextDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(getString(R.string.str_title_add_text));
        dialog.setContentView(R.layout.view_videophoto_0062);
        final TextView addedTxt = (TextView) dialog.findViewById(R.id.add_txt);
        TextView buttonDone = (TextView) dialog.findViewById(R.id.buttonDone);
        buttonDone.setText(getString(R.string.str_next));
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // The first dialog closes before the frame dialog opens, and each confirmation
                // starts a new TextEffect.
                dialog.dismiss();
                TextEffect textEffect = new TextEffect();

                String text = addedTxt.getText().toString();

                // Blank input is stored as the literal text "Empty".
                if(text.equalsIgnoreCase(null) || text.equalsIgnoreCase("")){
                    text = "Empty";
                }
                final int tickStart = 0;
                textEffect.text = text;
                // The dialog is full screen and not cancelable, so the back key and outside
                // touches do not close it.
                final Dialog dialog1 = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog1.setCancelable(false);

                dialog1.setTitle(getString(R.string.str_title_dialog_frame));
                dialog1.setContentView(R.layout.view_videophoto_0065);
                LinearLayout linearLayout = (LinearLayout) dialog1.findViewById(R.id.rootRangers);

                TextView contentSelectTv = (TextView) dialog1.findViewById(R.id.tvContentSelect);
                contentSelectTv.setText(textEffect.text);

                RangeBar rangeBar = (RangeBar) dialog1.findViewById(R.id.rangebar1);

                rangeBar.setBarColor(0xFF000000);
                rangeBar.setTickColor(0x00000000);
                rangeBar.setPinTextColor(0xFFFFFFFF);
                rangeBar.setPinColor(0xFF00DDFF);
                rangeBar.setConnectingLineColor(0xFFD25443);
                rangeBar.setSelectorColor(0xFFD25443);
                rangeBar.setSelectorBoundaryColor(0xD25443);

                // The bar spans 0 to tickEnd, and its pins start at the new effect's own
                // startFrame and endFrame.
                rangeBar.setTickEnd(tickEnd);
                rangeBar.setTickStart(tickStart);
                rangeBar.setRangePinsByValue(textEffect.startFrame, textEffect.endFrame);

                TextView leftIndexValue = (TextView) dialog1.findViewById(R.id.leftIndexValue);
                TextView rightIndexValue = (TextView) dialog1.findViewById(R.id.rightIndexValue);
                // The labels are filled from string templates with the initial frames;
                // PreviewFrameCallback is given both labels and the effect for later pin moves.
                leftIndexValue.setText(String.format(activity.getString(R.string.str_title_start_frame), textEffect.startFrame + ""));
                rightIndexValue.setText(String.format(activity.getString(R.string.str_title_end_frame), textEffect.endFrame + ""));

                rangeBar.setOnRangeBarChangeListener(new PreviewFrameCallback(VideoMakerSlideshow0344.this, leftIndexValue, rightIndexValue, textEffect));

                // Show the already added texts with their frame ranges, read-only
                for (int i = 0; i < app.textItems.size(); i++) {
                    // One label and one disabled bar per existing text, added in list order under
                    // rootRangers on the same 0..tickEnd scale as the editable bar.
                    TextView stampTxt = new TextView(activity);
                    stampTxt.setTextColor(0x88000000);
                    stampTxt.setMaxLines(1);
                    stampTxt.setEllipsize(TextUtils.TruncateAt.END);
                    stampTxt.setPadding(10, 0, 10, 0);
                    stampTxt.setText(app.textItems.get(i).text);

                    RangeBar rangeBar1 = new RangeBar(activity);
                    rangeBar1.setEnabled(false);
                    rangeBar1.setTickInterval(1);
                    rangeBar1.setBarColor(0x88000000);
                    rangeBar1.setTickColor(0x00000000);
                    rangeBar1.setPinTextColor(0x88FFFFFF);
                    rangeBar1.setPinColor(0x8800DDFF);
                    rangeBar1.setConnectingLineColor(0x88D25443);
                    rangeBar1.setSelectorColor(0x88D25443);
                    rangeBar1.setSelectorBoundaryColor(0xD25443);

                    rangeBar1.setTickEnd(tickEnd);
                    rangeBar1.setTickStart(tickStart);
                    rangeBar1.setRangePinsByValue(app.textItems.get(i).startFrame, app.textItems.get(i).endFrame);

                    linearLayout.addView(stampTxt);
                    linearLayout.addView(rangeBar1);
                }

                // The Done button hands the activity, this dialog and the new effect to
                // ConfirmAddListener; the effect is not added to any list in this method.
                dialog1.findViewById(R.id.buttonDone).setOnClickListener(new ConfirmAddListener(VideoMakerSlideshow0344.this, dialog1, textEffect));
                dialog1.show();
            }
        });
        dialog.show();
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Only buttonAddText is handled; clicks from other views do nothing.
        int id = view.getId();

        switch (id) {
            case R.id.buttonAddText:
                showAddTextDialog();
                break;
        }
    }

    public boolean onCreateOptionsMenu(
            Menu menu) {
        getMenuInflater().inflate(
                R.menu.menu_videophoto_004, menu);
        return true;
    }


    public boolean onOptionsItemSelected(
            MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_save) {
            // -1 is Activity.RESULT_OK, and the Intent carries no extras.
            setResult(-1, new Intent());
            finish();
        }

        if (id == R.id.action_add_text) {
            showAddTextDialog();
        }

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every branch falls through to super, and its return value is returned even when an item
        // was handled here.
        return super.onOptionsItemSelected(menuItem);
    }

}
