/*
 * Builds a toast whose view is a plain TextView styled from the Builder's fields; the setters only
 * store values, and show() creates and shows a new toast each time it is called.
 */
package zenlario.fancy_dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast with its own text colour, background colour, bold text and an icon on either side.
 */
public class StyleableToast {

    public static class Builder {
        private final Context context;
        private String text = "";
        /**
         * Fields left unset stay 0: an icon id of 0 draws no icon, and colours of 0 are applied as
         * they are.
         */
        private int textColor, backgroundColor, iconLeft, iconRight;
        private boolean bold;
        /**
         * Any Toast length constant can be passed to length(); LENGTH_SHORT is used otherwise.
         */
        private int length = Toast.LENGTH_SHORT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder textBold() {
            bold = true;
            return this;
        }

        public Builder iconResLeft(int resId) {
            iconLeft = resId;
            return this;
        }

        public Builder iconResRight(int resId) {
            iconRight = resId;
            return this;
        }

        public Builder length(int length) {
            this.length = length;
            return this;
        }

        public void show() {
            Toast toast = Toast.makeText(context, text, length);
            TextView view = new TextView(context);
            // 12 dp converted to pixels for this screen: at a density of 2 that is 24 px at the
            // sides, 12 px at top and bottom and 12 px between the text and the icons.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setText(text);
            view.setTextColor(textColor);
            view.setBackgroundColor(backgroundColor);
            if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setCompoundDrawablePadding(padding / 2);
            // Icons go only to the left and right; top and bottom stay 0, which means none.
            view.setCompoundDrawablesWithIntrinsicBounds(iconLeft, 0, iconRight, 0);
            toast.setView(view);
            toast.show();
        }
    }
}
