/*
 * Runs a card-picking screen: 36 face-down card views are shuffled in an animation, and the user
 * then deals seven of them into a fixed layout by swiping each one left, which flips it face up.
 * The first touch or a strong shake calls GameStart, which moves the cards on timers, reshuffles
 * mCardAr and finally fans the deck down the right edge. The flags start, pausa and stopp decide
 * whether touches start the deal, are ignored, or pick and flip a card; mCardAr maps each view to
 * its face image in img. After the seventh flip the button is shown, and pressing it finishes this
 * screen and opens Tolk_12 with the dealt image indexes in icart.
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

public class But12 extends AppCompatActivity implements SensorEventListener {
    /**
     * Both come from the display rect in onCreate, in pixels; every card size and position below
     * is a fraction of them.
     */
    private float shir, vis;              //ширина и высота экрана
    private Rect mDisplaySize = new Rect();

    private int volume;                  //громкость звука
    /**
     * The first three IDs are keys into soundMap; MAX_STREAMS caps how many sounds the pool plays
     * at once, and SOUND_QUALITY is passed to the SoundPool constructor as its quality argument.
     */
    private static final int HIT_SOUND_ID = 1, MISS_SOUND_ID = 2,
            DISAPPEAR_SOUND_ID = 3, GLASS_SOUND_ID = 4, MAX_STREAMS = 4,
            SOUND_PRIORITY = 1, SOUND_QUALITY = 100;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;

    private RelativeLayout mLayout;

    /**
     * card[m] is the view with id k<m> (see createCard); once flipped it shows img[mCardAr[m]].
     */
    private ImageView[] card;
    private TextView txt, txt12;
    private Button tolk;
    private int xSp, ySp;

    private SharedPreferences mSettings;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private int zvuk;                                      //переменная в которую попадает значение параметра звука
    /**
     * Starts as the identity 0..35 and is shuffled once in onCreate and four more times inside
     * GameStart, so which face each view reveals is only fixed when the deal timeline has run.
     */
    private int[] mCardAr = new int[36];      // массив индексов от 0 до 35
    private int cardIndex;                               //индекс выбранной карты
    /**
     * Number of cards dealt so far, 0 to 7; it picks the target slot on release and the position
     * written in icart.
     */
    private int qty_card = 0;
    /**
     * drag[m] is set when a press picks card m and cleared only at the end of its flip, so a pick
     * released to the right stays armed for a later left swipe.
     */
    private boolean[] drag;
    /**
     * The single back image that every card shows until it is flipped.
     */
    private int[] rub = {R.drawable.rub_fl};
    private boolean[] sound;
    /**
     * SPOT_DIAMETER is two sevenths of the screen width, e.g. 1080 px gives 308.57 and 308 px
     * square views; SPOT_DIAMETER_W is set in GameStart.
     */
    private float SPOT_DIAMETER, SPOT_DIAMETER_W; //размер изображения карточки и его уменьшенная ширина
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    private boolean pausa = false;
    /**
     * Index 0..35 into this array is what mCardAr holds and what is handed to Tolk_12 through
     * icart.
     */
    private int[] img = {R.drawable.rking_bl, R.drawable.tuz_b_, R.drawable.rval_bl, R.drawable.rdam_bl, R.drawable.b6_, R.drawable.b7_,
            R.drawable.b8_, R.drawable.b9_, R.drawable.b10_, R.drawable.rking_pl, R.drawable.tuz_p_, R.drawable.rval_pl,
            R.drawable.rdam_pl, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.rking_tl, R.drawable.tuz_t_, R.drawable.rval_tl, R.drawable.rdam_tl, R.drawable.t6_,
            R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_, R.drawable.rking_cl, R.drawable.tuz_c_, R.drawable.rval_cl,
            R.drawable.rdam_cl, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};
    /**
     * Rotation applied once a flip ends: 90 for the fourth slot, 0 for the rest.
     */
    private Float ugol;
    /**
     * icart[k] is the img index of the k-th dealt card, in deal order.
     */
    private int[] icart = new int[7];   // массив карт для дальшейшей интерпретации
    /**
     * start_x is the raw x of the last press, compared with the release x to detect a leftward
     * swipe; mesto_x and mesto_y are the translation targets of the slot being filled.
     */
    private float start_x, mesto_x, mesto_y; //координаты финальной точки коопируемой карты
    /**
     * start stays true until the deal begins; stopp becomes true after the seventh card and blocks
     * further picks.
     */
    private boolean stopp = false, start = true;


    /**
     * Builds the card array, sizes and stacks all 36 views face down, registers the accelerometer
     * and loads three sounds; the deal itself waits for a touch or shake.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but12);
        mLayout = findViewById(R.id.relativeLayout);
        Display display = getWindowManager().getDefaultDisplay();
        display.getRectSize(mDisplaySize);
        TextView desc = findViewById(R.id.desc);
        Typeface tf = Typeface.createFromAsset(getAssets(),
                getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // The rect is filled from the display origin, so its right and bottom edges are the screen
        // width and height.
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(tf);
        tolk.setTypeface(tf);
        txt12.setTypeface(tf);
        txt12.setText(R.string.mix);
        desc.setTypeface(tf);
        card = new ImageView[36];
        drag = new boolean[36];
        for (int m = 0; m < 36; m++) drag[m] = false;
        for (int m = 0; m < 36; m++) mCardAr[m] = m;
        // This first shuffle is later reshuffled by GameStart, so it only matters if the deal
        // timeline were skipped.
        shuffleArray(mCardAr);                     //перемешиваем массив mCardAr

        // Must run after setContentView, or findViewById returns no views and the sizing loop
        // below fails.
        createCard();                                          // вызываем процедуру заполнения массива ImageView[] card

        SPOT_DIAMETER = shir * 2 / 7;
        xSp = (int) shir / 2;
        ySp = 5;
        // Every card gets the same square size, the back image and the same spot half a card from
        // the top-left corner, so the deck starts as one pile.
        for (int m = 35; m >= 0; m--) {
            card[m].setLayoutParams(new
                    RelativeLayout.LayoutParams((int)SPOT_DIAMETER, (int)SPOT_DIAMETER));
            card[m].setImageResource(rub[0]);
            card[m].setX(SPOT_DIAMETER / 2);
            card[m].setY(SPOT_DIAMETER / 2);
            card[m].setVisibility(View.VISIBLE);
        }

        //опредеяем датчик движения и его слушателя
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); // получаем менеджер сенсоров
        // Registered here and again in onResume, and unregistered in onPause.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL); //регистрируем слушателя событий сенсоров

        //настраиваем звук
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC,
                SOUND_QUALITY);
        AudioManager manager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The stream's current level as an integer; it is passed unchanged as the left and right
        // volumes in every play call.
        volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();
        // load returns the pool's own sound ID, stored under the constant key.
        soundMap.put(HIT_SOUND_ID,
                soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID,
                soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID,
                soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }


    /**
     * Hit test: true when the event point lies within the view's box, edges included; the event's
     * x and y are compared directly with the view's x and y, with no conversion between the two
     * coordinate spaces.
     */
    public boolean onTouch(View v, MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        float img_x = v.getX();
        float img_y = v.getY();
        int w = v.getWidth();
        int h = v.getHeight();
        return (touchX >= img_x) && (touchX <= img_x + w) && (touchY >= img_y) && (touchY <= img_y + h);
    }


    /**
     * The first touch only starts the deal; after that, while the deal is not finished and no
     * animation holds pausa, a press picks a card and a leftward release flips it into the next
     * slot. Every event is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // start guards both entry points, this one and onSensorChanged, so GameStart runs once.
        if (start) {
            start=false;
            GameStart();
        } else if (!stopp && !pausa) {
            int action;
            action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    start_x = event.getRawX();
                    // Only presses on the right half can pick a card, where the deck is stacked
                    // after the deal. The lowest matching index wins, not the card drawn on top;
                    // cards already dealt face up are not taken again.
                    if (start_x >= shir / 2 && qty_card < 7) {
                        // Face-down means rotationY 0; a flipped card ends at 180 and so is
                        // skipped.
                        for (int m = 0; m <= 35; m++) {

                            if (card[m].getRotationY() == 0 && onTouch(card[m], event)) {
                                drag[m] = true;
                                cardIndex = m;
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release without a fresh pick tests drag of the cardIndex left from before,
                    // which is false unless that card was picked earlier and not yet flipped.
                    if (qty_card < 7) {
                        float xx = event.getRawX();
                        if (start_x > xx && drag[cardIndex]) {
                            // Slot positions, traced with SPOT_DIAMETER 308 and header height h:
                            // slots 0, 1, 2 at x 77, 231, 385 on y h+154; slot 3 at x 231, y
                            // h+462, turned 90; slots 4, 5, 6 at the same x values on y h+770.
                            switch (qty_card) {
                                case 0:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + (SPOT_DIAMETER / 2);
                                    ugol = 0f;
                                    break;
                                case 1:
                                    mesto_x = (SPOT_DIAMETER / 2) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + (SPOT_DIAMETER / 2);
                                    ugol = 0f;
                                    break;
                                case 2:
                                    mesto_x = SPOT_DIAMETER + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + (SPOT_DIAMETER / 2);
                                    ugol = 0f;
                                    break;
                                case 3:
                                    mesto_x = SPOT_DIAMETER - (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                    ugol = 90f;
                                    break;
                                case 4:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + (SPOT_DIAMETER / 2);
                                    ugol = 0f;
                                    break;
                                case 5:
                                    mesto_x = (SPOT_DIAMETER / 2) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + (SPOT_DIAMETER / 2);
                                    ugol = 0f;
                                    break;
                                case 6:
                                    mesto_x = SPOT_DIAMETER + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + (SPOT_DIAMETER / 2);
                                    ugol = 0f;
                                    break;

                            }
                            // The flip turns the card about its vertical axis to 180 while moving
                            // it; the targets are set as translations, not as x and y.
                            PropertyValuesHolder propertyValuesHolder1 =
                                    PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                            PropertyValuesHolder propertyValuesHolder2 =
                                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (float) mesto_x);
                            PropertyValuesHolder propertyValuesHolder3 =
                                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (float) mesto_y);
                            ObjectAnimator rotAnim = ObjectAnimator.ofPropertyValuesHolder(card[cardIndex],
                                    propertyValuesHolder1, propertyValuesHolder2, propertyValuesHolder3);
                            rotAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // Blocks new picks until onAnimationEnd, so qty_card and
                                    // cardIndex cannot change mid-flip.
                                    pausa = true;
                                    txt12.setText(R.string.fl_12);
                                    mLayout.bringChildToFront(card[cardIndex]);
                                    // Recorded here, before qty_card is incremented, so the index
                                    // matches the slot chosen in the switch above.
                                    icart[qty_card] = mCardAr[cardIndex];
                                    if (zvuk == 1 && soundPool != null) {
                                        soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                        /**
                                         * HIT_SOUND_ID - id загруженного ресурса.
                                         * volume - регулировка левого канала (0 = тихий, 1 = максимальная громкость)
                                         * volume - регулировка правого канала
                                         * SOUND_PRIORITY - устанавливаем приоритет потока, влияющий на потоковый алгоритм.
                                         * loop = 0: количество раз для повторного воспроизведения ресурса, когда = -1, то воспроизведение будет повторяться бесконечно.
                                         */
                                    }
                                }
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The count rises only when the flip ends, so the next release
                                    // chooses the following slot.
                                    drag[cardIndex] = false;
                                    qty_card++;
                                    pausa = false;
                                    // Applied after the flip so the slot 3 card lies across the
                                    // others without spinning during the move.
                                    card[cardIndex].setRotation(ugol);
                                    // The seventh card ends the deal: picking stops and the button
                                    // that opens Tolk_12 appears.
                                    if (qty_card == 7) {
                                        stopp = true;
                                        txt12.setVisibility(View.INVISIBLE);
                                        tolk.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            rotAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    // From halfway on, the card is past edge-on at 90 degrees, so
                                    // the face image replaces the back only when it would become
                                    // visible; later updates set the same image again.
                                    if (valueAnimator.getAnimatedFraction() >= .5) {
                                        card[cardIndex].setImageResource(img[mCardAr[cardIndex]]);
                                    }
                                }
                            });
                            // 700 ms with easing at both ends.
                            rotAnim.setDuration(700);
                            rotAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                            rotAnim.start();
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * For Button1, this screen is closed and Tolk_12 is started with icart as an int array extra
     * under the key "icart".
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.Button1):
                finish();
                Intent rubIntent = new Intent(this, Tolk_12.class);
                rubIntent.putExtra("icart", icart);
                startActivity(rubIntent);
                break;
        }
    }

    /**
     * Deal timeline, every delay counted from this call: at 0 split into two piles, at 300 gather,
     * at 600, 900, 1200 and 1500 reshuffle and alternately split and gather, at 1800 stack at the
     * right edge, and at 2400 fan down and unlock touches.
     */
    public void GameStart() {
        // Two thirds of the card size, used only to centre the piles; e.g. 308.57 gives 205.7.
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        // Pile centres at one quarter and three quarters of the width; subtracting i below offsets
        // each card by one pixel so the pile looks stacked.
        final float han_x = shir / 4 - SPOT_DIAMETER_W / 2;    // централь первой половины поля
        final float han_y = vis / 2 - SPOT_DIAMETER / 2;
        final float han_x1 = shir - shir / 4 - SPOT_DIAMETER_W / 2;  // центр второй половины поля
        for (int i = 0; i < img.length; i++) {
            float han_xx;
            // Even indexes go to the left pile and odd ones to the right, e.g. i = 5 lands at
            // han_x1 - 5.
            if (i % 2 == 0) han_xx = han_x - i; else han_xx = han_x1 - i;
            card[i].animate().x(han_xx).y(han_y - i)
                    .setDuration(300);
        }
        // All five runnables are posted at once on this handler, so each delay is from now, 300 ms
        // apart to match the 300 ms moves.
        Handler avos = new Handler();
        avos.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zvuk == 1 && soundPool != null) {
                    soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                }
                float han_x = shir / 2 - SPOT_DIAMETER_W / 2;
                float han_y = vis / 2 - SPOT_DIAMETER / 2;
                // Cards are gathered in mCardAr order, so the stacking offset follows the shuffled
                // order.
                for (int m = 0; m < img.length; m++)
                    card[mCardAr[m]].animate().x(han_x - m).y(han_y - m)
                            .setDuration(300 + m);

            }
        }, 300);
        avos.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Each reshuffle changes which face every view will reveal and the order the cards
                // are moved in; all cards still show the back.
                shuffleArray(mCardAr);
                final float han_x = shir / 4 - SPOT_DIAMETER_W / 2;    // централь первой половины поля
                final float han_y = vis / 2 - SPOT_DIAMETER / 2;
                final float han_x1 = shir - shir / 4 - SPOT_DIAMETER_W / 2;  // центр второй половины поля
                for (int i = 0; i < img.length; i++) {
                    float han_xx;
                    if (i % 2 == 0) han_xx = han_x - i; else han_xx = han_x1 - i;
                    card[mCardAr[i]].animate().x(han_xx).y(han_y - i)
                            .setDuration(i + 300);
                }
            }
        }, 600);
        avos.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float han_x = shir / 2 - SPOT_DIAMETER_W / 2;
                float han_y = vis / 2 - SPOT_DIAMETER / 2;
                for (int m = 0; m < img.length; m++) {
                    card[mCardAr[m]].animate().x(han_x - m).y(han_y - m)
                            .setDuration(300 + m);
                }

            }
        }, 900);
        avos.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                final float han_x = shir / 4 - SPOT_DIAMETER_W / 2;    // централь первой половины поля
                final float han_y = vis / 2 - SPOT_DIAMETER / 2;
                final float han_x1 = shir - shir / 4 - SPOT_DIAMETER_W / 2;  // центр второй половины поля
                for (int i = 0; i < img.length; i++) {
                    float han_xx;
                    if (i % 2 == 0) han_xx = han_x - i; else han_xx = han_x1 - i;
                    card[mCardAr[i]].animate().x(han_xx).y(han_y - i)
                            .setDuration(i + 300);
                }
            }
        }, 1200);
        avos.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float han_x = shir / 2 - SPOT_DIAMETER_W / 2;
                float han_y = vis / 2 - SPOT_DIAMETER / 2;
                for (int m = 0; m < img.length; m++) {
                    card[mCardAr[m]].animate().x(han_x - m).y(han_y - m)
                            .setDuration(300 + m);
                }
            }
        }, 1500);



        // At 1800 every card moves to a column at the right edge, card m at x shir - SPOT_DIAMETER
        // + m and y m, so card 35 sits 35 px right of and below card 0.
        Handler progress = new Handler();
        progress.postDelayed(new Runnable() {              // поднятие распределение карт
            @Override
            public void run() {
                for (int m = 0; m < 36; m++) {
                    card[m].animate().x(shir - SPOT_DIAMETER + m).y(m)
                            .setDuration(500);
                }
            }
        }, 1800);

        // Starts 100 ms after the 500 ms column move ends, so Vniz reads settled y values; only
        // then is pausa cleared and picking allowed.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vniz();
                txt12.setText(R.string.fl_12);
                pausa = false;
            }
        }, 2400);
    }

    /**
     * Перемешивание массива
     */
    static void shuffleArray(int[] mCardAr) {
        // Fisher-Yates: from the last element down to index 1, swap with a random index in 0..m;
        // arrays of length 0 or 1 are left unchanged.
        Random rnd = new Random();      //рандомизация карт
        for (int m = mCardAr.length - 1; m > 0; m--) {
            int index = rnd.nextInt(m + 1);
            int out = mCardAr[index];
            mCardAr[index] = mCardAr[m];
            mCardAr[m] = out;
        }
    }



    /**
     * создаем массив ImageView[] card из представлений k0 - k35
     */
    public void createCard() {
        // Fixed mapping from array index to view id, relied on by every loop over card.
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
     * Fans the deck down: each card moves by m times one fiftieth of the height from its current
     * y. With height 1920 the step is 38.4, and after the column move card 35 goes from y 35 to 35
     * + 1344.
     */
    public void Vniz() {  //раскидывание вниз
        if (zvuk == 1&&soundPool!= null){
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        for (int m = 0; m <= 35; m++) {
            final int ind = m;
            float kk = vis / 50;
            float han_xv = card[m].getY() + m * kk;
            card[m].animate().y(han_xv)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
            // Leaves cardIndex at 35 when the loop ends.
            cardIndex = ind;
        }
    }
    /**
     * Like Vniz but moves each card along a diagonal: steps of one seventy-second of the width and
     * one forty-fifth of the height per index, e.g. 1080 by 1920 gives about 15 px and 42.7 px, so
     * card 35 moves by 525 and about 1493.
     */
    public void Vniz_() {  //раскидывание вниз назодим диагональ поля
        if (zvuk == 1&&soundPool!= null){
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        for (int m = 0; m <= 35; m++) {
            final int ind = m;
            float kk = shir / 72;
            float km = vis / 45;
            float han_xv = card[m].getX() + m * kk;
            float han_yv = card[m].getY() + m * km;
            card[m].animate().x(han_xv).y(han_yv)  //анимация
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
            cardIndex = ind;
        }
    }
    /**
     * Moves a card in four 500 ms legs started 450 ms apart: down to mid-height, right to the deck
     * column, to han_yy, then to han_xx, each leg turning it by -190 degrees; when the last leg
     * ends its rotation is set back to 0.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy){
        cardIndex = ind;
        // -40 - 150 is -190 degrees per leg, -760 over the four legs.
        card[ind].animate().y(vis / 2).rotationBy(- 40 - 150).setDuration(500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-40 - 150)
                        .setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-40 - 150)
                        .setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-40 - 150)
                        .setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Brought to front as the last leg starts, so the card ends drawn above
                        // the others.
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

    /**
     * Stops sensor updates while the screen is not in front; onResume registers again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // The stored sound setting is read each time the screen resumes.
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            // Получаем значение
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // A missing or zero setting counts as 1, so sound is on by default; another stored value
        // such as 2 turns off both sounds and the service.
        if (zvuk == 0) zvuk = 1;
        if (zvuk == 1){
            // MyService is started whenever sound is on, on every resume.
            Intent intent = new Intent(this, MyService.class);
            startService(intent);
        }

    }
    /**
     * When the user leaves the screen, the service started in onResume is stopped if sound is on.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1){
            Intent intent = new Intent(this, MyService.class);
            stopService(intent);
        }
    }
    /**
     * finish is called after the default back handling.
     */
    @Override
    public void onBackPressed ()  {
        super.onBackPressed() ;
        finish ();                                          // метод прекратить действие активити
    }


    // ************** акселерометр
    private SensorManager sensorManager; // менеджер сенсоров

    /**
     * Only acts while the deal has not started and the event comes from the accelerometer.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (start && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // квадрат ускорения относительно квадрата g: встряхивание запускает раздачу
            float accel = (event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
            // Comparing squared magnitudes means 1 stands for exactly g, and no square root is
            // needed. A phone lying still gives about 1, so a shake must reach 2.
            if (accel >= 2f) {
                // start is cleared before GameStart so the next sensor event or touch cannot start
                // the deal again.
                start=false;
                GameStart();
            }
        }
    }
    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy){}

}
