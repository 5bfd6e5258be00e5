/*
 * Lists the text overlays kept in the shared VideoMakerSlideshow0345.textItems list as adapter
 * rows, and opens dialogs to edit each overlay's text, frame range, style and animation preset.
 * refresh copies the shared list's references into items and switches the host activity between
 * its text list and its add button. getView binds one row and attaches click handlers that read
 * and write textItems by row position, so the two lists must stay index-aligned; every add or
 * remove on textItems needs a refresh before rows are clicked again. The style dialog draws its
 * preview into one bitmap, canvas and paint, which it shares with drawText and every listener it
 * builds. The apply methods fill per-frame lists (text sizes, colours or position key frames)
 * across an item's startFrame to endFrame span and store the chosen spinner index in the item's
 * type.
 */
package app.slideshow.editor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Random;

import h.a.a.h0.model.KeyFrame;
import h.a.a.h0.model.TextEffect;
import app.slideshow.editor.touch.MoveTouchListener;
import app.slideshow.ui.ScreenSize;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0344;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;
import com.appyvet.materialrangebar.RangeBar;

public class EffectsHost extends BaseAdapter {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Upper tick of every range bar in the frame-range dialog; the editable bar clamps its pins to
     * this value.
     */
    public int maxFrames;
    public Activity activity;
    public LayoutInflater inflater;
    public int itemLayout;
    /**
     * Holds the same TextEffect objects as VideoMakerSlideshow0345.textItems, not copies, so a
     * field changed through either list shows in both. It stays empty until refresh is first
     * called, so getCount is 0 before that.
     */
    public ArrayList<TextEffect> items;

    /**
     * Only stores its arguments and makes the inflater; no rows exist until refresh fills items
     * from the shared list.
     */
    public EffectsHost(Activity activity, int maxFrames, int resLayout) {
        this.items = new ArrayList<>();
        this.maxFrames = 0;
        this.maxFrames = maxFrames;
        this.itemLayout = resLayout;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Rebuilds items from the shared list in order, then redraws the rows. This must follow any
     * add or remove on textItems, because row handlers index textItems with the adapter position.
     */
    public void refresh() {
        this.items.clear();
        for (int i = 0; i < VideoMakerSlideshow0345.textItems.size(); i= i + 1) {
            this.items.add(VideoMakerSlideshow0345.textItems.get(i));
            String str = VideoMakerSlideshow0345.textItems.get(i).text;
        }
        notifyDataSetChanged();
        // The activity passed to the constructor must be a VideoMakerSlideshow0344, or this cast
        // throws ClassCastException.
        VideoMakerSlideshow0344 addTextActivity = (VideoMakerSlideshow0344) this.activity;
        // A non-empty list shows the rows and hides the add button. An empty list does the
        // reverse, so the user always sees one of the two.
        if (VideoMakerSlideshow0345.textItems.size() > 0) {
            addTextActivity.textListView.setVisibility(View.VISIBLE);
            addTextActivity.addTextButton.setVisibility(View.GONE);
            return;
        }
        addTextActivity.textListView.setVisibility(View.GONE);
        addTextActivity.addTextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift down by one for every row below a deleted
        // item.
        return (long) position;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Uses the usual holder pattern. A fresh row is inflated and its six child views are
        // cached in a ViewHolder tag, while a recycled row reuses the cached views. Listeners are
        // attached again on every bind so they capture the current position.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayout, parent, false);
            holder = new ViewHolder();
            holder.content = ((TextView) convertView.findViewById(R.id.tvContent));
            holder.timeShow = ((TextView) convertView.findViewById(R.id.tvTimeShow));
            holder.timeShowSpace = ((TextView) convertView.findViewById(R.id.tvTimeShowSpace));
            holder.deleteButton = ((ImageView) convertView.findViewById(R.id.buttonDeleteContent));
            holder.optionButton = ((ImageView) convertView.findViewById(R.id.buttonOption));
            holder.textTimeButton = ((ImageView) convertView.findViewById(R.id.buttonTextTime));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the row from items but edits through textItems at the same position; this relies
        // on refresh having kept the two aligned.
        TextEffect item = this.items.get(position);
        holder.content.setText(item.text);
        holder.content.setTextColor(item.color);
        // The length is shown in frames. For example, startFrame 10 and endFrame 40 show "30f" and
        // "10 -> 40".
        holder.timeShow.setText((item.endFrame - item.startFrame) + "f");
        holder.timeShowSpace.setText(item.startFrame + " -> " + item.endFrame);
        // Any exception from loading the font file is only logged. The view then keeps whatever
        // typeface it already had, which on a recycled row is the previous item's.
        try {
            holder.content.setTypeface(Typeface.createFromFile(item.fontName), 0);
        } catch (Exception e) {
            Log.i("Typeface", "Null from TextFrameAdapter.java");
        }
        // Tapping the text opens a small dialog pre-filled with the row's current text; Done
        // writes the new text back to the item.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(EffectsHost.this.activity);
                dialog.setTitle(EffectsHost.this.activity.getString(R.string.str_title_edit_text));
                dialog.setContentView(R.layout.view_videophoto_0062);
                final TextView editText = (TextView) dialog.findViewById(R.id.add_txt);
                editText.setText(holder.content.getText());
                dialog.findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String text = editText.getText().toString();
                        // Writing through textItems updates the same object that items holds, so
                        // notifyDataSetChanged alone shows the new text without a refresh.
                        VideoMakerSlideshow0345.textItems.get(position).text = text;
                        EffectsHost.this.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }
        });
        // Opens a full-screen, non-cancelable dialog with one editable range bar for this item and
        // a disabled bar for each other item. The user can only leave through Done, which uses
        // DismissRefreshClickListener.
        holder.textTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(EffectsHost.this.activity, android.R.style.Theme_Black_NoTitleBar);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.view_videophoto_0065);
                LinearLayout rootLayout = (LinearLayout) dialog.findViewById(R.id.rootRangers);
                ((TextView) dialog.findViewById(R.id.tvContentSelect)).setText(VideoMakerSlideshow0345.textItems.get(position).text);
                RangeBar rangeBar = (RangeBar) dialog.findViewById(R.id.rangebar1);
                rangeBar.setBarColor(-16777216);
                rangeBar.setTickColor(0);
                rangeBar.setPinTextColor(-1);
                rangeBar.setPinColor(-16720385);
                rangeBar.setConnectingLineColor(-2993085);
                rangeBar.setSelectorColor(-2993085);
                rangeBar.setSelectorBoundaryColor(13784131);
                // The bar spans 0 to maxFrames; the end tick is set before the pins so the pin
                // values fall inside the range.
                rangeBar.setTickEnd((float) EffectsHost.this.maxFrames);
                rangeBar.setTickStart(0.0f);
                // Clamps the pins into 0 to maxFrames. With maxFrames 100: start 120 gives 0..100,
                // start 30 with end 150 gives 30..100, and start 30 with end 60 gives 30..60.
                if (VideoMakerSlideshow0345.textItems.get(position).startFrame > EffectsHost.this.maxFrames) {
                    rangeBar.setRangePinsByValue(0.0f, (float) EffectsHost.this.maxFrames);
                } else if (VideoMakerSlideshow0345.textItems.get(position).endFrame > EffectsHost.this.maxFrames) {
                    rangeBar.setRangePinsByValue((float) VideoMakerSlideshow0345.textItems.get(position).startFrame, (float) EffectsHost.this.maxFrames);
                } else {
                    rangeBar.setRangePinsByValue((float) VideoMakerSlideshow0345.textItems.get(position).startFrame, (float) VideoMakerSlideshow0345.textItems.get(position).endFrame);
                }
                TextView leftIndexValue = (TextView) dialog.findViewById(R.id.leftIndexValue);
                final TextView rightIndexValue = (TextView) dialog.findViewById(R.id.rightIndexValue);
                // These labels show the item's stored start and end frames, which can differ from
                // the clamped pins until the bar is moved.
                leftIndexValue.setText(String.format(EffectsHost.this.activity.getString(R.string.str_title_start_frame), new Object[]{VideoMakerSlideshow0345.textItems.get(position).startFrame + ""}));
                rightIndexValue.setText(String.format(EffectsHost.this.activity.getString(R.string.str_title_end_frame), new Object[]{VideoMakerSlideshow0345.textItems.get(position).endFrame + ""}));
                // The callback gets both labels and the position, so it can update the label text
                // and the item at this index as the pins move.
                rangeBar.setOnRangeBarChangeListener(new FrameRangeCallback(EffectsHost.this, leftIndexValue, rightIndexValue, position));
                // Read-only bars showing the frame ranges of the other texts
                for (int i = 0; i < VideoMakerSlideshow0345.textItems.size(); i++) {
                    if (i != position) {
                        TextView textInfo = new TextView(EffectsHost.this.activity);
                        textInfo.setTextColor(-2013265920);
                        textInfo.setMaxLines(1);
                        textInfo.setEllipsize(TextUtils.TruncateAt.END);
                        textInfo.setPadding(10, 0, 10, 0);
                        textInfo.setText(VideoMakerSlideshow0345.textItems.get(i).text);
                        // Each other item gets a label and a disabled bar on the same 0 to
                        // maxFrames scale with its own start and end, letting the user compare
                        // overlaps. Items are added in list order, and the one being edited is
                        // skipped.
                        RangeBar rangeBarExcel = new RangeBar(EffectsHost.this.activity);
                        rangeBarExcel.setEnabled(false);
                        rangeBarExcel.setTickInterval(1.0f);
                        rangeBarExcel.setBarColor(-2013265920);
                        rangeBarExcel.setTickColor(0);
                        rangeBarExcel.setPinTextColor(-1996488705);
                        rangeBarExcel.setPinColor(-2013209089);
                        rangeBarExcel.setConnectingLineColor(-1999481789);
                        rangeBarExcel.setSelectorColor(-1999481789);
                        rangeBarExcel.setSelectorBoundaryColor(13784131);
                        rangeBarExcel.setTickEnd((float) EffectsHost.this.maxFrames);
                        rangeBarExcel.setTickStart(0.0f);
                        rangeBarExcel.setRangePinsByValue((float) VideoMakerSlideshow0345.textItems.get(i).startFrame, (float) VideoMakerSlideshow0345.textItems.get(i).endFrame);
                        rootLayout.addView(textInfo);
                        rootLayout.addView(rangeBarExcel);
                    }
                }
                dialog.findViewById(R.id.buttonDone).setOnClickListener(new DismissRefreshClickListener(EffectsHost.this, dialog));
                dialog.show();
            }
        });
        // Delete asks for confirmation first; the back button has no listener and only closes the
        // dialog.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EffectsHost.this.activity, R.style.dialog);
                builder.setTitle(R.string.app_name);
                builder.setMessage(EffectsHost.this.activity.getString(R.string.str_wr_delete_context_text));
                builder.setPositiveButton(EffectsHost.this.activity.getString(R.string.str_wr_context_text_button_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing shifts every later index down by one. refresh must run right
                        // after, so that items and the rows' captured positions match textItems
                        // again.
                        VideoMakerSlideshow0345.textItems.remove(position);
                        EffectsHost.this.refresh();
                    }
                });
                builder.setNegativeButton(EffectsHost.this.activity.getText(R.string.str_wr_context_text_button_back), null);
                builder.create().show();
            }
        });
        // Opens a full-screen style editor for one item. It covers a live preview, dragging the
        // text, size, colour, shadow colour, radius and offset, font, and an animation preset.
        holder.optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView iv;
                int modeHeight;
                int modeWidth;
                final Dialog dialog = new Dialog(EffectsHost.this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.view_videophoto_0061);
                RelativeLayout viewCanvas = (RelativeLayout) dialog.findViewById(R.id.viewDemoPlayer);
                // Fit the preview to the screen size keeping the canvas aspect ratio
                if (VideoMakerSlideshow0345.canvasWidth > VideoMakerSlideshow0345.canvasHeight) {
                    // Fits the preview's long side to ScreenSize.size and scales the other side by
                    // the canvas aspect ratio. For a 1920 by 1080 canvas and a size of 1080, the
                    // width is 1080 and the height is 1080/1920*1080 = 607 after truncation. A
                    // square canvas takes the else branch, and both sides equal the size.
                    modeWidth = ScreenSize.size;
                    modeHeight = (int) ((float) VideoMakerSlideshow0345.canvasHeight / VideoMakerSlideshow0345.canvasWidth * modeWidth);
                } else {
                    modeHeight = ScreenSize.size;
                    modeWidth = (int) ((float) VideoMakerSlideshow0345.canvasWidth / VideoMakerSlideshow0345.canvasHeight * modeHeight);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(modeWidth, modeHeight);
                params.gravity = 17;
                viewCanvas.setLayoutParams(params);
                viewCanvas.setBackgroundColor(-7829368);
                viewCanvas.setGravity(17);
                // One ARGB bitmap of the preview size is the single drawing surface. Its canvas
                // and paint are handed to drawText and to every listener below, so each change
                // redraws into the same image shown by the drawText ImageView.
                final Bitmap bitmap = Bitmap.createBitmap(modeWidth, modeHeight, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                final Paint paint = new Paint();
                canvas.drawColor(-872415232);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                final ImageView alpha = (ImageView) dialog.findViewById(R.id.drawText);
                alpha.setImageBitmap(bitmap);
                // Draws the current text state once so the preview is filled before any control is
                // touched.
                EffectsHost.this.drawText(position, canvas, paint, bitmap, alpha);
                ImageView alpha_drag = (ImageView) dialog.findViewById(R.id.drawTextMoveTouch);
                // The transparent drag view starts at the item's stored x and y. MoveTouchListener
                // gets the same bitmap, canvas, paint and preview so it can redraw as the text
                // moves.
                alpha_drag.setOnTouchListener(new MoveTouchListener(bitmap, canvas, paint, alpha, position));
                alpha_drag.setTranslationX(VideoMakerSlideshow0345.textItems.get(position).x);
                alpha_drag.setTranslationY(VideoMakerSlideshow0345.textItems.get(position).y);
                SeekBar sizeText = (SeekBar) dialog.findViewById(R.id.seekBar);
                // Text size ranges from 0 to 300. A stored size outside that range is clamped by
                // SeekBar when shown.
                sizeText.setMax(300);
                sizeText.setProgress(VideoMakerSlideshow0345.textItems.get(position).textSize);
                // These aliases point to the same objects as canvas, paint, bitmap and alpha; the
                // size listener draws into the shared preview like the others.
                final Canvas canvas2 = canvas;
                final Paint paint2 = paint;
                final Bitmap bitmap2 = bitmap;
                final ImageView imageView = alpha;
                sizeText.setOnSeekBarChangeListener(new ProgressSeekListener(EffectsHost.this, position, canvas2, paint2, bitmap2, imageView));
                ((TextView) dialog.findViewById(R.id.buttonDone)).setOnClickListener(new RefreshClickListener(EffectsHost.this));
                final TextView colorFrame = (TextView) dialog.findViewById(R.id.buttonFontText);
                colorFrame.setOnClickListener(new FontDialogClickListener(EffectsHost.this, position, canvas, paint, bitmap, alpha, colorFrame));

                // Both colour buttons show the item's current text or shadow colour as their
                // background. Each listener gets its own button so it can repaint it after a pick.
                iv = (TextView) dialog.findViewById(R.id.buttonColorText);
                iv.setBackgroundColor(VideoMakerSlideshow0345.textItems.get(position).color);
                iv.setOnClickListener(new FlowerPickerOkListener(EffectsHost.this, position, iv, canvas, paint, bitmap, alpha));
                TextView ivShadow = (TextView) dialog.findViewById(R.id.buttonColorTextShadow);
                ivShadow.setBackgroundColor(VideoMakerSlideshow0345.textItems.get(position).shadowColor);
                ivShadow.setOnClickListener(new ColorPickerOkListener(EffectsHost.this, position, ivShadow, canvas, paint, bitmap, alpha));

                SeekBar seekBarRadius =  (SeekBar) dialog.findViewById(R.id.seekBarRadius);
                seekBarRadius.setMax(100);
                // The shadow radius float is truncated to an int for the bar, which runs from 0 to
                // 100.
                seekBarRadius.setProgress((int) VideoMakerSlideshow0345.textItems.get(position).shadowRadius);
                seekBarRadius.setOnSeekBarChangeListener(new SeekValueListener(EffectsHost.this, position, canvas, paint, bitmap, alpha));


                SeekBar seekBarDx =  (SeekBar) dialog.findViewById(R.id.seekBarDxShadow);
                seekBarDx.setMax(100);
                // The shadow offset is shown shifted by 50, so a stored dx of -50 sits at progress
                // 0, 0 sits at the middle (50) and 50 sits at the end (100). The Dy bar below uses
                // the same shift.
                seekBarDx.setProgress((int) VideoMakerSlideshow0345.textItems.get(position).shadowDx + 50);
                seekBarDx.setOnSeekBarChangeListener(new SeekOffsetListener(EffectsHost.this, position, canvas, paint, bitmap, alpha));

                SeekBar seekBarDy =  (SeekBar) dialog.findViewById(R.id.seekBarDyShadow);
                seekBarDy.setMax(100);
                seekBarDy.setProgress((int) VideoMakerSlideshow0345.textItems.get(position).shadowDy + 50);
                seekBarDy.setOnSeekBarChangeListener(new OffsetSeekBarListener(EffectsHost.this, position, canvas, paint, bitmap, alpha));

                // Builds the 26 preset labels whose list index is the value stored in an item's
                // type. Entries 0 to 7 are single presets, and 8 to 25 are combinations labelled
                // with the numbers of the presets they join.
                Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerTheme);
                ArrayList<String> spinnerArray = new ArrayList<>();
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_no_theme));
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_faded_color));
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_random_color));
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_leftright));
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_uptodown));
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_bottomtotop));
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_smalltobig));
                spinnerArray.add(EffectsHost.this.activity.getString(R.string.spinner_text_frame_bigtosmall));
                // Combined themes, labelled by the indices of the themes above
                int i = 8;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 3);
                i = 9;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 4);
                i = 10;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 5);
                i = 11;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 3 + "&" + 6);
                i = 12;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 3 + "&" + 7);
                i = 13;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 4 + "&" + 6);
                i = 14;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 4 + "&" + 7);
                i = 15;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 5 + "&" + 6);
                i = 16;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 1 + "&" + 5 + "&" + 7);
                i = 17;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 3);
                i = 18;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 4);
                i = 19;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 5);
                i = 20;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 3 + "&" + 6);
                i = 21;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 3 + "&" + 7);
                i = 22;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 4 + "&" + 6);
                i = 23;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 4 + "&" + 7);
                i = 24;
                spinnerArray.add(i + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 5 + "&" + 6);
                // The last label uses i + 1, giving 25, so the printed numbers run 8 to 25 without
                // a gap.
                spinnerArray.add((i + 1) + ". " + EffectsHost.this.activity.getString(R.string.spinner_text_frame_plus) + " " + 2 + "&" + 5 + "&" + 7);
                spinner.setAdapter(new ThemeSpinnerAdapter(EffectsHost.this.activity, R.layout.view_videophoto_0067, spinnerArray, position));
                // Pre-selects the item's stored preset. type must stay within 0 to 25, the size of
                // this list.
                spinner.setSelection(VideoMakerSlideshow0345.textItems.get(position).type);
                spinner.setOnItemSelectedListener(new EffectSelectListener(EffectsHost.this, position));
                dialog.findViewById(R.id.buttonDone).setOnClickListener(new RefreshDismissClickListener(EffectsHost.this, dialog));
                // Closing the dialog by any route, including back, runs RefreshOnDismissListener,
                // in addition to the Done button's own listener.
                dialog.setOnDismissListener(new RefreshOnDismissListener(EffectsHost.this));
                dialog.show();
            }
        });
        return convertView;
    }

    /**
     * Redraws the preview for the item at position from the shared list. It clears the canvas,
     * applies the item's font if it has one, sets colour and size, draws the text at its x and y,
     * then pushes the bitmap to the ImageView.
     */
    public final void drawText(int position, Canvas canvas, Paint paint, Bitmap bitmap, ImageView ivDraw) {
        // CLEAR mode wipes every pixel to transparent, so the previous text drawing doesn't remain
        // under the new one.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // With no font path, the paint keeps whatever typeface it already had from earlier draws.
        if (VideoMakerSlideshow0345.textItems.get(position).fontName != null) {
            paint.setTypeface(Typeface.createFromFile(VideoMakerSlideshow0345.textItems.get(position).fontName));
        }
        paint.setColor(VideoMakerSlideshow0345.textItems.get(position).color);
        // The stored size is divided by the shared scale to get the preview size. For example, a
        // size of 60 with scale 2 draws at 30.
        paint.setTextSize(VideoMakerSlideshow0345.textItems.get(position).textSize / VideoMakerSlideshow0345.scale);
        canvas.drawText(VideoMakerSlideshow0345.textItems.get(position).text, VideoMakerSlideshow0345.textItems.get(position).x, VideoMakerSlideshow0345.textItems.get(position).y, paint);
        paint.setShadowLayer(VideoMakerSlideshow0345.textItems.get(position).shadowRadius, VideoMakerSlideshow0345.textItems.get(position).shadowDx, VideoMakerSlideshow0345.textItems.get(position).shadowDy, VideoMakerSlideshow0345.textItems.get(position).shadowColor);
        ivDraw.setImageBitmap(bitmap);
    }

    // Grows by 2 per frame, then holds the last value after frame 40
    public final void applyGrowEffect(int position, int selectedItemPosition) {
        // Fills textSizes with one entry per frame from start to end inclusive, then stores the
        // preset index. An end before the start leaves an empty list, and a zero-length span gives
        // the single entry 0.
        int startFrame = VideoMakerSlideshow0345.textItems.get(position).startFrame;
        int totalFrame = VideoMakerSlideshow0345.textItems.get(position).endFrame - startFrame;
        ArrayList<Integer> alphaList = new ArrayList<>();
        int endAlphaFrame = 40;
        if (totalFrame < 40) {
            endAlphaFrame = totalFrame;
        }
        // Each step adds 2, so entry i is 2*i up to endAlphaFrame, the smaller of 40 and the span;
        // later entries repeat the last value. With a 50-frame span, the entries run 0, 2, ..., 80
        // for frames 0 to 40 and then stay 80 for frames 41 to 50.
        for (int i = 0; i <= totalFrame; i++) {
            if (i <= endAlphaFrame) {
                if (i <= 12) {
                    alphaList.add(Integer.valueOf(i * 2));
                } else {
                    alphaList.add(Integer.valueOf(((Integer) alphaList.get(alphaList.size() - 1)).intValue() + 2));
                }
            } else {
                alphaList.add((Integer) alphaList.get(alphaList.size() - 1));
            }
        }
        VideoMakerSlideshow0345.textItems.get(position).textSizes = alphaList;
        VideoMakerSlideshow0345.textItems.get(position).type = selectedItemPosition;
    }

    /**
     * Builds one key frame per frame of the span. X stays at the item's x and y falls by 10 per
     * frame from the item's y; for example, y 200 gives 200, 190, 180, 170 over four frames.
     */
    public final void applyBottomUpMove(int position, int selectedItemPosition) {
        int startFrame = VideoMakerSlideshow0345.textItems.get(position).startFrame;
        int totalFrame = VideoMakerSlideshow0345.textItems.get(position).endFrame - startFrame;
        float startX = VideoMakerSlideshow0345.textItems.get(position).x;
        float startY = VideoMakerSlideshow0345.textItems.get(position).y;
        ArrayList<KeyFrame> keyFrameList = new ArrayList<>();
        for (int i = 0; i <= totalFrame; i++) {
            KeyFrame keyFrame = new KeyFrame();
            keyFrame.offsetX = startX;
            keyFrame.offsetY = startY - ((float) (i * 10));
            keyFrameList.add(keyFrame);
        }
        VideoMakerSlideshow0345.textItems.get(position).shadowOffsets = keyFrameList;
        VideoMakerSlideshow0345.textItems.get(position).type = selectedItemPosition;
    }

    /**
     * X stays at the item's x while y is 10 times the frame offset, starting at 0 rather than at
     * the item's y. A 3-frame span gives offsets 0, 10, 20, 30.
     */
    public final void applyUpDownMove(int position, int selectedItemPosition) {
        int startFrame = VideoMakerSlideshow0345.textItems.get(position).startFrame;
        int totalFrame = VideoMakerSlideshow0345.textItems.get(position).endFrame - startFrame;
        float startX = VideoMakerSlideshow0345.textItems.get(position).x;
        ArrayList<KeyFrame> keyFrameList = new ArrayList<>();
        for (int i = 0; i <= totalFrame; i++) {
            KeyFrame keyFrame = new KeyFrame();
            keyFrame.offsetX = startX;
            keyFrame.offsetY = (float) (i * 10);
            keyFrameList.add(keyFrame);
        }
        VideoMakerSlideshow0345.textItems.get(position).shadowOffsets = keyFrameList;
        VideoMakerSlideshow0345.textItems.get(position).type = selectedItemPosition;
    }

    /**
     * Y stays at the item's y while x is 10 times the frame offset, starting at 0 rather than at
     * the item's x. There is one key frame for each frame from start to end inclusive.
     */
    public final void applyLeftRightMove(int position, int selectedItemPosition) {
        int startFrame = VideoMakerSlideshow0345.textItems.get(position).startFrame;
        int totalFrame = VideoMakerSlideshow0345.textItems.get(position).endFrame - startFrame;
        float startY = VideoMakerSlideshow0345.textItems.get(position).y;
        ArrayList<KeyFrame> keyFrameList = new ArrayList<>();
        for (int i = 0; i <= totalFrame; i++) {
            KeyFrame keyFrame = new KeyFrame();
            keyFrame.offsetX = (float) (i * 10);
            keyFrame.offsetY = startY;
            keyFrameList.add(keyFrame);
        }
        VideoMakerSlideshow0345.textItems.get(position).shadowOffsets = keyFrameList;
        VideoMakerSlideshow0345.textItems.get(position).type = selectedItemPosition;
    }

    // Picks a new random text and shadow colour every third frame
    public final void applyRandomColors(int position, int selectedItemPosition) {
        // Builds parallel text and shadow colour lists, one fully opaque pair per frame, with each
        // channel drawn from 0 to 255.
        ArrayList<Integer> colorList = new ArrayList<>();
        ArrayList<Integer> colorShadowList = new ArrayList<>();
        int startFrame = VideoMakerSlideshow0345.textItems.get(position).startFrame;
        int numFrame = VideoMakerSlideshow0345.textItems.get(position).endFrame - startFrame;
        Random rnd = new Random();
        int c = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        int cs = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        int index = 0;
        // The counter is raised before the check. Frames 0 and 1 keep the first pair, frame 2
        // draws a new pair, and after that a new pair is drawn every third frame (5, 8 and so on).
        for (int i = 0; i <= numFrame; i++) {
            index++;
            if (index >= 3) {
                c = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                cs = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                index = 0;
            }
            colorList.add(Integer.valueOf(c));
            colorShadowList.add(Integer.valueOf(cs));
            // The lists and type are stored inside the loop. An end frame before the start runs no
            // iterations, so the item is left unchanged.
            VideoMakerSlideshow0345.textItems.get(position).colorAlphas = colorList;
            VideoMakerSlideshow0345.textItems.get(position).shadowColorAlphas = colorShadowList;
            VideoMakerSlideshow0345.textItems.get(position).type = selectedItemPosition;
        }
    }

    // Fades the text and shadow colours in over the first 15 frames and out over the last 15
    public final void applyFadedColors(int position, int selectedItemPosition) {
        // Gives one colour per frame: 15 frames with rising alpha, the plain colours for the
        // middle, and 15 frames with falling alpha. For a 30-frame span, that is 15 + 1 + 15 = 31
        // entries.
        int startFrame = VideoMakerSlideshow0345.textItems.get(position).startFrame;
        int numFrame = VideoMakerSlideshow0345.textItems.get(position).endFrame - startFrame;
        // Spans shorter than 30 frames can't hold both 15-frame ramps. They only show a toast and
        // return, so the lists and type keep their old values.
        if (numFrame < 30) {
            Toast.makeText(this.activity, this.activity.getString(R.string.str_not_30_frame), Toast.LENGTH_SHORT).show();
            return;
        }
        // Masking with 16777215 keeps the low 24 bits, the RGB part, so %06X always prints exactly
        // six hex digits after the #.
        String color = String.format("#%06X", new Object[]{Integer.valueOf(VideoMakerSlideshow0345.textItems.get(position).color & 16777215)});
        ArrayList<Integer> colorList = new ArrayList<>();
        int colorText = VideoMakerSlideshow0345.textItems.get(position).color;
        String colorShadow = String.format("#%06X", new Object[]{Integer.valueOf(VideoMakerSlideshow0345.textItems.get(position).shadowColor & 16777215)});
        ArrayList<Integer> colorShadowList = new ArrayList<>();
        int colorTextShadow = VideoMakerSlideshow0345.textItems.get(position).shadowColor;
        // Replacing "#" with "#" plus an alpha hex digit plus "F" makes an eight-digit ARGB
        // string. At step 3, RGB 112233 becomes #3F112233; the alpha goes 0F, 1F, ..., EF over the
        // 15 steps.
        for (int i = 0; i < 15; i++) {
            String f = "#f";
            if (i < 10) {
                f = "#" + i;
            } else if (i == 10) {
                f = "#A";
            } else if (i == 11) {
                f = "#B";
            } else if (i == 12) {
                f = "#C";
            } else if (i == 13) {
                f = "#D";
            } else if (i == 14) {
                f = "#E";
            }
            f = f + "F";
            colorList.add(Integer.valueOf(Color.parseColor(color.replace("#", f))));
            colorShadowList.add(Integer.valueOf(Color.parseColor(colorShadow.replace("#", f))));
        }
        // Runs from 15 to numFrame - 15 inclusive, that is numFrame - 29 frames of the item's own
        // text and shadow colours. Together with the two ramps, this makes exactly one entry per
        // frame.
        for (int i = 15; i <= numFrame - 15; i++) {
            colorList.add(Integer.valueOf(colorText));
            colorShadowList.add(Integer.valueOf(colorTextShadow));
        }
        int index = 0;
        // index counts 1 to 15. Steps 1 to 5 use alpha EF down to AF, and steps 6 to 15 use 9F
        // down to 0F, so the colour fades out by the last frame.
        for (int i = numFrame - 15; i < numFrame; i++) {
            index++;
            String f = "#f";
            if (index > 5) {
                f = "#" + (15 - index);
            } else if (index == 1) {
                f = "#E";
            } else if (index == 2) {
                f = "#D";
            } else if (index == 3) {
                f = "#C";
            } else if (index == 4) {
                f = "#B";
            } else if (index == 5) {
                f = "#A";
            }
            f = f + "F";
            colorList.add(Integer.valueOf(Color.parseColor(color.replace("#", f))));
            colorShadowList.add(Integer.valueOf(Color.parseColor(colorShadow.replace("#", f))));
        }
        VideoMakerSlideshow0345.textItems.get(position).colorAlphas = colorList;
        VideoMakerSlideshow0345.textItems.get(position).shadowColorAlphas = colorShadowList;
        VideoMakerSlideshow0345.textItems.get(position).type = selectedItemPosition;
    }

    // Shrinks from the text size by 2 per frame down to 0
    public final void applyFadeOutEffect(int position, int selectedItemPosition) {
        // Fills textSizes starting from the item's text size, minus 2 at each step and floored at
        // 0, then stores the preset index.
        int startFrame = VideoMakerSlideshow0345.textItems.get(position).startFrame;
        int totalFrame = VideoMakerSlideshow0345.textItems.get(position).endFrame - startFrame;
        ArrayList<Integer> alphaList = new ArrayList<>();
        int startAlpha = VideoMakerSlideshow0345.textItems.get(position).textSize;
        // The loop runs from totalFrame + 1 down to 0. With text size 10 and a 7-frame span, it
        // yields 8, 6, 4, 2, 0, 0, 0, 0, 0.
        for (int i = totalFrame + 1; i >= 0; i--) {
            if (startAlpha <= 0) {
                alphaList.add(Integer.valueOf(0));
            } else {
                startAlpha -= 2;
                if (startAlpha <= 0) {
                    startAlpha = 0;
                }
                alphaList.add(Integer.valueOf(startAlpha));
            }
        }
        VideoMakerSlideshow0345.textItems.get(position).textSizes = alphaList;
        VideoMakerSlideshow0345.textItems.get(position).type = selectedItemPosition;
    }

    // The spinner's presets 1..7 in order (EffectSelectListener's names)
    public final void applyEffectOne(int position, int selected) { applyFadedColors(position, selected); }
    public final void applyEffectTwo(int position, int selected) { applyRandomColors(position, selected); }
    public final void applyEffectThree(int position, int selected) { applyLeftRightMove(position, selected); }
    public final void applyEffectFour(int position, int selected) { applyUpDownMove(position, selected); }
    public final void applyEffectFive(int position, int selected) { applyBottomUpMove(position, selected); }
    public final void applyEffectSix(int position, int selected) { applyGrowEffect(position, selected); }
    public final void applyEffectSeven(int position, int selected) { applyFadeOutEffect(position, selected); }

    /**
     * Caches a row's six child views in the row's tag, so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public ImageView deleteButton;
        public ImageView optionButton;
        public TextView content;
        public ImageView textTimeButton;
        public TextView timeShow;
        public TextView timeShowSpace;
    }
}
