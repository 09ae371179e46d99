/*
 * Runs a one-card draw on a frame of 20 cards. The cards start stacked face down, and a first
 * touch or a strong enough shake starts a staggered deal; the player then picks one card, which
 * flips to the centre and can reveal a text. Face indices 0..19 are shuffled into mCardAr once in
 * onCreate, so slot i shows img[mCardAr[i]] and its reading tolk_desire2[mCardAr[i]]. GameStart
 * schedules one rotateCard_* path per slot through handler1, and each path times its own steps
 * through handler2. The flags start, pausa and stopp gate input in turn: start until the deal
 * begins, pausa while it runs, and stopp once a card has been picked.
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

public class Desire2 extends AppCompatActivity implements SensorEventListener {
    /**
     * txt shows the reading for the picked face; txt12 holds the prompt, which is removed from the
     * layout once a card has been picked.
     */
    private TextView txt, txt12;
    private Button tolk;
    private RelativeLayout mLayout;
    /**
     * Screen width and height in pixels: getRectSize fills a rect whose origin is 0,0, so its
     * right and bottom give the size.
     */
    private float shir, vis;
    /**
     * Slot views k0..k19, bound by createCard. Slot i keeps its index for the whole run, and
     * mCardAr[i] decides which face it shows.
     */
    private ImageView[] card;
    private int xSp, ySp;
    private int x1, y1, x2, x3, y2, y3, y4, y5, y6, y7;
    /**
     * drag[i] turns true when ACTION_DOWN lands on slot i and is never reset. A release flips a
     * card only if drag[j] is set, and the end of the flip keeps each card with drag set on
     * screen.
     */
    private boolean[] drag, sound;
    private SensorManager sensorManager;
    /**
     * Card side in pixels, two sevenths of the screen width; every deal position is derived from
     * it.
     */
    private float SPOT_DIAMETER, SPOT_DIAMETER_W;
    /**
     * True until the first touch or shake. Both paths clear it before they call GameStart, so the
     * deal runs at most once.
     */
    private boolean start = true;
    private Rect mDisplaySize = new Rect();
    private String APP_PREFERENCES = "mysettings", APP_PREFERENCES_ZVUK = "zvuk";
    private SharedPreferences mSettings;
    /**
     * mCardAr[i] is the face index for slot i. It is filled with 0..19 and shuffled in onCreate,
     * so it stays a permutation of 0..19.
     */
    private int[] mCardAr = new int[20];
    private int qty_card = 0;
    /**
     * Shared index. Each deal step and each Vniz loop overwrites it, ACTION_DOWN sets it to the
     * slot that was hit, and the flip listeners and onClick read it.
     */
    private int j;
    private String[] tolk_desire2;
    /**
     * Single back image; every slot shows rub[0] until it is flipped.
     */
    private int[] rub = {R.drawable.rub_d2};
    private SoundPool soundPool;
    /**
     * Maps each sound key constant to the id that SoundPool.load returned for it.
     */
    private Map<Integer, Integer> soundMap;
    /**
     * Sound switch read from the preferences in onResume: 1 plays sounds and starts MyService, and
     * any other value keeps both off.
     */
    private int zvuk;
    /**
     * Music stream volume, read once in onCreate and passed as both channel volumes to every play
     * call; later changes to the device volume are not picked up.
     */
    private int volume;
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private static final int SOUND_PRIORITY = 1;
    /**
     * handler1 queues the 20 staggered deal starts, and handler2 queues the timed steps inside
     * each card's path.
     */
    private Handler handler1 = new Handler(), handler2 = new Handler();

    /**
     * Blocks picking while true. GameStart sets it, the end of card 19's last deal step clears it,
     * and the start of a flip sets it again.
     */
    private boolean pausa = false;

    /**
     * The order here defines the face index 0..19 that mCardAr holds and that tolk_desire2 shares.
     */
    private int[] img = {R.drawable.aking_bl, R.drawable.tuz_b_, R.drawable.aval_bl, R.drawable.adam_bl, R.drawable.b10_, R.drawable.aking_pl,
            R.drawable.tuz_p_, R.drawable.aval_pl, R.drawable.adam_pl, R.drawable.p10_, R.drawable.aking_tl, R.drawable.tuz_t_,
            R.drawable.aval_tl, R.drawable.adam_tl, R.drawable.t10_, R.drawable.aking_cl, R.drawable.tuz_c_, R.drawable.aval_cl,
            R.drawable.adam_cl, R.drawable.c10_};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desire2);
        tolk_desire2 = getResources().getStringArray(R.array.tolk_desire2);
        mLayout = findViewById(R.id.relativeLayout);
        Display display = getWindowManager().getDefaultDisplay();
        display.getRectSize(mDisplaySize);
        final Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(tf);
        tolk.setTypeface(tf);
        txt12.setTypeface(tf);
        // txt12 carries the prompt shown before the deal; it switches to desire2_bot when the deal
        // starts. txt stays hidden until the reading is requested.
        txt12.setText(R.string.mix);
        txt.setVisibility(View.INVISIBLE);

        // card, drag and mCardAr are index-parallel and all hold 20 entries; the loops below rely
        // on that.
        card = new ImageView[20];
        drag = new boolean[20];
        for (int i = 0; i < 20; i++) {
            drag[i] = false;
        }
        for (int i = 0; i < 20; i++) {
            // Identity 0..19 before the shuffle, so each face appears exactly once.
            mCardAr[i] = i;
        }


        // перемешиваем карты
        shuffleArray(mCardAr);

        // Must run before the layout loop below, which dereferences every card[i].
        createCard();
        // Example: a screen 1080 px wide gives 1080 * 2 / 7 ≈ 308.6 px for each card side.
        SPOT_DIAMETER = shir * 2 / 7;
        // These values hold only until GameStart replaces xSp and ySp with the deal's top-left
        // slot.
        xSp = (int) shir / 2;
        ySp = 5;

        // Piles all 20 square cards face down at (SPOT_DIAMETER / 2, SPOT_DIAMETER / 2). The loop
        // order does not change the draw order, which follows the layout's child order.
        for (int i = 19; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);
        }

        // Получаем системный датчик встряхивания
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Shake detection listens from creation on; onPause unregisters it and onResume registers
        // it again.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        // Up to MAX_STREAMS sounds can play at once on the music stream.
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);

        // сохраняем громкость
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Создаем новый HashMap
        soundMap = new HashMap<Integer, Integer>();
        // Помещаем в HashMap звуки
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        // mix3 plays when the deal starts and mix5 in Vniz and Vniz_; list3, under HIT, plays at
        // the start of a flip.
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));

    }//--------------------------------------------------------------------------------------------------------onCreate
    //---------------------------------------------------------------------------------------------------------onTouch

    public boolean onTouch(View view, MotionEvent event) {
        // Hit test of the event's coordinates against the view's x and y, which are relative to
        // its parent, with the edges counted as inside. Example: a card at x 263 and 308 px wide
        // matches touches from x 263 to 571.
        final float x = event.getX();
        final float y = event.getY();

        if ((x >= view.getX() && x <= view.getX() + view.getWidth()) && (y >= view.getY() && y <= view.getY() + view.getHeight())) {
            return true;
        }
        return false;
    }//--------------------------------------------------------------------------------------------------------onTouch
    //----------------------------------------------------------------------------------------------------onTouchEvent

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        // Any first event, whatever its action, starts the deal and is consumed; nothing can be
        // picked until the deal has finished.
        if (start) {
            start = false;
            GameStart();
            txt12.setText(R.string.desire2_bot);
        } else if (!stopp && !pausa) {
            // After the deal and before any pick, ACTION_DOWN selects a slot and ACTION_UP flips
            // it; every other action is consumed with no effect.
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN: {
                    int qty = 0;
                    // Scans the slots from 0 upward and stops at the first hit, so where cards
                    // overlap the lowest index wins, not the card drawn on top.
                    do {
                        if (onTouch(card[qty], event)) {
                            drag[qty] = true;
                            j = qty;
                            return true;
                        }
                        qty++;
                    } while (qty < 20);
                    // A touch that misses every card leaves j and drag unchanged.
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    // Only a release after a hit flips a card; stopp then locks out all further
                    // touches.
                    if (drag[j]) {
                        stopp = true;
                        float coordXx = 0, coordYy = 0;
                        // Every branch computes the same target, the horizontal centre and row y4,
                        // applied as translation. Example: a 1080 px screen with a 308.6 px card
                        // gives x ≈ 385.7 and y4 = 735.
                        if (j >= 4 && j <= 8) {
                            coordXx = shir / 2 - SPOT_DIAMETER / 2;
                            coordYy = y4;
                        } else if (j >= 13 && j <= 17) {
                            coordXx = shir / 2 - SPOT_DIAMETER / 2;
                            coordYy = y4;
                        } else {
                            coordXx = shir / 2 - SPOT_DIAMETER / 2;
                            coordYy = y4;
                        }
                        // One animator turns the card 180 degrees about its vertical axis while it
                        // moves to the target, so the flip and the move end together.
                        PropertyValuesHolder aniRot = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                        PropertyValuesHolder aniX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, coordXx);
                        PropertyValuesHolder aniY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, coordYy);
                        ObjectAnimator rotationAnim = ObjectAnimator.ofPropertyValuesHolder(card[j], aniRot, aniX, aniY);

                        rotationAnim.addListener(new AnimatorListenerAdapter() {
                            public void onAnimationStart(Animator animation) {
                                // pausa is set here and never reset again, so touch handling stays
                                // off from the start of the flip.
                                pausa = true;
                                // Raises the picked card above the others so it stays visible as
                                // it crosses them.
                                mLayout.bringChildToFront(card[j]);
                                if (zvuk == 1) {
                                    if (soundPool != null) {
                                        // проигрываем звук с текущей громкостью один раз
                                        soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                                    }
                                }
                            }

                            public void onAnimationEnd(Animator animation) {
                                // Clears the in-plane rotation the deal left on the card, 90 for
                                // the side columns, so the face shows upright; the 180-degree turn
                                // about the vertical axis stays.
                                card[j].setRotation(0);
                                int qty1 = 0;
                                do {
                                    // Each untouched card shrinks to scale 0 at the layout's
                                    // top-left corner over 300 ms, leaving the picked card on
                                    // screen.
                                    if (!drag[qty1]) {
                                        card[qty1].animate()
                                                .x(0)
                                                .y(0)
                                                .scaleX(0)
                                                .scaleY(0)
                                                .setDuration(300);
                                    }
                                    ++qty1;
                                } while (qty1 < 20);
                                // The prompt is removed and the button that reveals the reading
                                // appears.
                                mLayout.removeView(txt12);
                                tolk.setVisibility(View.VISIBLE);
                            }
                        });

                        rotationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // From the halfway point, when the card stands edge-on at 90
                                // degrees, the face image replaces the back. This also runs on
                                // every later frame and sets the same image again.
                                if (animation.getAnimatedFraction() >= 0.5)
                                    card[j].setImageResource(img[mCardAr[j]]);
                            }
                        });

                        // 700 ms with an ease-in-out curve.
                        rotationAnim.setDuration(700);
                        rotationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        rotationAnim.start();

                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return true;
                default:
                    return true;
            }
        }
        return true;
    }//----------------------------------------------------------------------------------------------------onTouchEvent

    //-------------------------------ClickbtnTolk

    public void onClick(View view) {
        // Only Button1 is handled; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.Button1:
                tolk.setVisibility(View.INVISIBLE);
                // tolk_desire2 is indexed by face index, just like img, so it needs at least 20
                // entries in the same order as img.
                txt.setText(tolk_desire2[mCardAr[j]]);
                // Places the reading one card side below the top of its parent.
                txt.setY(SPOT_DIAMETER);
                txt.setVisibility(View.VISIBLE);
                break;
        }
    }//-------------------------------------------------------------------ClickbtnTolk
    //---------------------------------ЗАПУСК

    public void GameStart() {
        // No card can be picked until the deal has laid them out: its steps write j.
        pausa = true;
        // The deal sound plays once as the deal starts, if sound is on.
        if (zvuk == 1) {
            if (soundPool != null) {
                // проигрываем звук с текущей громкостью один раз
                soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
            }
        }
        // Slot grid: columns step by 2/3 card + 1/16 card and rows by 2/3 card + 1/20 card, so
        // neighbouring cards overlap. Example with a 308.6 px card: xSp 38, x1 263, x2 ≈ 488, x3 ≈
        // 713; y2 293, y3 514, y4 735, y5 956, y6 1177; y7 ≈ 324.
        xSp = (int) SPOT_DIAMETER / 8 ;
        ySp = 1 ;
        x1 = (int) (SPOT_DIAMETER/8 + SPOT_DIAMETER/3 * 2 + SPOT_DIAMETER/16);
        y1 = 1;
        x2 = x1 + (int) (SPOT_DIAMETER/3 * 2 + SPOT_DIAMETER/16);
        x3 = x2 + (int) (SPOT_DIAMETER/3 * 2 + SPOT_DIAMETER/16);
        y2 = (int) (SPOT_DIAMETER - SPOT_DIAMETER/20);
        y3 = (int) (y2 + SPOT_DIAMETER/3 * 2 + SPOT_DIAMETER/20) ;
        y4 = (int) (y3 + SPOT_DIAMETER/3 * 2 + SPOT_DIAMETER/20) ;
        y5 = (int) (y4 + SPOT_DIAMETER/3 * 2 + SPOT_DIAMETER/20) ;
        y6 = (int) (y5 + SPOT_DIAMETER/3 * 2 + SPOT_DIAMETER/20) ;
        y7 = (int) (SPOT_DIAMETER + SPOT_DIAMETER/20);

        // A new card starts every 50 ms. Slots 0..3 go to the top row, 4..8 down the right column,
        // 9..12 along the bottom row from right to left, 13..17 up the left column, and 18 and 19
        // to an inner row at y7.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_4(0, xSp, ySp, 0);
            }
        },0);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_4(1, x1, y1, 0);
            }
        },50);
       handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_4(2, x2, y1, 0);
            }
        },100);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_4(3, x3, y1, 0);
            }
        },150);

        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_3(4, y2, 90);
            }
        },200);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_3(5, y3, 90);
            }
        },250);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_3(6, y4, 90);
            }
        },300);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_3(7, y5, 90);
            }
        },350);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_3(8, y6, 90);
            }
        },400);

        // Bottom row: its y comes from the screen height inside rotateCard_6, not from the grid
        // above.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(9, x3);
            }
        },450);

       handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(10, x2);
            }
        },500);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(11, x1);
            }
        },550);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_6(12, xSp);
            }
        },600);

       // Left column, filled from bottom to top; x is fixed at 0 inside rotateCard_5.
       handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_5(13, y6);
            }
        },650);
       handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_5(14, y5);
            }
        },700);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_5(15, y4);
            }
        },750);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_5(16, y3);
            }
        },800);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_5(17, y2);
            }
        },850);

        // Card 19 is dealt last, and the end of its path clears pausa.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_4(18, x1, y7, 0);
            }
        },900);
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard_4(19, x2, y7, 0);
            }
        },950);
    }

    //-------------------------------------------------------------------------------------------------shuffle---
    static void shuffleArray(int[] arr) {
        // Shuffles in place: from the last position down, each slot swaps with a random slot at or
        // below it. Example: at i = 19 the index is in 0..19, and at i = 1 it is 0 or 1. Empty and
        // one-element arrays are left unchanged.
        Random rnd = new Random();
        for (int i = arr.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Обмен
            int a = arr[index];
            arr[index] = arr[i];
            arr[i] = a;
        }
    }

    //------------------------------------------------------------------------------------------------createCard--
    public void createCard() {
        // Binds the slots to views k0..k19 in order; every later use of card[i] depends on these
        // ids being in activity_desire2.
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
    }//----------------------------------------------------------------------------------------------createCard-

    //-------------------------------------------------------------------------------------------------вНИЗ--
    public void Vniz() {
        // воспроизводим звук с текущей громкостью один раз
        if (zvuk == 1) {
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
            }
        }
        // Drops each card by i * vis / 45 over 500 ms, fanning the stack downward. Example: on a
        // screen 1920 px tall, card 19 moves about 810.7 px. j ends at the last index.
        for (int i = 0; i < card.length; i++) {
            j = i;
            card[i].animate()
                    .y(card[i].getY() + i * (vis / 45))
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }
    }//-------------------------------------------------------------------------------------------------вНИЗ--

    //--------------------------------------------------------------------------------------------

    public void Vniz_() {
        // воспроизводим звук с текущей громкостью один раз
        if (zvuk == 1) {
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
            }
        }
        // Like Vniz, but also shifts card i right by i * shir / 72, which gives a diagonal fan.
        // Example: on a screen 1080 px wide, card 19 moves 285 px right.
        for (int i = 0; i < card.length; i++) {
            j = i;
            card[i].animate()
                    .x(card[i].getX() + i * (shir / 72))
                    .y(card[i].getY() + i * (vis / 45))
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }
    }

    /**
     * Path for the top and inner rows: down to two cards above the bottom, across to the right
     * edge, to han_yy, then to han_xx, turning 90 degrees at each step before the rotation snaps
     * to ugol. Steps start at 0, 800, 1200 and 2000 ms, and the last ends at 2400 ms.
     */
    public void rotateCard_4(final int ind, final int han_xx, final int han_yy, final float ugol) {
        j = ind;
        card[ind].animate()
                .y(vis - SPOT_DIAMETER * 2)
                .rotationBy(90)
                .setDuration(800);
        // Each step is posted to begin as the one before ends, so these delays must match the
        // durations; an earlier start would cut short a running step that animates the same
        // property.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(90)
                        .setDuration(400);
            }
        }, 800);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(han_yy)
                        .rotationBy(90)
                        .setDuration(800);
            }
        }, 1200);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(han_xx)
                        .rotationBy(90)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                card[ind].setRotation(ugol);
                                // For card 19 this runs about 3350 ms after GameStart (950 +
                                // 2400); it reopens picking and shows the prompt.
                                if (ind == 19) {
                                    txt12.setVisibility(View.VISIBLE);
                                    pausa = false;
                                }
                            }
                        });
            }
        }, 2000);
    }

    /**
     * Right-column path: down, across to x = shir - card side, then to han_yy, turning 150 degrees
     * per step. Steps begin at 0, 700 and 1000 ms and end at 1300 ms, then the rotation snaps to
     * ugol, which every caller passes as 90.
     */
    public void rotateCard_3(final int ind, final int han_yy, final float ugol) {
        j = ind;
        card[ind].animate()
                .y(vis - SPOT_DIAMETER * 2)
                .rotationBy(150)
                .setDuration(700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(150)
                        .setDuration(300);
            }
        }, 700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(han_yy)
                        .rotationBy(150)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                card[ind].setRotation(ugol);
                            }
                        });
            }
        }, 1000);
    }

    /**
     * Bottom-row path in six 60-degree steps: down, to the right edge, up to one card from the
     * top, across to x = one card, down to vis minus 1.5 cards, then to han_xx. Steps begin at 0,
     * 700, 1000, 1700, 2000 and 2700 ms; the last ends at 3000 ms with the rotation reset to 0.
     */
    public void rotateCard_6(final int ind, final int han_xx) {
        j = ind;
        card[ind].animate()
                .y(vis - SPOT_DIAMETER * 2)
                .rotationBy(60)
                .setDuration(700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(60)
                        .setDuration(300);
            }
        }, 700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(SPOT_DIAMETER)
                        .rotationBy(60)
                        .setDuration(700);
            }
        }, 1000);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(SPOT_DIAMETER)
                        .rotationBy(60)
                        .setDuration(300);
            }
        }, 1700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Final row height: with vis 1920 and a 308.6 px card this is about 1457 px.
                card[ind].animate()
                        .y(vis - SPOT_DIAMETER * 3 / 2)
                        .rotationBy(60)
                        .setDuration(700);
            }
        }, 2000);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(han_xx)
                        .rotationBy(60)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                card[ind].setRotation(0);
                            }
                        });
            }
        }, 2700);
    }

    //----------------------------------------------------------



    public void rotateCard_5(final int ind, final int han_yy) {
        // Left-column path: down, to the right edge, up to one card from the top, across to x 0,
        // then to han_yy, turning 90 degrees per step. Steps begin at 0, 700, 1200, 1700 and 2000
        // ms, and the last runs 700 ms, so the path ends at 2700 ms.
        j = ind;
        card[ind].animate()
                .y(vis - SPOT_DIAMETER * 2)
                .rotationBy(90)
                .setDuration(700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(90)
                        .setDuration(300);
            }
        }, 700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(SPOT_DIAMETER)
                        .rotationBy(90)
                        .setDuration(700);
            }
        }, 1200);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(0)
                        .rotationBy(90)
                        .setDuration(300);
            }
        }, 1700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(han_yy)
                        .rotationBy(90)
                        .setDuration(700)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Left-column cards end turned 90 degrees, like the right column.
                                card[ind].setRotation(90);
                            }
                        });
            }
        }, 2000);
    }

    /**
     * Four-step path: down, to the right edge, to han_yy, then to han_xx, each step turning -190
     * degrees. Steps begin at 0, 700, 1000 and 1700 ms, the last ends at 2000 ms, and the rotation
     * then snaps to ugol.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy, final float ugol) {
        j = ind;
        card[ind].animate()
                .y(vis - SPOT_DIAMETER * 2)
                .rotationBy(-190)
                .setDuration(700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(-190)
                        .setDuration(300);
            }
        }, 700);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(han_yy)
                        .rotationBy(-190)
                        .setDuration(700);
            }
        }, 1000);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(han_xx)
                        .rotationBy(-190)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                card[ind].setRotation(ugol);
                            }
                        });
            }
        }, 1700);
    }

    //-------------------------------------------------------------------------------pause
    @Override
    protected void onPause() {
        super.onPause(); // всегда сначала вызываем метод суперкласса
        // Stops shake events while the activity is not in front; onResume registers the listener
        // again.
        sensorManager.unregisterListener(this);
    }

   //----------------------------------------------------------++++++++++++++++++++++++++++++++++++++++++++++++++++++
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings count only before the deal; once start is cleared they are ignored, though the
        // listener stays registered.
        if (start && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Squared acceleration over g squared, which avoids a square root. A device lying
            // still reads about (0, 0, 9.81), giving a ≈ 1.0, so a shake has to reach 2.
            float a = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
            if (a >= 2) {
                start = false;
                GameStart();
                txt12.setText(R.string.desire2_bot);
            }
        }
    }//----------------------------------------------------------++++++++++++++++++++++++++++++++++++++++++++++++++++++
    @Override
    public void onResume() {

        super.onResume(); // всегда сначала вызываем метод суперкласса
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // zvuk keeps its previous value when the key is missing. A stored or default 0 becomes 1,
        // so sound is on unless the preference holds some other nonzero value.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0)
            zvuk = 1;


        // MyService is started on every resume with sound on and stopped in onUserLeaveHint.
        if (zvuk == 1) // включаем музыку и звук
            startService(new Intent(this, MyService.class));

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Пока не используем

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops the music when the user sends the activity to the background by choice, such as
        // with Home.
        if (zvuk == 1)
            stopService(new Intent(this, MyService.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Set by the first flip and never cleared in this class, so each instance of the activity
     * allows one pick.
     */
    private boolean stopp = false;

}////////////===================================================================////////////////////
