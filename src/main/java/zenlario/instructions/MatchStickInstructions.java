package zenlario.instructions;

import androidx.appcompat.app.AppCompatActivity;

public class MatchStickInstructions extends AppCompatActivity {
}
