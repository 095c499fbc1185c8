package zenlario.main_class;

import androidx.appcompat.app.AppCompatActivity;

public class GrabNumberMain extends AppCompatActivity {
}
