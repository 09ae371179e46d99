/*
 * Runs a card-dealing screen. 36 card views start face down, and a touch or a shake starts a timed
 * chain of animations that shuffles them on screen. Four chosen cards are then flipped into a top
 * row, and the user deals the other 32 one by one by swiping left from the deck. Each view's face
 * is img[mCardAr[i]], so mCardAr both holds the shuffle and decides which counter a dealt card
 * raises. Dealt cards fill four columns in turn, eight rows deep, and each column counts its cards
 * in four ranges of face index. After the 32nd card a button appears that hands the incoming
 * strings and the sixteen counts to Tolk_love_5, while the flags start, pausa and stopp gate input
 * throughout.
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
import android.view.Display;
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
 * Registers itself as the accelerometer listener so that a shake can start the shuffle in place of
 * a touch.
 */
public class Love_5 extends AppCompatActivity implements SensorEventListener {

    /**
     * True until the shuffle begins. The first touch or a strong enough shake clears it before
     * calling GameStart, and both paths test it first, so GameStart runs once.
     */
    private boolean start = true;

    private RelativeLayout mLayout;

    /**
     * Side of each square card view, two sevenths of the display width. With a 1050 px wide
     * display it is 300 px, and every table position below is derived from it.
     */
    private float SPOT_DIAMETER;
    /**
     * Set in GameStart to two thirds of SPOT_DIAMETER and used only to center the piles
     * horizontally.
     */
    private float SPOT_DIAMETER_W;
    private int xSp;
    private int ySp;
    /**
     * Display height and width in pixels, taken from mDisplaySize in onCreate.
     */
    private float vis;
    private float shir;
    private Rect mDisplaySize = new Rect();

    private float start_x;
    private SensorManager sensorManager;
    private SharedPreferences mSettings;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";

    /**
     * card[i] is bound to layout id k0 to k35 in index order, and its face is img[mCardAr[i]],
     * shown only once it is flipped.
     */
    private ImageView[] card;
    /**
     * A permutation of 0..35 in which mCardAr[i] is the face index of view card[i]. It is shuffled
     * in onCreate and four more times in GameStart, and the last shuffle decides what is dealt.
     */
    private int[] mCardAr = new int[36];
    /**
     * Also picks the column (qty_card % 4) and the row (qty_card / 4) of the next dealt card. It
     * is raised only when a deal animation ends, so it runs from 0 to 32.
     */
    private int qty_card = 0; // Подсчет взятых в руку карт 1..32
    /**
     * drag[i] is set when ACTION_DOWN lands on card i and cleared when that card's deal animation
     * ends, and ACTION_UP deals only while drag[j] is set.
     */
    private boolean[] drag;
    /**
     * Back image shown on every card until it is flipped.
     */
    private int[] rub = {R.drawable.rub_love5};
    /**
     * Face images by face index, in four groups of nine: 0..8, 9..17, 18..26 and 27..35. The
     * deal's range tests count these groups separately, and faces 0, 9, 18 and 27 are the ones
     * Blanka puts in the top row.
     */
    private int[] img = {R.drawable.rking_bl, R.drawable.tuz_b_, R.drawable.rval_bl,
            R.drawable.rdam_bl, R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_,
            R.drawable.b10_, R.drawable.rking_pl, R.drawable.tuz_p_, R.drawable.rval_pl,
            R.drawable.rdam_pl, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_,
            R.drawable.p9_, R.drawable.p10_, R.drawable.rking_tl, R.drawable.tuz_t_,
            R.drawable.rval_tl, R.drawable.rdam_tl, R.drawable.t6_, R.drawable.t7_, R.drawable.t8_,
            R.drawable.t9_, R.drawable.t10_, R.drawable.rking_cl, R.drawable.tuz_c_,
            R.drawable.rval_cl, R.drawable.rdam_cl, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_,
            R.drawable.c9_, R.drawable.c10_};
    /**
     * handler1 runs the two 2300 ms steps of GameStart, and handler2 runs the timed legs of
     * rotateCard.
     */
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();

    private TextView txt;
    private TextView txt12;
    private Button tolk;

    /**
     * Blocks touch handling while set, from the start of GameStart until the fourth top-row card
     * lands, and again during each deal animation.
     */
    private boolean pausa = false;

    /**
     * Top-row y and the x of its four slots, all set in Blanka. The dealt columns reuse the same
     * four x values, so each column sits under one top-row card.
     */
    private float main_y;
    /**
     * Target y and x of the card being dealt, worked out on ACTION_UP from qty_card.
     */
    private float mesto_y;
    private float main_x1;
    private float main_x2;
    private float main_x3;
    private float main_x4;
    private float mesto_x;
    /**
     * Set once the 32nd card is dealt, after which touches are ignored and only the result button
     * acts.
     */
    private boolean stopp = false;
    /**
     * View indexes of the cards whose faces are 0, 27, 18 and 9, found by Blanka. The initial
     * values are always replaced before use, because every face appears in mCardAr.
     */
    private Integer karta1 = 0;
    private Integer karta2 = 27;
    private Integer karta3 = 18;
    private Integer karta4 = 9;
    /**
     * Index of the card taken on the last ACTION_DOWN. The deal animation's listeners read this
     * field itself, and pausa stops a new ACTION_DOWN from changing it until that animation ends.
     */
    private int j;
    private ObjectAnimator animation1;
    private ObjectAnimator animation2;
    private ObjectAnimator animation3;
    private ObjectAnimator animation4;

    /**
     * Sixteen counters, one per column and face range. The prefix names the column (bub first x,
     * cher second, tref third, pik fourth) and the suffix the range (_b 0..8, _p 9..17, _t 18..26,
     * _c 27..35). Each column receives eight cards, so after a full deal a column's four counters
     * add up to eight.
     */
    private int bub_qty_b = 0;
    private int bub_qty_c = 0;
    private int bub_qty_t = 0;
    private int bub_qty_p = 0;
    private int cher_qty_b = 0;
    private int cher_qty_c = 0;
    private int cher_qty_t = 0;
    private int cher_qty_p = 0;
    private int tref_qty_b = 0;
    private int tref_qty_c = 0;
    private int tref_qty_t = 0;
    private int tref_qty_p = 0;
    private int pik_qty_b = 0;
    private int pik_qty_c = 0;
    private int pik_qty_t = 0;
    private int pik_qty_p = 0;

    /**
     * Strings received from the starting intent and passed on unchanged to Tolk_love_5.
     */
    private String bub;
    private String cher;
    private String tref;
    private String pik;

    // Звуки
    private int zvuk;
    // значение громкости
    private int volume;
    // пул
    private SoundPool soundPool;
    // идентификатор звука
    private Map<Integer, Integer> soundMap;
    // задаем максимальное количество потоков
    private static final int MAX_STREAMS = 4;
    // задаем тип потока
    private static final int streamType = AudioManager.STREAM_MUSIC;
    // уровень качества
    private static final int quality = 100;
    // приоритет
    private static final int priority = 1;

    /**
     * Keys under which onCreate stores the sample ids returned by SoundPool.load.
     */
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;

    /**
     * Sets up the table: binds the views, shuffles mCardAr, stacks all 36 backs in the layout's
     * corner, starts listening to the accelerometer and loads three sound samples. Nothing moves
     * until a touch or a shake calls GameStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_5);
        Intent intent = getIntent();
        bub = intent.getStringExtra("bub");
        cher = intent.getStringExtra("cher");
        tref = intent.getStringExtra("tref");
        pik = intent.getStringExtra("pik");

        mLayout = findViewById(R.id.relativeLayout);

        Display display = getWindowManager().getDefaultDisplay();
        // The right and bottom of mDisplaySize then serve as the display width and height for all
        // layout math.
        display.getRectSize(mDisplaySize);

        TextView desc = findViewById(R.id.desc);
        Typeface font4 = Typeface.createFromAsset(getAssets(),getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES,0);

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(font4);
        tolk.setTypeface(font4);
        txt12.setTypeface(font4);
        txt12.setText(R.string.mix);
        desc.setTypeface(font4);

        card = new ImageView[36];
        drag = new boolean[36];
        for(int i = 0;i<36;i++){
            drag[i] = false;
        }
        // Starts from the identity order 0..35, so the shuffle yields a permutation in which every
        // face appears exactly once.
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }
        shuffleArray(mCardAr);
        // Must follow setContentView, since the views are looked up by id.
        createCard(); // метод формирует массив изображений

        SPOT_DIAMETER = shir * 2 / 7;
        xSp = 0;
        ySp = 0;

        // Every card starts as a face-down square at the layout's origin; the order of this loop
        // does not change the result.
        for(int i = 35;i>=0;i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int)SPOT_DIAMETER,(int)SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(0);
            card[i].setY(0);
            card[i].setVisibility(View.VISIBLE);
        }

        // Инициализируем датчик для Start after shake
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Lets a shake start the game; onPause and onResume later unregister and register it
        // again.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // загружаем наши звуки
        soundPool = new SoundPool(MAX_STREAMS, streamType, quality);
        AudioManager audioManager = ((AudioManager) this.getSystemService(AUDIO_SERVICE));
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3,priority));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3,priority));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5,priority));
    }

    /**
     * Hit test used by onTouchEvent. It returns true, and raises the view to the front, when the
     * event point lies inside the box given by the view's getX/getY and its width and height, with
     * the edges counting as inside. Rotation is not taken into account.
     */
    public boolean onTouch(View v, MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        if (x < v.getX() ||
                x > v.getX() + v.getWidth() ||
                y < v.getY() ||
                y > v.getY() + v.getHeight()) {
            return false;
        } else {
            mLayout.bringChildToFront(v);
            return true;
        }
    }

    /**
     * Any event while start is set launches GameStart. After that, unless the deal is paused or
     * finished, a press on the deck selects a card and a release left of the press deals it to the
     * next slot. Returns true in every case, so all touch events are consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Первое касание запускает перемешивание колоды
        if (start) {
            start = false;
            GameStart();
        } else if (!stopp && !pausa){
            int act = event.getAction();
            switch (act) {
                case MotionEvent.ACTION_DOWN:
                    start_x = event.getRawX();
                    // Only presses right of the table area count. With SPOT_DIAMETER 300 the top
                    // row ends at main_x4 + 300 = 750 px and the deck column starts at shir - 300
                    // = 750, so only undealt cards can be hit. The loop takes the lowest matching
                    // index, which in the column Vniz fans out is the card lowest on screen.
                    if(start_x > main_x4 + SPOT_DIAMETER)for (int i = 0; i <= 35; i++){
                        if (onTouch(card[i], event)){
                            drag[i] = true;
                            j = i;
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float end_x = event.getRawX();
                    // A release with a smaller raw x than the press, a left swipe, deals the
                    // selected card; a right swipe, or a release with no card selected, does
                    // nothing.
                    if (start_x > end_x && drag[j]) { // case rotate first(top) card go to top of stack
                        // Picks the column from qty_card % 4: remainders 0, 1, 2 and 3 give
                        // main_x1 to main_x4 and the bub, cher, tref and pik counters. The four
                        // range tests inside are mutually exclusive, so each dealt card raises
                        // exactly one counter.
                        if (qty_card == 0 || qty_card == 4 || qty_card == 8 ||
                                qty_card == 12 || qty_card == 16 || qty_card == 20 ||
                                qty_card == 24 || qty_card == 28) {
                            mesto_x = main_x1;
                            if (mCardAr[j] <= 8) {
                                bub_qty_b++;
                            }
                            if (mCardAr[j] <= 17 && mCardAr[j] >= 9) {
                                bub_qty_p++;
                            }
                            if (mCardAr[j] <= 26 && mCardAr[j] >= 18) {
                                bub_qty_t++;
                            }
                            if (mCardAr[j] >= 27) {
                                bub_qty_c++;
                            }
                        }
                        if (qty_card == 1 || qty_card == 5 || qty_card == 9 ||
                                qty_card == 13 || qty_card == 17 || qty_card == 21 ||
                                qty_card == 25 || qty_card == 29) {
                            mesto_x = main_x2;
                            if (mCardAr[j] <= 8) {
                                cher_qty_b++;
                            }
                            if (mCardAr[j] <= 17 && mCardAr[j] >= 9) {
                                cher_qty_p++;
                            }
                            if (mCardAr[j] <= 26 && mCardAr[j] >= 18) {
                                cher_qty_t++;
                            }
                            if (mCardAr[j] >= 27) {
                                cher_qty_c++;
                            }
                        }
                        if (qty_card == 2 || qty_card == 6 || qty_card == 10 ||
                                qty_card == 14 || qty_card == 18 || qty_card == 22 ||
                                qty_card == 26 || qty_card == 30) {
                            mesto_x = main_x3;
                            if (mCardAr[j] <= 8) {
                                tref_qty_b++;
                            }
                            if (mCardAr[j] <= 17 && mCardAr[j] >= 9) {
                                tref_qty_p++;
                            }
                            if (mCardAr[j] <= 26 && mCardAr[j] >= 18) {
                                tref_qty_t++;
                            }
                            if (mCardAr[j] >= 27) {
                                tref_qty_c++;
                            }
                        }
                        if (qty_card == 3 || qty_card == 7 || qty_card == 11
                                || qty_card == 15 || qty_card == 19 || qty_card == 23
                                || qty_card == 27 || qty_card == 31) {
                            mesto_x = main_x4;
                            if (mCardAr[j] <= 8) {
                                pik_qty_b++;
                            }
                            if (mCardAr[j] <= 17 && mCardAr[j] >= 9) {
                                pik_qty_p++;
                            }
                            if (mCardAr[j] <= 26 && mCardAr[j] >= 18) {
                                pik_qty_t++;
                            }
                            if (mCardAr[j] >= 27) {
                                pik_qty_c++;
                            }
                        }
                        // Picks the row from qty_card / 4, each row a third of a card lower than
                        // the one before, starting one card below the top row. With SPOT_DIAMETER
                        // 300, qty_card 9 is row 2, column 1, so mesto_x = 150 and mesto_y = 0 +
                        // 300 + 200 = 500.
                        if (qty_card == 0 || qty_card == 1 || qty_card == 2  || qty_card == 3) {
                            mesto_y = main_y + SPOT_DIAMETER;
                        }
                        if (qty_card == 4 || qty_card == 5 || qty_card == 6  || qty_card == 7) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3;
                        }
                        if (qty_card == 8 || qty_card == 9 || qty_card == 10  || qty_card == 11) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3*2;
                        }
                        if (qty_card == 12 || qty_card == 13 || qty_card == 14 || qty_card == 15) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 3 * 3;
                        }
                        if (qty_card == 16 || qty_card == 17 || qty_card == 18 || qty_card == 19) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 3 * 4;
                        }
                        if (qty_card == 20 || qty_card == 21 || qty_card == 22 || qty_card == 23) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 3 * 5;
                        }
                        if (qty_card == 24 || qty_card == 25 || qty_card == 26 || qty_card == 27) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 3 * 6;
                        }
                        if (qty_card == 28 || qty_card == 29 || qty_card == 30 || qty_card == 31) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 3 * 7;
                        }
                        // Flips, moves and lowers the card in one 700 ms animation. The face
                        // replaces the back only from the halfway point, when the card is edge-on.
                        PropertyValuesHolder pv1 = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                        PropertyValuesHolder pv2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                        PropertyValuesHolder pv3 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(card[j], pv1, pv2, pv3);
                        animator1.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // qty_card is advanced and input reopened only here, so no second
                                // card can start dealing while one is in flight.
                                drag[j] = false;
                                qty_card++;
                                pausa = false;
                                // After 32 deals, eight per column, the deal closes and the button
                                // that opens Tolk_love_5 takes the place of txt12.
                                if (qty_card == 32){
                                    stopp = true;
                                    txt12.setVisibility(View.INVISIBLE);
                                    tolk.setVisibility(View.VISIBLE);
                                    mLayout.bringChildToFront(tolk);
                                }
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                txt.setText("");
                                // Set at animation start, so touches that arrive during the flight
                                // are ignored.
                                pausa = true;
                                mLayout.bringChildToFront(card[j]);
                                if (zvuk == 1) {
                                    if (soundPool != null) {
                                        soundPool.play(HIT_SOUND_ID, volume, volume, priority, 0, 1f);
                                    }
                                }
                            }
                        });
                        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Fires on every frame past the midpoint, setting the same face
                                // each time.
                                if (animation.getAnimatedFraction() >= 0.5){
                                    card[j].setImageResource(img[mCardAr[j]]);
                                }
                            }
                        });
                        animator1.setDuration(700);
                        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator1.start();
                    }
            }
        }
        return true;
    }

    /**
     * Handles Button1, which is shown only after the deal. Closes this screen and opens
     * Tolk_love_5 with the four incoming strings and all sixteen counters, each under an extra
     * named after its field.
     */
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.Button1:
            {
                finish();
                Intent intent = new Intent(this, Tolk_love_5.class);
                intent.putExtra("bub", bub);
                intent.putExtra("cher", cher);
                intent.putExtra("tref", tref);
                intent.putExtra("pik", pik);

                intent.putExtra("bub_qty_b", bub_qty_b);
                intent.putExtra("bub_qty_c", bub_qty_c);
                intent.putExtra("bub_qty_t", bub_qty_t);
                intent.putExtra("bub_qty_p", bub_qty_p);

                intent.putExtra("cher_qty_b", cher_qty_b);
                intent.putExtra("cher_qty_c", cher_qty_c);
                intent.putExtra("cher_qty_t", cher_qty_t);
                intent.putExtra("cher_qty_p", cher_qty_p);

                intent.putExtra("tref_qty_b", tref_qty_b);
                intent.putExtra("tref_qty_c", tref_qty_c);
                intent.putExtra("tref_qty_t", tref_qty_t);
                intent.putExtra("tref_qty_p", tref_qty_p);

                intent.putExtra("pik_qty_b", pik_qty_b);
                intent.putExtra("pik_qty_c", pik_qty_c);
                intent.putExtra("pik_qty_t", pik_qty_t);
                intent.putExtra("pik_qty_p", pik_qty_p);

                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Plays the shuffle as a timeline on the main thread. At 0 ms the cards split into two piles
     * and at 300 ms they gather in the center. mCardAr is reshuffled before each split or gather
     * at 600, 900, 1200 and 1500 ms. At 1800 ms all cards move to a column at the right edge, and
     * at 2300 ms Vniz fans them down while Blanka lifts four to the top row.
     */
    public void GameStart() {
        SPOT_DIAMETER_W = SPOT_DIAMETER/1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards, nor before
        // the four kings have reached the top row.
        pausa = true;
        // Left and right pile x (a quarter and three quarters across, less half of
        // SPOT_DIAMETER_W) and the shared pile y. With shir 1050 and SPOT_DIAMETER 300, W is 200,
        // so han_xx = 162.5 and han_xx2 = 687.5. Each card is offset by -i px on both axes so the
        // piles look stacked.
        float han_xx = shir/4 - SPOT_DIAMETER_W/2;
        float han_xx2 = shir - shir/4 - SPOT_DIAMETER_W/2;
        float han_yy = vis/2 - SPOT_DIAMETER/2;
        int vrem = 300;
        for (int i = 0; i < img.length; i++)
        {
            float mesto;
            // Even indexes go to the left pile and odd indexes to the right.
            if (i % 2 == 0){
                mesto = han_xx - i;
            } else {
                mesto = han_xx2 - i;
            }
            card[i].animate().x(mesto).y(han_yy - i).setDuration(vrem);
        }

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                if (zvuk == 1) {
                    if (soundPool != null) {
                        soundPool.play(MISS_SOUND_ID, volume, volume, priority, 0, 1f);
                    }
                }
                float x = shir/2 - SPOT_DIAMETER_W/2;
                float y = vis/2 - SPOT_DIAMETER/2;
                for (int i = 0; i < img.length; i++)
                {
                    // From here on cards are addressed through mCardAr. Each reshuffle therefore
                    // changes both where a card lands in the pile and which face its view will
                    // show when flipped.
                    card[mCardAr[i]].animate().x(x - i).y(y - i).setDuration(vrem + i);
                }
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                // These reshuffles are the real shuffle; the last one, at 1500 ms, fixes the faces
                // that Blanka and the deal use.
                shuffleArray(mCardAr);
                float mesto;
                for (int i = 0; i < img.length; i++)
                {
                    if (i%2 == 0){
                        mesto = han_xx - i;
                    } else {
                        mesto = han_xx2 - i;
                    }
                    card[mCardAr[i]].animate().x(mesto).y(han_yy - i).setDuration(vrem + i);
                }
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float x = shir/2 - SPOT_DIAMETER_W/2;
                float y = vis/2 - SPOT_DIAMETER/2;
                for (int i = 0; i < img.length; i++)
                {
                    card[mCardAr[i]].animate().x(x - i).y(y - i).setDuration(vrem + i);
                }
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float mesto;
                for (int i = 0; i < img.length; i++)
                {
                    if (i%2 == 0){
                        mesto = han_xx - i;
                    } else {
                        mesto = han_xx2 - i;
                    }
                    card[mCardAr[i]].animate().x(mesto).y(han_yy - i).setDuration(vrem + i);
                }
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float x = shir/2 - SPOT_DIAMETER_W/2;
                float y = vis/2 - SPOT_DIAMETER/2;
                for (int i = 0; i < img.length; i++)
                {
                    card[mCardAr[i]].animate().x(x - i).y(y - i).setDuration(vrem + i);
                }
            }
        }, 1500);

        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < 36; i++){
                    // Card i goes to x = shir - SPOT_DIAMETER + i, y = i, so card 0 sits at the
                    // top right and card 35 lies 35 px further right and down. The 500 ms move
                    // ends at 2300 ms, when Vniz reads these positions.
                    card[i].animate().x(shir - SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        }, 1800);

        // Both 2300 ms tasks are posted to handler1 with the same delay, so they run in posting
        // order: Vniz first, then Blanka. Blanka's x/y animations on its four cards then replace
        // the downward move Vniz has just given them.
        handler1.postDelayed(new Runnable() {
            public void run() {
                Vniz();
                txt12.setText(R.string.futur9_bot);
            }
        }, 2300);

        handler1.postDelayed(new Runnable() {
            public void run() {
                Blanka();
            }
        }, 2300);
    }

    // static void перемешивает элементы массива
    static void shuffleArray(int[] gg_arr) {
        Random rnd = new Random();
        for (int i = gg_arr.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Простой обмен значений
            int a = gg_arr[index];
            gg_arr[index] = gg_arr[i];
            gg_arr[i] = a;
        }
    }

    /**
     * Binds card[i] to the view with id k<i> for i from 0 to 35; that index is what links a view
     * to its face in mCardAr.
     */
    public void createCard () {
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
     * Fans the right-edge column downward by moving card i down (35 - i) * vis / 45 from its
     * current y over 500 ms. With vis 1800 the step is 40 px, so card 0 ends near y 1400 and card
     * 35 stays at 35, giving higher indexes higher positions.
     */
    public void Vniz (){
        if (zvuk == 1) {
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, priority, 0, 1f);
            }
        }
        for(int i = 0; i<= 35; i++) {
            int ff = 35 - i;
            card[i].animate().y(card[i].getY() + ff*(vis/45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
        }
    }

    /**
     * Finds the views whose faces are 0, 27, 18 and 9 and sends them to the top row over 1000 ms,
     * then flips each face up over 200 ms. Because mCardAr is a permutation of 0..35, all four are
     * always found. With SPOT_DIAMETER 300 the top-row x values are 0, 150, 300 and 450, the same
     * as the dealt columns.
     */
    public void Blanka() {
        for(int i = 0; i < img.length; i++) {
            if (mCardAr[i] == 0) {
                karta1 = i;
            }
            if (mCardAr[i] == 27) {
                karta2 = i;
            }
            if (mCardAr[i] == 18) {
                karta3 = i;
            }
            if (mCardAr[i] == 9) {
                karta4 = i;
            }
        }
        main_y = 0;
        main_x1 = 0;
        main_x2 = SPOT_DIAMETER/2;
        main_x3 = SPOT_DIAMETER/2*2;
        main_x4 = SPOT_DIAMETER/2*3;
        // Each card's flip starts when its own move ends. The flip shows the face from the halfway
        // point and raises the card to the front.
        card[karta1] .animate().x(main_x1).y(main_y).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation1 = ObjectAnimator.ofFloat(card[karta1], "rotationY", 0f, 180f);
                animation1.setDuration(200);
                animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getAnimatedFraction() >= 0.5){
                            card[karta1].setImageResource(img[mCardAr[karta1]]);
                            mLayout.bringChildToFront(card[karta1]);
                        }
                    }
                });
                animation1.start();
            }
        });
        card[karta2] .animate().x(main_x2).y(main_y).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation2 = ObjectAnimator.ofFloat(card[karta2], "rotationY", 0f, 180f);
                animation2.setDuration(200);
                animation2.setInterpolator(new AccelerateDecelerateInterpolator());
                animation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getAnimatedFraction() >= 0.5){
                            card[karta2].setImageResource(img[mCardAr[karta2]]);
                            mLayout.bringChildToFront(card[karta2]);
                        }
                    }
                });
                animation2.start();
            }
        });
        card[karta3] .animate().x(main_x3).y(main_y).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation3 = ObjectAnimator.ofFloat(card[karta3], "rotationY", 0f, 180f);
                animation3.setDuration(200);
                animation3.setInterpolator(new AccelerateDecelerateInterpolator());
                animation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getAnimatedFraction() >= 0.5){
                            card[karta3].setImageResource(img[mCardAr[karta3]]);
                            mLayout.bringChildToFront(card[karta3]);
                        }
                    }
                });
                animation3.start();
            }
        });
        card[karta4] .animate().x(main_x4).y(main_y).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Input reopens when the fourth card lands, because all four moves start together
                // with the same 1000 ms length; this card's 200 ms flip is still running at that
                // moment.
                pausa = false;
                animation4 = ObjectAnimator.ofFloat(card[karta4], "rotationY", 0f, 180f);
                animation4.setDuration(200);
                animation4.setInterpolator(new AccelerateDecelerateInterpolator());
                animation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getAnimatedFraction() >= 0.5){
                            card[karta4].setImageResource(img[mCardAr[karta4]]);
                            mLayout.bringChildToFront(card[karta4]);
                        }
                    }
                });
                animation4.start();
            }
        });
    }

    /**
     * Moves card ind along four legs: to mid-height, to the right edge, to han_yy, then to han_xx,
     * spinning -190 degrees on each leg, and sets j to ind. Each 500 ms leg starts 450 ms after
     * the one before, so consecutive legs overlap briefly. When the last leg ends, the rotation is
     * reset to 0.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy){
        j = ind;
        card[ind].animate().y(vis / 2).rotationBy(-190).setDuration(500);
        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card[ind].setRotation(0);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
            }
        }, 1350);
    }

    /**
     * Stops accelerometer updates while the screen is not in front; onResume registers the
     * listener again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Reloads the sound setting each time the screen comes back. A stored 0 or a missing key
     * becomes 1, so sound and the MyService music are on unless some other nonzero value is
     * stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES,0);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) zvuk = 1;
        if (zvuk == 1) {
            Intent musicIntent = new Intent(this, MyService.class);
            startService(musicIntent);
        }
    }

    /**
     * Stops the music service, when zvuk is 1, as the user leaves the screen by going home or
     * switching apps.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1) {
            Intent music = new Intent(this, MyService.class);
            stopService(music);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Love_5.this.finish();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    /**
     * Acts only before the game starts. accel is the squared acceleration over g squared, about
     * 96.17. For example, x 13, y 5, z 3 gives 203 / 96.17 ≈ 2.11 and starts the shuffle, while
     * 12, 6, 3 gives 189 / 96.17 ≈ 1.97 and does not. The threshold of 2 corresponds to a
     * magnitude of about 1.41 g.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                final float x = event.values[0];
                final float y = event.values[1];
                final float z = event.values[2];
                // квадрат ускорения относительно квадрата g
                float accel = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                // A phone lying still gives about 1, so a shake must reach 2.
                if (accel >= 2) {
                    // Clearing start first keeps later sensor events and touches from running
                    // GameStart again.
                    start = false;
                    GameStart();
                }
            }
        }
    }
}
