/*
 * Checks the one-player screen from its first card through scoring to the end dialog, the best
 * score kept under the correct preference, and leaderboard submissions. ShadowGoogleSignInClient
 * makes every silent sign-in fail, so a test that wants an account calls signIn itself after
 * launch; submissions are then counted as LeaderboardsClient log lines, one per submitScore call.
 * The sign-in counter is static and outlives each test, so every test that reads it sets it to
 * zero first.
 */
package com.bridaro.higherlowercardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@Config(shadows = GameActivityTest.ShadowGoogleSignInClient.class)
public class GameActivityTest extends ScreenTest {

    /**
     * Hands zbn's zbe the games sign-in options and GoogleSignInAccount.createDefault(); tests
     * call it where a working silent sign-in would have left an account, and ScreenTest.signOut
     * runs before every test.
     */
    static void signIn() {
        zbn.zbc(context()).zbe(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN, GoogleSignInAccount.createDefault());
    }

    /** Counts silent sign-ins; each fails, as the real one does without Play services. */
    @Implements(GoogleSignInClient.class)
    public static class ShadowGoogleSignInClient {
        static int silentSignIns;

        @Implementation
        protected Task<GoogleSignInAccount> silentSignIn() {
            silentSignIns++;
            // Tasks.forException returns a task that is already complete with this failure, so
            // nothing has to run in the background before the screen can see it fail.
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
    }

    static int submitted() {
        return ShadowLog.getLogsForTag("LeaderboardsClient").size();
    }

    @Test
    public void startShowsTheFirstCardFaceUp() {
        GameActivity game = launch(GameActivity.class);

        ActionBar bar = game.getSupportActionBar();
        // Up navigation is shown and the bar's own title is cleared; the title text is in
        // my_toolbar_title instead.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNull(bar.getTitle());
        assertEquals("One player", text(game, R.id.my_toolbar_title));
        // No deck_look is written, so the first card is expected with its _a image, the next card
        // face down and no previous card yet.
        assertEquals(cardImage(game.cards.get(0), false), shown(game, R.id.iv_maincard));
        assertEquals(R.drawable.ic_cardback, shown(game, R.id.iv_nextcard));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.iv_prevcard).getVisibility());
        assertEquals("1/52", text(game, R.id.tv_cards));
        assertEquals("0", text(game, R.id.tv_correct));
        assertEquals("0", text(game, R.id.tv_incorrect));
    }

    @Test
    public void guessesCountShakeAndShiftTheCards() {
        GameActivity game = launch(GameActivity.class);
        List<Integer> cards = game.cards;
        // Makes cards[2] differ in rank from cards[1], so the second guess below has a wrong
        // button to click.
        arrangeNextDraw(game, false);

        guess(game, true);
        assertEquals("1", text(game, R.id.tv_correct));
        // A right guess starts an animation on the correct-count layout, and a wrong one, below,
        // on the incorrect one.
        assertNotNull(game.findViewById(R.id.lay_correct).getAnimation());
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_prevcard).getVisibility());
        assertEquals(cardImage(cards.get(0), false), shown(game, R.id.iv_prevcard));
        assertEquals(cardImage(cards.get(1), false), shown(game, R.id.iv_maincard));
        assertEquals("2/52", text(game, R.id.tv_cards));

        guess(game, false);
        assertEquals("1", text(game, R.id.tv_correct));
        assertEquals("1", text(game, R.id.tv_incorrect));
        assertNotNull(game.findViewById(R.id.lay_incorrect).getAnimation());
        assertEquals("3/52", text(game, R.id.tv_cards));
    }

    @Test
    public void theLastCardEndsTheGameSavesTheBestAndOkCloses() {
        GameActivity game = launch(GameActivity.class);
        // From 1/52, 51 right guesses reach 52/52, giving a score and a saved best of 51.
        playToEnd(game, true);

        Button lower = game.findViewById(R.id.iv_lower);
        Button higher = game.findViewById(R.id.iv_higher);
        assertFalse(lower.isEnabled());
        assertFalse(higher.isEnabled());
        // After the last card both buttons are disabled and keep their clicked backgrounds.
        assertEquals(R.drawable.ic_lower_clicked, shadowOf(lower.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_higher_clicked, shadowOf(higher.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.iv_nextcard).getVisibility());
        assertEquals("52/52", text(game, R.id.tv_cards));
        assertEquals("51", text(game, R.id.tv_correct));
        assertEquals(51, prefs().getInt("correct", 0));

        // 1900 ms after the last card there is still no dialog; closeEndDialog then waits two more
        // seconds before reading one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Game over!\nYour score: 51\nBest score: 51", closeEndDialog(game));
    }

    @Test
    public void aNewBestReachesTheLeaderboardWhenSignedIn() {
        // A saved best of 3 lets the 51 below count as a new best, and games on makes launch try
        // exactly one silent sign-in.
        prefs().edit().putBoolean("games", true).putInt("correct", 3).commit();
        ShadowGoogleSignInClient.silentSignIns = 0;
        GameActivity game = launch(GameActivity.class);
        assertEquals(1, ShadowGoogleSignInClient.silentSignIns);
        // The silent sign-in failed here: sign in as a working one would.
        signIn();

        playToEnd(game, true);
        // Exactly one submission, carrying the new best of 51 under leaderboard_high_score.
        assertEquals(1, submitted());
        assertTrue(ShadowLog.getLogsForTag("LeaderboardsClient").get(0).msg
                .startsWith("submitScore leaderboard_high_score 51 "));
    }

    @Test
    public void scoresOnlyMoveTheBestAndTheLeaderboardWhenTheyShould() {
        // Without games no sign-in starts.
        ShadowGoogleSignInClient.silentSignIns = 0;
        launch(GameActivity.class);
        assertEquals(0, ShadowGoogleSignInClient.silentSignIns);

        // A new best without an account is saved and sent nowhere.
        prefs().edit().putBoolean("games", true).commit();
        // Games are on, but the silent sign-in fails and signOut left no account, so the 51 is
        // only saved locally.
        playToEnd(launch(GameActivity.class), true);
        assertEquals(51, prefs().getInt("correct", 0));
        assertEquals(0, submitted());

        // A game that does not beat the best leaves it and sends nothing.
        signIn();
        GameActivity worse = launch(GameActivity.class);
        // guess with false clicks higher on a tie, which counts as right, so this game scores only
        // its ties and ends below the saved 51, which 51 guesses can at best equal.
        playToEnd(worse, false);
        assertEquals(51, prefs().getInt("correct", 0));
        assertEquals(0, submitted());
        String message = closeEndDialog(worse);
        assertTrue(message, message.endsWith("\nBest score: 51"));
    }
}
