package norvizo.videoeditor.makervideo.avidslideshow004;

/**
 * The top-apps prompt's back hook, run before the prompt closes. The code gives it no work beyond
 * that: the prompt itself finishes.
 */
final class BackAction {
    /**
     * Has no body, so calling it changes nothing; the prompt still closes.
     */
    static void run() {
    }
}
