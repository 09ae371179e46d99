/*
 * Runs a three-stage card deal on one screen. The stages are a group of 4 cards, then a group of
 * 16, then another 16, and every card shows a back image until it is flipped. The game starts on
 * the first touch or on a strong enough shake read from the accelerometer. Each stage shuffles its
 * cards with timed Handler posts and view animations, then spreads them down the right edge. A
 * leftward swipe that begins on a spread card flips it face up into the next of four slots in that
 * stage's row and records its img index in icart. The shared flags six, digit, image, pausa and
 * stopp decide which group a touch can reach; after the twelfth card, onClick for the Button1 view
 * sends icart to Tolk_money2.
 */
package ru.fenterel.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
 * Uses the accelerometer only to start the game with a shake. All other state lives in the fields
 * below and is changed by touch, animation and Handler callbacks on the thread that created the
 * activity.
 */
public class Money2 extends AppCompatActivity implements SensorEventListener {

    /**
     * ugol, mesto_x and mesto_y hold the target of the flip being set up. shir and vis are the
     * display width and height in pixels. SPOT_DIAMETER is the side of every square card view.
     * start_x is the raw x of the last touch-down, compared on release to detect a leftward swipe.
     */
    private float   ugol,mesto_x,mesto_y, shir, vis, SPOT_DIAMETER, SPOT_DIAMETER_W, start_x;
    /**
     * Views for the three groups: card_6 holds 4, card_d and card_m hold 16 each, all filled by
     * createCard from fixed view ids.
     */
    private ImageView[]  card_6, card_d, card_m;
    /**
     * Per-card flags that run parallel to the view arrays. drag_* marks the card picked on
     * touch-down until its flip ends. stopanim_* marks any card of the two larger groups that was
     * ever picked, so Vverh_d and Vverh_m leave it in place.
     */
    private boolean[] drag_6,drag_d,drag_m,sound,stopanim_d,stopanim_m;
    /**
     * True until the game begins. Either the first touch or a shake clears it, whichever comes
     * first, so GameStart_full runs only once.
     */
    private boolean start = true;
    /**
     * Music stream volume, read once in onCreate and passed to every play call.
     */
    private int volume;
    /**
     * xSp and ySp are scratch coordinates from which the GameStart_* methods build shuffle
     * targets. j_6, j_d and j_m hold the index of the last card picked, or last visited by a
     * shuffle or spread loop, in each group; the flip listeners read them when they fire.
     */
    private int xSp, ySp, j_6, j_d, j_m;
    /**
     * Filled by getRectSize in onCreate; its right and bottom edges become shir and vis.
     */
    private Rect mDisplaySize = new Rect();
    private RelativeLayout mLayout;
    private TextView  txt, txt12;
    private Button  tolk;
    /**
     * Maps the sound constants to the ids that SoundPool.load returned.
     */
    private Map<Integer, Integer> soundMap;
    /**
     * Name of the preferences file and the key of the sound setting, both read in onResume.
     */
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private SharedPreferences mSettings;
    /**
     * Sound setting: sounds play and MyService is started only when it is 1.
     */
    private  int zvuk;
    private SensorManager sensorManager;
    private SoundPool soundPool;//объект для работы с пулом звуков
    /**
     * At most 4 sounds play at once; SOUND_QUALITY is passed as the srcQuality argument of the
     * SoundPool constructor.
     */
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_PRIORITY = 1;
    private static final int SOUND_QUALITY = 100;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;

    /**
     * Indices into img for the 4-card group, the fifth entry of each run of nine. onCreate
     * shuffles them, so card_6[i] shows img[mCardAr_6[i]] once flipped.
     */
    private  int[] mCardAr_6 = {4,13,22,31};
    /**
     * Indices for card_m: the first four entries of each run of nine in img, 16 in all.
     */
    private  int[] mCardAr_m = {0,1,2,3,9,10,11,12,18,19,20,21,27,28,29,30};
    /**
     * Indices for card_d: the last four entries of each run of nine, 16 in all. Together the three
     * arrays cover each of the 36 img indices exactly once.
     */
    private  int[] mCardAr_d = {5,6,7,8,14,15,16,17,23,24,25,26,32,33,34,35};
    /**
     * Cards flipped so far in each group, from 0 to 4. Each count picks the slot of the next flip
     * and the offset into icart.
     */
    private int qty_card_6 = 0;
    private int qty_card_d = 0;
    private int qty_card_m = 0;
    /**
     * The single back image shown on every card before it is flipped.
     */
    private int[] rub = {R.drawable.rub_mon2};
    /**
     * handler1 paces the stage sequence and the staggered shuffle starts. handler2 paces the legs
     * of each card's shuffle path. Both are created by the field initializers, so they post to the
     * looper of the thread that builds the activity.
     */
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * True while a deal flip runs, so a second swipe cannot start another flip before the card
     * count is incremented, and while a stage's cards are shuffled, until they are spread.
     */
    private boolean  pausa=false;
    /**
     * The 36 card faces, in four runs of nine; the mCardAr_* arrays hold indices into this array.
     */
    private int[]   img = {R.drawable.pking_bl,R.drawable.tuz_b_,R.drawable.pval_bl,R.drawable.pdam_bl,
            R.drawable.b6_,R.drawable.b7_,R.drawable.b8_,R.drawable.b9_,R.drawable.b10_,R.drawable.pking_pl,
            R.drawable.tuz_p_,R.drawable.pval_pl,R.drawable.pdam_pl,R.drawable.p6_,R.drawable.p7_,
            R.drawable.p8_,R.drawable.p9_,R.drawable.p10_,R.drawable.pking_tl,R.drawable.tuz_t_,R.drawable.pval_tl,
            R.drawable.pdam_tl,R.drawable.t6_,R.drawable.t7_,R.drawable.t8_,R.drawable.t9_,R.drawable.t10_, R.drawable.pking_cl,
            R.drawable.tuz_c_,R.drawable.pval_cl,R.drawable.pdam_cl,R.drawable.c6_,R.drawable.c7_,
            R.drawable.c8_,R.drawable.c9_,R.drawable.c10_
    };
    /**
     * The 12 dealt cards as img indices, in deal order. Slots 0-3 come from the 4-card group, 4-7
     * from card_d and 8-11 from card_m; the whole array is passed to Tolk_money2.
     */
    private int[]   icart = new int[12];
    /**
     * Set after the twelfth flip; from then on onTouchEvent ignores every touch.
     */
    private boolean  stopp=false;
    /**
     * Stage flags: six is active first, digit second and image last. A flip's end listener clears
     * one flag and sets the next, so at most one of them is true at any time.
     */
    private boolean six=true;
    private boolean digit=false;
    private boolean image=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money2);

        mLayout =  findViewById(R.id.relativeLayout);
        // Display size in pixels; every card size and position below is derived from shir and vis.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        TextView txt9 =  findViewById(R.id.desc);
        Typeface font4 = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        // Opened here and again in onResume, which is where the sound setting is actually read.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(font4);
        tolk.setTypeface(font4);
        txt12.setTypeface(font4);
        txt12.setText(R.string.mix);
        txt9.setTypeface(font4);
        // These array sizes must match mCardAr_6 (4) and mCardAr_d and mCardAr_m (16), because a
        // card's view index is also its index into those arrays.
        card_6 = new ImageView[4];
        card_d = new ImageView[16];
        card_m = new ImageView[16];
        drag_6 = new boolean[4];
        drag_d = new boolean[16];
        drag_m = new boolean[16];
        stopanim_d = new boolean[16];
        stopanim_m = new boolean[16];
        // Java already starts boolean arrays as false; these loops only restate that starting
        // state.
        for (int i = 0; i < 4; i++) drag_6[i] = false;
        for (int i = 0; i < 16; i++) {
            drag_d[i] = false;
            stopanim_d[i] = false;
        }
        for (int i = 0; i < 16; i++) {
            drag_m[i] = false;
            stopanim_m[i] = false;
        }
        // Only the index arrays are shuffled, not the views, which randomizes the face each fixed
        // view will show when flipped.
        shuffleArray(mCardAr_6);
        shuffleArray(mCardAr_d);
        shuffleArray(mCardAr_m);

       // Must run before the loops below, which dereference every card_* entry.
       createCard();

        // A card's side is 2/7 of the display width. On a 1080-pixel-wide screen that is about
        // 308.6, and 308 after the int casts used for the layout params.
        SPOT_DIAMETER = shir * 2 / 7;
        // Start values only; each GameStart_* resets xSp and ySp before using them.
        xSp = (int)shir/2;
        ySp = 5;
        // Gives every card a square size, the back image and position (2,2), so all 36 sit stacked
        // in the top-left corner until a stage shuffles its group.
        for (int i = 15; i >= 0; i--) {
            card_d[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card_m[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card_m[i].setImageResource(rub[0]);
            card_m[i].setX(2);
            card_m[i].setY(2);
            card_m[i].setVisibility(View.VISIBLE);
            card_d[i].setImageResource(rub[0]);
            card_d[i].setX(2);
            card_d[i].setY(2);
            card_d[i].setVisibility(View.VISIBLE);
        }
        // Same setup for the 4-card group. It runs after the larger groups, and all cards start at
        // the same spot.
        for (int i = 3; i >= 0; i--) {
            card_6[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card_6[i].setImageResource(rub[0]);
            card_6[i].setX(2);
            card_6[i].setY(2);
            card_6[i].setVisibility(View.VISIBLE);
        }

        // Registers for accelerometer events so a shake can start the game; onPause unregisters
        // and onResume registers again.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // SoundPool(int maxStreams, int streamType, int srcQuality)
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // An integer volume step, read once here, so later changes of device volume do not reach
        // this field.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();
        // SoundPool loads samples asynchronously, so a play request that comes before loading
        // finishes may stay silent.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this,R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this,R.raw.mix5, SOUND_PRIORITY));


    }

    /**
     * Starts the first stage. GameStart_6 sets pausa and shuffles the 4 cards, and the last card's
     * path ends about 1910 ms later (60 ms stagger, 1350 ms delay and a 500 ms leg). The 2000 ms
     * delay lets that finish before Vniz_6 spreads the cards, the prompt text changes and touches
     * are allowed again.
     */
    public void GameStart_full() { GameStart_6();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vniz_6();
                txt12.setText(R.string.futur9_bot);
                pausa=false;
            }
        }, 2000);     }

    /**
     * Hit test used by onTouchEvent, not a registered listener. It returns true when the event's
     * point lies inside the view's x, y, width and height, edges included; for a card at x 772
     * with width 308, touches from 772 to 1080 count. getX and getY include translation but not
     * rotation, so a spinning card is tested by its unrotated box.
     */
    public boolean onTouch(View view, MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final float left = view.getX();
        final float right = left + view.getWidth();
        final float upper = view.getY();
        final float bottom = upper + view.getHeight();

        if (x >= left && x <= right && y >= upper && y <= bottom) return true;
        else return false;
    }

    /**
     * Activity-level touch handling. Touch-down picks a card of the active group; release flips
     * that card when the finger ended to the left of where it went down. The touch that starts the
     * game does neither.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        // The touch that starts the game is consumed here and picks no card.
        if (start) {  start = false;
            GameStart_full();
        }

        else if (stopp | pausa) return true;
        else {
            // Touches are ignored while a deal flip or a shuffle runs (pausa) and after the last
            // card (stopp).
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen x, so the comparisons with shir/2 and start_x do not depend on
                    // any view's position.
                    x = event.getRawX();
                    start_x = x;
                    // Touch-downs in the left half of the screen pick nothing; spread cards sit
                    // near the right edge, at about shir - SPOT_DIAMETER.
                    if (x < (shir / 2)) {
                    } else {

                        // In each group the lowest index whose bounds contain the touch wins. j_*
                        // keeps that index until the next pick. Cards already dealt face up are
                        // not taken again.
                        if (six) {
                            for (int i = 0; i <= 3; i++) {
                                if (card_6[i].getRotationY() == 0 && onTouch(card_6[i], event)) {
                                    drag_6[i] = true;
                                    j_6=i;
                                    break;
                                }
                            }
                        }
                        if (digit) {
                            for (int i = 0; i <= 15; i++) {
                                if (card_d[i].getRotationY() == 0 && onTouch(card_d[i], event)) {
                                    // stopanim_d is set at touch-down, before any swipe, and is
                                    // never cleared, so Vverh_d leaves this card in place even if
                                    // it is never flipped.
                                    drag_d[i] = true; stopanim_d[i] = true;
                                    j_d=i;
                                    break;
                                }
                            }
                        }
                        if (image) for (int i = 0; i <= 15; i++) {
                            if (card_m[i].getRotationY() == 0 && onTouch(card_m[i], event)) {
                                drag_m[i] = true;  stopanim_m[i] = true;
                                j_m=i;
                                break;
                            }
                        }

                    }

                    break;
                // Release: each branch flips its group's picked card only if the finger moved
                // left. Since at most one stage flag is true, at most one branch acts per release.
                case MotionEvent.ACTION_UP:
                    if (six) {
                        x = event.getRawX();
                        if (start_x > x) {
                            // drag_6 is set only by a touch-down pick and cleared when that card's
                            // flip ends, so a release without a pick flips nothing.
                            if (drag_6[j_6]) {
                                // ставим на место в зависимости от количества карт в бите
                                switch (qty_card_6) {
                                    // Slots step by half a card width, so flipped cards overlap.
                                    // With SPOT_DIAMETER 308.6, the x targets are about 38.6,
                                    // 192.9, 347.1 and 501.4. All lie in the row one card height
                                    // below the top, plus the height of the score text.
                                    case 0:
                                        mesto_x = SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER + txt.getHeight();
                                        ugol = 0f;
                                        break;

                                    case 1:
                                        mesto_x = SPOT_DIAMETER / 2 + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER + txt.getHeight();
                                        ugol = 0f;
                                        break;
                                    case 2:
                                        mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER + txt.getHeight();
                                        ugol = 0f;
                                        break;
                                    case 3:
                                        mesto_x = SPOT_DIAMETER * 3 / 2 + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER + txt.getHeight();
                                        ugol = 0f;

                                        break;
                                }

                                // The card turns about its vertical axis to 180 degrees while it
                                // moves to its slot. A rotationY other than 0 is what later keeps
                                // it from being picked again.
                                PropertyValuesHolder prop_ugol = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder prop_x = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder prop_y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                // Translation is animated, so each slot is an offset from the
                                // view's layout position.
                                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(card_6[j_6], prop_ugol, prop_x, prop_y);
                                objectAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // j_6 is read when the flip ends; pausa, set when the flip
                                        // starts, blocks any new pick that could change it in the
                                        // meantime.
                                        drag_6[j_6] = false;
                                        // Counting at the end rather than the start keeps the slot
                                        // chosen for this flip and the icart index written at its
                                        // start in step.
                                        qty_card_6++;
                                        pausa=false;
                                        // ugol is 0 in every case above, so this clears any 2D
                                        // rotation left on the view.
                                        card_6[j_6].setRotation(ugol);
                                        // The fourth six ends the stage. The card_d shuffle starts
                                        // at 500 ms and ends by about 2650 ms (300 ms stagger plus
                                        // an 1850 ms path), and the cards are spread at 3500 ms,
                                        // when touch is allowed again. In the first 500 ms pausa
                                        // is clear, but the card_d cards are still stacked at the
                                        // top-left, which the right-half check never reaches.
                                        if (qty_card_6 == 4 && !digit && !image) {
                                            six = false;
                                            digit = true;
                                            handler1.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    GameStart_d();
                                                }
                                            }, 500);
                                            handler1.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Vniz_d();
                                                    pausa=false;
                                                }
                                            }, 3500);
                                        }
                                    }
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        // Sets pausa as the flip begins, raises the card above the
                                        // others and records its img index at position qty_card_6
                                        // of icart; the first six goes to icart[0].
                                        pausa=true;
                                        mLayout.bringChildToFront(card_6[j_6]);
                                        icart[qty_card_6]=mCardAr_6[j_6];
                                        if (zvuk==1 && soundPool != null) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f); }  }
                                });
                                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        float f=animator.getAnimatedFraction();
                                        // Past the halfway point the card is edge-on at 90
                                        // degrees, so swapping the back for the face here hides
                                        // the change. The same resource is set again on every
                                        // later frame.
                                        if (f >= 0.5) card_6[j_6].setImageResource(img[mCardAr_6[j_6]]);
                                    }
                                });
                                // Each flip lasts 700 ms.
                                objectAnimator.setDuration(700);
                                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                objectAnimator.start();
                            }
                        }
                    }

                    if (digit) {
                        x = event.getRawX();
                        if (start_x > x) {
                            if (drag_d[j_d]) {
                                // ставим на место в зависимости от количества карт в бите
                                switch (qty_card_d) {
                                    // Same half-card steps as the first row, but one card height
                                    // lower (SPOT_DIAMETER * 2 plus the text height).
                                    case 0:
                                        mesto_x = SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 2 + txt.getHeight();
                                        break;

                                    case 1:
                                        mesto_x = SPOT_DIAMETER / 2 + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 2 + txt.getHeight();
                                        break;
                                    case 2:
                                        mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 2 + txt.getHeight();
                                        break;
                                    case 3:
                                        mesto_x = SPOT_DIAMETER * 3 / 2 + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 2 + txt.getHeight();

                                        break;
                                }
                                PropertyValuesHolder prop_ugol = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder prop_x = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder prop_y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(card_d[j_d], prop_ugol, prop_x, prop_y);
                                objectAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        drag_d[j_d] = false;
                                        qty_card_d++;
                                        pausa=false;
                                        // The fourth card_d flip ends this stage. At 500 ms
                                        // Vverh_d sends every never-picked card_d above the
                                        // screen. At 1000 ms card_m starts shuffling, which ends
                                        // by about 3150 ms, and at 4000 ms Vniz_m spreads the
                                        // cards and pausa is cleared.
                                        if (qty_card_d == 4) {
                                            digit = false;
                                            image = true;
                                            handler1.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Vverh_d();
                                                }
                                            }, 500);

                                            handler1.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    GameStart_m();
                                                }
                                            }, 1000);
                                            handler1.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Vniz_m();
                                                    pausa=false;
                                                }
                                            }, 4000);
                                        }

                                    }
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        pausa=true; mLayout.bringChildToFront(card_d[j_d]);
                                        // card_d picks fill icart[4] to icart[7]; the third one,
                                        // made with qty_card_d at 2, goes to icart[6].
                                        icart[qty_card_d+4] = mCardAr_d[j_d];
                                        if (zvuk==1 && soundPool != null) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);} }
                                });
                                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        float f=animator.getAnimatedFraction();
                                        if (f >= 0.5) card_d[j_d].setImageResource(img[mCardAr_d[j_d]]);

                                    }
                                });
                                objectAnimator.setDuration(700);
                                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                objectAnimator.start();

                            }
                        }
                    }
                    if (image) {
                        x = event.getRawX();
                        if (start_x > x) {
                            if (drag_m[j_m]) {
                                // ставим на место в зависимости от количества карт в бите
                                switch (qty_card_m) {
                                    // Third row, SPOT_DIAMETER * 3 plus the text height from the
                                    // top, with the same x steps.
                                    case 0:
                                        mesto_x = SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 3 + txt.getHeight();
                                        break;

                                    case 1:
                                        mesto_x = SPOT_DIAMETER / 2 + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 3 + txt.getHeight();
                                        break;
                                    case 2:
                                        mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 3 + txt.getHeight();
                                        break;
                                    case 3:
                                        mesto_x = SPOT_DIAMETER * 3 / 2 + SPOT_DIAMETER / 8;
                                        mesto_y = SPOT_DIAMETER * 3 + txt.getHeight();
                                        break;
                                }
                                PropertyValuesHolder prop_ugol = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder prop_x = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder prop_y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(card_m[j_m], prop_ugol, prop_x, prop_y);
                                objectAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        drag_m[j_m] = false; qty_card_m++; pausa=false;
                                        // The fourth card_m flip ends the deal. After 500 ms the
                                        // remaining card_m cards leave upward, stopp blocks all
                                        // further touches, and the prompt text gives way to the
                                        // button that opens the result.
                                        if (qty_card_m == 4) { image = false;

                                            handler1.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Vverh_m();
                                                }
                                            }, 500);
                                             stopp = true;
                                            txt12.setVisibility(View.INVISIBLE);
                                            tolk.setVisibility(View.VISIBLE);

                                        }
                                    }
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        pausa=true; mLayout.bringChildToFront(card_m[j_m]);
                                        // card_m picks fill icart[8] to icart[11], which completes
                                        // the 12 entries sent on.
                                        icart[qty_card_m+8] = mCardAr_m[j_m];
                                        if (zvuk==1 && soundPool != null) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);}  }
                                });
                                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        float f=animator.getAnimatedFraction();
                                        if (f >= 0.5) card_m[j_m].setImageResource(img[mCardAr_m[j_m]]);

                                    }
                                });
                                objectAnimator.setDuration(700);
                                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                objectAnimator.start();
                            }
                        }
                    }
                    break;
            }
            return true;
        }
        // Reached after the starting touch. Every path returns true, so the activity consumes each
        // touch event it receives.
        return true;
    }

    /**
     * Acts only for the view with id Button1. finish only asks for this activity to close, so
     * startActivity still runs, and Tolk_money2 receives icart under the key "icart" with the 12
     * img indices in deal order.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button1:
                finish();
                Intent i1 = new Intent(this, Tolk_money2.class);
                i1.putExtra("icart", icart);
                startActivity(i1);
                break;
        }
    }

    /**
     * Plays the shuffle sound, blocks touches and starts the 4 cards on their shuffle paths 20 ms
     * apart. The runnables read the field xSp when they run, after this method has returned and
     * added 3 to it. So with base b = shir - SPOT_DIAMETER, card 0 ends at x b+3, card 1 at b+2,
     * card 2 at b+1 and card 3 at b.
     */
    public void GameStart_6() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        // No card can be taken while the shuffle moves the cards, until the spread.
        pausa=true;
        xSp =  (int)(shir-SPOT_DIAMETER); ySp=2;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(0,xSp);
            }
        }, 0);
        xSp=xSp+1;ySp=ySp+2;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(1,xSp-1);
            }
        }, 20);
        xSp=xSp+1;ySp=ySp+2;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(2,xSp-2);
            }
        }, 40);
        xSp=xSp+1;ySp=ySp+2;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(3,xSp-3);
            }
        }, 60);

    }

    /**
     * Same stagger for 16 cards, from 0 to 300 ms. By the time the runnables run, xSp is b + 15
     * and ySp is 17, so card k gets x b+15-k and, for most k, y 17+k. Card 0 lands at (b+15, 17)
     * and card 15 at (b, 32), a stair that steps 1 pixel per card.
     */
    public void GameStart_d() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        // No card can be taken while the shuffle moves the cards, until the spread.
        pausa=true;
        xSp =  (int)(shir-SPOT_DIAMETER); ySp=2;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(0,xSp, ySp);
            }
        }, 0);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(1,xSp-1,ySp+1);
            }
        }, 20);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(2,xSp-2,ySp+2);
            }
        }, 40);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(3,xSp-3,ySp+3);
            }
        }, 60);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(4,xSp-4,ySp+4);
            }
        }, 80);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(5,xSp-5,ySp+5);
            }
        }, 100);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(6,xSp-6,ySp+6);
            }
        }, 120);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(7,xSp-7,ySp+7);
            }
        }, 140);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(8,xSp-8,ySp+8);
            }
        }, 160);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(9,xSp-9,ySp+9);
            }
        }, 180);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(10,xSp-10,ySp+10);
            }
        }, 200);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(11,xSp-11,ySp+10);
            }
        }, 220);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(12,xSp-12,ySp+12);
            }
        }, 240);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(13,xSp-13,ySp+13);
            }
        }, 260);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(14,xSp-14,ySp+14);
            }
        }, 280);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_d(15,xSp-15,ySp+15);
            }
        }, 300);


    }

    /**
     * Mirrors GameStart_d for card_m, with the same stair of end positions. It runs 1000 ms after
     * the last card_d flip, and its last path ends about 2150 ms after it starts.
     */
    public void GameStart_m() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        // No card can be taken while the shuffle moves the cards, until the spread.
        pausa=true;
        xSp =  (int)(shir-SPOT_DIAMETER); ySp=2;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(0,xSp, ySp);
            }
        }, 0);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(1,xSp-1,ySp+1);
            }
        }, 20);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(2,xSp-2,ySp+2);
            }
        }, 40);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(3,xSp-3,ySp+3);
            }
        }, 60);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(4,xSp-4,ySp+4);
            }
        }, 80);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(5,xSp-5,ySp+5);
            }
        }, 100);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(6,xSp-6,ySp+6);
            }
        }, 120);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(7,xSp-7,ySp+7);
            }
        }, 140);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(8,xSp-8,ySp+8);
            }
        }, 160);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(9,xSp-9,ySp+9);
            }
        }, 180);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(10,xSp-10,ySp+10);
            }
        }, 200);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(11,xSp-11,ySp+10);
            }
        }, 220);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(12,xSp-12,ySp+12);
            }
        }, 240);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(13,xSp-13,ySp+13);
            }
        }, 260);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(14,xSp-14,ySp+14);
            }
        }, 280);
        xSp=xSp+1;ySp=ySp+1;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_m(15,xSp-15,ySp+15);
            }
        }, 300);


    }

    // перемешиваем массив
    static void shuffleArray(int[] ar) {
        // Fisher–Yates shuffle in place. Going from the last index down to 1, each element swaps
        // with a random index at or below it, so each order is equally likely if Random is
        // uniform. Arrays of length 0 or 1 are left unchanged. For {4,13,22,31}, if i = 3 draws 1,
        // the array becomes {4,31,22,13}.
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // производим обмен мест
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    public void createCard() {
                // Binds views k0-k3 to card_6, k4-k19 to card_m and k20-k35 to card_d. The array
                // order set here is the order that the shuffle, spread and pick loops walk.
                card_6[0] = findViewById(R.id.k0);
                card_6[1] = findViewById(R.id.k1);
                card_6[2] = findViewById(R.id.k2);
                card_6[3] = findViewById(R.id.k3);
                card_m[0] = findViewById(R.id.k4);
                card_m[1] = findViewById(R.id.k5);
                card_m[2] = findViewById(R.id.k6);
                card_m[3] = findViewById(R.id.k7);
                card_m[4] = findViewById(R.id.k8);
                card_m[5] = findViewById(R.id.k9);
                card_m[6] = findViewById(R.id.k10);
                card_m[7] = findViewById(R.id.k11);
                card_m[8] = findViewById(R.id.k12);
                card_m[9] = findViewById(R.id.k13);
                card_m[10] = findViewById(R.id.k14);
                card_m[11] = findViewById(R.id.k15);
                card_m[12] = findViewById(R.id.k16);
                card_m[13] = findViewById(R.id.k17);
                card_m[14] = findViewById(R.id.k18);
                card_m[15] = findViewById(R.id.k19);
                card_d[0] = findViewById(R.id.k20);
                card_d[1] = findViewById(R.id.k21);
                card_d[2] = findViewById(R.id.k22);
                card_d[3] = findViewById(R.id.k23);
                card_d[4] = findViewById(R.id.k24);
                card_d[5] = findViewById(R.id.k25);
                card_d[6] = findViewById(R.id.k26);
                card_d[7] = findViewById(R.id.k27);
                card_d[8] = findViewById(R.id.k28);
                card_d[9] = findViewById(R.id.k29);
                card_d[10] = findViewById(R.id.k30);
                card_d[11] = findViewById(R.id.k31);
                card_d[12] = findViewById(R.id.k32);
                card_d[13] = findViewById(R.id.k33);
                card_d[14] = findViewById(R.id.k34);
                card_d[15] = findViewById(R.id.k35);
            }

    /**
     * Spreads the shuffled 4 cards down the right edge. Card i moves i * vis/6 below where the
     * shuffle left it (y SPOT_DIAMETER), so on a 1080 by 1920 screen the cards sit at about y 309,
     * 629, 949 and 1269.
     */
    public void Vniz_6() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 3; i++) {
            j_6=i;
            // setListener replaces the listener the view's animator still holds from the shuffle's
            // last leg, so that leg's start and end actions do not run again for this move.
            card_6[i].animate()
                    .y(card_6[i].getY()+(vis/6)*i)
                    .setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) { }
                @Override
                public void onAnimationEnd(Animator animator) {  }
            });
        }
     }

    /**
     * Card i drops i * vis/20 from its shuffle end position at y of about 17 + i. With vis 1920
     * each step is 96 pixels, so card 15 moves from 32 to 1472.
     */
    public void Vniz_d() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 15; i++) {
            j_d=i;
            card_d[i].animate()
                    .y(card_d[i].getY()+(vis/20)*i)
                    .setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) { }
                @Override
                public void onAnimationEnd(Animator animator) {
                }
            });
        }
     }

    /**
     * Moves every card_d never touched during the stage to y -SPOT_DIAMETER, exactly one card
     * height above the top edge, so it is fully off screen. Cards with stopanim_d set, which
     * include the four dealt ones, stay where they are.
     */
    public void Vverh_d() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 15; i++) {
            j_d=i;
            if (!stopanim_d[i]) {
                card_d[i].animate()
                        .y(-SPOT_DIAMETER)
                        .setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }
                });
            }
        }
    }

    /**
     * Same removal for card_m after the deal ends; picked cards stay where they are.
     */
    public void Vverh_m() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 15; i++) {
            j_m=i;
            if (!stopanim_m[i]) {
                card_m[i].animate()
                        .y(-SPOT_DIAMETER)
                        .setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }
                });
            }
        }
    }

    /**
     * Same 1/20-height steps as Vniz_d, applied to card_m once its shuffle has ended.
     */
    public void Vniz_m() {
        if (zvuk==1 && soundPool != null) soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 15; i++) {
            j_d=i;
            card_m[i].animate()
                    .y(card_m[i].getY()+(vis/20)*i)
                    .setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) { }
                @Override
                public void onAnimationEnd(Animator animator) {
                }
            });
        }
     }

    /**
     * Sends one card along a four-leg path; each leg lasts 500 ms and starts 450 ms after the
     * previous one. The card goes down to two card heights above the bottom, across to the right
     * edge, up to one card height from the top, then to x han_xx. Each leg adds -190 degrees of
     * spin. Because a leg starts 50 ms before the previous one ends, the new rotationBy takes over
     * the unfinished spin, so the total is not exactly -760. The end listener then sets rotation
     * to 0, about 1850 ms after this call.
     */
    public void rotateCard_6(final int ind, final int han_xx){
        j_6=ind;
        if (zvuk==1 && soundPool != null) soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
            card_6[ind].animate().y(vis-SPOT_DIAMETER*2).rotationBy(-190f).setDuration(500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_6[ind].animate().x(shir-SPOT_DIAMETER).rotationBy(-190f).setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_6[ind].animate().y(SPOT_DIAMETER).rotationBy(-190f).setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_6[ind].animate().x(han_xx).rotationBy(-190f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        mLayout.bringChildToFront(card_6[ind]);
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        card_6[ind].setRotation(0f);
            }
        });
    }
        }, 1350);
    }

    /**
     * Same four legs as rotateCard_6, but the upward leg stops at han_yy instead of one card
     * height. The card is raised to the front both at the call and when its last leg starts, so
     * cards started later end on top.
     */
    public void rotateCard_d(final int ind, final int han_xx, final int han_yy){
        j_d=ind;
       mLayout.bringChildToFront(card_d[ind]);
        card_d[ind].animate().y(vis-SPOT_DIAMETER*2).rotationBy(-190f).setDuration(500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_d[ind].animate().x(shir-SPOT_DIAMETER)
                        .rotationBy(-190f).setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_d[ind].animate().y(han_yy).rotationBy(-190f).setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_d[ind].animate().x(han_xx).rotationBy(-190f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        mLayout.bringChildToFront(card_d[ind]);
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        card_d[ind].setRotation(0f);
                    }
                });
            }
        }, 1350);
    }

    /**
     * Same path and layering as rotateCard_d, applied to card_m.
     */
    public void rotateCard_m(final int ind, final int han_xx, final int han_yy){
        j_m=ind;
        mLayout.bringChildToFront(card_m[ind]);
        card_m[ind].animate().y(vis-SPOT_DIAMETER*2).rotationBy(-190f).setDuration(500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_m[ind].animate().x(shir-SPOT_DIAMETER)
                        .rotationBy(-190f).setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_m[ind].animate().y(han_yy).rotationBy(-190f).setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_m[ind].animate().x(han_xx).rotationBy(-190f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        mLayout.bringChildToFront(card_m[ind]);
                    }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        card_m[ind].setRotation(0f);
                    }
                });
            }
        }, 1350);
    }

    @Override
    public void onResume() {
        // Runs after onCreate and on each return to the activity. It re-registers the
        // accelerometer that onPause removes, rereads the sound setting and starts MyService when
        // sound is on.
        super.onResume();
        //Слушатель сенсора
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);


        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);}
        // A missing key leaves zvuk at its earlier value, 0 on first run, and 0 is then taken as
        // sound on. So only a stored value other than 0 and 1 keeps sounds and MyService off.
        if (zvuk==0) zvuk=1;   //звук включен
        if (zvuk==1) {
            startService(new Intent(this, MyService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops accelerometer events while the activity is not in front; onResume registers the
        // listener again.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        // Called when the user leaves by their own action, such as the home key. MyService is
        // stopped only when sound is on, matching where onResume starts it.
        super.onUserLeaveHint();
        if (zvuk==1) {
            stopService(new Intent(this, MyService.class));
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling already closes the activity; finish repeats that request.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Acts only before the game starts; later events still arrive until onPause but are
        // ignored.
        if (start) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                // a is the squared acceleration magnitude in units of g²; a phone lying still gives
                // about 1.0, so a shake must reach 2.0. Reaching it starts the game once, since
                // start is cleared here.
                float a = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                // This threshold equals a magnitude of at least √2 g, about 13.9 m/s². For
                // example, a reading of (0, 0, 14) gives 196 / 96.17 ≈ 2.04 and starts the game.
                if (a >= 2.0) {
                    start = false;
                    GameStart_full();
                }
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
 }
