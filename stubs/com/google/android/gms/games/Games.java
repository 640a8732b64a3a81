// Stand-in for Play Games' Games entry point (play-services-games is not served here).
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        // Returns a logging client holding only the account's email, not one bound to Play Games.
        return new LeaderboardsClient(account.getEmail());
    }
}
