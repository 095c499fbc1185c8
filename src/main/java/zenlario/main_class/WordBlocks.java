/*
 * Sets up a screen from activity_word_blocks and keeps its linear_letters container; nothing in
 * this class adds letters to it.
 */
package zenlario.main_class;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.mannu.com.zenlario.R;

public class WordBlocks extends AppCompatActivity {
    LinearLayout letterLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_blocks);
        letterLayout=findViewById(R.id.linear_letters);
    }
}
