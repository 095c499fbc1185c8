package zenlario.fancy_dialog;

/**
 * It has a single method, so a lambda can serve as the listener.
 */
public interface OnToastFinishedListener {
    /**
     * This handler is called when toast finished.
     */
    void onToastFinished();
}
