/*
 * Robolectric tests of the Futur menu activity. The first test builds the menu and checks its
 * frame background, the animated figure that fades out, the six animated stars and the square
 * tiles with their captions centred beneath them. The second test builds a fresh menu for each
 * tile, clicks the tile and checks the screen it starts, the "act" extra and the transition
 * animations. It then checks the order of music-service starts over two returns to the menu: the
 * first full return starts nothing, and a later pause and resume starts MyService_dance again.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Futur, the section's menu: its picture, its six tiles and the ad on return. */
@RunWith(RobolectricTestRunner.class)
public class FuturMenuTest {
    /**
     * The three arrays are read by the same index, so TILES[i] is captioned by LABELS[i] and opens
     * SCREENS[i]. Reordering one array without the others breaks both tests.
     */
    private static final int[] TILES = {R.id.but1, R.id.but3, R.id.but6, R.id.but7, R.id.but8, R.id.but9};
    private static final int[] LABELS = {R.id.r1_i, R.id.r3_i, R.id.r6_i, R.id.r7_i, R.id.r8_i, R.id.r9_i};
    private static final Class<?>[] SCREENS = {But2.class, But5.class, But10.class, But11.class, Futur8.class, Futur9.class};

    /**
     * Each call builds a new Futur through setup(), which runs create, start and resume. The
     * menu's music-service start request is therefore already queued when the caller gets it.
     */
    private static ActivityController<Futur> menu() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(Futur.class, new Intent(app, Futur.class)).setup();
    }

    /**
     * The background is cast to AnimationDrawable, so a view with any other kind of background
     * makes the test fail with ClassCastException rather than return false.
     */
    private static boolean running(ImageView view) {
        return ((AnimationDrawable) view.getBackground()).isRunning();
    }

    @Test
    public void showsFrameFigureStarsAndSixTiles() {
        Futur menu = menu().get();
        // The screen width in pixels is the unit for both the tile size and the star bounds below.
        int width = menu.getResources().getDisplayMetrics().widthPixels;
        ImageView frame = menu.findViewById(R.id.ramka);
        assertEquals(R.drawable.fon_ramka, shadowOf(frame.getBackground()).getCreatedFromResId());
        ImageView figure = menu.findViewById(R.id.girl);
        assertTrue(running(figure));
        // The figure is animating at first, but after Deal.idle(20000) its alpha is exactly 0.
        Deal.idle(20000);
        assertEquals(0f, figure.getAlpha(), 0f);
        for (String star : new String[] {"star1", "star2", "star3", "star4", "star5", "star6"}) {
            ImageView view = FuturSpreadTest.view(menu, star);
            assertTrue(running(view));
            // Both coordinates are compared with the width, not the height, so each star must lie
            // in the top square of the screen whose side is the width.
            assertTrue(view.getX() < width && view.getY() < width);
        }
        for (int i = 0; i < 6; i++) {
            ImageView tile = menu.findViewById(TILES[i]);
            TextView label = menu.findViewById(LABELS[i]);
            assertNotNull(tile.getDrawable());
            // Tiles are square with a side of a quarter of the width, using integer division. For
            // example, a 1080 px wide screen gives 270 px tiles.
            assertEquals(width / 4, tile.getWidth());
            assertEquals(width / 4, tile.getHeight());
            assertFalse(label.getText().toString().isEmpty());
            // The label's top must meet the tile's bottom, and their horizontal centres must
            // match, each within 1 px.
            assertEquals(tile.getY() + tile.getHeight(), label.getY(), 1f);
            assertEquals(tile.getX() + tile.getWidth() / 2f, label.getX() + label.getWidth() / 2f, 1f);
        }
    }

    @Test
    public void eachTileOpensItsSpreadAndTheAdTakesTheMusicsTurnOnReturn() {
        for (int i = 0; i < 6; i++) {
            ActivityController<Futur> controller = menu();
            Activity menu = controller.get();
            Application app = menu.getApplication();
            // setup() already queued the MyService_dance start, and reading it here removes it
            // from the queue. The null check after the return therefore sees only starts made on
            // the way back.
            assertEquals(MyService_dance.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            menu.findViewById(TILES[i]).performClick();
            Intent next = Deal.next(menu);
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            // Every tile passes act=0. The default of -1 makes a missing extra fail instead of
            // passing.
            assertEquals(0, next.getIntExtra("act", -1));
            // The first tile sets no pending transition, so the shadow reports -1. The other five
            // tiles enter with R.anim.cat and exit with R.anim.ball.
            assertEquals(i == 0 ? -1 : R.anim.cat, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
            assertEquals(i == 0 ? -1 : R.anim.ball, shadowOf(menu).getPendingTransitionExitAnimationResourceId());
            // This drives a full return from the opened screen: stop, restart, start and resume.
            controller.pause().stop().restart().start().resume();
            assertNull(shadowOf(app).getNextStartedService());
            // The ad shows once; the next return starts the music again.
            controller.pause().resume();
            assertEquals(MyService_dance.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }
}
