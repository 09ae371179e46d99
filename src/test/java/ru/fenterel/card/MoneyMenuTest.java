package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the Money menu and checks its frame, its twinkling girl and stars, and four buttons with
 * captions placed 80 px below them. Each button must open its spread (But7, Money2, Money3,
 * Money4), which starts with the mix caption and MyService, and returning to the menu must not
 * restart MyService_dance. Started and stopped services are popped one by one from the
 * ShadowApplication queues, so each check consumes the intent it reads and a null proves nothing
 * further was started. Leaving from the menu stops the dance music before MyService.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyMenuTest {

    /**
     * A twinkling view is visible, and its AnimationDrawable background is already running after
     * setup.
     */
    private static void twinkles(Activity menu, int id) {
        View view = menu.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(((AnimationDrawable) view.getBackground()).isRunning());
    }

    @Test
    public void theMenuShowsItsFigureStarsAndButtonsOpensTheFourSpreadsAndPlaysDanceMusic() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Money> controller = Robolectric.buildActivity(Money.class, new Intent()).setup();
        Money menu = controller.get();
        assertEquals(MyService_dance.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ImageView frame = menu.findViewById(R.id.ramka);
        assertEquals(320, frame.getLayoutParams().width);
        assertEquals(470, frame.getLayoutParams().height);
        assertNotNull(frame.getBackground());
        twinkles(menu, R.id.girl);
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.star6};
        for (int star : stars) {
            twinkles(menu, star);
        }
        int[] buttons = {R.id.but1, R.id.but2, R.id.but3, R.id.but4};
        int[] captions = {R.id.r1_i, R.id.r2_i, R.id.r3_i, R.id.r4_i};
        Class<?>[] spreads = {But7.class, Money2.class, Money3.class, Money4.class};
        for (int i = 0; i < 4; i++) {
            ImageView button = menu.findViewById(buttons[i]);
            assertEquals(80, button.getLayoutParams().width);
            assertNotNull(button.getDrawable());
            TextView caption = menu.findViewById(captions[i]);
            assertTrue(caption.getText().length() > 0);
            // Each caption's top must lie 80 px below its button's top, within 0.5 px, matching
            // the button's 80 px width.
            assertEquals(button.getY() + 80, caption.getY(), 0.5f);
        }

        for (int i = 0; i < 4; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent sent = Deal.next(menu);
            assertEquals(spreads[i].getName(), sent.getComponent().getClassName());
            // The Intent from the click is replayed to start the spread itself, so its first
            // caption and its music start can be checked.
            Activity spread = Deal.start(spreads[i].asSubclass(Activity.class), sent);
            assertEquals(spread.getString(R.string.mix), ((TextView) spread.findViewById(R.id.txt12)).getText().toString());
            assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            // Back in the menu: the ad loaded for that button is shown (the stand-in shows none);
            // the dance music is not started again.
            controller.pause().stop().restart().start().resume();
            // The spread's MyService start was already popped, so null means the full return to
            // the menu started nothing.
            assertNull(shadowOf(app).getNextStartedService());
        }

        controller.userLeaving();
        // Order matters here: the dance music is stopped first, then the spread's MyService.
        assertEquals(MyService_dance.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
