/*
 * Shows a deck of 36 face-down cards and shuffles it with animation when the screen is first
 * touched or the phone is shaken. It then lets the user swipe up to seven cards off the pile, one
 * at a time, into fixed slots, flipping each one face up, and finally opens Tolk_mon4 with the
 * chosen face indices. onCreate sets up the views, sounds and accelerometer. GameStart runs a
 * timed deal that keeps reordering mCardAr and ends with Vniz. onTouchEvent and its animation
 * listeners then share j, qty_card, pausa and stopp to record each pick in icart.
 */
package ru.fenterel.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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

public class Money4 extends AppCompatActivity implements SensorEventListener {
    /**
     * Upper limit of sounds the SoundPool can play at the same time.
     */
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1;
    /**
     * These constants are the keys under which onCreate stores the ids that SoundPool.load returns
     * in soundMap.
     */
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;
    /**
     * Music-stream volume, read once in onCreate and passed as both the left and right volume to
     * every play call.
     */
    private int volume;

    /**
     * Side length of the square card views in pixels, two sevenths of the screen width; on a
     * screen 1080 px wide it is about 308.6.
     */
    private float SPOT_DIAMETER;
    /**
     * Set in GameStart to SPOT_DIAMETER / 1.5 (about 205.7 for the example above) and used only to
     * centre the pile positions horizontally.
     */
    private float SPOT_DIAMETER_W;
    /**
     * Raw X of the finger at ACTION_DOWN, compared with the raw X at ACTION_UP to detect a
     * leftward swipe.
     */
    private float start_x;
    /**
     * Target translation for the card being placed, chosen by qty_card in onTouchEvent.
     */
    private float mesto_x;
    private float mesto_y;

    /**
     * Screen width and height in pixels, taken from the display rectangle; all positions below are
     * derived from them.
     */
    private float shir;
    private float vis;

    private SensorManager sensorManager;
    private RelativeLayout mLayout;
    /**
     * j is the index of the card view last touched or animated; the pick animation listeners read
     * it, and Vniz and rotateCard also overwrite it.
     */
    private int j, xSp, ySp;
    /**
     * drag[i] is set when card i is touched and cleared when its pick animation ends.
     */
    private boolean[] drag, sound;

    private TextView txt, txt12;
    private Button tolk;
    /**
     * Set to 0 on every ACTION_UP and applied as the placed card's 2D rotation when its flip ends.
     */
    private Float ugol;
    private ImageView[] card;
    private SharedPreferences mSettings;
    /**
     * Sound setting from preferences; 1 turns on the effects and the MyService music.
     */
    private int zvuk;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private Rect mDisplaySize = new Rect();

    /**
     * A permutation of 0..35. mCardAr[v] is the img index that view card[v] reveals when flipped,
     * and during the deal mCardAr[i] also picks which view sits at depth i of a pile. Every
     * reshuffle therefore changes both the stacking order and the faces.
     */
    private int[] mCardAr = new int[36];
    /**
     * Number of cards already placed, from 0 to 7; it selects both the slot and the icart entry
     * for the next pick.
     */
    private int qty_card = 0;
    /**
     * Card-back image shown on every card until it is flipped.
     */
    private int[] rub = {
            R.drawable.rub_mon4
    };

    /**
     * True until the first touch or shake starts the deal; clearing it first keeps the deal from
     * running twice.
     */
    private boolean start = true;
    /**
     * handler1 runs the last step of the deal; handler2 times the legs of rotateCard.
     */
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Blocks picking while the deal or a pick animation is running.
     */
    private boolean pausa = false;

    /**
     * Card faces in four groups of nine, with groups starting at 0, 9, 18 and 27; values from
     * mCardAr and icart index this array.
     */
    private int[] img = {
            R.drawable.pking_bl,    //0
            R.drawable.tuz_b_,
            R.drawable.pval_bl,
            R.drawable.pdam_bl,
            R.drawable.b6_,
            R.drawable.b7_,
            R.drawable.b8_,
            R.drawable.b9_,
            R.drawable.b10_,
            R.drawable.pking_pl,    //9
            R.drawable.tuz_p_,
            R.drawable.pval_pl,
            R.drawable.pdam_pl,
            R.drawable.p6_,
            R.drawable.p7_,
            R.drawable.p8_,
            R.drawable.p9_,
            R.drawable.p10_,
            R.drawable.pking_tl,    //18
            R.drawable.tuz_t_,
            R.drawable.pval_tl,
            R.drawable.pdam_tl,
            R.drawable.t6_,
            R.drawable.t7_,
            R.drawable.t8_,
            R.drawable.t9_,
            R.drawable.t10_,
            R.drawable.pking_cl,    //27
            R.drawable.tuz_c_,
            R.drawable.pval_cl,
            R.drawable.pdam_cl,
            R.drawable.c6_,
            R.drawable.c7_,
            R.drawable.c8_,
            R.drawable.c9_,
            R.drawable.c10_
    };
    /**
     * Face indices of the picked cards in pick order; only entries 0 to 6 are written, because
     * picking stops at seven.
     */
    private int[] icart = new int[9];
    /**
     * Set once seven cards are placed; from then on touches no longer pick cards.
     */
    private boolean stopp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but7);
        mLayout = findViewById(R.id.relativeLayout);
        // The display size fixes shir and vis, so every card position scales with the screen.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        TextView desc = findViewById(R.id.desc);
        Typeface tf1 = Typeface.createFromAsset(this.getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(tf1);
        tolk.setTypeface(tf1);
        txt12.setTypeface(tf1);
        txt12.setText(R.string.mix);
        desc.setTypeface(tf1);

        // The ImageViews come from the layout through createCard; this array only holds references
        // to them.
        card = new ImageView[36];
        drag = new boolean[36];
        for (int i = 0; i < 36; i++) {
            drag[i] = false;
        }
        // Starts from the identity order 0..35 so the shuffle yields a permutation with each face
        // exactly once.
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }
        shuffleArray(mCardAr);
        createCard();

        //размеры карты
        SPOT_DIAMETER = shir * 2 / 7;
        xSp = (int) shir / 2; //позиция вначале
        ySp = 5;

        // Every card is given the same square size and back image and placed at the same point, so
        // the deck starts as one pile.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams(
                    (int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);
        }

        // The accelerometer feeds onSensorChanged so a shake can start the deal; onPause
        // unregisters it and onResume registers it again.
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        // грузим звук
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC,
                SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<>();
        // load returns a SoundPool sample id, stored in soundMap under the constant that names the
        // sound.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3,
                SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3,
                SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5,
                SOUND_PRIORITY));
    }


    /**
     * Hit test used by onTouchEvent: true when the event's X and Y fall inside the view's box
     * given by getX, getY, width and height, edges included.
     */
    public boolean onTouch(View view, MotionEvent event) {
        float x1 = event.getX();
        float y1 = event.getY();
        float left = view.getX();
        float right = view.getX() + view.getWidth();
        float top = view.getY();
        float bottom = view.getY() + view.getHeight();
        if ((x1 >= left && x1 <= right) && (y1 >= top && y1 <= bottom)) {
            return true;
        }
        return false;
    }


    /**
     * Handles every touch on the activity. The first touch starts the deal; later touches pick
     * cards. It returns true in every case, so the whole gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shares the start flag with onSensorChanged, so whichever comes first, a touch or a
        // shake, deals the cards.
        if (start) {
            start = false;
            GameStart(); //раздаем
        } else {
            // stopp ends picking after seven cards; pausa blocks input during the deal and while
            // a pick animation runs, so j and qty_card cannot change underneath it.
            if (!stopp && !pausa) {  // если раздали и не нажали на пост
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        start_x = event.getRawX();
                        // Picks begin only on the right half of the screen; the loop takes the
                        // lowest-indexed card under the finger, which is not always the one drawn
                        // on top. Cards already picked face up are not taken again.
                        if (start_x >= (shir / 2)) {
                            if (qty_card < 9) {
                                for (int i = 0; i <= 35; i++) {
                                    if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                        drag[i] = true;
                                        j = i; //карта прикоснулась
                                        return true;
                                    }
                                }
                            }
                        }
                        break;

                    // A card moves only when the finger ends further left than it started and the
                    // card under j was marked on ACTION_DOWN.
                    case MotionEvent.ACTION_UP:
                        ugol = 0f;
                        if (qty_card < 7) {
                            float end_x = event.getRawX();
                            if ((start_x > end_x) && drag[j]) {

                                // Slots form two columns and three rows, plus a centre slot. With
                                // SPOT_DIAMETER 300 and score text height h, slot 0 is at (37.5,
                                // h+300) and slot 1 at (487.5, h+300). Slots 2 and 3 are at y
                                // h+1200, slots 4 and 5 at y h+750, and slot 6 at (262.5, h+750),
                                // between 4 and 5.
                                switch (qty_card) {
                                    case 0:
                                        mesto_x = SPOT_DIAMETER / 8;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER;
                                        break;
                                    case 1:
                                        mesto_x = (SPOT_DIAMETER * 3 / 2) + SPOT_DIAMETER / 8;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER;
                                        break;
                                    case 2:
                                        mesto_x = SPOT_DIAMETER / 8;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 4;
                                        break;
                                    case 3:
                                        mesto_x = (SPOT_DIAMETER * 3 / 2) + SPOT_DIAMETER / 8;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 4;
                                        break;
                                    case 4:
                                        mesto_x = SPOT_DIAMETER / 8;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 2 + SPOT_DIAMETER / 2;
                                        break;
                                    case 5:
                                        mesto_x = (SPOT_DIAMETER * 3 / 2) + SPOT_DIAMETER / 8;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 2 + SPOT_DIAMETER / 2;
                                        break;
                                    case 6:
                                        mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 2 + SPOT_DIAMETER / 2;
                                        break;
                                }

                                // A single animator flips the card to 180 degrees around Y while
                                // moving it. A non-zero rotationY is also what makes the
                                // ACTION_DOWN loop skip this card later.
                                PropertyValuesHolder paramRotationY = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder paramTranslateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder paramTranslateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                ObjectAnimator oa3 = ObjectAnimator.ofPropertyValuesHolder(card[j], paramRotationY, paramTranslateX, paramTranslateY);

                                oa3.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // Input is blocked as soon as the flip starts and released
                                        // in onAnimationEnd.
                                        pausa = true;
                                        mLayout.bringChildToFront(card[j]); // Выводи карту наверх
                                        // Written before qty_card is incremented in
                                        // onAnimationEnd, so the nth pick lands in icart[n-1].
                                        icart[qty_card] = mCardAr[j]; // записываем выбранную карту
                                        if ((zvuk == 1) && (soundPool != null)) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                        }
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Ending order matters: qty_card must grow before the
                                        // check for seven, and pausa is released so the next pick
                                        // can start.
                                        drag[j] = false;
                                        qty_card++;
                                        pausa = false;
                                        card[j].setRotation(ugol);
                                        // After the seventh card the hint text is hidden and
                                        // Button1 appears, and stopp keeps further touches from
                                        // picking.
                                        if (qty_card == 7) {
                                            stopp = true;
                                            txt12.setVisibility(View.INVISIBLE);
                                            tolk.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                                oa3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // The face image replaces the back once the card is
                                        // edge-on halfway through the flip; it is set again on
                                        // every later frame.
                                        float fraction = animation.getAnimatedFraction();
                                        if (fraction >= 0.5) {
                                            card[j].setImageResource(img[mCardAr[j]]);
                                        }
                                    }
                                });

                                oa3.setDuration(700);
                                oa3.setInterpolator(new AccelerateDecelerateInterpolator());
                                oa3.start();
                            }
                        }
                        break;
                }
            }
        }
        return true;
    }

    /**
     * For Button1 this closes the activity and starts Tolk_mon4, passing the seven picked face
     * indices under the extra name icart.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.Button1) {
            finish();
            Intent intent = new Intent(Money4.this, Tolk_mon4.class);
            intent.putExtra("icart", icart);
            startActivity(intent);
        }
    }

    /**
     * Deal animation in timed steps. At 0 ms the pile splits in two, then it is gathered at 300,
     * split at 600 and 1200, and gathered at 900 and 1500, with a reshuffle at each step from 600
     * onward. At 1800 all cards go to the top-right corner, and at 2300 Vniz spreads them and
     * input opens.
     */
    public void GameStart() { // Раздача карт

        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }

        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        // On a 1080 px wide screen x1 = 270 - 102.9 = 167.1 and x2 = 810 - 102.9 = 707.1; each
        // card is also offset by -i px, so the piles look stepped.
        float x1 = (shir / 4) - (SPOT_DIAMETER_W / 2); // точка сдачи правой левой
        float x2 = shir - (shir / 4) - (SPOT_DIAMETER_W / 2);
        float y1 = (vis / 2) - (SPOT_DIAMETER / 2);

        // The first split goes by view index parity, with even views on the left and odd views on
        // the right.
        for (int i = 0; i < img.length; i++) {
            float x;
            if (i % 2 == 0) {
                x = x1 - i;
            } else {
                x = x2 - i;
            }
            // animate() on a view cancels its running property animation, so each step takes over
            // smoothly from where the last one stopped.
            card[i].animate().x(x).y(y1 - i).setDuration(300);
        }


        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            public void run() {
                float x = (shir / 2) - (SPOT_DIAMETER_W / 2);
                float y1 = (vis / 2) - (SPOT_DIAMETER / 2);
                for (int i = 0; i < img.length; i++) {
                    // No reshuffle happens here; the gather stacks views in the order mCardAr
                    // already holds.
                    card[mCardAr[i]].animate().x(x - i).y(y1 - i).setDuration(300 + i);
                }
            }
        }, 300);


        handler3.postDelayed(new Runnable() {
            public void run() {
                // Reshuffling here also changes which face each view will show, because the flip
                // looks faces up through mCardAr.
                shuffleArray(mCardAr);
                float x1 = (shir / 4) - (SPOT_DIAMETER_W / 2); // точка сдачи правой левой
                float x2 = shir - (shir / 4) - (SPOT_DIAMETER_W / 2);
                float y1 = (vis / 2) - (SPOT_DIAMETER / 2);

                for (int i = 0; i < img.length; i++) {
                    float x;
                    if (i % 2 == 0) {
                        x = x1 - i;
                    } else {
                        x = x2 - i;
                    }
                    // Durations of 300 + i ms are longer than the 300 ms step gap for i > 0, so
                    // deeper cards are still moving when the next step takes them over.
                    card[mCardAr[i]].animate().x(x).y(y1 - i).setDuration(300 + i);
                }
            }
        }, 600);

        handler3.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                final float x = (shir / 2) - (SPOT_DIAMETER_W / 2);
                final float y1 = (vis / 2) - (SPOT_DIAMETER / 2);
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(x - i).y(y1 - i).setDuration(300 + i);
                }
            }
        }, 900);

        handler3.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float x1 = (shir / 4) - (SPOT_DIAMETER_W / 2); // точка сдачи правой левой
                float x2 = shir - (shir / 4) - (SPOT_DIAMETER_W / 2);
                float y1 = (vis / 2) - (SPOT_DIAMETER / 2);

                for (int i = 0; i < img.length; i++) {
                    float x;
                    if (i % 2 == 0) {
                        x = x1 - i;
                    } else {
                        x = x2 - i;
                    }
                    card[mCardAr[i]].animate().x(x).y(y1 - i).setDuration(300 + i);
                }
            }
        }, 1200);

        handler3.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float x = (shir / 2) - (SPOT_DIAMETER_W / 2);
                float y1 = (vis / 2) - (SPOT_DIAMETER / 2);
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(x - i).y(y1 - i).setDuration(300 + i);
                }
            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            public void run() {


                // Every card goes near the top-right corner, stepped i px right and i px down, and
                // spins to 360 degrees over 500 ms.
                for (int i = 0; i < 36; i++) {
                    card[i].animate().x(shir - SPOT_DIAMETER + i).y(i)
                            .rotation(360).setDuration(500);
                }
            }
        }, 1800);

        // Runs once the 500 ms corner move from 1800 ms has ended, so Vniz measures the cards at
        // their final corner Y.
        handler1.postDelayed(new Runnable() {
            public void run() {
                Vniz();
                txt12.setText(R.string.futur9_bot);
                pausa = false;
            }
        }, 2300);
    }


    /**
     * Fisher–Yates shuffle in place: each position from the end swaps with a random index at or
     * below it, for example i = 35 swaps with any index 0..35. Arrays of length 0 or 1 are left as
     * they are.
     */
    static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }


    /**
     * Binds views k0..k35 to card[0..35] by number; it must run after setContentView and before
     * any other access to card.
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
     * Spreads the corner pile into a downward column. Card i moves down i * vis / 45 from its
     * current Y; with vis 1920 that is about 42.7 px per card, so card 35 drops about 1493 px.
     * Leaves j at 35.
     */
    public void Vniz() {
        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }

        for (int i = 0; i <= 35; i++) {  // список вниз двигаем
            j = i;
            // Setting a listener with empty callbacks replaces any listener left on this view's
            // animator.
            card[i].animate().y(card[i].getY() + i * (vis / 45)).
                    setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }


    /**
     * Like Vniz, but also shifts card i right by i * shir / 72; with shir 1080 that is 15 px per
     * card, making a diagonal fan.
     */
    public void Vniz_() {
        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }

        for (int i = 0; i <= 35; i++) {  // список вниз двигаем
            j = i;
            card[i].animate().x(card[i].getX() + (shir / 72) * i).y(card[i].getY() + i * (vis / 45)).
                    setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }


    /**
     * Moves card ind in four 500 ms legs started 450 ms apart. It goes to mid-screen height, then
     * to the right edge, then to han_yy, then to han_xx, turning a further -190 degrees on each
     * leg. It is brought to the front on the last leg and its rotation is reset to 0 at the end.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy) {

        j = ind; // номер карты
        card[ind].animate().y(vis / 2).rotationBy(-190).setDuration(500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        }, 450);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        }, 900);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLayout.bringChildToFront(card[ind]); // Выводи карту наверх
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card[ind].setRotation(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, 1350);
    }


    /**
     * Reads the sound setting on every resume. A missing or 0 value becomes 1, so only a stored
     * value other than 0 or 1 leaves the sound and background music off.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE); // проверка на звук
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) zvuk = 1;
        if (zvuk == 1) {  //включаем музыку
            startService(new Intent(Money4.this, MyService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops accelerometer updates while the activity is not in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        // Stops the music service when the user leaves the app, for example with the home button,
        // if sound is on.
        super.onUserLeaveHint();
        if (zvuk == 1) { //выключаем музыку
            stopService(new Intent(Money4.this, MyService.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // для начала трясет
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Shake test runs only before the deal. Standing still gives about 9.81² / 9.81² = 1,
        // while a total of 14 m/s² gives 196 / 96.2 ≈ 2.04, which starts the deal.
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x, y, z;
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];
                // The squared magnitude is compared with g squared, so no square root is
                // needed; a phone lying still gives about 1, so a ratio of 2 or more starts the
                // deal.
                float accel = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                if (accel >= 2) {
                    start = false;
                    GameStart(); //раздаем
                }
            }

        }
    }

    /**
     * Required by SensorEventListener; accuracy changes do not affect the shake test.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
