// Stand-in for Play Games' LeaderboardsClient (play-services-games is not served here): no games
// server is reached, a submitted score is logged.
package com.google.android.gms.games;

import android.util.Log;

/**
 * A class in this stub, where the real LeaderboardsClient is an interface.
 */
public class LeaderboardsClient {

    static final String TAG = "LeaderboardsClient";

    private final String accountEmail;

    LeaderboardsClient(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score + " for " + accountEmail);
    }
}
