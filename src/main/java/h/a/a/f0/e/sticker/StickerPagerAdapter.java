/*
 * Supplies the five pages of the sticker pager. Each page fragment is given this adapter as its
 * stickerCallback. A picked sticker path comes back through selectSticker, which decodes it and
 * passes the bitmap to the host fragment's listener. Page titles come from entries 11 to 15 of
 * VideoMakerSlideshow0384.overlayFolders.
 */
package h.a.a.f0.e.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.marker.MarkerTypeB;
import norvizo.videoeditor.makervideo.cvideomaker08.VideoMakerSlideshow0384;

/**
 * The five sticker pages (data-pack folders Sticker/CHISTMAS … LIGHT). A tapped sticker is decoded
 * and handed to the StickerTabsFragment's listener.
 */
public class StickerPagerAdapter extends FragmentPagerAdapter implements MarkerTypeB {

    /** Ties the adapter to the fragment that made it (TabHostListener). */
    public interface Listener {
    }

    public final Context context;
    public final Listener listener;

    public StickerPagerAdapter(FragmentManager fm, Context context, Listener listener) {
        // With this behaviour only the page on screen reaches the resumed state; the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            // The page keeps a reference to this adapter so it can call selectSticker.
            case 0: { StickerPage1 page = new StickerPage1(); page.stickerCallback = this; return page; }
            case 1: { StickerPage2 page = new StickerPage2(); page.stickerCallback = this; return page; }
            case 2: { StickerPage3 page = new StickerPage3(); page.stickerCallback = this; return page; }
            case 3: { StickerPage4 page = new StickerPage4(); page.stickerCallback = this; return page; }
            // Every position from 4 up gets the fifth page, though getCount limits positions to 0
            // to 4.
            default: { StickerPage5 page = new StickerPage5(); page.stickerCallback = this; return page; }
        }
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 reads entry 11. The title is the text after the first '/', so "Sticker/LIGHT"
        // becomes "LIGHT", and a name with no '/' is kept whole because indexOf returns -1.
        String folder = VideoMakerSlideshow0384.overlayFolders.get(11 + position);
        return folder.substring(folder.indexOf('/') + 1);
    }

    public void selectSticker(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Requires the listener to be a TabHostListener; any other implementation makes this cast
        // throw.
        StickerTabsFragment host = ((TabHostListener) listener).host;
        // A file that can't be decoded gives a null bitmap, and nothing happens then; the same
        // holds when the host has no listener yet.
        if (bitmap != null && host.listener != null) host.listener.onBitmapPicked(bitmap);
    }
}
