/*
 * Runs a two-player higher-or-lower card game over one shuffled 52-card deck, where players take
 * turns guessing whether the next card's rank is lower or higher than the current one. onCreate
 * builds and shuffles the deck of integer card codes, picks a drawable set for the saved deck
 * look, and wires the two guess buttons. Each click scores the active player, hands the turn to
 * the other player, shifts the previous/current/next cards along, and redraws them through
 * setImages. After the last card, both buttons are disabled and endGame shows a score dialog two
 * seconds later. Leaving the screen by the dialog's OK button, the toolbar up arrow or the back
 * key first shows an interstitial ad, if one has loaded for the stored consent choice.
 */
package com.bridaro.higherlowercardgame;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GameMultiActivity extends AppCompatActivity {

    /**
     * Font for the toolbar title, card counter and score labels; onCreate picks a separate asset
     * when the device language is Bulgarian.
     */
    Typeface tf;

    /**
     * played counts the cards revealed so far, starting at 1 for the first face-up card, and
     * always equals the deck index of the card held in next; the two counters hold each player's
     * correct guesses.
     */
    int played = 1, correct_player1 = 0,  correct_player2 = 0;
    ImageView iv_maincard, iv_prevcard, iv_nextcard;
    TextView tv_cards, tv_correct_player1, tv_correct_player2;
    Button iv_lower, iv_higher;
    /**
     * Both are read from the "PREFS" preferences in onCreate; sound is used only when withSound is
     * 1, and deckLook 1 or 0 selects which drawable set fills the card fields.
     */
    int withSound, deckLook;
    private SoundPool pool;
    Animation shake;
    LinearLayout lay_player1, lay_player2;
    ImageView iv_player1, iv_player2;
    /**
     * Either 1 or 2; decides which player's score and layout react to the next guess, and flips
     * after every guess.
     */
    int turn = 1;

    //sound
    private int sound_card;

    //interstitial ads
    private InterstitialAd mInterstitialAd;

    /**
     * Drawable resource ids for each card face, filled by getImages or getImages_a and read only
     * by setImages, so the chosen deck look changes the pictures but not the game.
     */
    int clubstwo, clubsthree, clubsfour, clubsfive, clubssix,
            clubsseven, clubseight, clubsnine, clubsten, clubsjack,
            clubsqueen, clubsking, clubsace,
            diamondstwo, diamondsthree, diamondsfour, diamondsfive, diamondssix,
            diamondsseven, diamondseight, diamondsnine, diamondsten, diamondsjack,
            diamondsqueen, diamondsking, diamondsace,
            heartstwo, heartsthree, heartsfour, heartsfive, heartssix,
            heartsseven, heartseight, heartsnine, heartsten, heartsjack,
            heartsqueen, heartsking, heartsace,
            spadestwo, spadesthree, spadesfour, spadesfive, spadessix,
            spadesseven, spadeseight, spadesnine, spadesten, spadesjack,
            spadesqueen, spadesking, spadesace;

    /**
     * Card codes for the card shown left, centre and the upcoming one; 0 in prev means no card yet
     * and draws the card back.
     */
    int main, next, prev;

    /**
     * Holds the 52 card codes in shuffled order; it is read by index and never changed after the
     * shuffle.
     */
    List<Integer> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_multi);

        // The ad is requested at start so it has the whole game to load before any exit path calls
        // displayInterstitial.
        loadInterstitial(getString(R.string.interstitialId));

        String cur_lang = Locale.getDefault().getLanguage();

        if (cur_lang.equalsIgnoreCase("bg"))
            tf = Typeface.createFromAsset(getAssets(), "font_bg.ttf");
        else
            tf = Typeface.createFromAsset(getAssets(), "font.ttf");

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // Toolbar custom title and font
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The custom title view copies the action bar title, and the built-in title is then
        // cleared so the text is not drawn twice and can use the custom font.
        TextView tvTitle = toolbar.findViewById(R.id.my_toolbar_title);
        tvTitle.setTypeface(tf);
        tvTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);

        // Sound defaults to on (1) and the deck look defaults to 0.
        SharedPreferences mPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        withSound = mPrefs.getInt("with_sound", 1);
        deckLook = mPrefs.getInt("deck_look", 0);

        // Played on the layout of whichever player has just guessed right.
        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        lay_player1 =  findViewById(R.id.lay_player1);
        lay_player2 =  findViewById(R.id.lay_player2);

        iv_player1 = findViewById(R.id.iv_player1);  //up arrow for player1
        iv_player2 = findViewById(R.id.iv_player2);  //up arrow for player2

        tv_cards = findViewById(R.id.tv_cards);
        tv_cards.setTypeface(tf);

        tv_correct_player1 = findViewById(R.id.tv_correct_player1);
        tv_correct_player1.setTypeface(tf);

        tv_correct_player2 = findViewById(R.id.tv_correct_player2);
        tv_correct_player2.setTypeface(tf);

        iv_maincard = findViewById(R.id.iv_maincard);
        iv_prevcard = findViewById(R.id.iv_prevcard);
        iv_nextcard = findViewById(R.id.iv_nextcard);

        iv_lower = findViewById(R.id.iv_lower);
        iv_higher = findViewById(R.id.iv_higher);


        // Stays hidden until the first guess produces a previous card.
        iv_prevcard.setVisibility(View.INVISIBLE);

        // Must run before setImages is first called, because setImages reads the card fields these
        // methods assign.
        if (deckLook == 1) getImages();
        else if (deckLook == 0) getImages_a();


        // Each code is suit times 100 plus rank: ranks 2 to 10 keep their value, and 12, 13, 14
        // and 15 are used for jack, queen, king and ace, so 111 never appears. Only code % 100 is
        // compared, which makes the suit irrelevant to the game.
        cards = new ArrayList<>();

        // CLUBS PACK {102} -{115}
        cards.add(102);
        cards.add(103);
        cards.add(104);
        cards.add(105);
        cards.add(106);
        cards.add(107);
        cards.add(108);
        cards.add(109);
        cards.add(110);
        cards.add(112);
        cards.add(113);
        cards.add(114);
        cards.add(115);

        //DIAMONDS PACK {202} -{215}
        cards.add(202);
        cards.add(203);
        cards.add(204);
        cards.add(205);
        cards.add(206);
        cards.add(207);
        cards.add(208);
        cards.add(209);
        cards.add(210);
        cards.add(212);
        cards.add(213);
        cards.add(214);
        cards.add(215);

        //HEARTS PACK {302} -{315}
        cards.add(302);
        cards.add(303);
        cards.add(304);
        cards.add(305);
        cards.add(306);
        cards.add(307);
        cards.add(308);
        cards.add(309);
        cards.add(310);
        cards.add(312);
        cards.add(313);
        cards.add(314);
        cards.add(315);

        //SPADES PACK {402} -{415}
        cards.add(402);
        cards.add(403);
        cards.add(404);
        cards.add(405);
        cards.add(406);
        cards.add(407);
        cards.add(408);
        cards.add(409);
        cards.add(410);
        cards.add(412);
        cards.add(413);
        cards.add(414);
        cards.add(415);

        // After the shuffle, index 0 is the first face-up card and each later index is revealed in
        // order.
        Collections.shuffle(cards);

        // Starts with no previous card, cards[0] face up and cards[1] as the hidden next card,
        // matching played = 1.
        prev = 0;
        main = cards.get(0);
        next = cards.get(played);

        setImages();


        // Shows progress such as "1/52" at start and "52/52" once the last card is turned.
        tv_cards.setText(played + "/52");
        tv_correct_player1.setText(getString(R.string.text_p1) + correct_player1);
        tv_correct_player2.setText(getString(R.string.text_p2) + correct_player2);

        // Player 1 always opens; the lit arrow marks the active player and the disabled arrow
        // marks the waiting one.
        turn = 1;
        iv_player1.setImageResource(R.drawable.ic_up);
        iv_player2.setImageResource(R.drawable.ic_up_disabled);

        // create sound pool
        if (withSound == 1) {
            // Up to 10 sounds can play at once on the music stream; load runs asynchronously and
            // returns the id that later play calls use.
            pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            sound_card = pool.load(GameMultiActivity.this, R.raw.sound_card, 1);
        }

        // Handles a "lower" guess: the next card must not outrank the current card.
        iv_lower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented first, so played becomes the index of the card that will move into
                // next further down.
                played++;

                // played reaches 2 on the first guess, when a previous card exists for the first
                // time.
                if (played == 2)
                    iv_prevcard.setVisibility(View.VISIBLE);

                // At 52, the next card to be revealed is the deck's last card, so nothing remains
                // to preview.
                if (played == 52)
                    iv_nextcard.setVisibility(View.INVISIBLE);

                // Compares ranks only; for example, main 214 (rank 14) against next 309 (rank 9)
                // gives 14 >= 9, so "lower" scores. Equal ranks, such as 105 against 405, count as
                // correct for either button.
                if ((main % 100) >= (next % 100)) {
                    // Only the player whose turn it is gets the point and the shake.
                    if (turn == 1) {
                        correct_player1++;
                        lay_player1.startAnimation(shake);
                    }

                    if (turn == 2) {
                        correct_player2++;
                        lay_player2.startAnimation(shake);
                    }
                }


                // change players
                if (turn == 1) {
                    // The turn passes on every guess, right or wrong, so across the 51 guesses of
                    // a game player 1 makes 26 and player 2 makes 25.
                    turn = 2;
                    iv_player2.setImageResource(R.drawable.ic_up);
                    iv_player1.setImageResource(R.drawable.ic_up_disabled);
                }
                else {
                    turn = 1;
                    iv_player1.setImageResource(R.drawable.ic_up);
                    iv_player2.setImageResource(R.drawable.ic_up_disabled);
                }

                // Order matters: prev must take main before main is overwritten by next, otherwise
                // the previous card would be lost.
                prev = main;
                main = next;
                // last card is duplicated
                if (played < 52)
                    next = cards.get(played);

                // Redraws only the previous and main cards; iv_nextcard keeps the image the layout
                // gave it, and only its visibility changes.
                setImages();

                tv_cards.setText(played + "/52");
                tv_correct_player1.setText(getString(R.string.text_p1) + correct_player1);
                tv_correct_player2.setText(getString(R.string.text_p2) + correct_player2);

                // The game ends once played reaches 52, which is after the 51st guess.
                if (played == 52) {
                    iv_lower.setEnabled(false);
                    iv_higher.setEnabled(false);
                    // Disabled buttons are given their pressed look, and both turn arrows are
                    // greyed out, so neither player appears active.
                    iv_lower.setBackgroundResource(R.drawable.ic_lower_clicked);
                    iv_higher.setBackgroundResource(R.drawable.ic_higher_clicked);
                    iv_player1.setImageResource(R.drawable.ic_up_disabled);
                    iv_player2.setImageResource(R.drawable.ic_up_disabled);
                    endGame();
                }


                // play sound
                if (withSound == 1)
                    pool.play(sound_card, 1, 1, 0, 0, 1);
            }
        });


        // Mirrors the lower handler step for step; only the comparison direction differs.
        iv_higher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                played++;

                if (played == 2)
                    iv_prevcard.setVisibility(View.VISIBLE);

                if (played == 52)
                    iv_nextcard.setVisibility(View.INVISIBLE);

                // For example, main 306 (rank 6) against next 112 (rank 12) gives 6 <= 12, so
                // "higher" scores; a tie also scores.
                if ((main % 100) <= (next % 100)) {
                    if (turn == 1) {
                        correct_player1++;
                        lay_player1.startAnimation(shake);
                    }

                    if (turn == 2) {
                        correct_player2++;
                        lay_player2.startAnimation(shake);
                    }
                }

                // change player
                if (turn == 1) {
                    turn = 2;
                    iv_player2.setImageResource(R.drawable.ic_up);
                    iv_player1.setImageResource(R.drawable.ic_up_disabled);
                }
                else {
                    turn = 1;
                    iv_player1.setImageResource(R.drawable.ic_up);
                    iv_player2.setImageResource(R.drawable.ic_up_disabled);
                }

                // Same shift as in the lower handler: prev, then main, then next from index played
                // while played < 52.
                prev = main;
                main = next;

                // last card is duplicated
                if (played < 52)
                    next = cards.get(played);

                setImages();

                tv_cards.setText(played + "/52");
                tv_correct_player1.setText(getString(R.string.text_p1) + correct_player1);
                tv_correct_player2.setText(getString(R.string.text_p2) + correct_player2);

                if (played == 52) {
                    iv_lower.setEnabled(false);
                    iv_higher.setEnabled(false);
                    iv_lower.setBackgroundResource(R.drawable.ic_lower_clicked);
                    iv_higher.setBackgroundResource(R.drawable.ic_higher_clicked);
                    iv_player1.setImageResource(R.drawable.ic_up_disabled);
                    iv_player2.setImageResource(R.drawable.ic_up_disabled);
                    endGame();
                }


                // play sound
                if (withSound == 1)
                    pool.play(sound_card, 1, 1, 0, 0, 1);
            }
        });

    }


    /**
     * The 2000 ms delay lets the final card and the shake animation be seen before the dialog
     * covers them.
     */
    private void endGame() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back or up within the delay has already closed the screen.
                if (!isFinishing())
                    showEndDialog();
            }
        }, 2000);
    }

    private void showEndDialog() {
        // Not cancelable, so the OK button is the only way to close the dialog and leave the
        // screen from here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // The message lists the game-over text, followed by one line for each player's final
        // score.
        builder.setMessage(getString(R.string.text_gameover) + "\n"
                + getString(R.string.text_p1) + correct_player1 + "\n"
                + getString(R.string.text_p2) + correct_player2)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The ad is shown before finish, so it appears over the closing screen
                        // when one is loaded; otherwise the screen simply closes.
                        displayInterstitial();
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Maps the prev and main codes to drawables through if-else chains; each chain stops at the
     * first match. prev uses code 0 for the card back; main always holds a deck code.
     */
    private void setImages() {
        // PREV IMAGE
        if (prev == 0) iv_prevcard.setImageResource(R.drawable.ic_cardback);
        else if (prev == 102) iv_prevcard.setImageResource(clubstwo);
        else if (prev == 103) iv_prevcard.setImageResource(clubsthree);
        else if (prev == 104) iv_prevcard.setImageResource(clubsfour);
        else if (prev == 105) iv_prevcard.setImageResource(clubsfive);
        else if (prev == 106) iv_prevcard.setImageResource(clubssix);
        else if (prev == 107) iv_prevcard.setImageResource(clubsseven);
        else if (prev == 108) iv_prevcard.setImageResource(clubseight);
        else if (prev == 109) iv_prevcard.setImageResource(clubsnine);
        else if (prev == 110) iv_prevcard.setImageResource(clubsten);
        else if (prev == 112) iv_prevcard.setImageResource(clubsjack);
        else if (prev == 113) iv_prevcard.setImageResource(clubsqueen);
        else if (prev == 114) iv_prevcard.setImageResource(clubsking);
        else if (prev == 115) iv_prevcard.setImageResource(clubsace);

        else if (prev == 202) iv_prevcard.setImageResource(diamondstwo);
        else if (prev == 203) iv_prevcard.setImageResource(diamondsthree);
        else if (prev == 204) iv_prevcard.setImageResource(diamondsfour);
        else if (prev == 205) iv_prevcard.setImageResource(diamondsfive);
        else if (prev == 206) iv_prevcard.setImageResource(diamondssix);
        else if (prev == 207) iv_prevcard.setImageResource(diamondsseven);
        else if (prev == 208) iv_prevcard.setImageResource(diamondseight);
        else if (prev == 209) iv_prevcard.setImageResource(diamondsnine);
        else if (prev == 210) iv_prevcard.setImageResource(diamondsten);
        else if (prev == 212) iv_prevcard.setImageResource(diamondsjack);
        else if (prev == 213) iv_prevcard.setImageResource(diamondsqueen);
        else if (prev == 214) iv_prevcard.setImageResource(diamondsking);
        else if (prev == 215) iv_prevcard.setImageResource(diamondsace);

        else if (prev == 302) iv_prevcard.setImageResource(heartstwo);
        else if (prev == 303) iv_prevcard.setImageResource(heartsthree);
        else if (prev == 304) iv_prevcard.setImageResource(heartsfour);
        else if (prev == 305) iv_prevcard.setImageResource(heartsfive);
        else if (prev == 306) iv_prevcard.setImageResource(heartssix);
        else if (prev == 307) iv_prevcard.setImageResource(heartsseven);
        else if (prev == 308) iv_prevcard.setImageResource(heartseight);
        else if (prev == 309) iv_prevcard.setImageResource(heartsnine);
        else if (prev == 310) iv_prevcard.setImageResource(heartsten);
        else if (prev == 312) iv_prevcard.setImageResource(heartsjack);
        else if (prev == 313) iv_prevcard.setImageResource(heartsqueen);
        else if (prev == 314) iv_prevcard.setImageResource(heartsking);
        else if (prev == 315) iv_prevcard.setImageResource(heartsace);

        else if (prev == 402) iv_prevcard.setImageResource(spadestwo);
        else if (prev == 403) iv_prevcard.setImageResource(spadesthree);
        else if (prev == 404) iv_prevcard.setImageResource(spadesfour);
        else if (prev == 405) iv_prevcard.setImageResource(spadesfive);
        else if (prev == 406) iv_prevcard.setImageResource(spadessix);
        else if (prev == 407) iv_prevcard.setImageResource(spadesseven);
        else if (prev == 408) iv_prevcard.setImageResource(spadeseight);
        else if (prev == 409) iv_prevcard.setImageResource(spadesnine);
        else if (prev == 410) iv_prevcard.setImageResource(spadesten);
        else if (prev == 412) iv_prevcard.setImageResource(spadesjack);
        else if (prev == 413) iv_prevcard.setImageResource(spadesqueen);
        else if (prev == 414) iv_prevcard.setImageResource(spadesking);
        else if (prev == 415) iv_prevcard.setImageResource(spadesace);


        // MAIN IMAGE
        if (main == 0) iv_maincard.setImageResource(R.drawable.ic_cardback);
        else if (main == 102) iv_maincard.setImageResource(clubstwo);
        else if (main == 103) iv_maincard.setImageResource(clubsthree);
        else if (main == 104) iv_maincard.setImageResource(clubsfour);
        else if (main == 105) iv_maincard.setImageResource(clubsfive);
        else if (main == 106) iv_maincard.setImageResource(clubssix);
        else if (main == 107) iv_maincard.setImageResource(clubsseven);
        else if (main == 108) iv_maincard.setImageResource(clubseight);
        else if (main == 109) iv_maincard.setImageResource(clubsnine);
        else if (main == 110) iv_maincard.setImageResource(clubsten);
        else if (main == 112) iv_maincard.setImageResource(clubsjack);
        else if (main == 113) iv_maincard.setImageResource(clubsqueen);
        else if (main == 114) iv_maincard.setImageResource(clubsking);
        else if (main == 115) iv_maincard.setImageResource(clubsace);

        else if (main == 202) iv_maincard.setImageResource(diamondstwo);
        else if (main == 203) iv_maincard.setImageResource(diamondsthree);
        else if (main == 204) iv_maincard.setImageResource(diamondsfour);
        else if (main == 205) iv_maincard.setImageResource(diamondsfive);
        else if (main == 206) iv_maincard.setImageResource(diamondssix);
        else if (main == 207) iv_maincard.setImageResource(diamondsseven);
        else if (main == 208) iv_maincard.setImageResource(diamondseight);
        else if (main == 209) iv_maincard.setImageResource(diamondsnine);
        else if (main == 210) iv_maincard.setImageResource(diamondsten);
        else if (main == 212) iv_maincard.setImageResource(diamondsjack);
        else if (main == 213) iv_maincard.setImageResource(diamondsqueen);
        else if (main == 214) iv_maincard.setImageResource(diamondsking);
        else if (main == 215) iv_maincard.setImageResource(diamondsace);

        else if (main == 302) iv_maincard.setImageResource(heartstwo);
        else if (main == 303) iv_maincard.setImageResource(heartsthree);
        else if (main == 304) iv_maincard.setImageResource(heartsfour);
        else if (main == 305) iv_maincard.setImageResource(heartsfive);
        else if (main == 306) iv_maincard.setImageResource(heartssix);
        else if (main == 307) iv_maincard.setImageResource(heartsseven);
        else if (main == 308) iv_maincard.setImageResource(heartseight);
        else if (main == 309) iv_maincard.setImageResource(heartsnine);
        else if (main == 310) iv_maincard.setImageResource(heartsten);
        else if (main == 312) iv_maincard.setImageResource(heartsjack);
        else if (main == 313) iv_maincard.setImageResource(heartsqueen);
        else if (main == 314) iv_maincard.setImageResource(heartsking);
        else if (main == 315) iv_maincard.setImageResource(heartsace);

        else if (main == 402) iv_maincard.setImageResource(spadestwo);
        else if (main == 403) iv_maincard.setImageResource(spadesthree);
        else if (main == 404) iv_maincard.setImageResource(spadesfour);
        else if (main == 405) iv_maincard.setImageResource(spadesfive);
        else if (main == 406) iv_maincard.setImageResource(spadessix);
        else if (main == 407) iv_maincard.setImageResource(spadesseven);
        else if (main == 408) iv_maincard.setImageResource(spadeseight);
        else if (main == 409) iv_maincard.setImageResource(spadesnine);
        else if (main == 410) iv_maincard.setImageResource(spadesten);
        else if (main == 412) iv_maincard.setImageResource(spadesjack);
        else if (main == 413) iv_maincard.setImageResource(spadesqueen);
        else if (main == 414) iv_maincard.setImageResource(spadesking);
        else if (main == 415) iv_maincard.setImageResource(spadesace);

    }


    /**
     * Fills every card field with the plain-named drawables; onCreate calls it when deckLook is 1.
     */
    private void getImages() {
        // card drawables for deck look 1
        clubstwo = R.drawable.clubstwo;
        clubsthree = R.drawable.clubsthree;
        clubsfour = R.drawable.clubsfour;
        clubsfive = R.drawable.clubsfive;
        clubssix = R.drawable.clubssix;
        clubsseven = R.drawable.clubsseven;
        clubseight = R.drawable.clubseight;
        clubsnine = R.drawable.clubsnine;
        clubsten = R.drawable.clubsten;
        clubsjack = R.drawable.clubsjack;
        clubsqueen = R.drawable.clubsqueen;
        clubsking = R.drawable.clubsking;
        clubsace = R.drawable.clubsace;

        diamondstwo = R.drawable.diamondstwo;
        diamondsthree = R.drawable.diamondsthree;
        diamondsfour = R.drawable.diamondsfour;
        diamondsfive = R.drawable.diamondsfive;
        diamondssix = R.drawable.diamondssix;
        diamondsseven = R.drawable.diamondsseven;
        diamondseight = R.drawable.diamondseight;
        diamondsnine = R.drawable.diamondsnine;
        diamondsten = R.drawable.diamondsten;
        diamondsjack = R.drawable.diamondsjack;
        diamondsqueen = R.drawable.diamondsqueen;
        diamondsking = R.drawable.diamondsking;
        diamondsace = R.drawable.diamondsace;

        heartstwo = R.drawable.heartstwo;
        heartsthree = R.drawable.heartsthree;
        heartsfour = R.drawable.heartsfour;
        heartsfive = R.drawable.heartsfive;
        heartssix = R.drawable.heartssix;
        heartsseven = R.drawable.heartsseven;
        heartseight = R.drawable.heartseight;
        heartsnine = R.drawable.heartsnine;
        heartsten = R.drawable.heartsten;
        heartsjack = R.drawable.heartsjack;
        heartsqueen = R.drawable.heartsqueen;
        heartsking = R.drawable.heartsking;
        heartsace = R.drawable.heartsace;

        spadestwo = R.drawable.spadestwo;
        spadesthree = R.drawable.spadesthree;
        spadesfour = R.drawable.spadesfour;
        spadesfive = R.drawable.spadesfive;
        spadessix = R.drawable.spadessix;
        spadesseven = R.drawable.spadesseven;
        spadeseight = R.drawable.spadeseight;
        spadesnine = R.drawable.spadesnine;
        spadesten = R.drawable.spadesten;
        spadesjack = R.drawable.spadesjack;
        spadesqueen = R.drawable.spadesqueen;
        spadesking = R.drawable.spadesking;
        spadesace = R.drawable.spadesace;
    }

    /**
     * Fills the same fields with the drawables ending in "_a"; onCreate calls it when deckLook is
     * 0.
     */
    private void getImages_a() {
        // card drawables for deck look 0
        clubstwo = R.drawable.clubstwo_a;
        clubsthree = R.drawable.clubsthree_a;
        clubsfour = R.drawable.clubsfour_a;
        clubsfive = R.drawable.clubsfive_a;
        clubssix = R.drawable.clubssix_a;
        clubsseven = R.drawable.clubsseven_a;
        clubseight = R.drawable.clubseight_a;
        clubsnine = R.drawable.clubsnine_a;
        clubsten = R.drawable.clubsten_a;
        clubsjack = R.drawable.clubsjack_a;
        clubsqueen = R.drawable.clubsqueen_a;
        clubsking = R.drawable.clubsking_a;
        clubsace = R.drawable.clubsace_a;

        diamondstwo = R.drawable.diamondstwo_a;
        diamondsthree = R.drawable.diamondsthree_a;
        diamondsfour = R.drawable.diamondsfour_a;
        diamondsfive = R.drawable.diamondsfive_a;
        diamondssix = R.drawable.diamondssix_a;
        diamondsseven = R.drawable.diamondsseven_a;
        diamondseight = R.drawable.diamondseight_a;
        diamondsnine = R.drawable.diamondsnine_a;
        diamondsten = R.drawable.diamondsten_a;
        diamondsjack = R.drawable.diamondsjack_a;
        diamondsqueen = R.drawable.diamondsqueen_a;
        diamondsking = R.drawable.diamondsking_a;
        diamondsace = R.drawable.diamondsace_a;

        heartstwo = R.drawable.heartstwo_a;
        heartsthree = R.drawable.heartsthree_a;
        heartsfour = R.drawable.heartsfour_a;
        heartsfive = R.drawable.heartsfive_a;
        heartssix = R.drawable.heartssix_a;
        heartsseven = R.drawable.heartsseven_a;
        heartseight = R.drawable.heartseight_a;
        heartsnine = R.drawable.heartsnine_a;
        heartsten = R.drawable.heartsten_a;
        heartsjack = R.drawable.heartsjack_a;
        heartsqueen = R.drawable.heartsqueen_a;
        heartsking = R.drawable.heartsking_a;
        heartsace = R.drawable.heartsace_a;

        spadestwo = R.drawable.spadestwo_a;
        spadesthree = R.drawable.spadesthree_a;
        spadesfour = R.drawable.spadesfour_a;
        spadesfive = R.drawable.spadesfive_a;
        spadessix = R.drawable.spadessix_a;
        spadesseven = R.drawable.spadesseven_a;
        spadeseight = R.drawable.spadeseight_a;
        spadesnine = R.drawable.spadesnine_a;
        spadesten = R.drawable.spadesten_a;
        spadesjack = R.drawable.spadesjack_a;
        spadesqueen = R.drawable.spadesqueen_a;
        spadesking = R.drawable.spadesking_a;
        spadesace = R.drawable.spadesace_a;
    }


    // Toolbar back arrow
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back: it shows the ad if ready and closes the game, and it
        // reports the event as handled.
        switch (item.getItemId()) {
            case android.R.id.home: {
                displayInterstitial();
                finish();
                return true;
            }
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }


    // INTERSTITIAL ADS
    public void loadInterstitial(String myAdUnitId) {
        // The stored consent value decides what kind of ad request is made; the default "none"
        // matches no case, so no ad is loaded and mInterstitialAd stays null.
        SharedPreferences mPrefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        String type = mPrefs.getString("consent", "none");

        switch (type) {
            case "personalized":
                // A plain request with no extras, used for the "personalized" consent value.
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(
                        this,
                        myAdUnitId,
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // Kept in the field so that displayInterstitial can show it later
                                // from any exit path.
                                mInterstitialAd = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Cleared so that displayInterstitial skips showing anything.
                                mInterstitialAd = null;
                            }
                        }
                );
                break;
            case "non-personalized":
                // The AdMob "npa" extra set to "1" asks for non-personalized ads only.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                AdRequest adRequestNonPersonalized = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                InterstitialAd.load(this, myAdUnitId, adRequestNonPersonalized,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                mInterstitialAd = null;
                            }
                        });
                break;
        }
    }


    /**
     * Does nothing when no ad has loaded or the load failed; every caller calls finish right
     * afterwards either way.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GameMultiActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back gets the same ad-then-close behaviour as the toolbar up arrow and the dialog's OK
        // button.
        displayInterstitial();
        finish();

    }

    @Override
    protected void onDestroy() {
        // pool is null when sound was off at start; otherwise releasing it frees the loaded card
        // sound before the activity goes away.
        if (pool != null)
            pool.release();
        super.onDestroy();
    }
}
