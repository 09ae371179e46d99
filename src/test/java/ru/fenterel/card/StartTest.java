/*
 * Tests the launcher screen. It covers the launch counter in "guessRows" and the rating dialog on
 * the fifth launch. It also covers the section and random-spread buttons, the sound checkbox that
 * writes "zvuk", the quit dialog that writes "exit", and the back key. Service starts and stops
 * are read from the application shadow's queues, so each test consumes them in the order the
 * screen issues them.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

    private ActivityController<Start> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(Start.class, main).setup();
    }

    private String nextService(boolean started) {
        ShadowApplication shadow = shadowOf(app);
        Intent service = started ? shadow.getNextStartedService() : shadow.getNextStoppedService();
        // The short class name keeps the leading dot, as in ".MyService", and null means the queue
        // was empty.
        return service == null ? null : service.getComponent().getShortClassName();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // AlertDialog hands button clicks to their listeners through a main-looper message, so the
        // looper is idled before the next dialog or activity is looked for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheAnimatedScreenCountsLaunchesAndStartsTheMusic() {
        Start start = launch().get();
        String[] sections = {"Любовь", "Будущее", "Деньги", "Желание", "Универсальные"};
        int[] buttons = {R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5};
        for (int i = 0; i < 5; i++) {
            assertEquals(sections[i], ((Button) start.findViewById(buttons[i])).getText().toString());
        }
        assertTrue(((AnimationDrawable) start.findViewById(R.id.girl).getBackground()).isRunning());
        assertTrue(((AnimationDrawable) start.findViewById(R.id.fire).getBackground()).isRunning());
        Set<AnimationDrawable> stars = new HashSet<>();
        for (int i = 1; i <= 18; i++) {
            int id = start.getResources().getIdentifier("star" + i, "id", start.getPackageName());
            AnimationDrawable star = (AnimationDrawable) start.findViewById(id).getBackground();
            assertTrue(star.isRunning());
            stars.add(star);
        }
        // Eighteen distinct instances prove that each star runs its own animation rather than
        // sharing one drawable.
        assertEquals(18, stars.size());
        // After about three seconds the random-spread label is fully opaque and has an animation
        // attached.
        Deal.idle(3100);
        TextView random = start.findViewById(R.id.rnd);
        assertEquals(1f, random.getAlpha(), 0f);
        assertNotNull(random.getAnimation());
        // The first launch stores a count of 1, and the second launch raises it to 2.
        assertEquals(1, settings.getInt("guessRows", 0));
        assertEquals(".MyService_dance", nextService(true));
        // With "zvuk" absent, the checkbox starts checked.
        assertTrue(((CheckBox) start.findViewById(R.id.checkBox)).isChecked());

        launch();
        assertEquals(2, settings.getInt("guessRows", 0));
    }

    @Test
    public void theFifthLaunchAsksForARatingAndEitherAnswerLeadsToTheStorePage() {
        // A stored count of 4 makes this launch the fifth.
        settings.edit().putInt("guessRows", 4).apply();
        Start start = launch().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.di1), message(ask));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        Dialog yes = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.di4), message(yes));
        press(yes, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ru.fenterel.card", store.getDataString());

        // The first dialog is pressed again, this time on its negative button, to check the other
        // path.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        Dialog no = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.di6), message(no));
        press(no, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=ru.fenterel.card", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherLaunchesAskNothing() {
        // A stored count of 5 makes this the sixth launch, which shows no dialog.
        settings.edit().putInt("guessRows", 5).apply();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachSectionButtonOpensItsMenuAndIsMarked() {
        Start start = launch().get();
        int[] buttons = {R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5};
        Class<?>[] menus = {Love.class, Futur.class, Money.class, Desire.class, Univer.class};
        for (int i = 0; i < 5; i++) {
            start.findViewById(buttons[i]).performClick();
            assertEquals(menus[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            for (int j = 0; j < 5; j++) {
                int colour = ((Button) start.findViewById(buttons[j])).getCurrentTextColor();
                // The button just clicked turns yellow, and all the others stay cyan.
                assertEquals(i == j ? Color.YELLOW : Color.CYAN, colour);
            }
        }
    }

    @Test
    public void theRandomSpreadReachesEverySpreadWithItsAct() {
        Start start = launch().get();
        Set<String> opened = new HashSet<>();
        // Clicks alternate between the label and the fire view, and the test relies on 500 random
        // draws reaching all 21 targets.
        for (int n = 0; n < 500; n++) {
            start.findViewById(n % 2 == 0 ? R.id.rnd : R.id.fire).performClick();
            Intent spread = shadowOf(start).getNextStartedActivity();
            String screen = spread.getComponent().getShortClassName().substring(1);
            int act = spread.getIntExtra("act", -1);
            // Set screens are told apart by their "act" extra, while every other screen must
            // receive act 0.
            opened.add(screen.equals("Set") ? screen + act : screen);
            if (!screen.equals("Set")) assertEquals(0, act);
        }
        Set<String> all = new HashSet<>(java.util.Arrays.asList("Set1", "Set5", "Set6", "But4", "But12", "Set_love_4",
                "But2", "But3", "But5", "Start1", "Set_3", "But10", "But11", "Futur8", "Futur9", "But7", "Money2", "Money3",
                "Set_2", "Desire2", "Desire3"));
        assertEquals(all, opened);
    }

    @Test
    public void returningFromARandomSpreadShowsTheAdOnceInsteadOfTheMusic() {
        ActivityController<Start> controller = launch();
        // Drains the dance music start from the launch.
        nextService(true);
        controller.get().findViewById(R.id.rnd).performClick();
        controller.pause().resume();
        // The first resume after a random spread starts no music, and the next resume starts the
        // dance music again.
        assertNull(nextService(true));
        controller.pause().resume();
        assertEquals(".MyService_dance", nextService(true));
    }

    @Test
    public void theSoundSwitchStoresTheSettingAndStopsOrStartsTheMusic() {
        Start start = launch().get();
        CheckBox music = start.findViewById(R.id.checkBox);
        music.performClick();
        assertFalse(music.isChecked());
        // Unchecking stores 2 and stops the dance service first, then MyService.
        assertEquals(2, settings.getInt("zvuk", 0));
        assertEquals(".MyService_dance", nextService(false));
        assertEquals(".MyService", nextService(false));

        Start silent = launch().get();
        assertFalse(((CheckBox) silent.findViewById(R.id.checkBox)).isChecked());
        // Drains the dance start left from the first launch, so the assertion that follows sees
        // only the silent launch.
        nextService(true);
        assertNull(nextService(true));

        music.performClick();
        assertTrue(music.isChecked());
        // Rechecking stores 1 and starts MyService, not the dance service.
        assertEquals(1, settings.getInt("zvuk", 0));
        assertEquals(".MyService", nextService(true));
    }

    @Test
    public void quitAsksOnceThenClosesAtOnceAndStopsBothMusicServices() {
        Start start = launch().get();
        CheckBox music = start.findViewById(R.id.checkBox);
        music.performClick();
        music.performClick();
        // Drains every stop caused by the two toggles, so only the quit's stops remain.
        while (nextService(false) != null) { }
        start.findViewById(R.id.exit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView title = ask.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(start.getString(R.string.exit), title.getText().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(start.isFinishing());
        // Declining keeps the screen open and writes no "exit" entry.
        assertFalse(settings.contains("exit"));
        start.findViewById(R.id.exit).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        press(again, DialogInterface.BUTTON_POSITIVE);
        // Confirming stores exit = 1, finishes the screen, and stops both services.
        assertEquals(1, settings.getInt("exit", 0));
        assertTrue(start.isFinishing());
        assertEquals(".MyService_dance", nextService(false));
        assertEquals(".MyService", nextService(false));

        Start next = launch().get();
        next.findViewById(R.id.exit).performClick();
        assertTrue(next.isFinishing());
        // With "exit" stored, the next quit finishes at once, so the latest dialog is still the
        // earlier one.
        assertEquals(again, ShadowDialog.getLatestDialog());
        assertEquals(".MyService_dance", nextService(false));
        assertEquals(".MyService", nextService(false));
    }

    @Test
    public void backClosesTheScreenAndStopsTheMusic() {
        Start start = launch().get();
        // Back finishes the screen and stops both services, dance first.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        assertEquals(".MyService_dance", nextService(false));
        assertEquals(".MyService", nextService(false));
    }
}
