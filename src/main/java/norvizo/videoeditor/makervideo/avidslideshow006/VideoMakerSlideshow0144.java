/*
 * Settings entry that stores one ARGB color as an int and lets the user pick it in a color picker
 * dialog. Both constructors read XML attributes into fields that configure the dialog. onClick
 * builds the dialog from those fields, onColorSelected saves the chosen color, and onBindView
 * paints the current color as a swatch, dimmed while the entry is disabled. Every color change
 * passes callChangeListener first and is dropped without saving if a listener refuses it.
 */
package norvizo.videoeditor.makervideo.avidslideshow006;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flask.colorpicker.ColorPickerView;

import lib.app.core.ColorPickerStyles;
import lib.app.core.colorpicker.ColorSwatchDrawable;
import lib.app.core.colorpicker.dialog.ColorPickerDialog;

import norvizo.videoeditor.makervideo.R;

public class VideoMakerSlideshow0144 extends Preference {
    public boolean dismissable;
    public 		ColorPickerView.WHEEL_TYPE	wheelType;
    public int density;
    public boolean showAlphaSlider;
    public boolean showHexInput;
    public boolean showHistory;
    public String cancelText;
    public String okText;
    public String dialogTitle;
    public int color = Color.TRANSPARENT;
    public ImageView colorIndicator;

    public VideoMakerSlideshow0144(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public VideoMakerSlideshow0144(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Indices are positions in ColorPickerStyles.ColorPickerPreference. Missing attributes fall
     * back to defaults: no alpha slider, no hex input, dismissable, density 8, white and history
     * on.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                ColorPickerStyles.ColorPickerPreference);
        try {
            showAlphaSlider	= a.getBoolean(0, false);
            showHexInput	= a.getBoolean(5, false);

            dismissable = a.getBoolean(2, true);

            
            density = a.getInt(3, 8);

            int type = a.getInt(12, 0);
            // WHEEL_TYPE.indexOf turns the stored integer into a wheel type; an unset attribute
            // gives 0.
            wheelType = ColorPickerView.WHEEL_TYPE.indexOf(type);

            color = a.getInt(4, Color.WHITE);
            
            showHistory = a.getBoolean(9, true);
            
            //Strings
            dialogTitle		= a.getString(11);
            // Missing strings fall back to built-in English labels, so the dialog always has a
            // title and button texts.
            if (dialogTitle == null) 
            	dialogTitle	= "Choose color";
            
            cancelText	= a.getString(7);
            if (cancelText == null) 
            	cancelText	= "cancel";
            
            okText	= a.getString(8);
            if (okText == null) 
            	okText	= "ok";
            
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a read throws.
            a.recycle();
        }
        // The widget layout must contain color_indicator, because onBindView looks it up by that
        // id.
        setWidgetLayoutResource(R.layout.view_videophoto_0017);
    }

    /**
     * Called by the dialog's positive button. The list of all colors is ignored; only the chosen
     * color is stored, persisted and redrawn through notifyChanged.
     */
    public void onColorSelected(DialogInterface dialog, int color, Integer[] allColors) {
        if (callChangeListener(color)) {
            this.color = color;
            this.persistInt(color);
            notifyChanged();
        }
    }

    @Override public void onBindView(View view) {
        super.onBindView(view);
        // change the color of the preview
        int colorIndicatorColor = this.color;
        // A disabled entry shows each color channel at half strength and keeps alpha. For example,
        // red 200, green 100 and blue 50 become 100, 50 and 25.
        if (!isEnabled()) {
            int alpha = Color.alpha(colorIndicatorColor);
            int red = Color.red(colorIndicatorColor);
            int green = Color.green(colorIndicatorColor);
            int blue = Color.blue(colorIndicatorColor);
            colorIndicatorColor = Color.argb(
                    alpha,
                    Math.max((int) (red * .5f), 0),
                    Math.max((int) (green * .5f), 0),
                    Math.max((int) (blue * .5f), 0)
            );
        }
        this.colorIndicator	= (ImageView) view.findViewById( R.id.color_indicator);

        ColorSwatchDrawable cw = null;
        Drawable  d 			= this.colorIndicator.getDrawable();
        // An existing swatch is reused and given the new value.
        if (d != null && d instanceof ColorSwatchDrawable) {
            cw = (ColorSwatchDrawable) d;
            cw.setColor(colorIndicatorColor);
        }
        if (cw == null) {
            cw = new ColorSwatchDrawable( colorIndicatorColor);
        }

        this.colorIndicator.setImageDrawable(cw);
    }

    @Override public void onClick() {
        Context ctx = this.getContext();

        // create the dialog. and set the correct attributes.
        ColorPickerDialog dlg = new ColorPickerDialog(ctx);

        dlg.setTitle(this.dialogTitle);
        // The dialog opens on the current color as its first initial color.
        dlg.initialColors[0]	= this.color;
        dlg.dismissable 	= this.dismissable;
        dlg.setWheelType(this.wheelType);
        dlg.pickerView.setDensity(this.density);
        
        dlg.historyEnabled	= this.showHistory;
        //set buttons
        dlg.setPositiveButton(this.okText, this::onColorSelected);
        dlg.setNegativeButton(this.cancelText, null);
        
        // update showHexInput and showAlphaSlider
        if (this.showAlphaSlider || this.showHexInput) {
        	if (!this.showAlphaSlider) {
        		dlg.hexInputEnabled = true;
        		dlg.alphaSliderEnabled = false;
        	} else if (!this.showHexInput) {
        		dlg.hexInputEnabled = false;
        		dlg.alphaSliderEnabled = true;
        	}
        } else {
        	dlg.hexInputEnabled = false;
    		dlg.alphaSliderEnabled = false;
        }
        
        dlg.build().show();
    }

    /**
     * When restoring, the saved int is read, or 0 if none is stored. Otherwise defaultValue must
     * be an Integer, because null or any other type fails on the cast or unboxing.
     */
    @Override public void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        int initVal;
        if (restorePersistedValue) {
            initVal = this.getPersistedInt(0);
        } else {
            initVal = (Integer) defaultValue;
        }

        // The initial value also goes through the change listener, so a refusing listener leaves
        // color at the value read from XML.
        if (callChangeListener(initVal)) {
        	this.color = initVal;
            persistInt(initVal);
            notifyChanged();
        }
    }
}
