/*
 * Shows a two-button prompt; onCreate binds the views from R.layout.custom_dialog and routes both
 * buttons to onClick.
 */
package zenlario.wordSearchUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import zenlario.mannu.com.zenlario.R;

/**
 * Yes/No dialog on an activity. Callers override onClick, which both buttons reach. The views are
 * bound when the dialog is shown; until a caller sets its own text, the layout's offer of a video to
 * continue is shown.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    /**
     * Null until the dialog is first shown, because onCreate assigns these; a caller must show the
     * dialog before setting text or reading a button.
     */
    public TextView textView;
    public Button yes, no;
    public EditText enterName;

    public CustomDialogClass(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        textView = findViewById(R.id.txt_dia);
        enterName = findViewById(R.id.enterName);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    /**
     * Both buttons land here and the base version only dismisses, so an override that calls super
     * closes the dialog whichever button was pressed.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
