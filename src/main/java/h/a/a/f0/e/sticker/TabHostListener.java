/*
 * Hands StickerPagerAdapter a listener object that holds the StickerTabsFragment which created it.
 */
package h.a.a.f0.e.sticker;

public final class TabHostListener implements StickerPagerAdapter.Listener {
    public final StickerTabsFragment host;

    public TabHostListener(StickerTabsFragment sf) {
        this.host = sf;
    }
}
