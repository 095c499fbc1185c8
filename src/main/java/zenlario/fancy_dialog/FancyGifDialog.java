/*
 * Collects a dialog's title, message, button texts, button colours, cancel flag and click
 * listeners in a Builder, then build() inflates the layout, fills it and shows it in one call.
 * Every setter only stores a field and returns the same Builder, so calls chain in any order and
 * no view is touched until build(). The click handlers read the listener fields when a button is
 * pressed, not when build() runs.
 */
package zenlario.fancy_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import zenlario.mannu.com.zenlario.R;

/**
 * Dialog with a title, a message and two buttons. build() shows it: each button calls its listener,
 * if one is set, and closes the dialog.
 */
public class FancyGifDialog {

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveBtnText, negativeBtnText;
        private String positiveBtnColor, negativeBtnColor;
        /**
         * Defaults to true, so Back can close the dialog unless isCancellable(false) is called.
         */
        private boolean cancellable = true;
        private FancyGifDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            positiveBtnText = text;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            negativeBtnText = text;
            return this;
        }

        public Builder setPositiveBtnBackground(String colour) {
            positiveBtnColor = colour;
            return this;
        }

        public Builder setNegativeBtnBackground(String colour) {
            negativeBtnColor = colour;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(FancyGifDialogListener listener) {
            negativeListener = listener;
            return this;
        }

        public Dialog build() {
            final Dialog dialog = new Dialog(activity);
            // The no-title feature has to be requested before setContentView, which is why this
            // line comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancellable);
            dialog.setContentView(R.layout.fancy_gif_dialog);
            ((TextView) dialog.findViewById(R.id.fancy_title)).setText(title);
            TextView messageView = dialog.findViewById(R.id.fancy_message);
            // A null message hides the message view entirely instead of leaving an empty gap; the
            // title gets no such check.
            if (message == null) messageView.setVisibility(View.GONE);
            else messageView.setText(message);
            Button positive = dialog.findViewById(R.id.fancy_positive);
            Button negative = dialog.findViewById(R.id.fancy_negative);
            // Null texts and colours leave whatever the layout defines for that button.
            if (positiveBtnText != null) positive.setText(positiveBtnText);
            if (negativeBtnText != null) negative.setText(negativeBtnText);
            // Color.parseColor takes strings such as "#FF0000" and throws IllegalArgumentException
            // for one it cannot parse, so a bad colour string fails here, inside build().
            if (positiveBtnColor != null) positive.setBackgroundColor(Color.parseColor(positiveBtnColor));
            if (negativeBtnColor != null) negative.setBackgroundColor(Color.parseColor(negativeBtnColor));
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss(), and since the field is read at click
                    // time, OnPositiveClicked called after build() still changes what this button
                    // does.
                    if (positiveListener != null) positiveListener.OnClick();
                    dialog.dismiss();
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) negativeListener.OnClick();
                    dialog.dismiss();
                }
            });
            // build() both shows and returns the dialog, so each call puts a new dialog on screen.
            dialog.show();
            return dialog;
        }
    }
}
