/*
 * Gives the screen tests their shared helpers: launch starts an activity the way the home screen
 * would and runs pending main-thread work, the view readers report texts and drawable resource
 * ids, and guess, arrangeNextDraw and playToEnd drive a game through the activity's private cards
 * and played fields, read and changed by reflection. A card is an int, suit times 100 plus rank,
 * and played counts the cards drawn, so cards[played - 1] is face up and cards[played] is the one
 * the next click compares. Renaming those fields breaks every helper that plays a game.
 */
package com.bridaro.higherlowercardgame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.internal.zbn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Starts the screens through their launcher entries and plays them as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Index 0 is empty so card / 100 maps suits 1 to 4; ranks run 2 to 10 and 12 to 15, and any
     * other rank adds nothing to the name.
     */
    static final String[] SUITS = {"", "clubs", "diamonds", "hearts", "spades"};
    static final String[] RANKS = {"", "", "two", "three", "four", "five", "six", "seven", "eight",
            "nine", "ten", "", "jack", "queen", "king", "ace"};

    /** GoogleSignIn caches the signed-in account in a static that outlives each test's app. */
    @Before
    public void signOut() {
        zbn.zbc(context()).zbd();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    /** Starts the activity from the manifest's MAIN/LAUNCHER entry that names it. */
    static <T extends Activity> T launch(Class<T> screen) {
        // Only this package's MAIN/LAUNCHER activities are listed; if several name the class, the
        // last one found is used.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        Intent start = null;
        List<ResolveInfo> entries = context().getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo entry : entries) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                start = new Intent(main).setComponent(new ComponentName(entry.activityInfo.packageName, entry.activityInfo.name));
            }
        }
        assertNotNull(screen + " has no launcher entry", start);
        // setup takes the activity through create, start, resume and visible; idling the main
        // looper then runs work posted during start-up, such as ad load callbacks.
        T activity = Robolectric.buildActivity(screen, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int rank(int card) {
        // Example: 214 gives rank 14.
        return card % 100;
    }

    static int cardImage(int card, boolean plain) {
        // Example: card 214 with plain false looks up diamondsking_a; getIdentifier gives 0 for a
        // name with no drawable.
        String name = SUITS[card / 100] + RANKS[rank(card)] + (plain ? "" : "_a");
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }

    static int shown(Activity activity, int imageId) {
        ImageView view = activity.findViewById(imageId);
        // Needs an image that was set from a resource; gives the id it was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(Activity activity, int textId) {
        return ((TextView) activity.findViewById(textId)).getText().toString();
    }

    static List<Integer> cards(Activity activity) {
        return ReflectionHelpers.getField(activity, "cards");
    }

    static int played(Activity activity) {
        return ReflectionHelpers.getField(activity, "played");
    }

    /** Clicks the button that makes the next guess right (or wrong, where a wrong one exists). */
    static void guess(Activity activity, boolean right) {
        int main = rank(cards(activity).get(played(activity) - 1));
        int next = rank(cards(activity).get(played(activity)));
        // Lower is right when main >= next, so a right tie clicks lower, while a wrong tie clicks
        // higher, which the screens also count as right. Example: main 5, next 9: right clicks
        // higher, wrong clicks lower.
        boolean lower = right ? main >= next : main < next;
        activity.findViewById(lower ? R.id.iv_lower : R.id.iv_higher).performClick();
    }

    /**
     * Reorders the deck past the cards already read, so that the card the next click reads ties
     * with the one before it, or does not.
     */
    static void arrangeNextDraw(Activity activity, boolean tie) {
        // Tries each later card in turn at position played + 1, swapping it in, until its rank
        // ties with cards[played] or differs, as tie asks; cards up to played stay put. The list
        // is the activity's own, so the swaps change its deck. Example: at the start played is 1,
        // so cards[2] is matched against cards[1], the pair the second click compares. The loop
        // runs off the deck if no later card fits or played is 51.
        List<Integer> cards = cards(activity);
        int at = played(activity) + 1;
        for (int i = at + 1; (rank(cards.get(at)) == rank(cards.get(at - 1))) != tie; i++) {
            Collections.swap(cards, at, i);
        }
    }

    /** Waits out the end delay, checks that the end dialog cannot be cancelled, clicks OK. */
    static String closeEndDialog(Activity game) {
        // Two seconds covers the delay before the end dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that OK posts before checking that the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        return message;
    }

    static void playToEnd(Activity activity, boolean right) {
        // Stops once played is 52, which from a new game takes 51 guesses.
        while (played(activity) < 52) {
            guess(activity, right);
        }
    }
}
