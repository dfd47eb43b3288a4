/* Stand-in for cardlib / ReSwipeCard (com.lin.cardlib), not the real library: how the card stack looks and swipes; the app overrides some. */
package com.lin.cardlib;

import com.lin.cardlib.utils.ReItemTouchHelper;

public class CardSetting {

    private OnSwipeCardListener listener;

    public CardSetting() {
    }

    /** Cards shown stacked. */
    public int getShowCount() {
        return 3;
    }

    /** Each card below the top one is this much smaller. */
    public float getCardScale() {
        return 0.1f;
    }

    /** Each card below the top one is moved this many px down. */
    public int getCardTranslateDistance() {
        return 40;
    }

    /** Tilt of the top card when dragged a full width. */
    public float getCardRotateDegree() {
        return 15f;
    }

    /** Part of the width a card must be dragged to go out. */
    public float getSwipeThreshold() {
        return 0.3f;
    }

    /** Swiped-out cards are put back at the bottom of the stack. */
    public boolean isLoopCard() {
        return true;
    }

    /** Directions (ReItemTouchHelper flags) a card may be dragged. */
    public int getSwipeDirection() {
        return ReItemTouchHelper.LEFT | ReItemTouchHelper.RIGHT;
    }

    /** Directions (ReItemTouchHelper flags) in which a card may leave the stack. */
    public int couldSwipeOutDirection() {
        return ReItemTouchHelper.LEFT | ReItemTouchHelper.RIGHT;
    }

    public void setSwipeListener(OnSwipeCardListener listener) {
        this.listener = listener;
    }

    public OnSwipeCardListener getListener() {
        return listener;
    }
}
