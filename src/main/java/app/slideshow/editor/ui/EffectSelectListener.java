/*
 * Turns a spinner choice into a text effect for one entry of the shared
 * VideoMakerSlideshow0345.textItems list, picked by the index fixed at construction. Each
 * selection first empties that entry's shadow colour alphas, shadow offsets, colour alphas and
 * text sizes. The switch then maps the position to one or more EffectsHost apply calls. Because
 * every choice starts from the cleared lists, a new choice replaces the previous one's data rather
 * than adding to it.
 */
package app.slideshow.editor.ui;

import android.view.View;
import android.widget.AdapterView;

import norvizo.videoeditor.makervideo.avidslideshow013.VideoMakerSlideshow0345;

public class EffectSelectListener implements AdapterView.OnItemSelectedListener {

    public final EffectsHost host;
    public final int index;

    /**
     * index must be a valid position in textItems whenever a selection fires, or get(index)
     * throws.
     */
    public EffectSelectListener(EffectsHost host,int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Clearing all four lists before the switch is what lets combined effects build on empty
        // data; without it, moving from position 11 to position 2 would leave behind whatever
        // effects 1, 3 and 6 had put into these lists.
        VideoMakerSlideshow0345.textItems.get(index).shadowColorAlphas.clear();
        VideoMakerSlideshow0345.textItems.get(index).shadowOffsets.clear();
        VideoMakerSlideshow0345.textItems.get(index).colorAlphas.clear();
        VideoMakerSlideshow0345.textItems.get(index).textSizes.clear();
        // Positions above 7 combine the single effects 1-7
        switch (position) {
            // Position 0 makes no host call and only sets type to 0, leaving the four lists empty.
            case 0:
                VideoMakerSlideshow0345.textItems.get(index).type = 0;
                break;
            // Each apply call gets the text index and its own effect number, so position N from 1
            // to 7 passes N.
            case 1:
                host.applyEffectOne(index, 1);
                break;
            case 2:
                host.applyEffectTwo(index, 2);
                break;
            case 3:
                host.applyEffectThree(index, 3);
                break;
            case 4:
                host.applyEffectFour(index, 4);
                break;
            case 5:
                host.applyEffectFive(index, 5);
                break;
            case 6:
                host.applyEffectSix(index, 6);
                break;
            case 7:
                host.applyEffectSeven(index, 7);
                break;
            // Positions 8 to 10 pair effect 1 with one of effects 3, 4 or 5, applied in that
            // order.
            case 8:
                host.applyEffectOne(index, 1);
                host.applyEffectThree(index, 3);
                break;
            case 9:
                host.applyEffectOne(index, 1);
                host.applyEffectFour(index, 4);
                break;
            case 10:
                host.applyEffectOne(index, 1);
                host.applyEffectFive(index, 5);
                break;
            // Positions 11 to 16 add a third step: effect 1, then 3, 4 or 5, then 6 or 7; for
            // example, 13 runs effects 1, 4 and 6 in turn.
            case 11:
                host.applyEffectOne(index, 1);
                host.applyEffectThree(index, 3);
                host.applyEffectSix(index, 6);
                break;
            case 12:
                host.applyEffectOne(index, 1);
                host.applyEffectThree(index, 3);
                host.applyEffectSeven(index, 7);
                break;
            case 13:
                host.applyEffectOne(index, 1);
                host.applyEffectFour(index, 4);
                host.applyEffectSix(index, 6);
                break;
            case 14:
                host.applyEffectOne(index, 1);
                host.applyEffectFour(index, 4);
                host.applyEffectSeven(index, 7);
                break;
            case 15:
                host.applyEffectOne(index, 1);
                host.applyEffectFive(index, 5);
                host.applyEffectSix(index, 6);
                break;
            case 16:
                host.applyEffectOne(index, 1);
                host.applyEffectFive(index, 5);
                host.applyEffectSeven(index, 7);
                break;
            // Positions 17 to 25 repeat the layout of 8 to 16 with effect 2 in place of effect 1,
            // so 17 is effects 2 and 3 and 25 is effects 2, 5 and 7.
            case 17:
                host.applyEffectTwo(index, 2);
                host.applyEffectThree(index, 3);
                break;
            case 18:
                host.applyEffectTwo(index, 2);
                host.applyEffectFour(index, 4);
                break;
            case 19:
                host.applyEffectTwo(index, 2);
                host.applyEffectFive(index, 5);
                break;
            case 20:
                host.applyEffectTwo(index, 2);
                host.applyEffectThree(index, 3);
                host.applyEffectSix(index, 6);
                break;
            case 21:
                host.applyEffectTwo(index, 2);
                host.applyEffectThree(index, 3);
                host.applyEffectSeven(index, 7);
                break;
            case 22:
                host.applyEffectTwo(index, 2);
                host.applyEffectFour(index, 4);
                host.applyEffectSix(index, 6);
                break;
            case 23:
                host.applyEffectTwo(index, 2);
                host.applyEffectFour(index, 4);
                host.applyEffectSeven(index, 7);
                break;
            case 24:
                host.applyEffectTwo(index, 2);
                host.applyEffectFive(index, 5);
                host.applyEffectSix(index, 6);
                break;
            case 25:
                host.applyEffectTwo(index, 2);
                host.applyEffectFive(index, 5);
                host.applyEffectSeven(index, 7);
                break;
            // Any other position keeps the cleared lists and leaves type untouched.
            default:
                break;
        }
    }

    /**
     * Losing the selection changes nothing, so the last applied effect data stays in place.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
