/*
 * Fragment showing nine category tiles. A single click handler maps the tapped tile's view id to
 * one PlaybackListener call, so the host reacts through that interface and does not need to know
 * the layout. All views are found and wired in onCreateView. Taps are dropped while no listener is
 * set.
 */
package h.a.a.f0.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.callbacks.PlaybackListener;

import norvizo.videoeditor.makervideo.R;

public class StickerCategoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned by the host; until then every tile tap does nothing.
     */
    public PlaybackListener listener;
    public LinearLayout summerIcon;
    public LinearLayout foodIcon;
    public LinearLayout travelIcon;
    public LinearLayout motivationIcon;
    public LinearLayout loveIcon;
    public LinearLayout sayingsIcon;
    public LinearLayout winterIcon;
    public LinearLayout christmasIcon;
    public LinearLayout phrasesIcon;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_videophoto_0035, container, false);
        phrasesIcon = (LinearLayout) rootView.findViewById(R.id.ic_phrases);
        foodIcon = (LinearLayout) rootView.findViewById(R.id.ic_food);
        loveIcon = (LinearLayout) rootView.findViewById(R.id.ic_love);
        christmasIcon = (LinearLayout) rootView.findViewById(R.id.ic_christmas);
        sayingsIcon = (LinearLayout) rootView.findViewById(R.id.ic_sayings);
        summerIcon = (LinearLayout) rootView.findViewById(R.id.ic_summer);
        winterIcon = (LinearLayout) rootView.findViewById(R.id.ic_winter);
        travelIcon = (LinearLayout) rootView.findViewById(R.id.ic_travel);
        motivationIcon = (LinearLayout) rootView.findViewById(R.id.ic_motivation);


        // The fragment itself handles all nine tiles, so onClick must have a case for each id
        // registered here.
        phrasesIcon.setOnClickListener(this);
        foodIcon.setOnClickListener(this);
        loveIcon.setOnClickListener(this);
        christmasIcon.setOnClickListener(this);
        sayingsIcon.setOnClickListener(this);
        summerIcon.setOnClickListener(this);
        winterIcon.setOnClickListener(this);
        travelIcon.setOnClickListener(this);
        motivationIcon.setOnClickListener(this);

        return rootView;
    }
    @Override
    public void onClick(View v) {

        // A tap before the host assigns listener is ignored, not queued.
        if (listener != null) {
            // Switching on R.id values needs them to be compile-time constants, which holds in an
            // app module but not in a library module. Tile-to-call mapping: phrases to
            // onStopSelected, food to onPauseSelected, love to onRewind, christmas to
            // onStartSelected, sayings to onNext, summer to onReset, winter to onFinish, travel to
            // onSeek, motivation to onPrevious. Any other id does nothing.
            switch (v.getId()) {

                case R.id.ic_phrases:
                    listener.onStopSelected();
                    break;
                case R.id.ic_food:
                    listener.onPauseSelected();
                    break;
                case R.id.ic_love:
                    listener.onRewind();
                    break;
                case R.id.ic_christmas:
                    listener.onStartSelected();
                    break;
                case R.id.ic_sayings:
                    listener.onNext();
                    break;
                case R.id.ic_summer:
                    listener.onReset();
                    break;
                case R.id.ic_winter:
                    listener.onFinish();
                    break;
                case R.id.ic_travel:
                    listener.onSeek();
                    break;
                case R.id.ic_motivation:
                    listener.onPrevious();
                    break;
            }
        }
    }
}
