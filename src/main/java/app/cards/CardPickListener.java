/*
 * Adds to GameListener a call that reports which hand position was played.
 */
package app.cards;

/**
 * A GameListener that is told which card of the hand was played.
 */
public interface CardPickListener extends GameListener
{
    void onCardPlayed(int cardIndex);
}
