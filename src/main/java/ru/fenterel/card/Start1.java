/*
 * Runs a 36-card deal screen. The cards start as a face-down diagonal stack, and the first touch
 * or a strong shake plays a timed shuffle animation that reorders the permutation in mCardAr.
 * After the shuffle, a press on a card in the right half followed by a leftward swipe flips that
 * card into the next of twelve slots; its face comes from img through mCardAr, and its card number
 * is recorded in icart. After the twelfth flip, touch input locks and Button1 appears; pressing it
 * opens Tolk_start with icart. The activity reads the sound setting and starts MyService on
 * resume, and it re-registers the accelerometer on resume and unregisters it on pause.
 */
package ru.fenterel.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The class implements SensorEventListener so that a shake can start the shuffle as an alternative
 * to the first touch; both paths clear start before calling GameStart, so the shuffle runs at most
 * once per activity.
 */
public class Start1 extends AppCompatActivity implements SensorEventListener {
    private RelativeLayout mLayout;
    /**
     * True until the first touch or qualifying shake; onSensorChanged ignores all events once it
     * is false.
     */
    private boolean start = true;
    private String[] Title;
    /**
     * cardIndex is the view index of the card picked on the last press, and the flip listeners
     * read it. qty_card counts finished flips from 0 to 12 and selects both the slot and the Title
     * entry. xSp and ySp are running offsets for the initial stack.
     */
    private int cardIndex, qty_card = 0, ySp, xSp;
    /**
     * Sound setting loaded in onResume; sounds play and MyService is started only when it equals
     * 1.
     */
    private int zvuk;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    /**
     * Set in GameStart to two thirds of SPOT_DIAMETER and used to centre the piles horizontally.
     */
    private float SPOT_DIAMETER_W;
    private int[] rub = {R.drawable.rub_ros};
    /**
     * The 36 face drawables, indexed by the card number held in mCardAr. GameStart uses img.length
     * as the card count, so it must stay equal to the sizes of card and mCardAr.
     */
    private int[] img = {R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_, R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_, R.drawable.dam_p_, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_, R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
            R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};
    /**
     * shir and vis are the display width and height in pixels, and SPOT_DIAMETER is the side of
     * each square card view. start_x is the raw x of the last ACTION_DOWN, and mesto_x and mesto_y
     * are the translation targets of the current flip.
     */
    private float shir, vis, start_x, SPOT_DIAMETER, mesto_x, mesto_y;
    /**
     * The in-plane tilt applied after a flip lands: +20 degrees for the left column and -20 for
     * the right.
     */
    private Float ugol;
    private TextView txt, txt12;
    private Rect mDisplaySize = new Rect();
    private ImageView[] card;
    /**
     * drag[j] is set when a press picks card j, and it is cleared when that card's flip ends.
     */
    private boolean[] drag, sound;
    /**
     * A permutation of 0..35. mCardAr[i] is the card number that view card[i] shows when flipped,
     * and GameStart also uses it to decide which view goes to each pile position.
     */
    private int[] mCardAr = new int[36];
    private SharedPreferences mSettings;
    /**
     * Blocks touch gestures while the shuffle or a flip animation is running.
     */
    private boolean pausa = false;
    /**
     * handler1 posts the last shuffle step, and rotateCard uses handler2 for its chained moves.
     */
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    private SensorManager sensorManager;
    private SoundPool soundPool;
    private int volume;
    private Map<Integer, Integer> soundMap;
    private static final int MAX_STREAMS = 4;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1;
    private Button tolk;
    /**
     * Set after the twelfth flip; from then on onTouchEvent does nothing except return true.
     */
    private boolean stopp = false;
    /**
     * The card numbers (img indices) in the order they were flipped, indexed by qty_card at flip
     * start.
     */
    private int[] icart = new int[12];

    /**
     * Lays out the back-faced stack, draws the starting permutation, and prepares the sensor and
     * sounds; no card moves until GameStart runs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);
        mLayout = findViewById(R.id.relativeLayout);

        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // right and bottom of the display rect are used as the width and height, so every position
        // below scales with the screen size.
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(tf);
        tolk.setTypeface(tf);
        txt12.setTypeface(tf);

        txt12.setText(R.string.mix);

        Title = getResources().getStringArray(R.array.start_title);

        card = new ImageView[36];
        drag = new boolean[36];

        for (int i = 0; i < 36; i++) {
            drag[i] = false;
        }

        // Fill with the identity before shuffling, so that mCardAr holds each number 0..35 exactly
        // once.
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }
        shuffleArray(mCardAr); // перемешали

        // Must run before the layout loop below, which dereferences every card entry.
        createCard();

        // Example with shir = 1080: SPOT_DIAMETER is about 308.57, the cast gives 308, and xSp
        // starts at 154. The loop then places card35 at (155, 6) and card0 at (190, 41), so each
        // lower index sits one pixel further right and down.
        SPOT_DIAMETER = shir * 2 / 7;
        xSp = (int) SPOT_DIAMETER / 2;
        ySp = 5;
        for (int i = 35; i >= 0; i--) {
            xSp = xSp + 1;
            ySp = ySp + 1;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER);
            card[i].setLayoutParams(params);
            // Every card shows the back drawable until the flip listener swaps in its face.
            card[i].setImageResource(rub[0]);
            card[i].setX(xSp);
            card[i].setY(ySp);
            card[i].setVisibility(View.VISIBLE);
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Starts shake detection. onSensorChanged acts only while start is still true.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Up to MAX_STREAMS sounds can play at once on the music stream.
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);

        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The music stream volume is read once here and reused for every play call.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Create a map for the sound IDs
        soundMap = new HashMap<>();
        // load returns the pool's own sample id, which is stored under the constant key.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));

    }

    /**
     * A hit test: it returns true when the event's x and y fall inside the view's position in its
     * parent extended by its width and height, with both edges inclusive.
     */
    public boolean onTouch(View view, MotionEvent event2) {
        float x = event2.getX();
        float y = event2.getY();
        return x >= view.getX() && x <= view.getX() + view.getWidth() && y >= view.getY() && y <= view.getY() + view.getHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event2) {
        if (start) {
            start = false;
            GameStart();
            return true;
        }
        // stopp locks input after the 12th card. pausa blocks new gestures during the shuffle and
        // while a flip runs, so cardIndex is not replaced while the animation listeners still
        // read it.
        if (!stopp && !pausa) {
            switch (event2.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    start_x = event2.getRawX();
                    // Only presses on the right half can pick a card. The lowest matching index
                    // wins, not necessarily the card drawn on top; cards already taken face up
                    // are not taken again.
                    if (start_x >= (shir / 2) && qty_card < 12) { // Отслеживаем карту
                        for (int j = 0; j <= 35; j++) {
                            if (card[j].getRotationY() == 0 && onTouch(card[j], event2)) {
                                drag[j] = true;
                                cardIndex = j;
                                break;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float finish_x = event2.getRawX();
                    // A release counts as a swipe only when the finger ends left of where it went
                    // down and the card picked on the press is still marked. If the press picked
                    // nothing, cardIndex still names the last flipped card, whose flag its
                    // animation end cleared, so nothing happens.
                    if (qty_card < 13 && start_x > finish_x && drag[cardIndex]) {
                        // Even counts go to the left column at x = 40 and odd counts to the right
                        // column one card width further. Each row steps down by half a card, so
                        // the pairs overlap. Example with SPOT_DIAMETER 308 and a 60 px score
                        // text: slots 0 and 1 sit at y = 214, slots 2 and 3 at y = 368, and slots
                        // 10 and 11 at y = 984.
                        switch (qty_card) {
                            case 0:
                                mesto_x = 40;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2;
                                ugol = 20f;
                                break;
                            case 1:
                                mesto_x = 40 + SPOT_DIAMETER;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2;
                                ugol = -20f;
                                break;
                            case 2:
                                mesto_x = 40;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 2;
                                ugol = 20f;
                                break;
                            case 3:
                                mesto_x = 40 + SPOT_DIAMETER;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 2;
                                ugol = -20f;
                                break;
                            case 4:
                                mesto_x = 40;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER;
                                ugol = 20f;
                                break;
                            case 5:
                                mesto_x = 40 + SPOT_DIAMETER;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER;
                                ugol = -20f;
                                break;
                            case 6:
                                mesto_x = 40;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                ugol = 20f;
                                break;
                            case 7:
                                mesto_x = 40 + SPOT_DIAMETER;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                ugol = -20f;
                                break;
                            case 8:
                                mesto_x = 40;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER * 2;
                                ugol = 20f;
                                break;
                            case 9:
                                mesto_x = 40 + SPOT_DIAMETER;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER * 2;
                                ugol = -20f;
                                break;
                            case 10:
                                mesto_x = 40;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER * 2 + SPOT_DIAMETER / 2;
                                ugol = 20f;
                                break;
                            case 11:
                                mesto_x = 40 + SPOT_DIAMETER;
                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER * 2 + SPOT_DIAMETER / 2;
                                ugol = -20f;
                                break;
                        }

                        // Turning to 180 degrees around the vertical axis also makes getRotationY
                        // nonzero, which is how the press loop skips cards already dealt. The X
                        // and Y values are translation targets, not setX or setY positions.
                        PropertyValuesHolder pvhRot = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180);
                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(card[cardIndex], pvhRot, pvhX, pvhY);

                        animator.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                // qty_card is incremented only at the end, so here it is still
                                // 0..11; Title needs at least twelve entries.
                                txt.setText(Title[qty_card]);
                                pausa = true;
                                // Raising the card above the rest keeps later slots from hiding it
                                // mid-flight.
                                mLayout.bringChildToFront(card[cardIndex]);
                                // This records the card number, not the view index, because the
                                // faces follow mCardAr.
                                icart[qty_card] = mCardAr[cardIndex];
                                if (zvuk == 1 && soundPool != null){
                                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Clearing drag, incrementing the count and releasing pausa only
                                // here makes the next swipe wait for this flip to finish and use
                                // the next slot.
                                drag[cardIndex] = false;
                                qty_card++;
                                pausa = false;
                                card[cardIndex].setRotation(ugol);
                                if (qty_card == 12) {
                                    stopp = true;
                                    txt12.setVisibility(View.INVISIBLE);
                                    tolk.setVisibility(View.VISIBLE);

                                }

                            }

                        });
                        animator.addUpdateListener(
                                new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // From the halfway point on, the card stands edge-on or
                                        // turned away, so replacing the back with the face is not
                                        // seen as a jump. Every later frame sets the same resource
                                        // again.
                                        if (animation.getAnimatedFraction() >= 0.50) {
                                            card[cardIndex].setImageResource(img[mCardAr[cardIndex]]);
                                        }
                                    }
                                }
                        );
                        // 700 ms with ease-in and ease-out; pausa holds input for that whole time.
                        animator.setDuration(700);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());

                        animator.start();

                    }
                    break;
            }
        }
        return true;
    }

    // Fisher–Yates shuffle
    static void shuffleArray(int[] ar) {
        // A new Random is used per call. With a length of 0 or 1, the loop never runs and the
        // array is left unchanged.
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            // The bound is i + 1, so the index ranges over 0..i inclusive and an element may stay
            // in place, which keeps every permutation possible.
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int aa = ar[index];
            ar[index] = ar[i];
            ar[i] = aa;
        }
    }

    /**
     * Binds card[i] to layout id k{i}. It must run after setContentView and before any code reads
     * card.
     */
    public void createCard() {
        card[0] = findViewById(R.id.k0);
        card[1] = findViewById(R.id.k1);
        card[2] = findViewById(R.id.k2);
        card[3] = findViewById(R.id.k3);
        card[4] = findViewById(R.id.k4);
        card[5] = findViewById(R.id.k5);
        card[6] = findViewById(R.id.k6);
        card[7] = findViewById(R.id.k7);
        card[8] = findViewById(R.id.k8);
        card[9] = findViewById(R.id.k9);
        card[10] = findViewById(R.id.k10);
        card[11] = findViewById(R.id.k11);
        card[12] = findViewById(R.id.k12);
        card[13] = findViewById(R.id.k13);
        card[14] = findViewById(R.id.k14);
        card[15] = findViewById(R.id.k15);
        card[16] = findViewById(R.id.k16);
        card[17] = findViewById(R.id.k17);
        card[18] = findViewById(R.id.k18);
        card[19] = findViewById(R.id.k19);
        card[20] = findViewById(R.id.k20);
        card[21] = findViewById(R.id.k21);
        card[22] = findViewById(R.id.k22);
        card[23] = findViewById(R.id.k23);
        card[24] = findViewById(R.id.k24);
        card[25] = findViewById(R.id.k25);
        card[26] = findViewById(R.id.k26);
        card[27] = findViewById(R.id.k27);
        card[28] = findViewById(R.id.k28);
        card[29] = findViewById(R.id.k29);
        card[30] = findViewById(R.id.k30);
        card[31] = findViewById(R.id.k31);
        card[32] = findViewById(R.id.k32);
        card[33] = findViewById(R.id.k33);
        card[34] = findViewById(R.id.k34);
        card[35] = findViewById(R.id.k35);
    }

    /**
     * Only Button1 is handled. The activity finishes first, then Tolk_start receives icart under
     * the key "icart".
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button1:
                finish();
                Intent intent = new Intent(this, Tolk_start.class);
                intent.putExtra("icart", icart); // Отправляем номера выбранных карт
                startActivity(intent);
                break;
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shuffle timeline. At 0 ms the cards split into two piles by view index. At 300 ms they
     * gather into one pile ordered by mCardAr. At 600, 900, 1200 and 1500 ms each step reshuffles
     * and alternates between two piles and one pile. At 1800 ms the cards fan to the top right,
     * and at 2300 ms they drop, the hint text changes and input unlocks.
     */
    public void GameStart() { /* Перемешивание колоды */
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        // Example with shir = 1080: SPOT_DIAMETER_W is about 205.71, so the left pile's x is about
        // 167.14 and the right pile's x is about 707.14.
        float han_x = (shir / 4) - SPOT_DIAMETER_W / 2;
        float han_x1 = (shir - shir / 4) - SPOT_DIAMETER_W / 2;
        float han_y = vis / 2 - SPOT_DIAMETER / 2;

        for (int i = 0; i < img.length; i++) {
            // Even indices go to the left pile and odd to the right; shifting by i pixels left and
            // up keeps every card's edge visible in the pile.
            float Xp = (i % 2 == 0) ? han_x - (i) : han_x1 - (i);
            float Yp = han_y - i;
            card[i].animate().x(Xp).y(Yp).setDuration(300);
        }

        // Each step is posted now with its own delay, so the steps fire 300 ms apart in order, and
        // animations of 300 + i ms can overlap the next step by a few milliseconds.
        Handler addHandler1 = new Handler();
        addHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zvuk == 1 && soundPool != null)
                    soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);

                float han_xx = shir / 2 - SPOT_DIAMETER_W / 2;
                float han_yy = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float Xp = han_xx - i;
                    float Yp = han_yy - i;
                    // Since mCardAr is a permutation, every view moves exactly once per step, and
                    // the permutation sets each view's depth offset in the pile.
                    card[mCardAr[i]].animate().x(Xp).y(Yp).setDuration(300 + i);
                }
            }
        }, 300);
        // Перемешиваем и раскладываем на две стопки
        Handler addHandler2 = new Handler();
        addHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reshuffling here also changes which face each view will show when flipped,
                // because the flip reads img[mCardAr[cardIndex]].
                shuffleArray(mCardAr); // перемешали
                float han_xx = shir / 4 - SPOT_DIAMETER_W / 2;
                // The value named han_yy here is the right pile's x coordinate, not a y
                // coordinate.
                float han_yy = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float han_y = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float Xp = (i % 2 == 0) ? han_xx - (i) : han_yy - (i);
                    float Yp = han_y - i;
                    card[mCardAr[i]].animate().x(Xp).y(Yp).setDuration(300 + i);
                }
            }
        }, 600);
        // Перемешиваем и собираем в одну стопку
        Handler addHandler3 = new Handler();
        addHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr); // перемешали
                float han_xx = shir / 2 - SPOT_DIAMETER_W / 2;
                float han_yy = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float Xp = han_xx - i;
                    float Yp = han_yy - i;
                    card[mCardAr[i]].animate().x(Xp).y(Yp).setDuration(300 + i);
                }
            }
        }, 900);
        // Перемешиваем и раскладываем на две стопки
        Handler addHandler4 = new Handler();
        addHandler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr); // перемешали
                float han_xx = shir / 4 - SPOT_DIAMETER_W / 2;
                float han_yy = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float han_y = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float Xp = (i % 2 == 0) ? han_xx - (i) : han_yy - (i);
                    float Yp = han_y - i;
                    card[mCardAr[i]].animate().x(Xp).y(Yp).setDuration(300 + i);
                }
            }
        }, 1200);
        // Перемешиваем и собираем в одну стопку
        Handler addHandler5 = new Handler();
        addHandler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr); // перемешали
                float han_xx = shir / 2 - SPOT_DIAMETER_W / 2;
                float han_yy = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float Xp = han_xx - i;
                    float Yp = han_yy - i;
                    card[mCardAr[i]].animate().x(Xp).y(Yp).setDuration(300 + i);
                }
            }
        }, 1500);

        Handler addHandler6 = new Handler();
        addHandler6.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 36; i++) {
                    // Card i goes to x = shir - SPOT_DIAMETER + i and y = i. With shir = 1080, the
                    // x values run from about 771 for card0 to about 806 for card35.
                    card[i].animate().x(shir - SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        }, 1800);

        // This fires after the 500 ms fan that starts at 1800 ms has had time to finish.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vniz();
                txt12.setText(R.string.vert_start);
                pausa = false;
            }
        }, 2300);
    }

    /**
     * Moves a card through four 500 ms legs posted at 0, 450, 900 and 1350 ms: down to mid-screen,
     * to the right edge, to han_yy, then to han_xx. Each leg adds -190 degrees, and the final end
     * listener resets the rotation to 0.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy) {
        cardIndex = ind;
        card[ind].animate().y(vis / 2).rotationBy(-190f).setDuration(500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190f).setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190f).setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190f).setDuration(500).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLayout.bringChildToFront(card[ind]);
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card[ind].setRotation(0f);
                    }
                });
            }
        }, 1350);
    }

    /**
     * Drops card i by i * vis / 45. With vis = 1920 that is about 42.67 px per index, so card35
     * falls about 1493 px and the fanned stack spreads down the right edge. The loop leaves
     * cardIndex at 35.
     */
    public void Vniz() {
        if (zvuk == 1 && soundPool != null)
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 35; i++) {
            cardIndex = i;
            card[cardIndex].animate().y(card[cardIndex].getY() + (i * (vis / 45))).setDuration(500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // If the key is absent or holds 0, zvuk becomes 1, so sound and MyService are on by
        // default. Any other stored value turns both off.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) zvuk = 1;
        if (zvuk == 1) {
            startService(new Intent(this, MyService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this listener from every sensor, so no shake is read while the activity is
        // paused.
        sensorManager.unregisterListener(this);
    }

    /**
     * Stops MyService when the user leaves the screen, but only when the sound setting is 1.
     */
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1)
            stopService(new Intent(this, MyService.class));

    }

    public void onSensorChanged(SensorEvent event) {
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // A ratio of 2 means the vector length must reach about 1.414 g, roughly 13.87
                // m/s².
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // The squared length of the acceleration vector is compared with twice g
                // squared, so no square root is taken and a phone lying still, at about one g,
                // starts nothing. start is cleared before GameStart, so a shake after a touch, or a
                // second shake, never reruns the shuffle.
                if ((x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) >= 2.0F) {
                    start = false;
                    GameStart();
                }
            }
        }

    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
