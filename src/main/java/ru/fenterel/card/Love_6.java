/*
 * Runs a 36-card spread on one screen. The cards start face down and shuffled. A first touch or a
 * shake plays a timed shuffle animation and lays four fixed cards face up along the top, and the
 * player then swipes 32 more cards one at a time into four columns of eight. mCardAr ties each
 * ImageView index to the img entry it shows, and every step reads it, from the shuffle moves to
 * the face swap during a turn. The flags start, pausa and stopp gate input, and the shared index j
 * names the card being moved. The card numbers of each column collect in icart1 to icart4, and
 * onClick passes them with the four strings from the launching Intent to Tolk_love_6.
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

public class Love_6 extends AppCompatActivity implements SensorEventListener{

    /**
     * True until the game begins; both onTouchEvent and onSensorChanged clear it before calling
     * GameStart, so GameStart runs once per activity instance.
     */
    private boolean start = true;
    private RelativeLayout mLayout;
private Rect mDisplaySize = new Rect();
    private TextView txt, txt12;
/**
 * shir and vis are the display width and height in pixels. SPOT_DIAMETER is the side of each
 * square card, two sevenths of the width. SPOT_DIAMETER_W, two thirds of that, only centres the
 * piles during the shuffle.
 */
private float SPOT_DIAMETER, shir, vis, SPOT_DIAMETER_W ;
    private int xSp, ySp;
    private Button tolk;
    private String APP_PREFERENCES = "mysettings";
    private SharedPreferences mSettings;
    private String APP_PREFERENCES_ZVUK = "zvuk";

    /**
     * drag[i] marks card i as picked by ACTION_DOWN and is cleared when that card's deal animation
     * ends.
     */
    private boolean[] drag, sound;
    /**
     * Permutation of 0..35 where view card[i] shows face img[mCardAr[i]]. GameStart reshuffles it
     * in place, so a view's face is fixed only after the last shuffle step has run.
     */
    private int[] mCardAr = new int[36];
    private float start_x;
    /**
     * Number of cards dealt so far, 0 to 32; qty_card % 4 picks the column of the next card and
     * qty_card / 4 its row.
     */
    private int qty_card = 0;
    /**
     * Index of the card being dealt or rotated, read by the animation callbacks after the touch
     * that set it has returned.
     */
    private int j;
    /**
     * volume is the music stream level read once in onCreate and passed as both channel volumes to
     * SoundPool.play; zvuk is the sound setting loaded in onResume, and sounds play only when it
     * is 1.
     */
    private int volume, zvuk;
    private ImageView [] card;
    private SoundPool soundPool;
    private int HIT_SOUND_ID=1;
    private int MISS_SOUND_ID =2;
    private int DISAPPEAR_SOUND_ID =3;
    private int GLASS_SOUND_ID=4;
    private int SOUND_PRIORITY = 1;
    private int SOUND_QUALITY = 100;
    private int MAX_STREAMS = 4;
    private Map<Integer, Integer> soundMap;

    /**
     * mesto_x and mesto_y hold the target of the card being dealt. main_x1..main_x4 and main_y are
     * the top-card positions set in Blanka, and the dealt columns reuse the same x values.
     */
    private float mesto_x, mesto_y, main_x1, main_y, main_x2, main_x3, main_x4;

    private int [] rub = {R.drawable.rub_love6}; // массив вызываемых изображений рубашек
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Set from the start of GameStart until the fourth top card lands, and again during each deal
     * animation; onTouchEvent drops every event while it is set.
     */
    private boolean pausa = false;
     /**
      * Thirty-six faces in four runs of nine; indices 0, 9, 18 and 27 each open a run and are the
      * four faces Blanka lays out.
      */
     private int [] img = { R.drawable.rking_bl, R.drawable.tuz_b_, R.drawable.rval_bl,// массив вызываемых изображений карт
            R.drawable.rdam_bl, R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_,
            R.drawable.b10_, R.drawable.rking_pl,R.drawable.tuz_p_,
            R.drawable.rval_pl, R.drawable.rdam_pl,R.drawable.p6_, R.drawable.p7_, R.drawable.p8_,
            R.drawable.p9_, R.drawable.p10_, R.drawable.rking_tl,R.drawable.tuz_t_,
            R.drawable.rval_tl, R.drawable.rdam_tl,R.drawable.t6_, R.drawable.t7_, R.drawable.t8_,
            R.drawable.t9_, R.drawable.t10_, R.drawable.rking_cl,R.drawable.tuz_c_,
            R.drawable.rval_cl, R.drawable.rdam_cl,R.drawable.c6_, R.drawable.c7_, R.drawable.c8_,
            R.drawable.c9_, R.drawable.c10_};
    /**
     * Card numbers dealt into columns 1 to 4, in deal order; 32 deals at one card per column per
     * round fill each to exactly eight, and icart_qty1..4 count the filled slots.
     */
    private int [] icart1 = new int [8];
    private int [] icart2 = new int [8];
    private int [] icart3 = new int [8];
    private int [] icart4 = new int [8];
    private String bub, cher, tref, pik;
    private int icart_qty1 = 0, icart_qty2 = 0, icart_qty3 = 0, icart_qty4 = 0;

    private ObjectAnimator animation1 ;
    private ObjectAnimator animation2 ;
    private ObjectAnimator animation3 ;
    private ObjectAnimator animation4 ;
    /**
     * Set once 32 cards are dealt; from then on touches do nothing and the result button is shown.
     */
    private boolean stopp = false;
    /**
     * Indices of the views showing faces 0, 27, 18 and 9; Blanka replaces these starting values by
     * searching mCardAr.
     */
    private Integer karta1 = 0, karta2 = 27, karta3 = 18, karta4 = 9;


    /**
     * Prepares the table. Every view gets the back image, a square size and position 0,0, and the
     * deck order is shuffled. The accelerometer is registered for the shake start, and three
     * sounds are loaded.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_love_5);
        Intent intent = getIntent();
        // These four strings are only carried through to Tolk_love_6 in onClick.
        bub = intent.getStringExtra("bub");
        cher = intent.getStringExtra("cher");
        tref = intent.getStringExtra("tref");
        pik = intent.getStringExtra("pik");
        mLayout = findViewById(R.id.relativeLayout);
        // getRectSize gives a rectangle at 0,0, so its right and bottom are the width and height.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        TextView txtyellow = findViewById(R.id.desc);
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(tf);
        tolk.setTypeface(tf);
        txt12.setTypeface(tf);
        txt12.setText(R.string.mix);
        txtyellow.setTypeface(tf);
        card = new ImageView[36];
        drag = new boolean[36]; // массив проверки выбраной карты
        for (int i=0; i<36; i++){
            drag[i] = false;
        }

        for (int i=0;i<36;i++){ // заполняем массив числами по порядку
            mCardAr[i] = i;
        }
        shuffleArray(mCardAr); // перемешиваем массив - и теперь на каждом месте лежит номер карты
        createCard(); // создаем переменные вызова элемента ImageView по id
        // Example: with a width of 1080 px each card is 308.57 px square, and all later layout
        // maths uses this size.
        SPOT_DIAMETER=shir*2/7; //размер карты
        xSp = 0;
        ySp = 0;
        // Every view starts face down at the top-left corner; a face is only set when that card is
        // turned.
        for(int i=35;i>=0;i--) {// присваиваем параметры изображений и каждой карте
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int)SPOT_DIAMETER, (int)SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(0);
            card[i].setY(0);
            card[i].setVisibility(ImageView.VISIBLE);
        }
        // Registered here for the shake start and again in onResume, after onPause removes it.
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE); // Используем акселерометр телефона
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Three sounds go into soundMap: one for each deal, one for the first gather of the
        // shuffle and one when the deck fans down.
        soundPool = new SoundPool(MAX_STREAMS,AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }

/**
 * Hit test used by onTouchEvent: true when the event point lies inside the view's current
 * rectangle, translation included. A hit also brings the view to the top of the layout's drawing
 * order.
 */
public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (x >= view.getX() && x <= view.getX() + view.getWidth() && y >= view.getY() && y <= view.getY() + view.getHeight() ) {
            mLayout.bringChildToFront(view);
            return true;
        }
        return false;
    }

    /**
     * The first touch of any kind starts the game and is consumed. Later events act only while
     * neither stopp nor pausa is set: pressing on a card in the deck area picks it, and releasing
     * further left than the press deals it to the next free slot face up. Always returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (start) {
            start = false;
            GameStart();
        }
        else if (!stopp && !pausa) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    start_x = event.getRawX();
                    // A drag can only begin right of main_x4 + SPOT_DIAMETER. After Blanka that is
                    // 2.5 × 2/7 of the width, which equals shir − SPOT_DIAMETER, the deck's left
                    // edge. With shir 1080 the bound is 771.4 px, so dealt cards and the four top
                    // cards never start a drag. Until the four top cards have landed, pausa drops
                    // every press.
                    if (start_x > main_x4+ SPOT_DIAMETER) {
                        // Scans views 0..35 and stops at the first whose bounds hold the point, so
                        // among overlapping deck cards the lowest index is taken.
                        for (int i = 0; i <= 35; i++) {  // проверяем какую картинку коснулись
                            if (onTouch(card[i], event)) {
                                drag[i] = true;
                                j=i;
                                break;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float x1 = event.getRawX(); // конечная позиция по х
                    // Only a leftward swipe that began on a picked card deals it; releasing at or
                    // right of the press does nothing here.
                    if (start_x>x1 && drag[j]) {
                        // The four chains below split qty_card by remainder mod 4: remainder 0
                        // goes to main_x1 and icart1, 1 to main_x2 and icart2, and so on. The
                        // stored value is mCardAr[j], the face number. Example: qty_card 13 leaves
                        // 1, so the card lands in column two and goes into icart2.
                        if ( qty_card==0  || qty_card==4 || qty_card==8 || qty_card==12 ||
                                qty_card==16 || qty_card==20 || qty_card==24 || qty_card==28) {
                            mesto_x = main_x1;
                            icart1[icart_qty1]=mCardAr[j]; icart_qty1++;
                        }
                        if ( qty_card==1  || qty_card==5 || qty_card==9 || qty_card==13 ||
                                qty_card==17 || qty_card==21 || qty_card==25 || qty_card==29) {
                            mesto_x = main_x2;
                            icart2[icart_qty2]=mCardAr[j]; icart_qty2++;
                        }
                        if ( qty_card==2  || qty_card==6 || qty_card==10 || qty_card==14 ||
                                qty_card==18 || qty_card==22 || qty_card==26 || qty_card==30) {
                            mesto_x = main_x3;
                            icart3[icart_qty3]=mCardAr[j]; icart_qty3++;
                        }
                        if ( qty_card==3  || qty_card==7 || qty_card==11 || qty_card==15 ||
                                qty_card==19 || qty_card==23 || qty_card==27 || qty_card==31) {
                            mesto_x = main_x4;
                            icart4[icart_qty4]=mCardAr[j]; icart_qty4++;
                        }
                        // The row is qty_card / 4, starting one card height below the top row,
                        // each row a third of a card lower. Example with shir 1080: qty_card 13 is
                        // row 3, so mesto_y = 308.57 + 3 × 102.86 = 617.14 px; row 7 reaches
                        // 1028.57 px.
                        if ( qty_card==0  || qty_card==1 || qty_card==2 || qty_card==3) {
                            mesto_y = main_y + SPOT_DIAMETER;
                        }
                        if ( qty_card==4  || qty_card==5 || qty_card==6 || qty_card==7) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3;
                        }
                        if ( qty_card==8  || qty_card==9 || qty_card==10 || qty_card==11) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3*2;
                        }
                        if ( qty_card==12  || qty_card==13 || qty_card==14 || qty_card==15) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3*3;
                        }
                        if ( qty_card==16  || qty_card==17 || qty_card==18 || qty_card==19) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3*4;
                        }
                        if ( qty_card==20  || qty_card==21 || qty_card==22 || qty_card==23) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3*5;
                        }
                        if ( qty_card==24  || qty_card==25 || qty_card==26 || qty_card==27) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3*6;
                        }
                        if ( qty_card==28  || qty_card==29 || qty_card==30 || qty_card==31) {
                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER/3*7;
                        }
                        // One animator turns the card 180° about Y and moves it by translation to
                        // the slot, over 700 ms with ease in and out.
                        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                                card[j], holder, holder1, holder2);
                        animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // pausa stays set for the whole flight, so no new press can
                                    // change j while these callbacks still use it.
                                    txt.setText("");
                                    pausa = true;
                                    mLayout.bringChildToFront(card[j]);
                                    if (zvuk==1){
                                        if (soundPool!=null){ soundPool.play(HIT_SOUND_ID,volume, volume, SOUND_PRIORITY, 0, 1f);}}
                                }
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // qty_card advances only when the animation ends, so the slot
                                    // of the next card follows the finished count.
                                    drag[j] =  false;
                                    qty_card++;
                                    pausa = false;
                                        // After the 32nd card dealing stops, and the result button
                                        // replaces the status text.
                                        if (qty_card==32) {
                                            stopp = true;
                                            txt12.setVisibility(TextView.INVISIBLE);
                                            tolk.setVisibility(Button.VISIBLE);
                                            mLayout.bringChildToFront(tolk);


                                        }
                                    }
                                });
                        animator.addUpdateListener(
                                new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // The face replaces the back once the turn passes halfway,
                                        // when the card is edge-on; every later frame sets the
                                        // same image again.
                                        if (animation.getAnimatedFraction() >= .5) {
                                            card[j].setImageResource(img[mCardAr[j]]);
                                        }
                                    }
                                }
                        );
                        animator.setDuration(700);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.start();
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }
/**
 * Handles the result button. It closes this screen and opens Tolk_love_6 with the four strings
 * received at start and the four columns of card numbers.
 */
public void onClick(View v) {
        switch (v.getId()) {
    case R.id.Button1:
        finish();
        Intent intent1 = new Intent(this, Tolk_love_6.class);
        intent1.putExtra("bub", bub);
        intent1.putExtra("cher", cher);
        intent1.putExtra("tref", tref);
        intent1.putExtra("pik", pik);
        intent1.putExtra("icart1", icart1);
        intent1.putExtra("icart2", icart2);
        intent1.putExtra("icart3", icart3);
        intent1.putExtra("icart4", icart4);
        startActivity(intent1);
        break;
}
}

    /**
     * Plays the shuffle as posted steps on the main thread: the cards split into two fanned piles,
     * then gather in the centre. This repeats, with mCardAr reshuffled before each later step. The
     * deck then moves to the top right, fans down, and the four top cards are drawn. The steps
     * start at 0, 300, 600, 900, 1200 and 1500 ms, the deck moves at 1800 ms, and the fan and draw
     * both run at 2300 ms.
     */
    public void GameStart() {// анимация начала игры

        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards, nor before
        // the four top cards have landed.
        pausa = true;
        // Example with shir 1080: the pile card width is 205.71 px, so the left pile sits at
        // 167.14 px and the right at 707.14 px. Each card is also shifted up and left by its index
        // in pixels so each pile looks stacked.
        final float MOVEMENT_X_LEFT = shir / 4 - SPOT_DIAMETER_W / 2;
        final float MOVEMENT_X_RIGHT = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
        final float MOVEMENT_Y_CENTER = vis / 2 - SPOT_DIAMETER / 2;

        // Even indices go to the left pile, odd ones to the right.
        for (int i = 0; i < img.length; i++) {
            float targetX;
            if (i % 2 == 0) {
                targetX = MOVEMENT_X_LEFT - i;
            } else { // Если индекс нечетный - перемещаем карту по правой стороне
                targetX = MOVEMENT_X_RIGHT - i;
            }
            card[i].animate()
                    .x(targetX) // Смещение по горизонтали
                    .y(MOVEMENT_Y_CENTER - i) // Смещение по вертикали
                    .setDuration(300); // Продолжительность анимации (по умолчанию - 300мс)
            // Остальные параметры анимации не прописываем. Будем использовать значения по умолчанию
        }
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zvuk==1){
                    if (soundPool!=null){ soundPool.play(MISS_SOUND_ID,volume, volume, SOUND_PRIORITY, 0, 1f);}}
                float MOVEMENT_X_CENTER = shir / 2 - SPOT_DIAMETER_W / 2;
                float MOVEMENT_Y_CENTER = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float targetX;
                    float targetY;
                    targetX = MOVEMENT_X_CENTER - i;
                    targetY = MOVEMENT_Y_CENTER - i;
                    // From here on views are addressed as card[mCardAr[i]], so each card's offset
                    // in the pile follows the current shuffle.
                    card[mCardAr[i]].animate()
                            .x(targetX) //Смещение по горизонтали
                            .y(targetY) //Смещение по вертикали
                            .setDuration(300 + i);
                }
            }
        }, 300);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each reshuffle changes which face every view will show, since faces are read
                // through mCardAr only when a card is turned.
                shuffleArray(mCardAr);

                final float MOVEMENT_X_LEFT = shir / 4 - SPOT_DIAMETER_W / 2;
                final float MOVEMENT_X_RIGHT = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
                final float MOVEMENT_Y_CENTER = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    float targetX;
                    if (i % 2 == 0) {
                        targetX = MOVEMENT_X_LEFT - i;
                    } else { // Если индекс нечетный - перемещаем карту по правой стороне
                        targetX = MOVEMENT_X_RIGHT - i;
                    }
                    card[mCardAr[i]].animate()
                            .x(targetX) // Смещение по горизонтали
                            .y(MOVEMENT_Y_CENTER - i) // Смещение по вертикали
                            .setDuration(300 + i); // Продолжительность анимации (по умолчанию - 300мс)
                    // Остальные параметры анимации не прописываем. Будем использовать значения по умолчанию
                }
            }
        }, 600);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                float MOVEMENT_X_CENTER = shir / 2 - SPOT_DIAMETER_W / 2;
                float MOVEMENT_Y_CENTER = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    ImageView anotherCardView = card[mCardAr[i]];
                    anotherCardView.animate()
                            .x(MOVEMENT_X_CENTER - i)
                            .y(MOVEMENT_Y_CENTER - i)
                            .setDuration(300 + i);
                }
            }
        }, 900);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                final float MOVEMENT_X_LEFT = shir / 4 - SPOT_DIAMETER_W / 2;
                final float MOVEMENT_X_RIGHT = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
                final float MOVEMENT_Y_CENTER = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    float targetX;
                    if (i % 2 == 0) {
                        targetX = MOVEMENT_X_LEFT - i;
                    } else { // Если индекс нечетный - перемещаем карту по правой стороне
                        targetX = MOVEMENT_X_RIGHT - i;
                    }
                    card[mCardAr[i]].animate()
                            .x(targetX)
                            .y(MOVEMENT_Y_CENTER - i)
                            .setDuration(300 + i);
                }
            }
        }, 1200);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                float MOVEMENT_X_CENTER = shir / 2 - SPOT_DIAMETER_W / 2;
                float MOVEMENT_Y_CENTER = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    ImageView anotherCardView = card[mCardAr[i]];
                    anotherCardView.animate()
                            .x(MOVEMENT_X_CENTER - i)
                            .y(MOVEMENT_Y_CENTER - i)
                            .setDuration(300 + i);
                }
            }
        }, 1500);
        // At 1800 ms every card moves to the deck position at the top right, offset by its index
        // in both directions.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 36; i++) {
                    card[i].animate()
                            .x(shir - SPOT_DIAMETER + i)
                            .y(i)
                            .setDuration(500);
                }
            }
        }, 1800);

        // Vniz and Blanka share the 2300 ms delay on handler1. Vniz is posted first and so runs
        // first, and Blanka then sends four of the fanned cards to the top row.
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
    }//закрылась запуск


    /**
     * Fisher–Yates shuffle in place: for i from the end down to 1 it swaps ar[i] with a random
     * index in 0..i, so ar stays a permutation of its values. Arrays of length 0 or 1 are left as
     * they are.
     */
    static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--)
        {
            int index = rnd.nextInt(i + 1);
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Fills card[0..35] from the layout ids k0..k35 in order; it must run after setContentView and
     * before any code reads card.
     */
    public void createCard() { // присваиваем переменным вызов значений ImageView по id

        card[0] = (ImageView) this.findViewById(R.id.k0);
        card[1] = (ImageView) this.findViewById(R.id.k1);
        card[2] = (ImageView) this.findViewById(R.id.k2);
        card[3] = (ImageView) this.findViewById(R.id.k3);
        card[4] = (ImageView) this.findViewById(R.id.k4);
        card[5] = (ImageView) this.findViewById(R.id.k5);
        card[6] = (ImageView) this.findViewById(R.id.k6);
        card[7] = (ImageView) this.findViewById(R.id.k7);
        card[8] = (ImageView) this.findViewById(R.id.k8);
        card[9] = (ImageView) this.findViewById(R.id.k9);
        card[10] = (ImageView) this.findViewById(R.id.k10);
        card[11] = (ImageView) this.findViewById(R.id.k11);
        card[12] = (ImageView) this.findViewById(R.id.k12);
        card[13] = (ImageView) this.findViewById(R.id.k13);
        card[14] = (ImageView) this.findViewById(R.id.k14);
        card[15] = (ImageView) this.findViewById(R.id.k15);
        card[16] = (ImageView) this.findViewById(R.id.k16);
        card[17] = (ImageView) this.findViewById(R.id.k17);
        card[18] = (ImageView) this.findViewById(R.id.k18);
        card[19] = (ImageView) this.findViewById(R.id.k19);
        card[20] = (ImageView) this.findViewById(R.id.k20);
        card[21] = (ImageView) this.findViewById(R.id.k21);
        card[22] = (ImageView) this.findViewById(R.id.k22);
        card[23] = (ImageView) this.findViewById(R.id.k23);
        card[24] = (ImageView) this.findViewById(R.id.k24);
        card[25] = (ImageView) this.findViewById(R.id.k25);
        card[26] = (ImageView) this.findViewById(R.id.k26);
        card[27] = (ImageView) this.findViewById(R.id.k27);
        card[28] = (ImageView) this.findViewById(R.id.k28);
        card[29] = (ImageView) this.findViewById(R.id.k29);
        card[30] = (ImageView) this.findViewById(R.id.k30);
        card[31] = (ImageView) this.findViewById(R.id.k31);
        card[32] = (ImageView) this.findViewById(R.id.k32);
        card[33] = (ImageView) this.findViewById(R.id.k33);
        card[34] = (ImageView) this.findViewById(R.id.k34);
        card[35] = (ImageView) this.findViewById(R.id.k35);

    }

    /**
     * Fans the deck downward: card i drops by (35 − i) steps of vis/45, so card 0 moves most and
     * card 35 stays put. Example with vis 1920: the step is 42.67 px and card 0 goes from y 0 to
     * 1493.33 px. The empty listener replaces any listener set earlier on each view's animator.
     */
    public void Vniz (){
        if (zvuk==1){
            if (soundPool!=null){ soundPool.play(DISAPPEAR_SOUND_ID,volume, volume, SOUND_PRIORITY, 0, 1f);}}
        for (int i=0; i<= 35; i++) {
            card[i].animate()
              .y(card[i].getY()+ (35-i) * (vis/45))
              .setDuration(500)
              .setListener(new AnimatorListenerAdapter() {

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
     * Finds the views whose faces are 0, 27, 18 and 9 and flies them to the top row. When each
     * lands it turns over in 200 ms, and its face is swapped in at the halfway point. Because
     * mCardAr is a permutation, each search value is found exactly once, so all four karta indices
     * are set.
     */
    public void Blanka () {
        for (int i=0; i<img.length; i++) {
            if (mCardAr[i] == 0) { karta1 = i;}
            if (mCardAr[i] == 27) { karta2 = i;}
            if (mCardAr[i] == 18) { karta3 = i;}
            if (mCardAr[i] == 9) { karta4 = i;}
        }
        // Example with shir 1080: the four x positions are 0, 154.29, 308.57 and 462.86 px, so
        // each card covers the right half of the one before.
        main_y = 0;
        main_x1 = 0;
        main_x2 = SPOT_DIAMETER / 2;
        main_x3 = SPOT_DIAMETER / 2 * 2;
        main_x4 = SPOT_DIAMETER / 2 * 3;
        card[karta1].animate()
                .x(main_x1)
                .y(main_y)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation1 = ObjectAnimator.ofFloat(card[karta1], "rotationY", 0.0f, 180.0f);
                        animation1.setDuration(200);
                        animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (animation.getAnimatedFraction() >= 0.5) {
                                    card[karta1].setImageResource(img[mCardAr[karta1]]);
                                    mLayout.bringChildToFront(card[karta1]);
                                }
                            }
                        });
                        animation1.start();
                    }
                });
        card[karta2].animate()
                .x(main_x2)
                .y(main_y)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation2 = ObjectAnimator.ofFloat(card[karta2], "rotationY", 0.0f, 180.0f);
                        animation2.setDuration(200);
                        animation2.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (animation.getAnimatedFraction() >= 0.5) {
                                    card[karta2].setImageResource(img[mCardAr[karta2]]);
                                    mLayout.bringChildToFront(card[karta2]);
                                }
                            }
                        });
                        animation2.start();
                    }
                });
        card[karta3].animate()
                .x(main_x3)
                .y(main_y)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation3 = ObjectAnimator.ofFloat(card[karta3], "rotationY", 0.0f, 180.0f);
                        animation3.setDuration(200);
                        animation3.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (animation.getAnimatedFraction() >= 0.5) {
                                    card[karta3].setImageResource(img[mCardAr[karta3]]);
                                    mLayout.bringChildToFront(card[karta3]);
                                }
                            }
                        });
                        animation3.start();
                    }
                });
        card[karta4].animate()
                .x(main_x4)
                .y(main_y)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only this card's landing clears pausa and opens dealing; all four
                        // flights start together with a 1000 ms duration, so they land together.
                        pausa = false;
                        animation4 = ObjectAnimator.ofFloat(card[karta4], "rotationY", 0.0f, 180.0f);
                        animation4.setDuration(200);
                        animation4.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (animation.getAnimatedFraction() >= 0.5) {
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
     * Moves card ind in four 500 ms legs started 450 ms apart: down to mid-height, out to the
     * right edge, to han_yy, then to han_xx. Each leg turns the card a further −190°, and the
     * rotation is reset to 0 when the last leg ends. It also sets the shared j.
     */
    public void rotateCard(int ind, int han_xx, int han_yy) {
        j = ind;
        card[ind].animate()
                .y(vis/2)
                .rotationBy(-190)
                .setDuration(500);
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
     * Stops accelerometer updates while the screen is hidden; onResume registers them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * zvuk takes the stored value when the key exists, and a value of 0 becomes 1, so sound is on
     * unless another nonzero value is stored. With zvuk 1, MyService is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk==0){zvuk=1;}
        if (zvuk==1){startService(new Intent(this, MyService.class));
        }
    }

    /**
     * When the user leaves the app, MyService is stopped if sound is on, matching its start in
     * onResume.
     */
    @Override
    protected  void onUserLeaveHint(){
        super.onUserLeaveHint();
        if (zvuk == 1) { stopService(new Intent(this,  MyService.class)); }}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //-----------Датчик - акселерометр
    private SensorManager sensorManager;

    /**
     * Shake start: while start is set, a strong enough acceleration clears it and calls GameStart,
     * the same path as the first touch.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Example: the ratio reaches 2 when the magnitude is at least g × √2, about 13.87
                // m/s².
                float sq = x*x + y*y + z*z;
                // Compares the squared magnitude of acceleration with g squared, which avoids a
                // square root. A phone lying still gives about 1, so the ratio must reach 2.
                if (sq / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) >= 2.0f) {
                    start = false;
                    GameStart();
                }
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes need no handling here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
