/*
 * Shows the stored player name, or "Guest", and one line per game with its best score, all read
 * from the shared database connection when the screen is created.
 */
package zenlario.game_windows;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.mannu.com.zenlario.R;

/**
 * Profile screen: the player's name from user row 5 and the best score of each of the nine games
 * (score rows 1 to 9, in the order of ShowResult's game names).
 */
public class UserProfile extends AppCompatActivity {

    /**
     * Position i-1 names the game whose best score is read with gethigh(i), so this order must
     * match those rows.
     */
    private static final String[] GAME_NAMES = {"Match Sticks", "Anagram", "Find Pair", "Pattern Game",
            "Follow Up", "Swift Memory", "Color Game", "Super Math", "Word Search"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // getUser answers the text "null" when no name is stored.
        String name = StartingActivity.dbConnection.getUser(5);
        ((TextView) findViewById(R.id.profile_name)).setText(name.equals("null") ? "Guest" : name);
        StringBuilder bests = new StringBuilder();
        for (int i = 1; i <= GAME_NAMES.length; i++) {
            int high = StartingActivity.dbConnection.gethigh(i);
            // -100 is the seed of a game never played.
            bests.append(GAME_NAMES[i - 1]).append(" : ").append(high == -100 ? "not played" : Integer.toString(high)).append('\n');
        }
        ((TextView) findViewById(R.id.profile_bests)).setText(bests.toString().trim());
    }

    public void backToHome(View view) {
        Intent intent = new Intent(UserProfile.this, StartingActivity.class);
        // Home is reopened with isStarted=false and this screen finishes, so Back does not return
        // here.
        intent.putExtra("isStarted", false);
        startActivity(intent);
        finish();
    }
}
