package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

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

    /**
     * Runs {@code action} on the main thread once {@code millis} have passed, with the screen's
     * animations where they then are; the next idle lets the time pass.
     */
    static void at(long millis, Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, millis);
    }

    /** Presses the middle of a card and swipes left by a card's width. */
    static void swipe(Activity screen, View card) {
        float x = card.getX() + card.getWidth() / 2f;
        float y = card.getY() + card.getHeight() / 2f;
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        touch(screen, MotionEvent.ACTION_UP, x - card.getWidth(), y);
    }

    /** Swipes a card left; the flip then runs. */
    static void swipeLeft(Activity screen, View card) {
        swipe(screen, card);
        idle(1500);
    }

    /** Swipes left the first of {@code count} cards whose middle lies in the right half. */
    static void swipeRightHalf(Activity screen, int count) {
        for (int i = 0; i < count; i++) {
            View card = card(screen, i);
            if (card.getX() + card.getWidth() / 2f >= 160) {
                swipe(screen, card);
                return;
            }
        }
        throw new AssertionError("no card in the right half");
    }

    /**
     * Presses where the face-up card furthest right, among the first {@code count}, reaches into
     * the right half, and swipes left; checks that the card stays where it lies.
     */
    static void swipeFurthestFaceUp(Activity screen, int count) {
        swipeFurthestFaceUp(screen, 0, count - 1);
    }

    /** As above, among the cards k{from}..k{to}. */
    static void swipeFurthestFaceUp(Activity screen, int from, int to) {
        View dealt = null;
        for (int i = from; i <= to; i++) {
            View card = card(screen, i);
            if (card.getRotationY() != 0f && (dealt == null || card.getX() > dealt.getX())) {
                dealt = card;
            }
        }
        float x = dealt.getX();
        float y = dealt.getY();
        float press = (160 + x + dealt.getWidth()) / 2;
        touch(screen, MotionEvent.ACTION_DOWN, press, y + dealt.getHeight() / 2f);
        touch(screen, MotionEvent.ACTION_UP, press - dealt.getWidth(), y + dealt.getHeight() / 2f);
        idle(1500);
        assertEquals(x, dealt.getX(), 0f);
        assertEquals(y, dealt.getY(), 0f);
    }

    /** How many of the card views k0..k35 that the screen has lie face up. */
    static int turned(Activity screen) {
        int turned = 0;
        for (int i = 0; i < 36; i++) {
            View card = card(screen, i);
            turned += card == null || card.getRotationY() == 0f ? 0 : 1;
        }
        return turned;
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

    /**
     * Pauses and resumes the screen, checking that it lets go of the sensor and takes it back; then
     * a phone lying still leaves the hint at "mix" and a shake starts the deal.
     */
    static void lyingStillThenShaken(ActivityController<? extends Activity> controller, int hint) {
        Activity screen = controller.get();
        SensorEventListener listener = (SensorEventListener) screen;
        ShadowSensorManager sensors = shadowOf((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE));
        controller.pause();
        assertFalse(sensors.hasListener(listener));
        controller.resume();
        assertTrue(sensors.hasListener(listener));

        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {0.3f, 0.4f, 9.9f}).build());
        idle(3000);
        TextView text = screen.findViewById(hint);
        assertEquals(screen.getString(R.string.mix), text.getText().toString());
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {0f, 12f, 9.81f}).build());
        idle(3000);
        assertNotEquals(screen.getString(R.string.mix), text.getText().toString());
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
