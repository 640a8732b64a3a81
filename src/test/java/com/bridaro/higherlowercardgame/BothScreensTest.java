/*
 * Runs the same checks against the one-player and the two-player screen: every test loops over
 * SCREENS, writes the preferences a screen reads, launches it through its launcher entry and
 * drives it by clicking the guess buttons. Results are read back from views, from the private
 * cards, played and pool fields by reflection, and from Robolectric's log and dialog records.
 * Preferences written in one iteration are still there at the next launch, so a loop writes each
 * key it depends on before launching.
 */
package com.bridaro.higherlowercardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BothScreensTest extends ScreenTest {

    static final List<Class<? extends AppCompatActivity>> SCREENS =
            Arrays.asList(GameActivity.class, GameMultiActivity.class);

    /**
     * Reads the one-player tv_correct or the two-player tv_correct_player1 and drops the "P1: "
     * prefix, so for the two-player screen this is player 1's score only: "P1: 3" gives 3.
     */
    static int score(AppCompatActivity game) {
        String score = text(game, game instanceof GameActivity ? R.id.tv_correct : R.id.tv_correct_player1);
        return Integer.parseInt(score.replace("P1: ", ""));
    }

    @Test
    public void deckLookPicksTheCardImages() {
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            for (int look : new int[] {0, 1}) {
                // commit writes synchronously, so the screen launched on the next line already
                // sees the new look.
                prefs().edit().putInt("deck_look", look).commit();
                AppCompatActivity game = launch(screen);
                // Any click moves the first card to iv_prevcard and shows the second in
                // iv_maincard; look 1 expects the plain images, look 0 the ones with the _a
                // suffix.
                game.findViewById(R.id.iv_higher).performClick();
                assertEquals(cardImage(cards(game).get(0), look == 1), shown(game, R.id.iv_prevcard));
                assertEquals(cardImage(cards(game).get(1), look == 1), shown(game, R.id.iv_maincard));
            }
        }
    }

    @Test
    public void soundPlaysOnEachGuessOnlyWhenOn() {
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            prefs().edit().putInt("with_sound", 1).commit();
            AppCompatActivity game = launch(screen);
            game.findViewById(R.id.iv_lower).performClick();
            game.findViewById(R.id.iv_higher).performClick();
            SoundPool pool = ReflectionHelpers.getField(game, "pool");
            // The shadow SoundPool records each play by resource, so one lower and one higher
            // click give two plays of sound_card.
            assertEquals(2, shadowOf(pool).getResourcePlaybacks(R.raw.sound_card).size());

            prefs().edit().putInt("with_sound", 0).commit();
            game = launch(screen);
            game.findViewById(R.id.iv_lower).performClick();
            // With sound off no pool is ever created, and the 2/52 count shows that the click was
            // still taken.
            assertNull(ReflectionHelpers.getField(game, "pool"));
            assertEquals("2/52", text(game, R.id.tv_cards));
        }
    }

    @Test
    public void tiesAreRightForBothButtons() {
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            AppCompatActivity game = launch(screen);
            // guess and arrangeNextDraw index the deck by played: this call makes the pair
            // compared by the second click a tie, and the call before the second click does the
            // same for the third. So the lower and the higher clicks below both land on ties, and
            // the score read by score() rises by 2 for one player but by 1 for player 1, who makes
            // the third click.
            arrangeNextDraw(game, true);
            game.findViewById(R.id.iv_lower).performClick();
            int before = score(game);
            arrangeNextDraw(game, true);
            game.findViewById(R.id.iv_lower).performClick();
            game.findViewById(R.id.iv_higher).performClick();
            // In the two-player game the two ties go to different players.
            assertEquals(screen.getSimpleName(), before + (game instanceof GameActivity ? 2 : 1), score(game));
        }
    }

    @Test
    public void interstitialFollowsConsentAndLeavingClosesTheScreen() {
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            // Three launches per screen cover personalized, non-personalized and no consent,
            // leaving by back, by the up arrow and by back again; each must finish the screen.
            prefs().edit().putString("consent", "personalized").commit();
            AppCompatActivity game = launch(screen);
            game.onBackPressed();
            assertTrue(game.isFinishing());

            prefs().edit().putString("consent", "non-personalized").commit();
            game = launch(screen);
            shadowOf(game).clickMenuItem(android.R.id.home);
            assertTrue(game.isFinishing());

            prefs().edit().putString("consent", "none").commit();
            game = launch(screen);
            game.onBackPressed();
            assertTrue(game.isFinishing());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAd");
        String ad = "ca-app-pub-3940256099942544/1033173712";
        // Each screen adds four InterstitialAd lines: a load with an empty request and its show,
        // then a load carrying npa=1 and its show. The none consent adds no line, so two screens
        // give exactly 8. A show line also names the screen, so only its start is compared.
        for (int at = 0; at < 8; at += 4) {
            assertEquals("load " + ad + " AdRequest{}", logs.get(at).msg);
            assertTrue(logs.get(at + 1).msg.startsWith("shown " + ad));
            assertEquals("load " + ad + " AdRequest{AdMobAdapter{npa=1;}}", logs.get(at + 2).msg);
            assertTrue(logs.get(at + 3).msg.startsWith("shown " + ad));
        }
        assertEquals(8, logs.size());
    }

    @Test
    public void leavingWithinTheEndDelayShowsNoDialog() {
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            AppCompatActivity game = launch(screen);
            playToEnd(game, true);
            game.onBackPressed();
            // Backing out right after the last card and then waiting as long as closeEndDialog
            // waits for the end dialog must leave no dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(screen.getSimpleName(), ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theFontFollowsTheLocale() {
        // The default locale is process-wide, so it is saved here and restored in finally;
        // otherwise later tests would run in the last language set.
        Locale locale = Locale.getDefault();
        try {
            for (Class<? extends AppCompatActivity> screen : SCREENS) {
                for (String language : new String[] {"bg", "en", "ru"}) {
                    Locale.setDefault(new Locale(language));
                    AppCompatActivity game = launch(screen);
                    // Only bg expects font_bg.ttf; en and ru both expect font.ttf, on the toolbar
                    // title and on the card counter alike.
                    Typeface font = Typeface.createFromAsset(game.getAssets(), language.equals("bg") ? "font_bg.ttf" : "font.ttf");
                    assertEquals(font, ((TextView) game.findViewById(R.id.my_toolbar_title)).getTypeface());
                    assertEquals(font, ((TextView) game.findViewById(R.id.tv_cards)).getTypeface());
                }
            }
        } finally {
            Locale.setDefault(locale);
        }
    }
}
