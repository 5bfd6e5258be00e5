/*
 * Shows a horizontal, snapping list of font asset names and reports the font that settles in the
 * centre to the text style callback. onCreateView loads the names and binds a FontAdapter with
 * this fragment as its select listener. It then installs a CenterLayoutManager whose
 * FontScrollListener reads fontList, fontNames and textStyle back from this fragment. textStyle is
 * assigned from outside, and while it is null, centred fonts are not forwarded.
 */
package app.text.style.ui;

import androidx.recyclerview.widget.LinearSnapHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import h.a.a.f0.font.FontAdapter;
import app.ui.callbacks.TextListener;
import norvizo.videoeditor.makervideo.R;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;
import norvizo.videoeditor.makervideo.widget.custom.CenterLayoutManager;

public class FontListFragment extends Fragment implements FontAdapter.FontSelectListener {
    public List<String> fontNames;
    public RecyclerView fontList;
    public TextListener textStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.view_videophoto_0044, container, false);
        // Orientation 0 is horizontal. The manager is configured here but installed only after the
        // snap helper is attached.
        CenterLayoutManager layoutManager = new CenterLayoutManager(getActivity(), 0, false);
        layoutManager.centerItems = true;
        layoutManager.minScale = 0.4f;
        layoutManager.maxScale = 0.8f;
        // Names come from findAssetNames on the second entry of overlayFolders. The same list
        // backs both the adapter and FontScrollListener's index lookup, so positions in one match
        // the other.
        this.fontNames = VideoMakerSlideshow0384.findAssetNames(VideoMakerSlideshow0384.overlayFolders.get(1));
        this.fontList = (RecyclerView) contentView.findViewById(R.id.recycler_font);
        this.fontList.setHasFixedSize(true);
        getActivity();
        this.fontList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.fontList.setAdapter(new FontAdapter(getActivity(), this, this.fontNames));
        // attach the snap helper before switching to the centring layout manager
        new LinearSnapHelper().attachToRecyclerView(this.fontList);
        this.fontList.setLayoutManager(layoutManager);
        // Set after the manager is installed; FontScrollListener maps the centred view back to
        // fontNames by adapter position.
        layoutManager.scrollListener = new FontScrollListener(this);
        return contentView;
    }

}
