package ru.fenterel.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Drives a screen as a user does: touches in window coordinates, time passing, the screen it opens. */
final class Deal {
    private Deal() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void touch(Activity screen, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        screen.onTouchEvent(event);
        event.recycle();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first touch shuffles; the deck is fanned out after the show. */
    static void shuffle(Activity screen) {
        touch(screen, MotionEvent.ACTION_DOWN, 1, 1);
        touch(screen, MotionEvent.ACTION_UP, 1, 1);
        idle(4000);
    }

    /** Presses the middle of a card and swipes left by a card's width; the flip then runs. */
    static void swipeLeft(Activity screen, View card) {
        float x = card.getX() + card.getWidth() / 2f;
        float y = card.getY() + card.getHeight() / 2f;
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        touch(screen, MotionEvent.ACTION_UP, x - card.getWidth(), y);
        idle(1500);
    }

    /** The card view k{i} of a spread screen. */
    static View card(Activity screen, int i) {
        return screen.findViewById(screen.getResources().getIdentifier("k" + i, "id", screen.getPackageName()));
    }

    /** Swipes out {@code count} cards of the fanned deck, each time the highest-numbered one still face down. */
    static void dealFromDeck(Activity screen, int count) {
        for (int n = 0; n < count; n++) {
            for (int i = 35; i >= 0; i--) {
                View card = card(screen, i);
                if (card.getVisibility() == View.VISIBLE && card.getRotationY() == 0f) {
                    swipeLeft(screen, card);
                    break;
                }
            }
        }
    }

    /** Swipes one card out of the fanned deck; returns the card that turned over, or null. */
    static ImageView dealOne(Activity screen) {
        List<View> down = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            if (card(screen, i).getRotationY() == 0f) {
                down.add(card(screen, i));
            }
        }
        dealFromDeck(screen, 1);
        for (View card : down) {
            if (card.getRotationY() != 0f) {
                return (ImageView) card;
            }
        }
        return null;
    }

    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    static <T extends Activity> T follow(Activity screen) {
        Intent intent = next(screen);
        try {
            @SuppressWarnings("unchecked")
            Class<T> screenClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(screenClass, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
