/*
 * Hosts the overlay editor for one slide of the slideshow. It builds the bottom tool panels and
 * tab pages, and registers itself as the listener of every picker, tab fragment, sheet and of the
 * CanvasManager. Callbacks from these either restyle the currently bound text view, rebuild the
 * color filter on the canvas source image, or add stickers, emoji, images and text to the canvas
 * while fewer than six items exist. Four counters decide which bottom panel may slide up, and each
 * path that shows a panel zeroes the other three. onCreate must run first, because it creates
 * every dialog, fragment and the canvasManager that the callbacks use.
 */
package norvizo.videoeditor.makervideo.avidslideshow013.cvideomaker06;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

import app.ads.AdsController;
import app.slideshow.ui.ScreenSize;
import app.slideshow.core.graphics.filter.ColorFilterUtil;
import app.ui.shape.ShapeStyle;
import h.a.a.f0.font.ColorAdapter;
import h.a.a.f0.font.FragmentTabAdapter;
import app.ui.callbacks.AdjustListener;
import app.ui.callbacks.BitmapListener;
import app.ui.callbacks.FilterLevelListener;
import app.ui.callbacks.IndexListener;
import app.ui.callbacks.LabelListener;
import app.ui.callbacks.PlaybackListener;
import app.ui.callbacks.TextListener;
import app.ui.callbacks.ValueListener;
import app.slideshow.core.photoeditor.canvas.CanvasManager;
import app.slideshow.core.photoeditor.canvas.ImageEditorListener;
import app.slideshow.core.photoeditor.canvas.SaveOptions;
import app.slideshow.core.photoeditor.canvas.SaveTask;
import h.a.a.f0.dialog.DiscardKeepDialog;
import h.a.a.f0.picker.EmojiPickerFragment;
import h.a.a.f0.picker.StickerCategoryFragment;
import h.a.a.f0.picker.TextColorFragment;
import h.a.a.f0.picker.TextInputDialog;
import app.sticker.picker.StickerDialogB;
import app.sticker.picker.StickerDialogA;
import app.sticker.picker.StickerDialogC;
import app.sticker.picker.StickerDialogD;
import app.sticker.picker.EmojiSheet2;
import app.sticker.picker.StickerDialogE;
import app.sticker.picker.EmojiSheet4;
import app.sticker.picker.EmojiSheet1;
import app.sticker.picker.EmojiSheet3;
import h.a.a.f0.e.sticker.StickerTabsFragment;
import app.text.style.ui.FontListFragment;
import app.text.style.ui.HighlightFragment;
import app.text.style.ui.SpacingFragment;
import app.text.style.ui.StrokeFragment;
import app.text.style.ui.TextStyleFragment;
import app.ui.tune.TuneTabsFragment;
import app.slideshow.listeners2.ColorPickerClickListener;
import app.slideshow.listeners2.ColorSelectedListener;
import app.slideshow.listeners2.DialogDismissListener;
import app.slideshow.listeners2.ImageAlphaSeekListener;
import app.slideshow.listeners2.RotationSeekListener;
import app.slideshow.listeners2.SaveResultCallback;
import app.slideshow.listeners2.TabSelectionListener;
import app.slideshow.layout.ItemLayout;
import app.ui.rating.AppStorage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010.VideoMakerSlideshow0241;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker010.SlideshowItem;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.VideoMakerSlideshow0251;
import norvizo.videoeditor.makervideo.avidslideshow011.cvideomaker0112.StyledTextView;
import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

/**
 * Implements many callback interfaces so that each picker, tab fragment, sheet and the canvas
 * report back to this one activity. Several callbacks change something other than their names
 * suggest; for example setSize stores the text color and setHue stores the brightness input, so
 * read each body before wiring a new caller.
 */
public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener,
        ImageEditorListener, AdjustListener, TextListener, LabelListener,
        FilterLevelListener, ValueListener, IndexListener,
        EmojiPickerFragment.EmojiSelectListener, StickerTabsFragment.BitmapPickListener,
        BitmapListener, PlaybackListener, TuneTabsFragment.TuneCallback,
        TextInputDialog.TextSubmitListener {

    /**
     * Editor view whose getSource() view is sized to the canvas aspect ratio in onCreate and
     * receives the color filter built from the four filter inputs.
     */
    public VideoMakerSlideshow0241 photoEditorView;
    public EmojiSheet3 tuneDialog;
    public VideoMakerSlideshow0345 slideshowData;
    public StyledTextView textView;
    public VideoMakerSlideshow0251 pickerButton;
    public VideoMakerSlideshow0251 colorPickerView;
    /**
     * textStyle holds the last style code (1 to 4) applied by setAlpha, and setCaption reuses it
     * when the font changes. itemCount is compared with 6 before anything is added. filterMode is
     * the second argument to ColorFilterUtil.createFilter and starts at 1.
     */
    public int textStyle, itemCount, filterMode = 1;
    public AdsController adHelper;
    public RecyclerView colorRecycler;
    public ImageView currentImageView;
    /**
     * Panel flags: each is 0 while its panel may be shown and is incremented when its path slides
     * the panel up. The other paths zero it, which lets it show again. textAlpha, from 0 to 255,
     * is reapplied after every text color change.
     */
    public int textPanelState, colorToolState, mainToolState = 0, photoToolState, textAlpha = 255;
    public Bitmap sourceBitmap;
    public SeekBar transparencySeekBar, rotateSeekBar;
    /**
     * Loaded once in onCreate from the assets and handed to the canvas builder as the default text
     * typeface.
     */
    public static Typeface defaultTypeface;
    public TabLayout imageTabLayout, textTabLayout;
    public CanvasManager canvasManager;
    public ProgressBar loadingProgress;
    public StickerDialogB colorDialog;
    public EmojiSheet2 shadowDialog;
    public StickerDialogD highlightDialog;
    public EmojiSheet1 strokeDialog;
    /**
     * Index of the image tool tab selected when the main panel is reopened; lastTabIndex is set to
     * 3, the Text page, and onItemSelected falls back to tab 0 when the two match.
     */
    public int colorTabIndex = 0;
    public int lastTabIndex = 0;
    /**
     * textColor keeps the last RGB sent to setSize so setLabel can recombine it with a new alpha;
     * baseColor is one of the four inputs of the image color filter.
     */
    public int textColor, baseColor = 0;
    /**
     * Two hex digits of alpha placed in front of the six RGB digits when the picker background
     * color is built, giving "#AARRGGBB".
     */
    public String alphaHex;
    public EmojiSheet4 stickerDialog;
    public RelativeLayout textToolLayout;
    public StickerDialogE spacingDialog;
    public View anchorView;
    public StickerDialogA fontDialog;
    public StickerDialogC formatDialog;
    public RelativeLayout photoToolLayout;
    public RelativeLayout colorToolLayout;
    public RelativeLayout mainToolLayout;
    /**
     * With baseColor and filterMode these are the four createFilter inputs; each setter changes
     * one and rebuilds the filter from all four, so earlier adjustments persist.
     */
    public int saturation,brightness;
    public ViewPager textViewPager;

    public ViewPager imageViewPager;

    /**
     * Sets the starting filter inputs and alpha prefix before onCreate runs, so a filter callback
     * arriving before any other change still has defined values.
     */
    public PhotoEditorActivity() {
        saturation = 1;
        brightness = 1;
        Color.parseColor("#000000");
        alphaHex = "66";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SystemClock.currentThreadTimeMillis();
        // No fragment is restored: the tool pages built below, with their listeners, are the ones shown.
        super.onCreate(null);
        // Full screen is requested before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_videophoto_0001);
        // The ads controller is initialized before the banner is placed in rootAdsView.
        adHelper = new AdsController(this);
        adHelper.initAds();
        adHelper.showBanner((LinearLayout) findViewById(R.id.rootAdsView));
        // Shared slideshow state; its overlayList is read at the end of onCreate to restore the
        // selected slide's items.
        slideshowData = VideoMakerSlideshow0345.instance;
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();


        ImageView btnUndo = (ImageView) findViewById(R.id.btnUndo);
        ImageView btnRedo = (ImageView) findViewById(R.id.btnRedo);
        ImageView btnBackPhoto = (ImageView) findViewById(R.id.btnBackPhoto);
        ImageView btnFinishPhoto = (ImageView) findViewById(R.id.btnFinishPhoto);
        ImageView btnBackTextTools = (ImageView) findViewById(R.id.btnBackTextTools);
        ImageView btnAddText = (ImageView) findViewById(R.id.btnAddText_toolbar);
        textToolLayout = (RelativeLayout) findViewById(R.id.rl_text_tool);
        mainToolLayout = (RelativeLayout) findViewById(R.id.rl_main_tool);
        photoToolLayout = (RelativeLayout) findViewById(R.id.rl_photo_tool);
        colorToolLayout = (RelativeLayout) findViewById(R.id.rl_color_photo);

        loadingProgress = (ProgressBar) findViewById(R.id.progress_circular_loading);
        // Hidden until the finish button starts a save in onClick.
        loadingProgress.setVisibility(View.GONE);

        photoEditorView = (VideoMakerSlideshow0241) findViewById(R.id.imgPhotoEditor);

        this.textViewPager = (ViewPager) findViewById(R.id.viewpagerTextTools);
        textTabLayout = (TabLayout) findViewById(R.id.tablayoutTextTools);
        this.imageViewPager = (ViewPager) findViewById(R.id.viewpagerImageTools);
        imageTabLayout = (TabLayout) findViewById(R.id.tablayoutImageTools);

        // Each sheet is created once and given this activity as listener; the playback-named
        // callbacks below show these same instances again rather than creating new ones.
        fontDialog = new StickerDialogA();
        fontDialog.listener = this;
        formatDialog = new StickerDialogC();
        formatDialog.listener = this;
        colorDialog = new StickerDialogB();
        colorDialog.listener = this;
        highlightDialog = new StickerDialogD();
        highlightDialog.listener = this;
        spacingDialog = new StickerDialogE();
        spacingDialog.listener = this;
        shadowDialog = new EmojiSheet2();
        shadowDialog.stickerSource = this;
        strokeDialog = new EmojiSheet1();
        strokeDialog.stickerSource = this;
        tuneDialog = new EmojiSheet3();
        tuneDialog.stickerSource = this;
        stickerDialog = new EmojiSheet4();
        stickerDialog.stickerSource = this;

        // All these clicks go to onClick, which dispatches on the view id.
        btnBackPhoto.setOnClickListener(this);
        btnBackTextTools.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        btnFinishPhoto.setOnClickListener(this);
        photoEditorView.setOnClickListener(this);
        btnAddText.setOnClickListener(this);

        colorRecycler = (RecyclerView) findViewById(R.id.recycler_color_photo);
        transparencySeekBar = (SeekBar) findViewById(R.id.seekbar_photo_transparency);
        rotateSeekBar = (SeekBar) findViewById(R.id.seekbar_rotate);
        pickerButton = (VideoMakerSlideshow0251) findViewById(R.id.btn_picker_color_photo);

        // Horizontal strip of color swatches; both the adapter listener and the picker button
        // listener hold this activity and report the chosen color back to it.
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(this, new ColorSelectedListener(this));
        colorRecycler.setAdapter(colorAdapter);
        pickerButton.setOnClickListener(new ColorPickerClickListener(this));

        // The range 0 to 255 matches an alpha channel, and starting at 255 leaves the selected
        // image fully opaque.
        transparencySeekBar.setMax(255);
        transparencySeekBar.setProgress(255);
        transparencySeekBar.setOnSeekBarChangeListener(new ImageAlphaSeekListener(this));

        // Rotation runs from 0 to 360 and starts at 0, so an image starts unrotated.
        rotateSeekBar.setMax(360);
        rotateSeekBar.setProgress(0);
        rotateSeekBar.setOnSeekBarChangeListener(new RotationSeekListener(this));
        SystemClock.currentThreadTimeMillis();


        SystemClock.currentThreadTimeMillis();


        defaultTypeface = Typeface.createFromAsset(getAssets(), "fonts/san_regular.ttf");
        // The builder is editable and uses the default typeface; setting listener to this routes
        // canvas events such as bindTextView and onItemSelected back to this activity.
        CanvasManager.CanvasBuilder canvasBuilder = new CanvasManager.CanvasBuilder(this, photoEditorView);
        canvasBuilder.editable = true;
        canvasBuilder.typeface = defaultTypeface;
        canvasManager = new CanvasManager(canvasBuilder, null);
        canvasManager.listener = this;
        SystemClock.currentThreadTimeMillis();

        // text tool tabs
        FragmentTabAdapter tabAdapter;
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        SystemClock.currentThreadTimeMillis();
        ViewPager viewPager = this.textViewPager;
        // Six text tool pages in a fixed order; the custom tab views below are fetched by index 0
        // to 5, so adding, removing or reordering a page here must be mirrored there.
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        FontListFragment fontListFragment = new FontListFragment();
        fontListFragment.textStyle = this;
        tabAdapter.fragments.add(fontListFragment);
        tabAdapter.titles.add("Font");
        TextStyleFragment format = new TextStyleFragment();
        tabAdapter.fragments.add(format);
        tabAdapter.titles.add("Format");
        format.styleListener = this;
        TextColorFragment textColorFragment = new TextColorFragment();
        tabAdapter.fragments.add(textColorFragment);
        tabAdapter.titles.add("Color");
        textColorFragment.colorListener = this;
        StrokeFragment strokeFragment = new StrokeFragment();
        tabAdapter.fragments.add(strokeFragment);
        tabAdapter.titles.add("Stroke");
        strokeFragment.strokeStyle = this;
        HighlightFragment highlightFragment = new HighlightFragment();
        tabAdapter.fragments.add(highlightFragment);
        tabAdapter.titles.add("Highlight");
        highlightFragment.highlightStyle = this;
        SpacingFragment spacingFragment = new SpacingFragment();
        tabAdapter.fragments.add(spacingFragment);
        tabAdapter.titles.add("Spacing");
        spacingFragment.spacingStyle = this;
        viewPager.setAdapter(tabAdapter);
        // A limit of 6 keeps the pages created, so the listener fields set above stay attached
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        textTabLayout.setupWithViewPager(this.textViewPager);
        // image tool tabs
        FragmentTabAdapter tabAdapter1;
        ViewPager viewPager2 = this.imageViewPager;
        // Five image tool pages: Sticker, Overlays, Emoji, a plain Text page and Tunes. The Text
        // index, 3, is stored later in lastTabIndex.
        tabAdapter1 = new FragmentTabAdapter(getSupportFragmentManager());
        StickerTabsFragment stickerTabsFragment = new StickerTabsFragment();
        tabAdapter1.fragments.add(stickerTabsFragment);
        tabAdapter1.titles.add("Sticker");
        stickerTabsFragment.listener = this;
        StickerCategoryFragment stickerCategoryFragment = new StickerCategoryFragment();
        tabAdapter1.fragments.add(stickerCategoryFragment);
        tabAdapter1.titles.add("Overlays");
        stickerCategoryFragment.listener = this;
        EmojiPickerFragment emojiPickerFragment = new EmojiPickerFragment();
        tabAdapter1.fragments.add(emojiPickerFragment);
        tabAdapter1.titles.add("Emoji");

        emojiPickerFragment.callback = this;
        // An empty Fragment only fills index 3 so the Text tab exists in the tab row.
        Fragment ss = new Fragment();
        tabAdapter1.fragments.add(ss);
        tabAdapter1.titles.add("Text");
        TuneTabsFragment tuneFragment = new TuneTabsFragment();
        tabAdapter1.fragments.add(tuneFragment);
        tabAdapter1.titles.add("Tunes");
        tuneFragment.listener = this;
        viewPager2.setAdapter(tabAdapter1);

        // setupWithViewPager creates one tab per adapter page, which is why getTabAt below can
        // expect tabs at every index used.
        this.imageTabLayout.setupWithViewPager(this.imageViewPager);
        SystemClock.currentThreadTimeMillis();
        // custom views for the text tool tabs
        SystemClock.currentThreadTimeMillis();
        // Each tab gets a custom TextView inflated from the same layout; the icon goes in the top
        // slot of setCompoundDrawablesWithIntrinsicBounds, placing it above the label.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabOne.setText("Font");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_222, 0, 0);
        TabLayout.Tab tabLayout_tab = this.textTabLayout.getTabAt(0);
        // Fails fast with a NullPointerException at startup if the adapter has fewer pages than
        // the tabs configured here.
        Objects.requireNonNull(tabLayout_tab);
        tabLayout_tab.setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabTwo.setText("Format");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_223, 0, 0);
        TabLayout.Tab tabLayout_tab2 = this.textTabLayout.getTabAt(1);
        Objects.requireNonNull(tabLayout_tab2);
        tabLayout_tab2.setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabThree.setText("Color");
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_164, 0, 0);
        TabLayout.Tab tabLayout_tabb = this.textTabLayout.getTabAt(2);
        Objects.requireNonNull(tabLayout_tabb);
        tabLayout_tabb.setCustomView(tabThree);

        TextView tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabFour.setText("Stroke");
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_226, 0, 0);
        TabLayout.Tab tabLayout_tab3 = this.textTabLayout.getTabAt(3);
        Objects.requireNonNull(tabLayout_tab3);
        tabLayout_tab3.setCustomView(tabFour);

        TextView tabFive = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabFive.setText("Highlight");
        tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_229, 0, 0);
        TabLayout.Tab tabLayout_tab4 = this.textTabLayout.getTabAt(4);
        Objects.requireNonNull(tabLayout_tab4);
        tabLayout_tab4.setCustomView(tabFive);

        TextView tabSix = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        tabSix.setText("Spacing");
        tabSix.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_231, 0, 0);
        TabLayout.Tab tabLayout_tabbb = this.textTabLayout.getTabAt(5);
        Objects.requireNonNull(tabLayout_tabbb);
        tabLayout_tabbb.setCustomView(tabSix);
        // custom views for the image tool tabs
        SystemClock.currentThreadTimeMillis();
        // Image tool tabs get custom views the same way; the text set here is the label shown,
        // replacing the adapter title.
        TextView Itab1 = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        Itab1.setText("Sticker");
        Itab1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_128, 0, 0);
        TabLayout.Tab tabLayout_tabI = this.imageTabLayout.getTabAt(0);
        Objects.requireNonNull(tabLayout_tabI);
        tabLayout_tabI.setCustomView(Itab1);

        TextView Itab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        Itab2.setText("Overlays");
        Itab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_201, 0, 0);
        TabLayout.Tab tabLayout_tabII = this.imageTabLayout.getTabAt(1);
        Objects.requireNonNull(tabLayout_tabII);
        tabLayout_tabII.setCustomView(Itab2);

        TextView Itab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        Itab3.setText("Emoji");
        Itab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_174, 0, 0);
        TabLayout.Tab tabLayout_tab16 = this.imageTabLayout.getTabAt(2);
        Objects.requireNonNull(tabLayout_tab16);
        tabLayout_tab16.setCustomView(Itab3);

        TextView Itab4 = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        Itab4.setText("Text");
        Itab4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_129, 0, 0);
        // Marks the Text tab index so onItemSelected never reopens the main panel on that empty
        // page.
        lastTabIndex = 3;
        TabLayout.Tab tabLayout_tab17 = this.imageTabLayout.getTabAt(3);
        Objects.requireNonNull(tabLayout_tab17);
        tabLayout_tab17.setCustomView(Itab4);

        TextView Itab5 = (TextView) LayoutInflater.from(this).inflate(R.layout.view_videophoto_0019, null);
        Itab5.setText("Tune");
        Itab5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.resource_videophoto_235, 0, 0);
        TabLayout.Tab tabLayout_tab18 = this.imageTabLayout.getTabAt(4);
        Objects.requireNonNull(tabLayout_tab18);
        tabLayout_tab18.setCustomView(Itab5);
        // On extra large screens the image tabs use fixed mode, dividing the width among the five
        // tabs.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            this.imageTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        TabLayout tabLayout = this.imageTabLayout;
        // The selection listener holds this activity so it can react to image tab changes.
        TabSelectionListener listener = new TabSelectionListener(this);
        tabLayout.addOnTabSelectedListener(listener);
        SystemClock.currentThreadTimeMillis();


        SystemClock.currentThreadTimeMillis();


        // config for drawing layout
        FrameLayout rootLayout = (FrameLayout) findViewById(R.id.rootViewF);
        rootLayout.getTranslationX();
        rootLayout.getTranslationY();
        rootLayout.getX();
        rootLayout.getY();
        int width, height;
        // Fits the canvas aspect ratio into a box whose longer side is ScreenSize.size. For
        // example, a 1920x1080 canvas with size 1000 gives width 1000 and height 1080/1920*1000 =
        // 562.5, truncated to 562. A portrait or square canvas takes the else branch, where height
        // is the size and width is scaled.
        if (VideoMakerSlideshow0345.canvasWidth > VideoMakerSlideshow0345.canvasHeight) {
            int width2 = ScreenSize.size;
            height = (int) (((float) VideoMakerSlideshow0345.canvasHeight / (float) VideoMakerSlideshow0345.canvasWidth) * ((float) width2));
            width = width2;
        } else {
            height = ScreenSize.size;
            width = (int) (((float) VideoMakerSlideshow0345.canvasWidth / (float) VideoMakerSlideshow0345.canvasHeight) * ((float) height));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // -1 is RelativeLayout.TRUE, which turns CENTER_IN_PARENT on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        photoEditorView.getSource().setLayoutParams(layoutParams);
        photoEditorView.getSource().setBackgroundColor(25725064);


        // The background image gets the same width and height as the source view, and gravity 17
        // (Gravity.CENTER) centers it in its FrameLayout.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(width, height);
        layoutParams3.gravity = 17;
        ImageView imgBg = (ImageView) findViewById(R.id.imgBackground);
        imgBg.setVisibility(View.VISIBLE);
        imgBg.setLayoutParams(layoutParams3);
        imgBg.setBackgroundColor(0x88888888);
        // restore the items already placed on the selected slide
        if (VideoMakerSlideshow0345.selectedLabel != -1 && slideshowData.overlayList.size() > 0) {
            int activeIndex = VideoMakerSlideshow0345.selectedLabel;
            int size1 = slideshowData.overlayList.size();
            if (slideshowData.overlayList.get(activeIndex) != null) {
                if (slideshowData.overlayList.get(activeIndex).itemViews.size() > 0) {
                    CanvasManager canvasManager2 = canvasManager;
                    ArrayList<ItemLayout> list = slideshowData.overlayList.get(activeIndex).itemViews;
                    Objects.requireNonNull(canvasManager2);
                    size1 = list.size();
                    // CanvasManager.SelectedItems now refers to the slide's own item list, so the
                    // canvas and the slide data share the same ItemLayout objects.
                    CanvasManager.SelectedItems = list;
                    for (int i = 0; i < size1; i++) {
                        ItemLayout item = list.get(i);
                        RelativeLayout.LayoutParams param = item.layoutParams;
                        int childCount = CanvasManager.addedViews.size();
                        int id = item.view.getId();
                        // Each saved view is added back with its stored layout params and recorded
                        // in addedViews, so the canvas counts it like a newly added item.
                        CanvasManager.canvasLayout.addView(item.view, param);
                        CanvasManager.addedViews.add(item.view);
                    }
                }
            }
        }
    }

    @Override
    public void showTextInputDialog(View view, String text, int placeholder) {
        // The dialog opens with the current text; on submit it calls onTextEntered, and
        // DialogDismissListener receives this activity for the dismiss event.
        TextInputDialog textInputDialog = new TextInputDialog(this, text);
        textInputDialog.setOnDismissListener(new DialogDismissListener(this));
        textInputDialog.callback = this;
        textInputDialog.show();
    }

    @Override
    public void bindTextView(StyledTextView styledTextView, VideoMakerSlideshow0251 colorPickerButton) {
        this.textView = styledTextView;
        this.colorPickerView = colorPickerButton;
    }

    @Override
    public void bindTextViewAndShow(StyledTextView styledTextView, VideoMakerSlideshow0251 colorPickerButton) {
        this.textView = styledTextView;
        this.colorPickerView = colorPickerButton;
        // The flag guard stops a second slide-up while the panel is already showing; zeroing the
        // other flags lets their paths show their panels again afterwards.
        if (this.textPanelState == 0) {
            Panels.slideUp(textToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            mainToolState = 0;
            textPanelState++;
            colorToolState = 0;
            photoToolState = 0;
        }
    }

    @Override
    public void setItemIndex(SlideshowItem item, int index) {
        // The canvas reports its item count here; this is the value checked against 6 before
        // adding.
        itemCount = index;
    }

    @Override
    public void onItemSelected(SlideshowItem selectedItem, int actionId) {

        Panels.slideUp(mainToolLayout);
        colorToolLayout.setVisibility(View.GONE);
        textToolLayout.setVisibility(View.GONE);
        photoToolLayout.setVisibility(View.GONE);
        if (colorTabIndex == lastTabIndex) {
            colorTabIndex = 0;
        }
        TabLayout.Tab selectedTab = imageTabLayout.getTabAt(colorTabIndex);
        Objects.requireNonNull(selectedTab);
        selectedTab.select();
        textPanelState = 0;
        mainToolState++;
        photoToolState = 0;
        colorToolState = 0;
    }

    @Override
    public void selectImageWithoutTools(ImageView imageView, View view) {
        this.currentImageView = imageView;
        this.anchorView = view;
        if (colorToolState == 0) {
            Panels.slideUp(photoToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            textToolLayout.setVisibility(View.GONE);
            colorToolLayout.setVisibility(View.GONE);
            colorToolState++;
            mainToolState = 0;
            textPanelState = 0;
            photoToolState = 0;
        }
    }

    @Override
    public void selectImageWithTools(ImageView imageView, View view, View view2) {
        this.currentImageView = imageView;
        this.anchorView = view;
        if (this.photoToolState == 0) {
            Panels.slideUp(photoToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            textToolLayout.setVisibility(View.GONE);
            colorToolLayout.setVisibility(View.VISIBLE);
            colorToolState = 0;
            photoToolState++;
            mainToolState = 0;
            textPanelState = 0;
        }
    }

    @Override
    public void onItemLongPressed(SlideshowItem selectedItem) {
    }

    @Override
    public void onItemDeleted(SlideshowItem selectedItem) {
    }

    @Override
    public void onReset() {
        if (!this.strokeDialog.isShown()) {
            this.strokeDialog.show(this.getSupportFragmentManager(), this.strokeDialog.TAG);
        }
    }

    @Override
    public void onSeek() {
        if (!this.tuneDialog.isShown()) {
            this.tuneDialog.show(this.getSupportFragmentManager(), this.tuneDialog.TAG);
        }
    }

    @Override
    public void onPauseSelected() {
        if (!this.formatDialog.isShown()) {
            this.formatDialog.show(this.getSupportFragmentManager(), this.formatDialog.TAG);
        }

    }

    @Override
    public void onNext() {
        if (!this.shadowDialog.isShown()) {
            this.shadowDialog.show(this.getSupportFragmentManager(), this.shadowDialog.TAG);
        }
    }

    @Override
    public void onFinish() {
        if (!this.stickerDialog.isShown()) {
            this.stickerDialog.show(this.getSupportFragmentManager(), this.stickerDialog.TAG);
        }


    }

    @Override
    public void onRewind() {
        if (!this.colorDialog.isShown()) {
            this.colorDialog.show(this.getSupportFragmentManager(), this.colorDialog.TAG);
        }
    }

    @Override
    public void onStartSelected() {
        if (!this.fontDialog.isShown()) {
            this.fontDialog.show(this.getSupportFragmentManager(), this.fontDialog.TAG);
        }
    }

    @Override
    public void onPrevious() {
        if (!this.highlightDialog.isShown()) {
            this.highlightDialog.show(this.getSupportFragmentManager(), this.highlightDialog.TAG);
        }

    }

    @Override
    public void onStopSelected() {
        if (!this.spacingDialog.isShown()) {
            this.spacingDialog.show(this.getSupportFragmentManager(), this.spacingDialog.TAG);
        }

    }

    @Override
    public void onBitmapPicked(Bitmap bitmap) {
        if (this.itemCount < 6) {
            this.canvasManager.addBitmap(bitmap);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEmojiSelected(String string) {
        if (itemCount < 6) {
            this.canvasManager.addEmoji(string);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        int screenSize = 300;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height) {
            height = (int) ((300.0f / ((float) width)) * ((float) height));
        } else {
            screenSize = (int) ((300.0f / ((float) height)) * ((float) width));
            height = 300;
        }
        if (itemCount < 6) {
            canvasManager.addImage(Bitmap.createScaledBitmap(bitmap, screenSize, height, false));
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new DiscardKeepDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    @Override
    public void onTextEntered(String String) {
        this.textView.setText(String);
        if (this.textPanelState == 0) {
            Panels.slideUp(textToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            mainToolState = 0;
            textPanelState++;
            colorToolState = 0;
            photoToolState = 0;

        }
    }

    @Override
    public void setLabel(String String) {
        String hexString = String.format("%06X", (textColor & 16777215));
        this.alphaHex = String;
        ShapeStyle controller = this.colorPickerView.getDelegate();
        controller.bgColor = Color.parseColor(new StringBuilder("#").append(this.alphaHex).append(hexString).toString());
        controller.apply();

    }

    @Override
    public void setSize(int n) {
        this.textColor = n;
        String hexString = String.format("%06X", (n & 16777215));
        ShapeStyle controller = this.colorPickerView.getDelegate();
        controller.bgColor = Color.parseColor(new StringBuilder("#").append(this.alphaHex).append(hexString).toString());
        controller.apply();
    }

    @Override
    public void setCount(int n) {
        this.textView.setStrokeColor(n);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void setCaption(String string) {
        Typeface typeface = Typeface.createFromFile(string);
        if (textStyle == 1) {
            textView.setTypeface(typeface, 3);
        } else if (textStyle == 2) {
            textView.setTypeface(typeface, 1);
        } else if (textStyle == 3) {
            textView.setTypeface(typeface, 2);
        } else if (textStyle == 4) {
            textView.setTypeface(typeface, 0);
        } else {
            textView.setTypeface(typeface, 0);
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void setAlpha(int a) {
        switch (a) {
            case 2:
                StyledTextView textView = this.textView;
                textView.setTypeface(textView.getTypeface(), 1);
                this.textStyle = a;
                break;
            case 3:
                StyledTextView textView2 = this.textView;
                textView2.setTypeface(textView2.getTypeface(), 2);
                this.textStyle = a;
                break;
            case 4:
                TextView textView4 = this.textView;
                // Typeface.create picks the normal member of the current face's family, so a bold
                // or italic face is really dropped, not only its synthetic styling.
                textView4.setTypeface(Typeface.create(textView4.getTypeface(), 0));
                this.textStyle = a;
                break;
            case 5:
                this.textView.setAllCaps(true);
                return;
            case 6:
                this.textView.setAllCaps(false);
                return;
            case 1:
                StyledTextView textView5 = this.textView;
                textView5.setTypeface(textView5.getTypeface(), 3);
                this.textStyle = a;
                break;


        }

    }

    @Override
    public void setTextAlpha(int n) {
        this.textAlpha = n;
        TextView textView = this.textView;
        textView.setTextColor(textView.getTextColors().withAlpha(this.textAlpha));
    }

    @Override
    public void setLevel(int n) {
        this.textView.getPaint().setShader(null);
        this.textView.setTextColor(n);
        TextView textView = this.textView;
        textView.setTextColor(textView.getTextColors().withAlpha(this.textAlpha));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void setBlue(int a) {
        if (a == 1) {
            textView.setGravity(3);
        } else if (a == 2) {
            textView.setGravity(17);
        } else if (a == 3) {
            textView.setGravity(5);
        }
    }

    @Override
    public void setGreen(int n) {
        this.colorPickerView.setPadding(n, n, n, n);
    }

    @Override
    public void setRed(int n) {
        this.textView.setTextSize(n);
    }

    @Override
    public void setIndex(int n) {
        this.textView.setStrokeWidth(n);
    }

    @Override
    public void setIntValue(int n) {
        this.textView.setLineSpacing((int) ((float) ((int) (getResources().getDisplayMetrics().densityDpi / 160.0f * ((float) n))) - this.textView.getPaint().getFontMetricsInt(null)), 1.0f);
    }

    @Override
    public void setFloatValue(float n) {
        this.textView.setLetterSpacing(n);
    }

    @Override
    public void setContrast(int n) {
        this.saturation = n;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.createFilter(baseColor, filterMode, this.saturation, brightness));
    }

    @Override
    public void setSaturation(int n) {
        this.filterMode = n;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.createFilter(baseColor, filterMode, this.saturation, brightness));
    }

    @Override
    public void setPosition(int n) {
        this.colorPickerView.getDelegate().setRadiusDp(n);
    }

    @Override
    public void setHue(int n) {
        this.brightness = n;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.createFilter(baseColor, filterMode, this.saturation, this.brightness));
    }

    @Override
    public void setBrightness(int n) {
        this.baseColor = n;
        this.photoEditorView.getSource().setColorFilter(ColorFilterUtil.createFilter(baseColor, filterMode, this.saturation, this.brightness));
    }

    @Override
    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    @Override
    public void setItemCount(int n) {
        this.itemCount = n;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imgPhotoEditor) {
            if (id != R.id.btnBackTextTools) {
                if (id != R.id.btnFinishPhoto) {
                    if (id != R.id.btnRedo) {
                        if (id != R.id.btnUndo) {
                            switch (id) {
                                case R.id.btnAddText_toolbar:
                                    // New text starts with the double-tap prompt in white and
                                    // counts toward the same six-item limit, with its own toast
                                    // message.
                                    if (itemCount < 6) {
                                        canvasManager.addText(getString(R.string.doubletap), getResources().getColor(R.color.white));
                                        return;
                                    } else {
                                        Toast.makeText(this, R.string.maxtext, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                case R.id.btnBackPhoto:
                                    // The back button shows the same dialog as onBackPressed; any
                                    // exception from show is caught and printed, so the click does
                                    // nothing visible then.
                                    Dialog dialog = new DiscardKeepDialog(this);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    try {
                                        dialog.show();
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                            }
                        } else {
                            canvasManager.undo();
                            return;
                        }
                    } else {
                        canvasManager.redo();
                        return;
                    }
                } else {
                    // Saving first shows the progress spinner, then makes sure the dot-prefixed
                    // folder under AppStorage.appDir exists.
                    loadingProgress.setVisibility(View.VISIBLE);
                    File file = new File(AppStorage.appDir + "/.PhotoEditorForVideo");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The name is MI_ plus a day-month-year_hour-minute-second timestamp. Two
                    // saves in the same second get the same path; createNewFile then returns false
                    // and the save targets the existing file.
                    File file2 = new File(file.getPath() + File.separator + "MI_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg");
                    try {
                        file2.createNewFile();
                        SaveOptions.SaveOptionsBuilder saveOptionsBuilder = new SaveOptions.SaveOptionsBuilder();
                        saveOptionsBuilder.transparencyEnabled = true;
                        saveOptionsBuilder.clearViewsEnabled = true;
                        saveOptionsBuilder.build();

                        SaveResultCallback callback = new SaveResultCallback(this);
                        CanvasManager canvasManager = this.canvasManager;
                        Objects.requireNonNull(canvasManager);
                        // Default save options are passed; the task runs on the canvas layout and
                        // reports its result to SaveResultCallback, which holds this activity.
                        SaveOptions saveOptions = new SaveOptions.SaveOptionsBuilder().build();
                        SaveTask saveTask = new SaveTask(canvasManager, file2.getAbsolutePath(), saveOptions, callback);
                        CanvasManager.canvasLayout.runTask(saveTask);
                        return;
                    } catch (IOException e2) {
                        // An IOException from creating the file is printed, and no save task
                        // starts.
                        e2.printStackTrace();
                        return;
                    }

                }
            } else if (this.mainToolState == 0) {
                // Returning from text tools shows the main panel with the Sticker tab selected,
                // but only when this path's flag is 0.
                Panels.slideUp(mainToolLayout);
                textToolLayout.setVisibility(View.GONE);
                photoToolLayout.setVisibility(View.GONE);
                TabLayout.Tab tabLayout_tab = this.imageTabLayout.getTabAt(0);
                Objects.requireNonNull(tabLayout_tab);
                tabLayout_tab.select();
                textPanelState = 0;
                mainToolState++;
                photoToolState = 0;
                colorToolState = 0;
            }
        } else if (this.mainToolState == 0) {
            // A tap on the editor background first clears the canvas selection, then shows the
            // main panel.
            this.canvasManager.clearSelection();
            Panels.slideUp(mainToolLayout);
            textToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            // A zero index becomes 1, so this path opens the Overlays tab instead of Sticker and
            // stores that choice.
            if (this.colorTabIndex == 0) {
                this.colorTabIndex = 1;
            }
            TabLayout.Tab tabLayout3 = imageTabLayout.getTabAt(this.colorTabIndex);
            Objects.requireNonNull(tabLayout3);
            tabLayout3.select();
            textPanelState = 0;
            mainToolState++;
            colorToolState = 0;
            photoToolState = 0;

        }
    }

}
