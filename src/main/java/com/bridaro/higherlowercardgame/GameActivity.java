/*
 * Runs a single higher-or-lower card game. onCreate builds and shuffles a 52-card deck of numeric
 * card codes, picks the card art from a saved preference and wires two guess buttons. Each button
 * handler scores the guess by comparing ranks, moves the main card into the previous slot and the
 * next card into the main slot, then redraws through setImages. After the last card, endGame saves
 * a new best score to the shared PREFS store, may submit it to a leaderboard, and shows a dialog
 * that shows an interstitial ad and closes the screen. The ad is loaded at start according to a
 * stored consent value.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Keeps all game state in fields that both click listeners change on the UI thread; the annotation
 * silences deprecation warnings for the older APIs used here.
 */
@SuppressWarnings("deprecation")
public class GameActivity extends AppCompatActivity {
	
	/**
	 * Previous, current and upcoming card views; setImages never changes the upcoming one, and it
	 * is hidden once the deck runs out.
	 */
	ImageView iv_maincard;
	ImageView iv_prevcard;
	ImageView iv_nextcard;
	
	/**
	 * Guess buttons despite the iv_ prefix; both are disabled and restyled after the final card.
	 */
	Button iv_lower;
	Button iv_higher;
	
	TextView tv_cards;
	TextView tv_correct;
	TextView tv_incorrect;
	
	/**
	 * Layouts that shake on a correct or an incorrect guess, respectively.
	 */
	LinearLayout lay_correct;
	LinearLayout lay_incorrect;
	
	Animation shake;
	
	Typeface tf;
	
	/**
	 * Cards revealed so far, starting at 1 for the first main card; it is also the index in cards
	 * of the next card to reveal, and it runs from 1 to 52.
	 */
	int played = 1;
	int br_correct = 0;
	int br_incorrect = 0;
	/**
	 * Highest correct count saved so far, read from PREFS under the key correct.
	 */
	int best_score;
	/**
	 * 1 turns the card sound on; it is read only in onCreate, so a changed preference applies only
	 * when the screen is created again.
	 */
	int sound;
	/**
	 * Selects the card art: 1 uses the plain drawables, 0 the drawables ending in _a.
	 */
	int deck;
	
	/**
	 * Card codes of the three slots; prev_card is 0 until the first guess.
	 */
	int prev_card;
	int main_card;
	int next_card;
	
	/**
	 * Drawable ids for each card in the chosen art set, filled by getImages or getImages_a and
	 * read by setImages; they hold 0 until one of those runs.
	 */
	int clubsj_a;
	int clubsq_a;
	int clubsk_a;
	int clubsa_a;
	int diamondsj_a;
	int diamondsq_a;
	int diamondsk_a;
	int diamondsa_a;
	int heartsj_a;
	int heartsq_a;
	int heartsk_a;
	int heartsa_a;
	int spadesj_a;
	int spadesq_a;
	int spadesk_a;
	int spadesa_a;
	int clubs2_a;
	int clubs3_a;
	int clubs4_a;
	int clubs5_a;
	int clubs6_a;
	int clubs7_a;
	int clubs8_a;
	int clubs9_a;
	int clubs10_a;
	int diamonds2_a;
	int diamonds3_a;
	int diamonds4_a;
	int diamonds5_a;
	int diamonds6_a;
	int diamonds7_a;
	int diamonds8_a;
	int diamonds9_a;
	int diamonds10_a;
	int hearts2_a;
	int hearts3_a;
	int hearts4_a;
	int hearts5_a;
	int hearts6_a;
	int hearts7_a;
	int hearts8_a;
	int hearts9_a;
	int hearts10_a;
	int spades2_a;
	int spades3_a;
	int spades4_a;
	int spades5_a;
	int spades6_a;
	int spades7_a;
	int spades8_a;
	int spades9_a;
	int spades10_a;
	
	/**
	 * Built only when sound is on; released in onDestroy.
	 */
	private SoundPool pool;
    private int sound_card;
    /**
     * The loaded interstitial ad, or null before a load succeeds or after it fails.
     */
    private InterstitialAd mInterstitialAd;
    
	/**
	 * Mirrors the games preference; true starts a silent sign-in in onCreate.
	 */
	private boolean mAutoStartSignInFlow = false;
	
	/**
	 * The shuffled deck of card codes; index 0 is the first main card.
	 */
	List<Integer> cards;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		
		// The ad load starts first so it has the whole game to finish before any exit tries to
		// show it.
		loadInterstitial(getString(R.string.interstitialId));
		
		// Bulgarian locales get their own font asset; every other language uses font.ttf.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("bg")) {
			tf = Typeface.createFromAsset(getAssets(), "font_bg.ttf");
		}
		else{
			tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		}
		
		Toolbar mActionBarToolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(mActionBarToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = mActionBarToolbar.findViewById(R.id.my_toolbar_title);
		mTitle.setTypeface(tf);
        // Copies the activity title into the custom toolbar TextView, then clears the action bar
        // title so it is not drawn twice.
        mTitle.setText(getSupportActionBar().getTitle());
        getSupportActionBar().setTitle(null);
		
		// All settings come from the private PREFS store, which endGame and loadInterstitial also
		// use.
		SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        best_score = prefs.getInt("correct", 0);
        sound = prefs.getInt("with_sound", 1);
        deck = prefs.getInt("deck_look", 0);
        mAutoStartSignInFlow = prefs.getBoolean("games", false);
        
        if (mAutoStartSignInFlow) {
        	signInSilently();
        }
        
        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        
        lay_correct = findViewById(R.id.lay_correct);
        lay_incorrect  = findViewById(R.id.lay_incorrect);
        
        tv_cards = findViewById(R.id.tv_cards);
        tv_cards.setTypeface(tf);
        
        tv_correct = findViewById(R.id.tv_correct);
        tv_correct.setTypeface(tf);
        tv_incorrect = findViewById(R.id.tv_incorrect);
        tv_incorrect.setTypeface(tf);
		iv_maincard = findViewById(R.id.iv_maincard);
		iv_prevcard = findViewById(R.id.iv_prevcard);
		iv_nextcard = findViewById(R.id.iv_nextcard);
		
		iv_lower = findViewById(R.id.iv_lower);
		iv_higher = findViewById(R.id.iv_higher);
		
		iv_prevcard.setVisibility(View.INVISIBLE);
		
		// The art set must be chosen before setImages runs below, because setImages reads the
		// per-card fields.
		if (deck == 1) {
			getImages();
		}
		else if (deck == 0) {
			getImages_a();
		}
        
		// Each card is suit * 100 + rank (2-10, 12 jack, 13 queen, 14 king, 15 ace)
		cards = new ArrayList<>();
		
		// CLUBS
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
		
		// DIAMONDS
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
		
		// HEARTS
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
		
		// SPADES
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
		
		// One shuffle sets the order for the whole game; the handlers walk the list by index and
		// do not reshuffle.
		Collections.shuffle(cards);
		
		// There is no card before the first one, so the previous slot gets the card back, and it
		// stays hidden until the first guess.
		prev_card = 0;
		main_card = cards.get(0);
		// played starts at 1, so the first upcoming card is cards[1].
		next_card = cards.get(played);
		
		setImages();
		tv_cards.setText(played  + "/52");
		tv_correct.setText(br_correct + "");
		tv_incorrect.setText(br_incorrect + "");
		
		// The SoundPool allows up to 10 streams on the music stream; the card sound is loaded once
		// here and replayed on every guess.
		if (sound == 1) {
			pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			sound_card = pool.load(this, R.raw.sound_card, 1);
		}
		
		iv_lower.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// played is raised first, so the checks below test the new count: 2 after the
				// first guess and 52 when the last card becomes main.
				played += 1;
				
				// After the first guess prev_card holds a real card, so the previous slot becomes
				// visible.
				if (played == 2) {
					iv_prevcard.setVisibility(View.VISIBLE);
				}
				// At 52 the last card is now the main card and none is left to come.
				if (played == 52) {
					iv_nextcard.setVisibility(View.INVISIBLE);
				}
				
				// A lower guess is correct when the next rank is not above the main rank, so equal
				// ranks count as correct. Example: main 412 (rank 12) and next 207 (rank 7) give
				// 12 >= 7, correct; main 105 and next 315 give 5 >= 15, incorrect.
				if (main_card % 100 >= next_card % 100) {
					br_correct += 1;
					lay_correct.startAnimation(shake);
				}
				else {
					br_incorrect += 1;
					lay_incorrect.startAnimation(shake);
				}
				
				// Order matters: prev_card must take main_card before main_card is overwritten by
				// next_card.
				prev_card = main_card;
				main_card = next_card;
				// At played == 52 the index would be past the last element (valid indices are 0 to
				// 51), so next_card keeps its old value while its view is hidden. A game runs the
				// handlers 51 times, so at most 51 guesses can score.
				if (played < 52) {
					next_card = cards.get(played);
				}
				
				setImages();
				tv_cards.setText(played + "/52");
				tv_correct.setText(br_correct + "");
				tv_incorrect.setText(br_incorrect + "");
				
				// Disabling both buttons stops guesses once the deck is used up, and the clicked
				// backgrounds show them as spent.
				if (played == 52) {
					iv_lower.setEnabled(false);
					iv_higher.setEnabled(false);
					iv_lower.setBackgroundResource(R.drawable.ic_lower_clicked);
					iv_higher.setBackgroundResource(R.drawable.ic_higher_clicked);
					endGame();
				}
				
				// pool exists only when sound was on in onCreate, and this guard uses the same
				// flag, so play is never called on a null pool.
				if(sound == 1){
    				pool.play(sound_card, 1, 1, 0, 0, 1);	
    			}
			}
		});
		
		iv_higher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				played += 1;
				
				if (played == 2) {
					iv_prevcard.setVisibility(View.VISIBLE);
				}
				if (played == 52) {
					iv_nextcard.setVisibility(View.INVISIBLE);
				}
				
				// Mirror of the lower check, where ties also count as correct. Example: main 213
				// and next 113 give 13 <= 13, correct.
				if (main_card % 100 <= next_card % 100) {
					br_correct += 1;
					lay_correct.startAnimation(shake);
				}
				else {
					br_incorrect += 1;
					lay_incorrect.startAnimation(shake);
				}
				
				prev_card = main_card;
				main_card = next_card;
				if (played < 52) {
					// Same bound as in the lower handler, so the index never goes past 51.
					next_card = cards.get(played);
				}
				
				setImages();
				tv_cards.setText(played + "/52");
				tv_correct.setText(br_correct + "");
				tv_incorrect.setText(br_incorrect + "");
				
				if (played == 52) {
					iv_lower.setEnabled(false);
					iv_higher.setEnabled(false);
					iv_lower.setBackgroundResource(R.drawable.ic_lower_clicked);
					iv_higher.setBackgroundResource(R.drawable.ic_higher_clicked);
					endGame();
				}
				
				if(sound == 1){
    				pool.play(sound_card, 1, 1, 0, 0, 1);	
    			}
			}
		});
	}
	
	/**
	 * Called once, from the click that reveals the 52nd card. The best score is raised and saved
	 * only when it is strictly beaten, so a tie keeps the stored value and skips the leaderboard
	 * submit.
	 */
	private void endGame(){
		if(best_score < br_correct){
    		best_score = br_correct;
    		SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
      		SharedPreferences.Editor editor = prefs.edit();
      		editor.putInt("correct", br_correct);
      		editor.apply();
      		
      		applyGameServices();
    	}
		
		// The dialog waits 2000 ms so the last card and the score shake can be seen first; the
		// Handler is created on the UI thread where the click callbacks run, so the Runnable runs
		// there too.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Back or up within the delay has already closed the screen.
				if (!isFinishing()) {
					showEndDialog();
				}
			}
		}, 2000);
	}
	
    /**
     * Builds the game-over dialog, which is the only exit from the finished game apart from back
     * and up.
     */
    private void showEndDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	// Not cancelable, so the OK button is the only way to dismiss it.
    	builder.setCancelable(false);
        
        // Three lines: the game-over text, this game's correct count and the best score, which
        // endGame has already raised if it was beaten.
        String end_rate = getString(R.string.text_gameover) + "\n" + getString(R.string.text_current) + br_correct + "\n" + getString(R.string.text_best) + best_score;
        builder.setMessage(end_rate)
               .setCancelable(false)
               .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
			
			// Shows any loaded ad, then closes the screen.
			public void onClick(DialogInterface dialog, int id) {
				displayInterstitial();
				finish();
			}
		});
        AlertDialog alert = builder.create();
        alert.show();
   }
 
	/**
	 * Maps the card codes in prev_card and main_card to drawable ids held in the per-card fields.
	 * At most one branch matches per view, and a code with no branch leaves that view's image as
	 * it was. Example: main_card 314 selects heartsk_a.
	 */
	private void setImages() {
		
		// A prev_card of 0 is the state before the first guess and shows the card back.
		if (prev_card == 0) {
			iv_prevcard.setImageResource(R.drawable.ic_cardback);
		}
		if (prev_card == 102) {
			iv_prevcard.setImageResource(clubs2_a);
		}
		if (prev_card == 103) {
			iv_prevcard.setImageResource(clubs3_a);
		}
		if (prev_card == 104) {
			iv_prevcard.setImageResource(clubs4_a);
		}
		if (prev_card == 105) {
			iv_prevcard.setImageResource(clubs5_a);
		}
		if (prev_card == 106) {
			iv_prevcard.setImageResource(clubs6_a);
		}
		if (prev_card == 107) {
			iv_prevcard.setImageResource(clubs7_a);
		}
		if (prev_card == 108) {
			iv_prevcard.setImageResource(clubs8_a);
		}
		if (prev_card == 109) {
			iv_prevcard.setImageResource(clubs9_a);
		}
		if (prev_card == 110) {
			iv_prevcard.setImageResource(clubs10_a);
		}
		if (prev_card == 112) {
			iv_prevcard.setImageResource(clubsj_a);
		}
		if (prev_card == 113) {
			iv_prevcard.setImageResource(clubsq_a);
		}
		if (prev_card == 114) {
			iv_prevcard.setImageResource(clubsk_a);
		}
		if (prev_card == 115) {
			iv_prevcard.setImageResource(clubsa_a);
		}
		
		if (prev_card == 202) {
			iv_prevcard.setImageResource(diamonds2_a);
		}
		if (prev_card == 203) {
			iv_prevcard.setImageResource(diamonds3_a);
		}
		if (prev_card == 204) {
			iv_prevcard.setImageResource(diamonds4_a);
		}
		if (prev_card == 205) {
			iv_prevcard.setImageResource(diamonds5_a);
		}
		if (prev_card == 206) {
			iv_prevcard.setImageResource(diamonds6_a);
		}
		if (prev_card == 207) {
			iv_prevcard.setImageResource(diamonds7_a);
		}
		if (prev_card == 208) {
			iv_prevcard.setImageResource(diamonds8_a);
		}
		if (prev_card == 209) {
			iv_prevcard.setImageResource(diamonds9_a);
		}
		if (prev_card == 210) {
			iv_prevcard.setImageResource(diamonds10_a);
		}
		if (prev_card == 212) {
			iv_prevcard.setImageResource(diamondsj_a);
		}
		if (prev_card == 213) {
			iv_prevcard.setImageResource(diamondsq_a);
		}
		if (prev_card == 214) {
			iv_prevcard.setImageResource(diamondsk_a);
		}
		if (prev_card == 215) {
			iv_prevcard.setImageResource(diamondsa_a);
		}
		
		if (prev_card == 302) {
			iv_prevcard.setImageResource(hearts2_a);
		}
		if (prev_card == 303) {
			iv_prevcard.setImageResource(hearts3_a);
		}
		if (prev_card == 304) {
			iv_prevcard.setImageResource(hearts4_a);
		}
		if (prev_card == 305) {
			iv_prevcard.setImageResource(hearts5_a);
		}
		if (prev_card == 306) {
			iv_prevcard.setImageResource(hearts6_a);
		}
		if (prev_card == 307) {
			iv_prevcard.setImageResource(hearts7_a);
		}
		if (prev_card == 308) {
			iv_prevcard.setImageResource(hearts8_a);
		}
		if (prev_card == 309) {
			iv_prevcard.setImageResource(hearts9_a);
		}
		if (prev_card == 310) {
			iv_prevcard.setImageResource(hearts10_a);
		}
		if (prev_card == 312) {
			iv_prevcard.setImageResource(heartsj_a);
		}
		if (prev_card == 313) {
			iv_prevcard.setImageResource(heartsq_a);
		}
		if (prev_card == 314) {
			iv_prevcard.setImageResource(heartsk_a);
		}
		if (prev_card == 315) {
			iv_prevcard.setImageResource(heartsa_a);
		}
		
		if (prev_card == 402) {
			iv_prevcard.setImageResource(spades2_a);
		}
		if (prev_card == 403) {
			iv_prevcard.setImageResource(spades3_a);
		}
		if (prev_card == 404) {
			iv_prevcard.setImageResource(spades4_a);
		}
		if (prev_card == 405) {
			iv_prevcard.setImageResource(spades5_a);
		}
		if (prev_card == 406) {
			iv_prevcard.setImageResource(spades6_a);
		}
		if (prev_card == 407) {
			iv_prevcard.setImageResource(spades7_a);
		}
		if (prev_card == 408) {
			iv_prevcard.setImageResource(spades8_a);
		}
		if (prev_card == 409) {
			iv_prevcard.setImageResource(spades9_a);
		}
		if (prev_card == 410) {
			iv_prevcard.setImageResource(spades10_a);
		}
		if (prev_card == 412) {
			iv_prevcard.setImageResource(spadesj_a);
		}
		if (prev_card == 413) {
			iv_prevcard.setImageResource(spadesq_a);
		}
		if (prev_card == 414) {
			iv_prevcard.setImageResource(spadesk_a);
		}
		if (prev_card == 415) {
			iv_prevcard.setImageResource(spadesa_a);
		}
		
		// MAIN CARD
		
		if (main_card == 0) {
			iv_maincard.setImageResource(R.drawable.ic_cardback);
		}
		if (main_card == 102) {
			iv_maincard.setImageResource(clubs2_a);
		}
		if (main_card == 103) {
			iv_maincard.setImageResource(clubs3_a);
		}
		if (main_card == 104) {
			iv_maincard.setImageResource(clubs4_a);
		}
		if (main_card == 105) {
			iv_maincard.setImageResource(clubs5_a);
		}
		if (main_card == 106) {
			iv_maincard.setImageResource(clubs6_a);
		}
		if (main_card == 107) {
			iv_maincard.setImageResource(clubs7_a);
		}
		if (main_card == 108) {
			iv_maincard.setImageResource(clubs8_a);
		}
		if (main_card == 109) {
			iv_maincard.setImageResource(clubs9_a);
		}
		if (main_card == 110) {
			iv_maincard.setImageResource(clubs10_a);
		}
		if (main_card == 112) {
			iv_maincard.setImageResource(clubsj_a);
		}
		if (main_card == 113) {
			iv_maincard.setImageResource(clubsq_a);
		}
		if (main_card == 114) {
			iv_maincard.setImageResource(clubsk_a);
		}
		if (main_card == 115) {
			iv_maincard.setImageResource(clubsa_a);
		}
		
		if (main_card == 202) {
			iv_maincard.setImageResource(diamonds2_a);
		}
		if (main_card == 203) {
			iv_maincard.setImageResource(diamonds3_a);
		}
		if (main_card == 204) {
			iv_maincard.setImageResource(diamonds4_a);
		}
		if (main_card == 205) {
			iv_maincard.setImageResource(diamonds5_a);
		}
		if (main_card == 206) {
			iv_maincard.setImageResource(diamonds6_a);
		}
		if (main_card == 207) {
			iv_maincard.setImageResource(diamonds7_a);
		}
		if (main_card == 208) {
			iv_maincard.setImageResource(diamonds8_a);
		}
		if (main_card == 209) {
			iv_maincard.setImageResource(diamonds9_a);
		}
		if (main_card == 210) {
			iv_maincard.setImageResource(diamonds10_a);
		}
		if (main_card == 212) {
			iv_maincard.setImageResource(diamondsj_a);
		}
		if (main_card == 213) {
			iv_maincard.setImageResource(diamondsq_a);
		}
		if (main_card == 214) {
			iv_maincard.setImageResource(diamondsk_a);
		}
		if (main_card == 215) {
			iv_maincard.setImageResource(diamondsa_a);
		}
		
		if (main_card == 302) {
			iv_maincard.setImageResource(hearts2_a);
		}
		if (main_card == 303) {
			iv_maincard.setImageResource(hearts3_a);
		}
		if (main_card == 304) {
			iv_maincard.setImageResource(hearts4_a);
		}
		if (main_card == 305) {
			iv_maincard.setImageResource(hearts5_a);
		}
		if (main_card == 306) {
			iv_maincard.setImageResource(hearts6_a);
		}
		if (main_card == 307) {
			iv_maincard.setImageResource(hearts7_a);
		}
		if (main_card == 308) {
			iv_maincard.setImageResource(hearts8_a);
		}
		if (main_card == 309) {
			iv_maincard.setImageResource(hearts9_a);
		}
		if (main_card == 310) {
			iv_maincard.setImageResource(hearts10_a);
		}
		if (main_card == 312) {
			iv_maincard.setImageResource(heartsj_a);
		}
		if (main_card == 313) {
			iv_maincard.setImageResource(heartsq_a);
		}
		if (main_card == 314) {
			iv_maincard.setImageResource(heartsk_a);
		}
		if (main_card == 315) {
			iv_maincard.setImageResource(heartsa_a);
		}
		
		if (main_card == 402) {
			iv_maincard.setImageResource(spades2_a);
		}
		if (main_card == 403) {
			iv_maincard.setImageResource(spades3_a);
		}
		if (main_card == 404) {
			iv_maincard.setImageResource(spades4_a);
		}
		if (main_card == 405) {
			iv_maincard.setImageResource(spades5_a);
		}
		if (main_card == 406) {
			iv_maincard.setImageResource(spades6_a);
		}
		if (main_card == 407) {
			iv_maincard.setImageResource(spades7_a);
		}
		if (main_card == 408) {
			iv_maincard.setImageResource(spades8_a);
		}
		if (main_card == 409) {
			iv_maincard.setImageResource(spades9_a);
		}
		if (main_card == 410) {
			iv_maincard.setImageResource(spades10_a);
		}
		if (main_card == 412) {
			iv_maincard.setImageResource(spadesj_a);
		}
		if (main_card == 413) {
			iv_maincard.setImageResource(spadesq_a);
		}
		if (main_card == 414) {
			iv_maincard.setImageResource(spadesk_a);
		}
		if (main_card == 415) {
			iv_maincard.setImageResource(spadesa_a);
		}
	}
	
	 /**
	  * Fills the per-card fields with the plain drawable set, chosen when deck_look is 1; it must
	  * run before setImages.
	  */
	 private void getImages() {
		 
			clubs2_a = R.drawable.clubstwo;
			clubs3_a = R.drawable.clubsthree;
			clubs4_a = R.drawable.clubsfour;
			clubs5_a = R.drawable.clubsfive;
			clubs6_a = R.drawable.clubssix;
			clubs7_a = R.drawable.clubsseven;
			clubs8_a = R.drawable.clubseight;
			clubs9_a = R.drawable.clubsnine;
			clubs10_a = R.drawable.clubsten;
			clubsj_a = R.drawable.clubsjack;
			clubsq_a = R.drawable.clubsqueen;
			clubsk_a = R.drawable.clubsking;
			clubsa_a = R.drawable.clubsace;
			
			diamonds2_a = R.drawable.diamondstwo;
			diamonds3_a = R.drawable.diamondsthree;
			diamonds4_a = R.drawable.diamondsfour;
			diamonds5_a = R.drawable.diamondsfive;
			diamonds6_a = R.drawable.diamondssix;
			diamonds7_a = R.drawable.diamondsseven;
			diamonds8_a = R.drawable.diamondseight;
			diamonds9_a = R.drawable.diamondsnine;
			diamonds10_a = R.drawable.diamondsten;
			diamondsj_a = R.drawable.diamondsjack;
			diamondsq_a = R.drawable.diamondsqueen;
			diamondsk_a = R.drawable.diamondsking;
			diamondsa_a = R.drawable.diamondsace;
			
			hearts2_a = R.drawable.heartstwo;
			hearts3_a = R.drawable.heartsthree;
			hearts4_a = R.drawable.heartsfour;
			hearts5_a = R.drawable.heartsfive;
			hearts6_a = R.drawable.heartssix;
			hearts7_a = R.drawable.heartsseven;
			hearts8_a = R.drawable.heartseight;
			hearts9_a = R.drawable.heartsnine;
			hearts10_a = R.drawable.heartsten;
			heartsj_a = R.drawable.heartsjack;
			heartsq_a = R.drawable.heartsqueen;
			heartsk_a = R.drawable.heartsking;
			heartsa_a = R.drawable.heartsace;
			
			spades2_a = R.drawable.spadestwo;
			spades3_a = R.drawable.spadesthree;
			spades4_a = R.drawable.spadesfour;
			spades5_a = R.drawable.spadesfive;
			spades6_a = R.drawable.spadessix;
			spades7_a = R.drawable.spadesseven;
			spades8_a = R.drawable.spadeseight;
			spades9_a = R.drawable.spadesnine;
			spades10_a = R.drawable.spadesten;
			spadesj_a = R.drawable.spadesjack;
			spadesq_a = R.drawable.spadesqueen;
			spadesk_a = R.drawable.spadesking;
			spadesa_a = R.drawable.spadesace;
			
		 }
		 
		 /**
		  * Same mapping with the drawables ending in _a, chosen for deck_look 0, which is also the
		  * default when nothing is stored.
		  */
		 private void getImages_a() {
			 
	    	clubs2_a = R.drawable.clubstwo_a;
	        clubs3_a = R.drawable.clubsthree_a;
	        clubs4_a = R.drawable.clubsfour_a;
	        clubs5_a = R.drawable.clubsfive_a;
	        clubs6_a = R.drawable.clubssix_a;
	        clubs7_a = R.drawable.clubsseven_a;
	        clubs8_a = R.drawable.clubseight_a;
	        clubs9_a = R.drawable.clubsnine_a;
	        clubs10_a = R.drawable.clubsten_a;
	        clubsj_a = R.drawable.clubsjack_a;
	        clubsq_a = R.drawable.clubsqueen_a;
	        clubsk_a = R.drawable.clubsking_a;
	        clubsa_a = R.drawable.clubsace_a;
	        
	        diamonds2_a = R.drawable.diamondstwo_a;
	        diamonds3_a = R.drawable.diamondsthree_a;
	        diamonds4_a = R.drawable.diamondsfour_a;
	        diamonds5_a = R.drawable.diamondsfive_a;
	        diamonds6_a = R.drawable.diamondssix_a;
	        diamonds7_a = R.drawable.diamondsseven_a;
	        diamonds8_a = R.drawable.diamondseight_a;
	        diamonds9_a = R.drawable.diamondsnine_a;
	        diamonds10_a = R.drawable.diamondsten_a;
	        diamondsj_a = R.drawable.diamondsjack_a;
	        diamondsq_a = R.drawable.diamondsqueen_a;
	        diamondsk_a = R.drawable.diamondsking_a;
	        diamondsa_a = R.drawable.diamondsace_a;
	        
	        hearts2_a = R.drawable.heartstwo_a;
	        hearts3_a = R.drawable.heartsthree_a;
	        hearts4_a = R.drawable.heartsfour_a;
	        hearts5_a = R.drawable.heartsfive_a;
	        hearts6_a = R.drawable.heartssix_a;
	        hearts7_a = R.drawable.heartsseven_a;
	        hearts8_a = R.drawable.heartseight_a;
	        hearts9_a = R.drawable.heartsnine_a;
	        hearts10_a = R.drawable.heartsten_a;
	        heartsj_a = R.drawable.heartsjack_a;
	        heartsq_a = R.drawable.heartsqueen_a;
	        heartsk_a = R.drawable.heartsking_a;
	        heartsa_a = R.drawable.heartsace_a;
	        
	        spades2_a = R.drawable.spadestwo_a;
	        spades3_a = R.drawable.spadesthree_a;
	        spades4_a = R.drawable.spadesfour_a;
	        spades5_a = R.drawable.spadesfive_a;
	        spades6_a = R.drawable.spadessix_a;
	        spades7_a = R.drawable.spadesseven_a;
	        spades8_a = R.drawable.spadeseight_a;
	        spades9_a = R.drawable.spadesnine_a;
	        spades10_a = R.drawable.spadesten_a;
	        spadesj_a = R.drawable.spadesjack_a;
	        spadesq_a = R.drawable.spadesqueen_a;
	        spadesk_a = R.drawable.spadesking_a;
	        spadesa_a = R.drawable.spadesace_a;
	        
	    }
	
	/**
	 * Submits best_score to the leaderboard named by the string resource, using the last signed-in
	 * Google account; with no account nothing is sent. endGame calls it only right after
	 * best_score has been raised.
	 */
	public void applyGameServices() {
		if (isSignedIn()) {
			Games.getLeaderboardsClient(
					this, GoogleSignIn.getLastSignedInAccount(this))
					.submitScore(getString(R.string.leaderboard_high_score), best_score);
		}
	}
	
	// Set silent sign-in.
	private void signInSilently() {
	    // Tries a sign-in without any UI using the default games options; onCreate starts it only
	    // when the games preference is true.
	    GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
	        GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
	    signInClient.silentSignIn().addOnCompleteListener(this,
	        new OnCompleteListener<GoogleSignInAccount>() {
	            @Override
	            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
	                if (task.isSuccessful()) {
	                    GoogleSignInAccount signedInAccount = task.getResult();
	                }
	            }
	        }
	    );
	}
	
	/**
	 * Counts as signed in whenever GoogleSignIn remembers a last signed-in account, from this
	 * silent attempt or an earlier sign-in.
	 */
	private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}
	
 	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow acts like back: show a loaded ad if there is one, then close the
        // screen.
        if (id == android.R.id.home) {
        	displayInterstitial();
        	finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
 	
 	/**
 	 * Starts loading an interstitial for the given ad unit id according to the stored consent
 	 * choice; the result arrives later in mInterstitialAd, which stays null until a load succeeds.
 	 */
 	public void loadInterstitial(String id){
		
 		SharedPreferences policy = getSharedPreferences("PREFS", MODE_PRIVATE);
 		String consent = policy.getString("consent", "none");
 		
 		// Only the two listed values load an ad; the default none or any other value loads
 		// nothing, so displayInterstitial later does nothing.
 		switch (consent) {
            case "personalized":

                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                InterstitialAd.load(this, id, adRequest, new InterstitialAdLoadCallback() {
					
					public void onAdFailedToLoad(LoadAdError error) {
						mInterstitialAd = null;
					}
					
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						mInterstitialAd = ad;
						
					}
				});
                break;
            case "non-personalized":

                Bundle extras = new Bundle();
                // The npa extra set to 1 asks the AdMob adapter for non-personalized ads.
                extras.putString("npa", "1");

                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                InterstitialAd.load(this, id, request, new InterstitialAdLoadCallback() {
					
					public void onAdFailedToLoad(LoadAdError error) {
						mInterstitialAd = null;
					}
					
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						mInterstitialAd = ad;
						
					}
				});
                break;
        }
 	}	
 	
 	/**
 	 * Shows the ad only if one has loaded by now; every caller calls finish right after, so a
 	 * missing ad does not hold up leaving the screen.
 	 */
 	public void displayInterstitial() {
    	
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		}
	}
 	
 	/**
 	 * Back takes the same exit as the up arrow and the dialog's OK button.
 	 */
 	@Override
    public void onBackPressed() {
 		
 		displayInterstitial();
		finish();
        
    }
	
	@Override
	protected void onDestroy() {
		// pool is null when sound was off in onCreate, so it is released only if it was built.
		if (pool != null) {
			pool.release();
		}
		super.onDestroy();
	}
}
