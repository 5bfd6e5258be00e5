/*
 * Runs the screen that edits one slideshow photo: it loads the image picked by the launch intent,
 * lets the user add text, stickers, emoji and photos and tune its colours, then saves the result
 * as a JPEG. onCreate builds the views, the dialog panels, the canvas manager and two tabbed
 * pagers of tool fragments, and registers this activity as the listener of each. The canvas
 * manager and the tool fragments call back into the handlers here, which change the shared
 * textView, textColorPicker and colour-filter fields or switch between the main, text and photo
 * toolbars. Four counter fields track which toolbar is showing, and each switching handler checks
 * them before acting.
 */
package norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker01;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.slideshow.core.photoeditor.canvas.Panels;

import com.google.android.material.tabs.TabLayout;

import app.slideshow.core.photoeditor.listeners.ColorPickListener;
import app.slideshow.core.photoeditor.listeners.DismissListener;
import app.slideshow.core.photoeditor.listeners.PhotoColorClickListener;
import app.slideshow.core.photoeditor.listeners.RotateSeekListener;
import app.slideshow.core.photoeditor.listeners.SaveListener;
import app.slideshow.core.photoeditor.listeners.TabSelectListener;
import app.slideshow.core.photoeditor.listeners.TransparencySeekListener;
import app.slideshow.core.photoeditor.canvas.CanvasManager;
import app.slideshow.core.photoeditor.canvas.ImageEditorListener;
import app.slideshow.core.photoeditor.canvas.SaveOptions;
import app.slideshow.core.photoeditor.canvas.SaveTask;
import h.a.a.f0.dialog.DiscardKeepDialog;
import h.a.a.f0.font.ColorAdapter;
import h.a.a.f0.font.FragmentTabAdapter;
import h.a.a.f0.picker.EmojiPickerFragment;
import h.a.a.f0.picker.StickerCategoryFragment;
import h.a.a.f0.picker.TextColorFragment;
import h.a.a.f0.picker.TextInputDialog;
import h.a.a.f0.e.sticker.StickerTabsFragment;
import app.sticker.picker.EmojiSheet1;
import app.sticker.picker.EmojiSheet2;
import app.sticker.picker.EmojiSheet3;
import app.sticker.picker.EmojiSheet4;
import app.sticker.picker.StickerDialogA;
import app.sticker.picker.StickerDialogB;
import app.sticker.picker.StickerDialogC;
import app.sticker.picker.StickerDialogD;
import app.sticker.picker.StickerDialogE;
import app.text.style.ui.FontListFragment;
import app.text.style.ui.HighlightFragment;
import app.text.style.ui.SpacingFragment;
import app.text.style.ui.StrokeFragment;
import app.text.style.ui.TextStyleFragment;
import app.ui.tune.TuneTabsFragment;
import app.ui.callbacks.AdjustListener;
import app.ui.callbacks.BitmapListener;
import app.ui.callbacks.IndexListener;
import app.ui.callbacks.FilterLevelListener;
import app.ui.callbacks.LabelListener;
import app.ui.callbacks.PlaybackListener;
import app.ui.callbacks.TextListener;
import app.ui.callbacks.ValueListener;
import app.ui.shape.ShapeStyle;
import app.ui.rating.AppStorage;
import app.ads.AdsController;
import app.slideshow.core.graphics.filter.ColorFilterUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010.VideoMakerSlideshow0241;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010.SlideshowItem;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.VideoMakerSlideshow0251;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.StyledTextView;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

/**
 * The activity is the one callback target for the canvas, the tool fragments and the dialog
 * panels, so every value they report ends up in the fields below. onCreate must finish before any
 * callback arrives, because the handlers use views, panels and the canvas manager without null
 * checks.
 */
public class VideoMakerSlideshow0179 extends AppCompatActivity implements View.OnClickListener, ImageEditorListener, AdjustListener, TextListener, LabelListener, FilterLevelListener, ValueListener, IndexListener, EmojiPickerFragment.EmojiSelectListener, StickerTabsFragment.BitmapPickListener, BitmapListener, PlaybackListener, TuneTabsFragment.TuneCallback, TextInputDialog.TextSubmitListener {
    /**
     * Static, so it is shared by all instances and replaced on each onCreate; it is the typeface
     * handed to the canvas builder.
     */
    public static Typeface fontTypeface;

    public VideoMakerSlideshow0241 photoEditorView;
    public ProgressBar loadingProgress;
    public CanvasManager photoEditorController;

    /**
     * textColorPicker is whichever frame was last passed to bindTextAndPicker or attachTextView;
     * the highlight handlers (setSize, setLabel, setPosition, setGreen) act on it.
     */
    public VideoMakerSlideshow0251 textColorPicker, photoColorPicker;

    public ImageView activeImageView;

    public RelativeLayout textToolLayout, photoToolLayout, mainToolLayout;
    public RelativeLayout colorToolLayout;

    /**
     * Set only through setCurrentBitmap; nothing in this class reads it back.
     */
    public Bitmap currentBitmap;

    /**
     * The last highlight colour from setSize, kept so setLabel can rebuild the colour with a new
     * alpha prefix and the same RGB.
     */
    public int textColor;

    public TabLayout imageTabLayout, textTabLayout;
    public ViewPager textToolsPager, imageToolsPager;

    /**
     * Index of the image tab that holds the bare Text fragment; onCreate sets it to 3 to match the
     * fourth page it adds.
     */
    public int textTabIndex = 0;
    /**
     * The four values passed to ColorFilterUtil.build on every tune change; each setter replaces
     * one and rebuilds the filter from all four, so the others keep their last values, starting at
     * 0, 1, 1, 1.
     */
    public int filterRed = 0;
    public int filterGreen = 1;
    public int filterBlue = 1;
    public int filterAlpha = 1;
    public SeekBar transparencySeekBar, rotateSeekBar;

    public RecyclerView colorRecycler;

    /**
     * Panel counters: textToolState marks the main toolbar as shown, textPanelState the colour
     * photo panel, photoPanelState the plain photo toolbar and textAlignState the text toolbar. A
     * handler acts only while its own counter is 0, then raises it and sets the others to 0, so a
     * repeat of the same event is ignored until another panel has been shown.
     */
    public int textToolState = 0;
    public int textPanelState = 0;
    public int photoPanelState = 0;
    public int textAlignState = 0;
    public int imageToolIndex = 0;
    public int textStyle;

    /**
     * Dialog panels made once in onCreate with this activity as listener; the show methods below
     * reuse these same instances each time.
     */
    public StickerDialogA sizePanel;
    public StickerDialogC rotatePanel;
    public StickerDialogB shadowPanel;
    public StickerDialogD opacityPanel;
    public StickerDialogE spacingPanel;
    public EmojiSheet2 alphaPanel;
    public EmojiSheet1 outlinePanel;
    public EmojiSheet3 strokePanel;
    public EmojiSheet4 layerPanel;
    public StyledTextView textView;
    public VideoMakerSlideshow0345 slideshowItems;
    public AdsController adsHelper;
    public Intent launchIntent = null;

    /**
     * Two hex digits put in front of the highlight RGB; setLabel replaces them, and
     * Color.parseColor needs them to form a valid #AARRGGBB string.
     */
    public String hexAlpha = "66";
    /**
     * Alpha, 0 to 255, reapplied by setLevel after a colour change so a new text colour keeps the
     * chosen transparency.
     */
    public int textAlpha = 255;
    public int itemPosition = 0;
    public View currentView;
    /**
     * Number of items on the canvas as last reported by setItemCount or onItemSelected; every add
     * path allows a new item only while this is below 6.
     */
    public int itemCount;
    /**
     * Chooses the save folder in onClick; onCreate sets it true only when the intent's "class"
     * extra equals "v3", ignoring case.
     */
    public boolean fromV3 = false;

    public VideoMakerSlideshow0179() {
        Color.parseColor("#000000");
    }

    /**
     * Opens a text entry dialog prefilled with paramString; because this activity is set as its
     * callback, the entered text comes back through onTextEntered.
     */
    @Override
    public void showTextInputDialog(View paramView1, String paramString, int paramInt) {
        TextInputDialog localTextInputDialog = new TextInputDialog(this, paramString);
        localTextInputDialog.setOnDismissListener(new DismissListener(this));
        localTextInputDialog.callback = this;
        localTextInputDialog.show();
    }

    /**
     * Shows the photo toolbar together with the colour panel for a selected canvas image. Example:
     * the first selection finds textPanelState at 0, shows the panels and raises it to 1; a second
     * selection is then skipped until a tap on the canvas sets it back to 0.
     */
    @Override
    public void onImageSelected(ImageView paramImageView, View paramView1, View paramView2) {
        this.activeImageView = paramImageView;
        this.currentView = paramView1;
        if (this.textPanelState == 0) {
            Panels.slideUp(this.photoToolLayout);
            this.mainToolLayout.setVisibility(8);
            this.textToolLayout.setVisibility(8);
            this.colorToolLayout.setVisibility(0);
            this.photoPanelState = 0;
            this.textPanelState += 1;
            this.textToolState = 0;
            this.textAlignState = 0;
        }
    }

    /**
     * Same as onImageSelected but hides the colour panel and is guarded by photoPanelState, so
     * only the plain photo toolbar is shown.
     */
    @Override
    public void onImageDeselected(ImageView paramImageView, View paramView1) {
        this.activeImageView = paramImageView;
        this.currentView = paramView1;
        if (this.photoPanelState == 0) {
            Panels.slideUp(this.photoToolLayout);
            this.mainToolLayout.setVisibility(8);
            this.textToolLayout.setVisibility(8);
            this.colorToolLayout.setVisibility(8);
            this.photoPanelState += 1;
            this.textToolState = 0;
            this.textAlignState = 0;
            this.textPanelState = 0;
        }
    }

    @Override
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Each show method checks isShown first so the same dialog fragment instance is not shown
     * again while it is already up.
     */
    @Override
    public void showShadowPanel() {
        if (!this.shadowPanel.isShown()) {
            this.shadowPanel.show(getSupportFragmentManager(), this.shadowPanel.TAG);
        }
    }

    @Override
    public void showOpacityPanel() {
        if (!this.opacityPanel.isShown()) {
            this.opacityPanel.show(getSupportFragmentManager(), this.opacityPanel.TAG);
        }
    }

    @Override
    public void showOutlinePanel() {
        if (!this.outlinePanel.isShown()) {
            this.outlinePanel.show(getSupportFragmentManager(), this.outlinePanel.TAG);
        }
    }

    @Override
    public void showRotatePanel() {
        if (!this.rotatePanel.isShown()) {
            this.rotatePanel.show(getSupportFragmentManager(), this.rotatePanel.TAG);
        }
    }

    /**
     * Despite the name, this handler and onFinish only open the layer and alpha panels, following
     * the same guard as the other show methods.
     */
    @Override
    public void onReset() {
        if (!this.layerPanel.isShown()) {
            this.layerPanel.show(getSupportFragmentManager(), this.layerPanel.TAG);
        }
    }

    @Override
    public void onFinish() {
        if (!this.alphaPanel.isShown()) {
            this.alphaPanel.show(getSupportFragmentManager(), this.alphaPanel.TAG);
        }
    }

    @Override
    public void showSpacingPanel() {
        if (!this.spacingPanel.isShown()) {
            this.spacingPanel.show(getSupportFragmentManager(), this.spacingPanel.TAG);
        }
    }

    @Override
    public void showSizePanel() {
        if (!this.sizePanel.isShown()) {
            this.sizePanel.show(getSupportFragmentManager(), this.sizePanel.TAG);
        }
    }

    @Override
    public void showStrokePanel() {
        if (!this.strokePanel.isShown()) {
            this.strokePanel.show(getSupportFragmentManager(), this.strokePanel.TAG);
        }
    }

    /**
     * Letter spacing goes straight to the bound text view, so bindTextAndPicker or attachTextView
     * must have run before any spacing callback.
     */
    @Override
    public void setFloatValue(float paramFloat) {
        this.textView.setLetterSpacing(paramFloat);
    }

    /**
     * Each tune setter stores one value and sets a new colour filter on the canvas source image
     * built from all four stored values.
     */
    @Override
    public void setSaturation(int paramInt) {
        this.filterGreen = paramInt;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.build(this.filterRed, this.filterGreen, this.filterBlue, this.filterAlpha));
    }

    @Override
    public void setContrast(int paramInt) {
        this.filterBlue = paramInt;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.build(this.filterRed, this.filterGreen, this.filterBlue, this.filterAlpha));
    }

    @Override
    public void setBrightness(int paramInt) {
        this.filterRed = paramInt;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.build(this.filterRed, this.filterGreen, this.filterBlue, this.filterAlpha));
    }

    @Override
    public void setHue(int paramInt) {
        this.filterAlpha = paramInt;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.build(this.filterRed, this.filterGreen, this.filterBlue, this.filterAlpha));
    }

    /**
     * Applies the alpha to the current text colours with withAlpha and remembers it so a later
     * setLevel keeps the same transparency.
     */
    @Override
    public void setTextAlpha(int paramInt) {
        this.textAlpha = paramInt;
        TextView localTextView = this.textView;
        localTextView.setTextColor(localTextView.getTextColors().withAlpha(paramInt));
    }

    /**
     * Turns the value into a total line height in pixels: paramInt times densityDpi/160 gives
     * pixels, and subtracting the font's own line spacing yields the extra added by
     * setLineSpacing. Example: 10 at 480 dpi gives 30 px; with a font spacing of 40, the extra is
     * -10, so lines end up 30 px apart.
     */
    @Override
    public void setIntValue(int paramInt) {
        TextView localTextView = this.textView;
        localTextView.setLineSpacing((int) (paramInt * (getResources().getDisplayMetrics().densityDpi / 160.0F))-localTextView.getPaint().getFontMetricsInt(null), 1.0F);
    }

    /**
     * Builds the highlight colour as "#" + hexAlpha + RGB. Example: paramInt 0xFFFF0000 masked
     * with 0xFFFFFF gives "FF0000", and with hexAlpha "66" the frame gets #66FF0000; the colour's
     * own alpha byte is dropped. apply then redraws the shape.
     */
    @Override
    public void setSize(int paramInt) {
        String str1 = String.format("%06X", new Object[]{Integer.valueOf(paramInt & 0xFFFFFF)});
        this.textColor = paramInt;
        ShapeStyle localPathShape = this.textColorPicker.getDelegate();
        StringBuilder localStringBuilder = new StringBuilder("#");
        localStringBuilder.append(this.hexAlpha);
        localStringBuilder.append(str1);
        localPathShape.bgColor = Color.parseColor(localStringBuilder.toString());
        localPathShape.apply();
    }

    @Override
    public void setCount(int paramInt) {
        this.textView.setStrokeColor(paramInt);
    }

    @Override
    public void setIndex(int paramInt) {
        this.textView.setStrokeWidth(paramInt);
    }

    /**
     * Text size is passed as given to setTextSize, which reads it as scaled pixels.
     */
    @Override
    public void setRed(int paramInt) {
        this.textView.setTextSize(paramInt);
    }

    /**
     * Highlight corner radius and padding act on the bound picker frame, not on the text view.
     */
    @Override
    public void setPosition(int paramInt) {
        this.textColorPicker.getDelegate().setRadiusDp(paramInt);
    }

    @Override
    public void setGreen(int paramInt) {
        this.textColorPicker.setPadding(paramInt, paramInt, paramInt, paramInt);
    }

    /**
     * Codes 1 to 4 set bold-italic, bold, italic and normal and are stored in textStyle so
     * setTextFont can keep the style when the font changes; 5 and 6 only switch all caps on and
     * off, and other codes do nothing.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void setTextStyle(int paramInt) {
        switch (paramInt) {
            default:
                return;
            case 6:
                this.textView.setAllCaps(false);
                return;
            case 5:
                this.textView.setAllCaps(true);
                return;
            case 4:
                TextView localTextView3 = this.textView;
                localTextView3.setTypeface(Typeface.create(localTextView3.getTypeface(), 0));
                this.textStyle = paramInt;
                return;
            case 3:
                StyledTextView localTextView2 = this.textView;
                localTextView2.setTypeface(localTextView2.getTypeface(), 2);
                this.textStyle = paramInt;
                return;
            case 2:
                StyledTextView localTextView1 = this.textView;
                localTextView1.setTypeface(localTextView1.getTypeface(), 1);
                this.textStyle = paramInt;
                return;
            // Case 1 has no statements, so it falls out of the switch into the bold-italic lines
            // below, which only code 1 reaches.
            case 1:
        }
        // Typeface style 3 is BOLD_ITALIC.
        StyledTextView localTextView = this.textView;
        localTextView.setTypeface(localTextView.getTypeface(), 3);
        this.textStyle = paramInt;
    }

    /**
     * Alignment codes 1, 2 and 3 map to left, centre and right; any other value leaves the gravity
     * unchanged.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void setBlue(int paramInt) {
        if (paramInt == 1)
        {
            this.textView.setGravity(Gravity.LEFT);
            return;
        };
        if (paramInt == 2)
        {
            this.textView.setGravity(Gravity.CENTER);
            return;
        };
        if (paramInt == 3)
        {
            this.textView.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void setCurrentBitmap(Bitmap paramBitmap) {
        this.currentBitmap = paramBitmap;
    }

    /**
     * Scales the picked bitmap so its longer side is 300 px, keeping the aspect ratio, before
     * adding it to the canvas.
     */
    @Override
    public void onBitmapReady(Bitmap paramBitmap) {
        int width = paramBitmap.getWidth();
        int height = paramBitmap.getHeight();
        int scaledWidth = 300;
        int scaledHeight;
        // Example: 1200x800 gives 300x200 and 600x900 gives 200x300; a square image takes the else
        // branch and comes out 300x300.
        if (width > height) {
            scaledHeight = (int) (300.0F / width * height);
        } else {
            scaledWidth = (int) (300.0F / height * width);
            scaledHeight = 300;
        }
        // The limit is checked after scaling, so a rejected bitmap is still scaled before the
        // toast.
        if (this.itemCount < 6)
        {
            this.photoEditorController.addBitmap(Bitmap.createScaledBitmap(paramBitmap, scaledWidth, scaledHeight, false));
            return;
        }
        Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    /**
     * The shader is cleared first so the plain colour is not hidden by an earlier shader on the
     * paint.
     */
    @Override
    public void setLevel(int paramInt) {
        this.textView.getPaint().setShader(null);
        // setTextColor(int) brings in the colour's own alpha, so the stored textAlpha is applied
        // again right after it; swapping these two lines would lose the chosen transparency.
        this.textView.setTextColor(paramInt);
        TextView localTextView = this.textView;
        localTextView.setTextColor(localTextView.getTextColors().withAlpha(this.textAlpha));
    }

    @Override
    public void onSlideshowItemOpened(SlideshowItem paramSlideshowItem) {
    }

    /**
     * Emoji, picked bitmaps and new text all share the same limit of six canvas items, read from
     * itemCount.
     */
    @Override
    public void onEmojiSelected(String paramString) {
        if (this.itemCount < 6)
        {
            this.photoEditorController.addEmoji(paramString);
            return;
        };
        Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(SlideshowItem paramSlideshowItem, int paramInt) {
        this.itemCount = paramInt;
    }

    @Override
    public void onSlideshowItemClosed(SlideshowItem paramSlideshowItem) {
    }

    /**
     * Unlike onBitmapReady, the bitmap is added at its own size with no scaling.
     */
    @Override
    public void onBitmapPicked(Bitmap paramBitmap) {
        if (this.itemCount < 6)
        {
            this.photoEditorController.addPhoto(paramBitmap);
            return;
        };
        Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the entered text on the bound text view and shows the text toolbar if it is not already
     * up, guarded by textAlignState.
     */
    @Override
    public void onTextEntered(String paramString) {
        this.textView.setText(paramString);
        if (this.textAlignState == 0) {
            Panels.slideUp(this.textToolLayout);
            this.mainToolLayout.setVisibility(8);
            this.photoToolLayout.setVisibility(8);
            this.textToolState = 0;
            this.textAlignState += 1;
            this.photoPanelState = 0;
            this.textPanelState = 0;
        }
    }

    /**
     * Loads the font file and keeps the current style: textStyle 1 gives bold-italic, 2 bold, 3
     * italic, and 4 or anything else normal, the same mapping setTextStyle uses.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void setTextFont(String paramString) {
        Typeface fontFromFile = Typeface.createFromFile(paramString);

        if (this.textStyle == 1)
        {
            this.textView.setTypeface(fontFromFile, 3);
        } else if (this.textStyle == 2)
        {
            this.textView.setTypeface(fontFromFile, 1);
        } else if (this.textStyle == 3)
        {
            this.textView.setTypeface(fontFromFile, 2);
        } else if (this.textStyle == 4)
        {
            this.textView.setTypeface(fontFromFile, 0);
        } else
        {
            this.textView.setTypeface(fontFromFile, 0);
        }

    }

    /**
     * Stores the new alpha prefix and rebuilds the highlight colour with the last textColor; the
     * string must be two hex digits, or Color.parseColor throws on the malformed colour.
     */
    @Override
    public void setLabel(String paramString) {
        String str1 = String.format("%06X", new Object[]{Integer.valueOf(this.textColor & 0xFFFFFF)});
        this.hexAlpha = paramString;
        ShapeStyle localPathShape = this.textColorPicker.getDelegate();
        StringBuilder localStringBuilder = new StringBuilder("#");
        localStringBuilder.append(this.hexAlpha);
        localStringBuilder.append(str1);
        localPathShape.bgColor = Color.parseColor(localStringBuilder.toString());
        localPathShape.apply();
    }

    /**
     * Shows the main toolbar without any counter guard and reselects the last image tab.
     */
    @Override
    public void onSlideshowItemChosen(SlideshowItem paramSlideshowItem, int paramInt) {
        Panels.slideUp(this.mainToolLayout);
        this.colorToolLayout.setVisibility(8);
        this.textToolLayout.setVisibility(8);
        this.photoToolLayout.setVisibility(8);
        // The Text tab holds only an empty Fragment, so when imageToolIndex points at it the
        // Sticker tab (index 0) is selected instead.
        if (this.imageToolIndex == this.textTabIndex) {
            this.imageToolIndex = 0;
        }
        TabLayout.Tab localTab = this.imageTabLayout.getTabAt(this.imageToolIndex);
        // getTabAt returns null for an index with no tab; requireNonNull turns that into an
        // immediate NullPointerException.
        Objects.requireNonNull(localTab);
        localTab.select();
        this.textAlignState = 0;
        this.textToolState += 1;
        this.photoPanelState = 0;
        this.textPanelState = 0;
    }

    /**
     * Only rebinds the text view and picker frame that later style callbacks act on; no toolbar
     * changes.
     */
    @Override
    public void bindTextAndPicker(StyledTextView text, VideoMakerSlideshow0251 pickerView) {
        this.textView = text;
        this.textColorPicker = pickerView;
    }

    /**
     * Rebinds like bindTextAndPicker, then shows the text toolbar under the textAlignState guard,
     * the same way onTextEntered does.
     */
    @Override
    public void attachTextView(StyledTextView text, VideoMakerSlideshow0251 pickerView) {
        this.textView = text;
        this.textColorPicker = pickerView;
        if (this.textAlignState == 0) {
            Panels.slideUp(this.textToolLayout);
            this.mainToolLayout.setVisibility(8);
            this.photoToolLayout.setVisibility(8);
            this.textToolState = 0;
            this.textAlignState += 1;
            this.photoPanelState = 0;
            this.textPanelState = 0;
        }
    }

    /**
     * Back opens a discard/keep dialog with a transparent window background instead of leaving the
     * screen directly.
     */
    @Override
    public void onBackPressed() {
        Dialog localDiscardKeepDialog = new DiscardKeepDialog(this);
        localDiscardKeepDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        localDiscardKeepDialog.show();
    }

    /**
     * Sorts clicks by view id: canvas tap, undo, redo, finish, back from text tools, back from
     * photo, and add text, in that order of checks.
     */
    @Override
    public void onClick(View paramView) {
        int id = paramView.getId();
        if (id != R.id.imgPhotoEditor) {
            if (id != R.id.btnUndo) {
                if (id != R.id.btnRedo) {
                    if (id != R.id.btnFinishPhoto) {
                        // Back from text tools returns to the main toolbar on the Sticker tab,
                        // only while textToolState is 0.
                        if (id == R.id.btnBackTextTools) {
                            if (this.textToolState == 0) {
                                Panels.slideUp(this.mainToolLayout);
                                this.textToolLayout.setVisibility(8);
                                this.photoToolLayout.setVisibility(8);
                                TabLayout.Tab localTab = this.imageTabLayout.getTabAt(0);
                                Objects.requireNonNull(localTab);
                                localTab.select();
                                this.textAlignState = 0;
                                this.textToolState += 1;
                                this.textPanelState = 0;
                                this.photoPanelState = 0;
                            }
                        } else if (id != R.id.btnBackPhoto) {
                            // New text starts with the doubletap string in white, under the same
                            // six-item limit.
                            if (id == R.id.btnAddText_toolbar) {
                                if (this.itemCount < 6)
                                {
                                    this.photoEditorController.addText(getString(R.string.doubletap), getResources().getColor(R.color.white));
                                    return;
                                };
                                Toast.makeText(this, R.string.maxtext, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A failure to show the dialog is caught and printed so the click does
                            // not crash the activity.
                            final Dialog localDialog = new DiscardKeepDialog(this);
                            localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            try {
                                localDialog.show();
                            } catch (Exception localException) {
                                localException.printStackTrace();
                            }
                        }
                    } else {
                        // Finish path: shows the progress bar, makes sure the target folder
                        // exists, creates an empty JPEG file and hands the save to the canvas save
                        // executor.
                        this.loadingProgress.setVisibility(0);
                        File localFile2;
                        // Launches from "v3" save into PhotoEditor; all others save into the
                        // dot-prefixed .PhotoEditorForVideo folder under AppStorage.appDir.
                        if (this.fromV3)
                        {
                            localFile2 = new File(AppStorage.appDir + "/PhotoEditor");
                        } else
                        {
                            localFile2 = new File(AppStorage.appDir + "/.PhotoEditorForVideo");
                        }
                        if (!localFile2.exists()) {
                            localFile2.mkdirs();
                        }
                        // The name is MI_ plus day, month, four-digit year, then hour, minute and
                        // second, so two saves in the same second get the same path.
                        File localFile1 = new File(new StringBuilder().append(localFile2.getPath()).append(File.separator).append("MI_").append(new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date())).append(".jpg").toString());
                        try {
                            // createNewFile returns false instead of throwing when the file
                            // already exists, and that result is not checked.
                            localFile1.createNewFile();
                            SaveOptions.SaveOptionsBuilder sao = new SaveOptions.SaveOptionsBuilder();
                            sao.transparencyEnabled = false;
                            sao.clearViewsEnabled = true;
                            SaveOptions saveOptions = sao.build();

                            CanvasManager editor = this.photoEditorController;
                            String savePath = localFile1.getAbsolutePath();
                            SaveListener saveListener = new SaveListener(this);

                            // The save runs on CanvasManager.saveExecutor; SaveListener, built
                            // with this activity, receives the outcome once the task finishes.
                            CanvasManager.saveExecutor.submit(new SaveTask(editor, savePath, saveOptions, saveListener));
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                    }
                } else {
                    this.photoEditorController.redo();
                }
            } else {
                this.photoEditorController.undo();
            }
        } else if (this.textToolState == 0) {
            this.photoEditorController.clearSelection();
            Panels.slideUp(this.mainToolLayout);
            this.textToolLayout.setVisibility(8);
            this.photoToolLayout.setVisibility(8);
            // Here index 0 is moved to 1, so a canvas tap opens the Overlays tab rather than
            // Sticker.
            if (this.imageToolIndex == 0) {
                this.imageToolIndex = 1;
            }
            TabLayout.Tab localTab = this.imageTabLayout.getTabAt(this.imageToolIndex);
            Objects.requireNonNull(localTab);
            localTab.select();
            this.textAlignState = 0;
            this.textToolState += 1;
            this.photoPanelState = 0;
            this.textPanelState = 0;
        }
    }

    /**
     * Order matters: views and panels are built before the canvas manager and pagers, and all
     * listener fields are set before any tab selection listener is added at the end.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        SystemClock.currentThreadTimeMillis();
        // No fragment is restored: the tool pages built below, with their listeners, are the ones shown.
        super.onCreate(null);
        // Flag 1024 is FLAG_FULLSCREEN, set in both the flags and the mask.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.view_videophoto_0001);
        this.adsHelper = new AdsController(this);
        this.adsHelper.initAds();

        LinearLayout adsView = (LinearLayout) findViewById(R.id.rootAdsView);
        this.adsHelper.showBanner(adsView);
        // Keeps the shared VideoMakerSlideshow0345.instance; the photo list itself is read from
        // the static imageItems further down.
        this.slideshowItems = VideoMakerSlideshow0345.instance;
        SystemClock.currentThreadTimeMillis();

        SystemClock.currentThreadTimeMillis();
        ImageView btnUndo = (ImageView) findViewById(R.id.btnUndo);
        ImageView btnBackPhoto = (ImageView) findViewById(R.id.btnBackPhoto);
        ImageView btnRedo = (ImageView) findViewById(R.id.btnRedo);
        ImageView btnFinishPhoto = (ImageView) findViewById(R.id.btnFinishPhoto);
        ImageView btnBackTextTools = (ImageView) findViewById(R.id.btnBackTextTools);
        ImageView btnAddText_toolbar = (ImageView) findViewById(R.id.btnAddText_toolbar);
        this.textToolLayout = (RelativeLayout) findViewById(R.id.rl_text_tool);
        this.mainToolLayout = (RelativeLayout) findViewById(R.id.rl_main_tool);
        this.photoToolLayout = (RelativeLayout) findViewById(R.id.rl_photo_tool);
        this.colorToolLayout = (RelativeLayout) findViewById(R.id.rl_color_photo);
        this.loadingProgress = (ProgressBar) findViewById(R.id.progress_circular_loading);
        this.loadingProgress.setVisibility(8);
        this.photoEditorView = (VideoMakerSlideshow0241) findViewById(R.id.imgPhotoEditor);
        this.textToolsPager = (ViewPager) findViewById(R.id.viewpagerTextTools);
        this.textTabLayout = (TabLayout) findViewById(R.id.tablayoutTextTools);
        this.imageToolsPager = (ViewPager) findViewById(R.id.viewpagerImageTools);
        this.imageTabLayout = (TabLayout) findViewById(R.id.tablayoutImageTools);
        // Each dialog panel gets this activity as its listener or stickerSource before it can be
        // shown, so its callbacks reach the setters above.
        this.sizePanel = new StickerDialogA();
        this.sizePanel.listener = this;
        this.rotatePanel = new StickerDialogC();
        this.rotatePanel.listener = this;
        this.shadowPanel = new StickerDialogB();
        this.shadowPanel.listener = this;
        this.opacityPanel = new StickerDialogD();
        this.opacityPanel.listener = this;
        this.spacingPanel = new StickerDialogE();
        this.spacingPanel.listener = this;
        this.alphaPanel = new EmojiSheet2();
        this.alphaPanel.stickerSource = this;
        this.outlinePanel = new EmojiSheet1();
        this.outlinePanel.stickerSource = this;
        this.strokePanel = new EmojiSheet3();
        this.strokePanel.stickerSource = this;
        this.layerPanel = new EmojiSheet4();
        this.layerPanel.stickerSource = this;
        btnBackPhoto.setOnClickListener(this);
        btnBackTextTools.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        btnFinishPhoto.setOnClickListener(this);
        this.photoEditorView.setOnClickListener(this);
        btnAddText_toolbar.setOnClickListener(this);
        this.colorRecycler = ((RecyclerView) findViewById(R.id.recycler_color_photo));
        this.transparencySeekBar = ((SeekBar) findViewById(R.id.seekbar_photo_transparency));
        this.rotateSeekBar = ((SeekBar) findViewById(R.id.seekbar_rotate));
        this.photoColorPicker = ((VideoMakerSlideshow0251) findViewById(R.id.btn_picker_color_photo));
        this.colorRecycler.setHasFixedSize(true);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ColorAdapter localColorAdapter = new ColorAdapter(this, new ColorPickListener(this));
        this.colorRecycler.setAdapter(localColorAdapter);
        this.photoColorPicker.setOnClickListener(new PhotoColorClickListener(this));
        // Transparency runs from 0 to 255 and starts fully opaque at 255.
        this.transparencySeekBar.setMax(255);
        this.transparencySeekBar.setProgress(255);
        this.transparencySeekBar.setOnSeekBarChangeListener(new TransparencySeekListener(this));
        // Rotation runs from 0 to 360 and starts at 0.
        this.rotateSeekBar.setMax(360);
        this.rotateSeekBar.setProgress(0);
        this.rotateSeekBar.setOnSeekBarChangeListener(new RotateSeekListener(this));
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        // The asset font becomes the canvas typeface through the builder; editable is set true
        // before the CanvasManager is built from it.
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/san_regular.ttf");
        CanvasManager.CanvasBuilder localPhotoEditor = new CanvasManager.CanvasBuilder(this, this.photoEditorView);
        localPhotoEditor.typeface = fontTypeface;
        localPhotoEditor.editable = true;
        // The listener is set right after construction, so canvas callbacks reach this activity.
        this.photoEditorController = new CanvasManager(localPhotoEditor, null);
        this.photoEditorController.listener = this;
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        this.fromV3 = false;
        this.launchIntent = getIntent();
        // POSITION picks the photo and defaults to 0; it must not be negative, since only the
        // upper bound is checked below.
        this.itemPosition = this.launchIntent.getIntExtra("POSITION", 0);
        // The "class" extra must be present: getStringExtra returns null when it is missing, and
        // calling equalsIgnoreCase on null throws.
        if (this.launchIntent.getStringExtra("class").equalsIgnoreCase("v3")) {
            this.fromV3 = true;
        }
        int i = this.itemPosition;
        // An index past the end of imageItems finishes the activity; onCreate still goes on to
        // build the pagers and tabs.
        if (i>=VideoMakerSlideshow0345.imageItems.size()) {
            finish();
        } else {
            String filePath = VideoMakerSlideshow0345.imageItems.get(i).path;
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            // Glide loads the image path at its original size into the editor's source ImageView.
            requestManager.load(VideoMakerSlideshow0345.imageItems.get(i).path).override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).into(this.photoEditorView.getSource());
        }
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        ViewPager textToolViewPager = this.textToolsPager;
        // Six text tool pages, each given this activity under its own listener field; their order
        // fixes the tab indexes 0 to 5 used for the custom tab views below.
        FragmentTabAdapter localViewPagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        FontListFragment textToolFragment_font = new FontListFragment();
        textToolFragment_font.textStyle = this;
        localViewPagerAdapter.fragments.add(textToolFragment_font);
        localViewPagerAdapter.titles.add("Font");


        TextStyleFragment textToolFragment_format = new TextStyleFragment();
        localViewPagerAdapter.fragments.add(textToolFragment_format);
        localViewPagerAdapter.titles.add("Format");
        textToolFragment_format.styleListener = this;

        TextColorFragment textToolFragment_color = new TextColorFragment();
        localViewPagerAdapter.fragments.add(textToolFragment_color);
        localViewPagerAdapter.titles.add("Color");
        textToolFragment_color.colorListener = this;

        StrokeFragment textToolFragment_stroke = new StrokeFragment();
        localViewPagerAdapter.fragments.add(textToolFragment_stroke);
        localViewPagerAdapter.titles.add("Stroke");
        textToolFragment_stroke.strokeStyle = this;

        HighlightFragment textToolFragment_highlight = new HighlightFragment();
        localViewPagerAdapter.fragments.add(textToolFragment_highlight);
        localViewPagerAdapter.titles.add("Highlight");
        textToolFragment_highlight.highlightStyle = this;

        SpacingFragment textToolFragment_spacing = new SpacingFragment();
        localViewPagerAdapter.fragments.add(textToolFragment_spacing);
        localViewPagerAdapter.titles.add("Spacing");
        textToolFragment_spacing.spacingStyle = this;

        textToolViewPager.setAdapter(localViewPagerAdapter);
        // Keeps all six text tool pages alive. Their listener fields are set only here, so
        // onCreate restores no page that would lack them.
        textToolViewPager.setOffscreenPageLimit(6);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt can be used
        // for the labels afterwards.
        this.textTabLayout.setupWithViewPager(this.textToolsPager);
        ViewPager imageToolViewPager = this.imageToolsPager;
        // Five image tool pages: Sticker, Overlays, Emoji, Text and Tunes; the Overlays page
        // reports to this activity through the same listener field as Sticker.
        FragmentTabAdapter imageToolViewPagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());




        StickerTabsFragment stickersTabFragment = new StickerTabsFragment();
        imageToolViewPagerAdapter.fragments.add(stickersTabFragment);
        imageToolViewPagerAdapter.titles.add("Sticker");


        stickersTabFragment.listener = this;

        StickerCategoryFragment stickerCategoryFragment_overlay = new StickerCategoryFragment();
        imageToolViewPagerAdapter.fragments.add(stickerCategoryFragment_overlay);
        imageToolViewPagerAdapter.titles.add("Overlays");
        stickerCategoryFragment_overlay.listener = this;

        EmojiPickerFragment emojiPickerFragment = new EmojiPickerFragment();
        imageToolViewPagerAdapter.fragments.add(emojiPickerFragment);
        imageToolViewPagerAdapter.titles.add("Emoji");
        emojiPickerFragment.callback = this;

        // The Text page is a bare Fragment with no listener, which is why tab selection skips it
        // through textTabIndex.
        Fragment textToolFragment_text = new Fragment();
        imageToolViewPagerAdapter.fragments.add(textToolFragment_text);
        imageToolViewPagerAdapter.titles.add("Text");

        TuneTabsFragment tuneTabToolFragment = new TuneTabsFragment();
        imageToolViewPagerAdapter.fragments.add(tuneTabToolFragment);
        imageToolViewPagerAdapter.titles.add("Tunes");

        tuneTabToolFragment.listener = this;

        imageToolViewPager.setAdapter(imageToolViewPagerAdapter);

        this.imageTabLayout.setupWithViewPager(this.imageToolsPager);
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        // Each tab gets an inflated TextView with a label and a top icon as its custom view; the
        // indexes must follow the page order above or labels land on the wrong pages.
        TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Font");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_222, 0, 0);
        TabLayout.Tab localTab = this.textTabLayout.getTabAt(0);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Format");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_223, 0, 0);
        localTab = this.textTabLayout.getTabAt(1);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Color");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_164, 0, 0);
        localTab = this.textTabLayout.getTabAt(2);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Stroke");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_226, 0, 0);
        localTab = this.textTabLayout.getTabAt(3);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Highlight");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_229, 0, 0);
        localTab = this.textTabLayout.getTabAt(4);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Spacing");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_231, 0, 0);
        localTab = this.textTabLayout.getTabAt(5);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Sticker");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_128, 0, 0);
        localTab = this.imageTabLayout.getTabAt(0);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Overlays");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_201, 0, 0);
        localTab = this.imageTabLayout.getTabAt(1);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Emoji");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_174, 0, 0);
        localTab = this.imageTabLayout.getTabAt(2);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Text");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_129, 0, 0);
        // Set alongside the Text tab's view so textTabIndex stays equal to that tab's position.
        this.textTabIndex = 3;
        localTab = this.imageTabLayout.getTabAt(3);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabView.setText("Tune");
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_235, 0, 0);
        localTab = this.imageTabLayout.getTabAt(4);
        Objects.requireNonNull(localTab);
        localTab.setCustomView(tabView);
        // On extra-large screens (size class 4) the image tabs switch to fixed mode (1) so all
        // five share the width.
        if ((getResources().getConfiguration().screenLayout & 0xF) == 4) {
            this.imageTabLayout.setTabMode(1);
        }
        TabLayout tabLayout = this.imageTabLayout;
        TabSelectListener tabSelectListener = new TabSelectListener(this);
        // The tab selection listener is added last, after all tabs have their views, so setting up
        // the tabs does not fire it.
        tabLayout.addOnTabSelectedListener(tabSelectListener);
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();

    }

    // The listener calls under the names the canvas engine, the text tools and the overlay
    // categories use, handed to this screen's own handlers.
    public void selectImageWithTools(ImageView imageView, View root, View close) { onImageSelected(imageView, root, close); }
    public void selectImageWithoutTools(ImageView imageView, View root) { onImageDeselected(imageView, root); }
    public void onItemLongPressed(SlideshowItem type) { onSlideshowItemOpened(type); }
    public void onItemDeleted(SlideshowItem type) { onSlideshowItemClosed(type); }
    public void setItemIndex(SlideshowItem type, int count) { onItemSelected(type, count); }
    public void bindTextView(StyledTextView text, VideoMakerSlideshow0251 frame) { bindTextAndPicker(text, frame); }
    public void bindTextViewAndShow(StyledTextView text, VideoMakerSlideshow0251 frame) { attachTextView(text, frame); }
    public void setSourceBitmap(Bitmap bitmap) { setCurrentBitmap(bitmap); }
    /**
     * setAlpha forwards a style code to setTextStyle and setCaption forwards a font path to
     * setTextFont; the seven no-argument calls that follow each open one dialog panel through its
     * show method.
     */
    public void setAlpha(int style) { setTextStyle(style); }
    public void setCaption(String fontPath) { setTextFont(fontPath); }
    public void onRewind() { showShadowPanel(); }
    public void onPrevious() { showOpacityPanel(); }
    public void onNext() { showOutlinePanel(); }
    public void onPauseSelected() { showRotatePanel(); }
    public void onStopSelected() { showSpacingPanel(); }
    public void onStartSelected() { showSizePanel(); }
    public void onSeek() { showStrokePanel(); }
}
