/*
 * Runs a card-spread screen: a 36-card deck is shuffled into a permutation, tossed between two
 * piles by a timed animation, dropped down the right edge, and a chosen card is flipped face up in
 * the centre. mCardAr maps each ImageView index to a face index into img, and every face shown or
 * recorded is read through it. The game starts on the first touch or a shake; after that, left
 * swipes on the right half flip cards into up to sixteen fixed slots and record their faces in
 * icart. Once Title.length cards are placed, a button opens Tolk_univer2 with that array, and the
 * flags start, pausa and stopp gate touches so only one card moves at a time.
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

public class Univer2 extends AppCompatActivity implements SensorEventListener {
    /**
     * True until the first touch or shake; both onTouchEvent and onSensorChanged clear it before
     * calling GameStart, so the shuffle timeline runs once.
     */
    private boolean start = true;
    private RelativeLayout mLayout;
    /**
     * Filled with the display size in onCreate; its origin is 0, so right and bottom are read as
     * screen width (shir) and height (vis).
     */
    private Rect mDisplaySize = new Rect();
    private SharedPreferences mSettings;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    /**
     * Sound switch read in onResume: 1 plays effects and runs MyService, any other nonzero stored
     * value keeps them off.
     */
    private int zvuk;
    private float shir, vis;
    private ObjectAnimator animation1;
    /**
     * Target slot and final Z rotation chosen in ACTION_UP and read again in the animation's end
     * listener, so they must not change while a card is flying; pausa blocks new drags in the
     * meantime.
     */
    private float mesto_x, mesto_y, ugol;
    private float start_x;
    /**
     * Face index of the card to put in the centre; Blanka searches mCardAr for it.
     */
    private Integer karta;
    private ImageView[] card;
    /**
     * mCardAr[viewIndex] is the face index into img for that view; it starts as 0..35 and is
     * reshuffled several times before any face is shown, so only its last order decides the faces.
     */
    private int[] mCardAr = new int[36];
    /**
     * Counts placed cards; it picks the slot in the ACTION_UP switch and indexes Title and icart,
     * and is incremented only when a flight ends.
     */
    private int qty_card = 0; // число поднятых карт
    private int[] rub = {R.drawable.rub_un2};
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    private boolean pausa = false; // для блокировки начала перемещения карт во время анимации
    /**
     * drag[i] marks the card picked on ACTION_DOWN, and ACTION_UP only animates when the flag for
     * j is still set.
     */
    private boolean[] drag;
    /**
     * SPOT_DIAMETER is the side of each square card view; SPOT_DIAMETER_W, two thirds of it,
     * spaces the slots; main_x and main_y hold where Blanka puts the centre card.
     */
    private float SPOT_DIAMETER, main_x, main_y, SPOT_DIAMETER_W;
    private TextView txt, txt12;
    private Button tolk;
    /**
     * Index of the card being handled, shared between ACTION_DOWN, ACTION_UP and the animation
     * listeners; Vniz, Vniz_ and rotateCard also overwrite it.
     */
    private int j;
    private Integer main_card;
    /**
     * One caption per slot; its length is the number of cards the player places before the button
     * appears.
     */
    private String[] Title;
    private SensorManager sensorManager;
    /**
     * Faces in four rows of nine, one row per suit, so a face index 0..35 selects one image here.
     */
    private int[] img = { // изображения активных карт
            R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_, R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,

            R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_, R.drawable.dam_p_, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,

            R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_, R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,

            R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};
    /**
     * Face indexes of the placed cards in slot order, sent to Tolk_univer2; qty_card writes into
     * it, so Title.length must stay within sixteen.
     */
    private int[] icart = new int[16];


    //Работа со звуком
    private static final int MAX_STREAMS = 4; // максимальное число одновременных звуков
    private static final int SOUND_QUALITY = 100;  // качество звуков
    private static final int SOUND_PRIORITY = 1;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private SoundPool soundPool;
    /**
     * Maps the ID constants to what SoundPool.load returned; play() below is called with the
     * constants themselves.
     */
    private Map<Integer, Integer> soundMap;
    private int volume;

    private boolean[] sound;
    private float xSp, ySp;
    /**
     * Set once Title.length cards are placed; after that onTouchEvent ignores all touches.
     */
    private boolean stopp = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_univer1);

        // With no "kart" extra the centre card is face 0, the first image in img.
        karta = getIntent().getIntExtra("kart", 0 );
        mLayout = findViewById(R.id.relativeLayout);

        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);


        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);

        txt.setTypeface(typeface);
        tolk.setTypeface(typeface);
        txt12.setTypeface(typeface);
        txt12.setText(R.string.mix);

        card = new ImageView[36];
        drag = new boolean[36];
        Title = getResources().getStringArray(R.array.univer2_title);
        ///Перемешиваем карты
        for (int i = 0; i < 36; i++) {
            drag[i] = false;
        }
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }

        // The shuffle happens before any view exists, but GameStart reshuffles again, so this
        // order never reaches the screen.
        shuffleArray(mCardAr);

        createCard();

        // Cards are two sevenths of screen width; e.g. width 1080 gives 308.6 px cards and 205.7
        // px spacing units.
        SPOT_DIAMETER = (shir * 2 / 7);
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        xSp = shir / 2;
        ySp = 5;

        // All 36 views start square, showing the back image and stacked at the same point, so the
        // deck looks like one card until GameStart spreads it.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);

        }

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Shake detection starts here; onSensorChanged only acts while start is still true.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // work with sound pool
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC,  SOUND_QUALITY);
        AudioManager mgrAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);

        soundMap = new HashMap<Integer, Integer>();

        // Three of the four sound IDs get a sample; list3 plays on each flip, mix3 on the first
        // gather, mix5 when the deck drops.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));

    }

    /**
     * Hit test: true when the event point lies inside the view's current x/y box, edges included;
     * the box follows translations since getX/getY include them.
     */
    public boolean onTouch(View v, MotionEvent e) {
        final float x, y;
        x = e.getX();
        y = e.getY();
        float tmp_x = v.getX();
        float tmp_y = v.getY();
        if (x >= tmp_x && x <= tmp_x + v.getWidth() && y >= tmp_y && y <= tmp_y + v.getHeight()) {

            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any first touch event, not only a press, starts the shuffle and is consumed without
        // picking a card.
        if (start) {
            start = false;
            GameStart();
        } else if (!stopp && !pausa) {

            // Only ACTION_DOWN and ACTION_UP are handled; moves are ignored, so a card jumps to
            // its slot on release instead of following the finger.
            float stop_x;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Raw x is kept so ACTION_UP can tell a left swipe; presses on the left half,
                    // where placed cards lie, are not picked up.
                    start_x = event.getRawX();
                    if (start_x >= shir / 2 )
                    {
                        if (qty_card < img.length) {
                            // The lowest index whose bounds contain the point wins. Its index is
                            // kept in j for ACTION_UP. true is returned even on a miss so the
                            // gesture stays with the activity. Cards already face up, dealt or the
                            // main card, are not taken again.
                            for (int i = 0; i <= 35; i++) {
                                if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                    drag[i] = true;
                                    j = i;
                                    return true;
                                }
                            }
                            return true;
                        }
                    }
                    break;


                case MotionEvent.ACTION_UP:
                    // A swipe counts as left when the release raw x is smaller than the press raw
                    // x, by any amount.
                    stop_x = event.getRawX();
                    final ObjectAnimator animation;
                    // No more cards are taken once every caption has a card.
                    if (qty_card >= Title.length)
                    {
                        break;
                    }
                    if (start_x > stop_x && drag[j]) {// если ушли влево
                        // Slots 0–3 form a column at the left edge and 4–7 a column right of the
                        // centre card, both four cards from vis/2−2·D down to vis/2+D; with width
                        // 1080 slot 4 sits at x = 282.9 + 205.7 + 51.4 = 540.
                        switch (qty_card) {


                            case 0:  // 1 карта
                                mesto_x = 10;
                                mesto_y = vis / 2 - (SPOT_DIAMETER * 2);
                                ugol = 0f;
                                break;
                            case 1: // 2 карта
                                mesto_x = 10;
                                mesto_y = vis / 2 - SPOT_DIAMETER;
                                ugol = 0f;
                                break;
                            case 2:
                                mesto_x = 10;
                                mesto_y = vis / 2;
                                ugol = 0f;
                                break;
                            case 3:
                                mesto_x = 10;
                                mesto_y = vis / 2 + SPOT_DIAMETER;
                                ugol = 0f;
                                break;


                            case 4:
                                mesto_x = (main_x + SPOT_DIAMETER_W + SPOT_DIAMETER_W / 4);
                                mesto_y = vis / 2 - (SPOT_DIAMETER * 2);
                                ugol = 0f;
                                break;
                            case 5:
                                mesto_x = (main_x + SPOT_DIAMETER_W + SPOT_DIAMETER_W / 4);
                                mesto_y = vis / 2 - SPOT_DIAMETER;
                                ugol = 0f;
                                break;
                            case 6:
                                mesto_x = (main_x + SPOT_DIAMETER_W + SPOT_DIAMETER_W / 4);
                                mesto_y = vis / 2;
                                ugol = 0f;
                                break;
                            case 7:
                                mesto_x = (main_x + SPOT_DIAMETER_W + SPOT_DIAMETER_W / 4);
                                mesto_y = vis / 2 + SPOT_DIAMETER;
                                ugol = 0f;
                                break;


                            // Slots 8–11 lie across the centre card's lower part and 12–15 across
                            // its upper part, turned 90°, each a third of SPOT_DIAMETER_W further
                            // out; e.g. at 1080×1920, slot 8 is at y ≈ 1134.9 and slot 12 at y ≈
                            // 479.9.
                            case 8:
                                mesto_x = main_x;
                                mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER_W / 10;
                                ugol = 90f;
                                break;
                            case 9:
                                mesto_x = main_x;
                                mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER_W / 8 + SPOT_DIAMETER_W / 3;
                                ugol = 90f;
                                break;
                            case 10:
                                mesto_x = main_x;
                                mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER_W / 8 + SPOT_DIAMETER_W / 3 + SPOT_DIAMETER_W / 3;
                                ugol = 90f;
                                break;
                            case 11:
                                mesto_x = main_x;
                                mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER_W / 8 + SPOT_DIAMETER_W / 3 + SPOT_DIAMETER_W / 3 + SPOT_DIAMETER_W / 3;
                                ugol = 90f;
                                break;


                            case 12:
                                mesto_x = main_x;
                                mesto_y = main_y - SPOT_DIAMETER / 2 - SPOT_DIAMETER_W / 2 - SPOT_DIAMETER_W / 3;
                                ugol = 90f;
                                break;
                            case 13:
                                mesto_x = main_x;
                                mesto_y = main_y - SPOT_DIAMETER / 2 - SPOT_DIAMETER_W / 2 - SPOT_DIAMETER_W / 3 - SPOT_DIAMETER_W / 3;
                                ugol = 90f;
                                break;
                            case 14:
                                mesto_x = main_x;
                                mesto_y = main_y - SPOT_DIAMETER / 2 - SPOT_DIAMETER_W / 2 - SPOT_DIAMETER_W / 3 - SPOT_DIAMETER_W / 3 - SPOT_DIAMETER_W / 3;
                                ugol = 90f;
                                break;
                            case 15:
                                mesto_x = main_x;
                                mesto_y = main_y - SPOT_DIAMETER / 2 - SPOT_DIAMETER_W / 2 - SPOT_DIAMETER_W / 3 - SPOT_DIAMETER_W / 3 - SPOT_DIAMETER_W / 3 - SPOT_DIAMETER_W / 3;
                                ugol = 90f;
                                break;
                        }

                        // Turning Y to 180° flips the card over while it moves; the update
                        // listener swaps in the face at the midpoint.
                        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                        animation = ObjectAnimator
                                .ofPropertyValuesHolder(card[j], pvhR, pvhX, pvhY)
                        ;
                        animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                // qty_card has not been incremented yet, so the caption and icart
                                // entry belong to the slot this card is heading for.
                                txt.setText(Title[qty_card]);
                                pausa = true;
                                mLayout.bringChildToFront(card[j]);
                                // Overwrites icart[0] on the first deal, which held the centre
                                // card's face from Blanka.
                                icart[qty_card] = mCardAr[j] ;
                                if (zvuk == 1) {
                                    if (soundPool != null){
                                        soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                                    }}

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                drag[j] = false;
                                qty_card++;
                                pausa = false;
                                // Z rotation is applied only after landing: 0 for the side
                                // columns, 90° for the cards crossing the centre.
                                card[j].setRotation(ugol);
                                // Reaching the caption count ends dealing: touches are blocked and
                                // the hint text gives way to the button.
                                if (qty_card == Title.length) //Когда обошел все карты
                                {
                                    stopp = true;
                                    txt12.setVisibility(View.INVISIBLE);
                                   tolk.setVisibility(View.VISIBLE);
                                }

                            }
                        });
                        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                // The fraction is interpolated, so at 0.5 the card is turned 90°
                                // and edge-on, which hides the image swap; it is reset on every
                                // later frame.
                                if (valueAnimator.getAnimatedFraction() >= 0.5) {
                                    card[j].setImageResource(img[mCardAr[j]]);
                                }
                            }
                        });
                        animation.setDuration(700);
                        animation.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation.start();

                    }

                    break;

            }
        }
        return true;
    }

    /**
     * Passes the icart array, slot order intact, to Tolk_univer2 and closes this screen.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.Button1) {
            finish();
            Intent x = new Intent(this, Tolk_univer2.class);
            x.putExtra("icart",icart);
            startActivity(x);}

    }



    // Функция тряски карт
    public void GameStart() {
        // GameStart is a fixed timeline: split into two piles at 0 ms, gather at 300, and
        // reshuffle-and-split or reshuffle-and-gather every 300 ms up to 1500. At 1800 the deck
        // fans to the top right, and at 2300 the cards drop and the main card is placed.
        // No card can be taken until the main card has landed, so the first dealt card is the one
        // that stands in slot 0.
        pausa = true;
        // Pile centres lie at one quarter and three quarters of the width; each card is shifted up
        // and left by its index in pixels so the piles look stacked.
        float gde_shir0 = (shir / 4) - SPOT_DIAMETER_W / 2;
        float gde_shir1 = (shir - shir / 4) - SPOT_DIAMETER_W / 2;
            final float gde_vis = vis/2 - SPOT_DIAMETER/2;
        for (int i = 0; i < img.length; i++) {
            // Even indexes go to the left pile and odd ones to the right, splitting the deck
            // 18/18.
            float ff = (i%2 == 0) ? gde_shir0 - i : gde_shir1 - i;
            card[i].animate().x(ff).y(gde_vis- i).setDuration(300);
                   }

        // All timed steps are posted at once with absolute delays from this call, so they run at
        // fixed times whatever the animations do.
        Handler h5 = new Handler();
        h5.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zvuk == 1) {
                    if (soundPool != null){
                        soundPool .play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                    }}

                float wid = shir/2 - SPOT_DIAMETER_W / 2 ;
                float vis = Univer2.this.vis/2 - SPOT_DIAMETER/ 2;
                for (int i = 0; i < img.length; i++) {
                    // Gathers into one centre stack; cards are taken in mCardAr order, so the
                    // current permutation decides which view gets which offset and sits where.
                    card[mCardAr[i]].animate().x(wid - i).y(vis - i).setDuration(i +300);

                }

            }
        }, 300);

        Handler h7 = new Handler();

        h7.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reshuffling before each split or gather changes the mapping from view to face,
                // not just where the views lie.
                shuffleArray(mCardAr);

                float gde_t_shir0 = (shir / 4) - SPOT_DIAMETER_W / 2;
                float gde_t_shir1 = (shir - shir / 4) - SPOT_DIAMETER_W / 2;
                float gde_t_vis = vis/2 - SPOT_DIAMETER/2;
                for (int i = 0; i < img.length; i++)
                {
                    float ff = (i%2 == 0) ? gde_t_shir0 - i : gde_t_shir1 - i;
                    card[mCardAr[i]].animate().x(ff).y(gde_t_vis- i).setDuration(300+i);
                }
            }
        }, 600);

        Handler h1 = new Handler();
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {
                float wid = shir/2 - SPOT_DIAMETER_W / 2 ;
                float vis = Univer2.this.vis/2 - SPOT_DIAMETER/ 2;
                shuffleArray(mCardAr);
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(wid - i).y(vis - i).setDuration(i +300);
                }
            }
        }, 900);

        // Reuses h7 with a later delay; both posts stay queued independently.
        h7.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                float gde_t_shir0 = (shir / 4) - SPOT_DIAMETER_W / 2;
                float gde_t_shir1 = (shir - shir / 4) - SPOT_DIAMETER_W / 2;
                float gde_t_vis = vis/2 - SPOT_DIAMETER/2;
                for (int i = 0; i < img.length; i++)
                {
                    float ff = (i%2 == 0) ? gde_t_shir0 - i : gde_t_shir1 - i;
                    card[mCardAr[i]].animate().x(ff).y(gde_t_vis - i).setDuration(300+i);
                }
            }
        }, 1200);

        h7.postDelayed(new Runnable() {
            @Override
            public void run() {
                float wid = shir/2 - SPOT_DIAMETER_W / 2 ;
                float vis = Univer2.this.vis/2 - SPOT_DIAMETER/ 2;
                shuffleArray(mCardAr);
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(wid - i).y(vis - i).setDuration(i +300);
                }
            }
        }, 1500);


        // Fans the deck up to the top right, each card one pixel right and down of the previous
        // one, in view order.
        Handler h8 = new Handler();
        h8.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < img.length; i++)
                {
                    card[i].animate().x(shir - SPOT_DIAMETER + i ).y(i).setDuration(500);
                }

            }
        }, 1800);

        // Both 2300 ms posts go to handler1 and run in posting order, so Blanka's animate() on the
        // centre card comes after Vniz's and its x/y targets and listener are the ones left on
        // that view.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vniz();

            }
        }, 2300);

        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Blanka();
                txt12.setText(R.string.futur9_bot);
            }

        }, 2300);
    }

    //Функция тасовки карт
    static void shuffleArray(int[] ar) {
        // Fisher–Yates shuffle: each step swaps position i with a random index in 0..i, giving
        // every order the same chance; arrays of length 0 or 1 are left as they are.
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }


    //Функция размещения изображений карт
    public void createCard() {

        // Binds view i to layout id k<i>; the indexes here are the view indexes used as keys into
        // mCardAr and drag.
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




    //Спускаем карты вниз
    public void Vniz() {

        // Plays the drop sound once for the whole deck.
        if (zvuk==1){
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
            }
        }

        // Each card moves down from where it is by i·vis/45, fanning the deck down the right edge;
        // with height 1920 the last card drops about 1493 px.
        for (int i=0; i<=35; i++){
            j = i;
            card[i].animate()
                    .y(card[i].getY() + (i*(vis/45)))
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

    //Перемещаем центральную карту
    public void Blanka(){
        //Находим центральную карту
        for (int i = 0; i < img.length; i++)
        {
            // The centre card is the view whose face equals karta; if no face matches, main_card
            // stays unset.
            if (mCardAr[i] == karta)
            {
                main_card = i;
            }
        }


        // Centred on the width, then shifted left by a third of a card; with width 1080 main_x ≈
        // 282.9.
        main_x = (shir - SPOT_DIAMETER)/2 - SPOT_DIAMETER/3;
        main_y = vis/2 - SPOT_DIAMETER /2;

        // Only after this one-second move lands does the flip run and pausa clear, so no card can
        // be picked before the centre card is face up.
        card[main_card].animate()
                .x(main_x)
                .y(main_y)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A 200 ms Y flip to 180°; afterwards its rotationY is no longer 0, so the
                        // ACTION_DOWN search never picks the centre card.
                        animation1 = ObjectAnimator.ofFloat(card[main_card], "rotationY", 0.0f, 180f);
                        animation1.setDuration(200);
                        animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                if (valueAnimator.getAnimatedFraction() >= 0.5) {
                                    card[main_card].setImageResource(img[mCardAr[main_card]]);
                                }
                            }
                        });
                        animation1.start();
                        // The main card holds slot 0 of the result only until the first dealt
                        // card, which can be taken from now on, writes over it: the reading shows
                        // the sixteen dealt cards.
                        icart[0] = mCardAr[main_card] ;
                        pausa = false;

                    }

                });
    }


    //Спускаем карты вниз расширяем поле
    public void Vniz_() {



        // Spreads the deck diagonally: card i moves right by i·shir/72 and down by i·vis/45; with
        // a 1080×1920 screen the last card shifts about 525 px right and 1493 px down.
        for (int i = 0; i <= 35; i++) {
            j = i;

            card[i].animate()
                    .x(card[i].getX() + (i*(shir/72)))
                    .y(card[i].getY() + (i*(vis/45)))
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
     * Carries card ind around a loop in four 500 ms legs started 450 ms apart, so each leg
     * overlaps the next by 50 ms: down to mid-height, to the right edge, to han_yy, then to
     * han_xx.
     */
    public void rotateCard( final int ind, final int han_xx, final int han_yy){
        j = ind;

        // Every leg turns the card by a further −190°, 760° in all; the last leg's end listener
        // resets rotation to 0.
        card[j].animate()
                .y(vis/2)
                .rotationBy(-190)
                .setDuration(500) ;
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(-190)
                        .setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(han_yy)
                        .rotationBy(-190)
                        .setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(han_xx)
                        .rotationBy(-190)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mLayout.bringChildToFront(card[ind]);
                            }
                            @Override
                            public void onAnimationEnd(Animator animation) {

                                card[ind].setRotation(0);
                            }
                        });
            }
        }, 1350);

    }



    @Override
    public void onResume() {
        super.onResume();
        // Registered again here because onPause removes the listener each time the screen is left.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);



        // A missing or 0 stored value leaves zvuk at 1, so sound is on by default.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) {
            zvuk = 1;
        }

        if (zvuk == 1) {
            Intent svc = new Intent(this, MyService.class);
            startService(svc);
        }



    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops accelerometer updates while paused; onResume registers them again.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The music service is stopped only if it was started, which onResume does when zvuk is 1.
        if (zvuk == 1) {
            Intent svc = new Intent(this, MyService.class);
            stopService(svc);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();}

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (start && sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            // The threshold of 2 on this ratio means a total acceleration of at least √2·g, about
            // 13.9 m/s².
            float accel = (x*x+y*y+z*z)/(SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH); // квадрат ускорения, отнесённый к g*g
            // accel is compared with 2: a phone lying still reads about 1, so only a shake starts
            // the game.
            if (accel >= 2){
                // start is cleared first so the next sensor event or touch cannot start the
                // shuffle a second time.
                start = false;
                GameStart();
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
