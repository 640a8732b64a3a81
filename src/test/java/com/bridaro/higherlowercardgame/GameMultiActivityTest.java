/*
 * Plays the two-player screen through one whole game: the turn arrows, each player's score and its
 * animation, and the end dialog with both scores, after which no best score is saved. assertTurn
 * compares the drawable in each player's arrow view, so ic_up marks whose turn it is and two
 * disabled arrows mark the end.
 */
package com.bridaro.higherlowercardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GameMultiActivityTest extends ScreenTest {

    static void assertTurn(GameMultiActivity game, int player1Arrow, int player2Arrow) {
        assertEquals(player1Arrow, shown(game, R.id.iv_player1));
        assertEquals(player2Arrow, shown(game, R.id.iv_player2));
    }

    @Test
    public void playersTakeTurnsScoreTheirOwnGuessesAndOkCloses() {
        GameMultiActivity game = launch(GameMultiActivity.class);
        assertEquals("Two players", text(game, R.id.my_toolbar_title));
        assertEquals(cardImage(game.cards.get(0), false), shown(game, R.id.iv_maincard));
        assertEquals("1/52", text(game, R.id.tv_cards));
        assertEquals("P1: 0", text(game, R.id.tv_correct_player1));
        assertEquals("P2: 0", text(game, R.id.tv_correct_player2));
        assertTurn(game, R.drawable.ic_up, R.drawable.ic_up_disabled);

        // cards[2] is made to differ in rank from cards[1] so the second guess can be wrong.
        arrangeNextDraw(game, false);
        guess(game, true);
        assertEquals("P1: 1", text(game, R.id.tv_correct_player1));
        assertNotNull(game.findViewById(R.id.lay_player1).getAnimation());
        assertTurn(game, R.drawable.ic_up_disabled, R.drawable.ic_up);

        // A wrong guess scores nothing and still passes the turn.
        guess(game, false);
        assertEquals("P1: 1", text(game, R.id.tv_correct_player1));
        assertEquals("P2: 0", text(game, R.id.tv_correct_player2));
        assertNull(game.findViewById(R.id.lay_player2).getAnimation());
        assertTurn(game, R.drawable.ic_up, R.drawable.ic_up_disabled);
        assertEquals("3/52", text(game, R.id.tv_cards));

        // Player 1 and then player 2 guess right, making 2 and 1.
        guess(game, true);
        guess(game, true);
        assertEquals("P1: 2", text(game, R.id.tv_correct_player1));
        assertEquals("P2: 1", text(game, R.id.tv_correct_player2));

        // 47 more right guesses from 5/52: player 1 makes the odd ones, 5 to 51, which is 24, and
        // player 2 the 23 even ones, so the dialog shows 2 + 24 = 26 and 1 + 23 = 24.
        playToEnd(game, true);
        assertFalse(game.findViewById(R.id.iv_lower).isEnabled());
        assertFalse(game.findViewById(R.id.iv_higher).isEnabled());
        assertTurn(game, R.drawable.ic_up_disabled, R.drawable.ic_up_disabled);
        assertEquals("52/52", text(game, R.id.tv_cards));

        assertEquals("Game over!\nP1: 26\nP2: 24", closeEndDialog(game));
        // The two-player game never writes the one-player best score.
        assertFalse(prefs().contains("correct"));
    }
}
