package zenlario.fancy_dialog;

/**
 * It has a single method, so a lambda can serve as the listener.
 */
public interface FancyGifDialogListener {

    /**
     * Click callback for the dialog.
     */
    void OnClick();

}
