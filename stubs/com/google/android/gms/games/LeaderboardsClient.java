// Stand-in for Play Games Services' LeaderboardsClient: scores are not sent anywhere, and the
// leaderboard screen is an Intent no app here answers.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    /**
     * Sends nothing, unlike the library, which uploads the score.
     */
    public void submitScore(String leaderboardId, long score) {
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId));
    }
}
