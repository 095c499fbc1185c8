package zenlario.game_windows;

import androidx.appcompat.app.AppCompatActivity;

public class UserProfile extends AppCompatActivity {
}
