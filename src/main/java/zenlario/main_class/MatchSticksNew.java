package zenlario.main_class;

import androidx.appcompat.app.AppCompatActivity;

public class MatchSticksNew extends AppCompatActivity {
}
