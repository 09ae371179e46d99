/*
 * Runs a nine-card spread on the screen. A first touch or a shake plays a timed shuffle of 36
 * face-down card views. The user then takes cards one at a time by pressing on the right half of
 * the screen and swiping left. onCreate finds and stacks the views and shuffles mCardAr. GameStart
 * chains delayed animation steps and ends by fanning the deck downward with Vniz, and onTouchEvent
 * flips each taken card into the next slot of a three-by-three grid. The flags start, pausa and
 * stopp gate touches, qty_card and j carry the deal's progress into the animation callbacks, and
 * the finished spread goes to Tolk through icart.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Listens to the accelerometer itself so that a shake, like a first touch, can start the deal.
 */
public class But3 extends AppCompatActivity implements SensorEventListener {

    private SensorManager sensorManager;
    //Кнопки
    private Button tolk;
    //ImageView - серубашка
    private ImageView [] card;
    private Map<Integer, Integer> soundMap; // Звуки
    /**
     * True until the first touch or shake; whichever comes first clears it and calls GameStart, so
     * the shuffle runs only once and later shakes are ignored.
     */
    private boolean start = true;
    private TextView txt;
    /**
     * Prompt text: set to the mix string here, to card9 once cards can be taken, and hidden after
     * the ninth card.
     */
    private TextView txt12;
    private TextView desc;
    /**
     * Parent of the card views; calling bringChildToFront on it raises a card above the others.
     */
    private RelativeLayout mLayout;
    /**
     * Raw screen X of the last ACTION_DOWN, which ACTION_UP compares against to require a leftward
     * swipe.
     */
    private float start_x;
    /**
     * Side of the square card views, two sevenths of the screen width; for a width of 1080 pixels
     * it is about 308.6.
     */
    private float SPOT_DIAMETER; //размер карты
    /**
     * Set in GameStart to SPOT_DIAMETER / 1.5 and used there only to centre the shuffle piles.
     */
    private float SPOT_DIAMETER_W; //размер при сдаче
    /**
     * Height and width are taken from the bottom and right edges of the display rectangle in
     * onCreate.
     */
    private float vis; //высота экрана
    private float shir; //ширина экрана
    private Rect mDisplaySize = new Rect();
    private int xSp; //центр по х
    private int ySp; //центр по у
    /**
     * One flag per card view: set when ACTION_DOWN picks that card, read by ACTION_UP through j,
     * and cleared when its flip ends.
     */
    private boolean []drag; //флаги перетаскивания карт
    private SoundPool soundPool; //пул звуков
    private SharedPreferences mSettings; //настройки
    private String APP_PREFERENCES = "mysettings"; //имя настроек
    private String APP_PREFERENCES_ZVUK = "zvuk"; // для звука
    /**
     * A value of 1 enables sound and the background service; onResume turns a 0 into 1.
     */
    private int zvuk; // Разрешить ли звук
    /**
     * Music-stream volume read once in onCreate and passed as both channel volumes to every play
     * call.
     */
    private int volume; // Громкость системы
    /**
     * Maps each card view to a face: once turned, view i shows img[mCardAr[i]]. Holds a
     * permutation of 0..35, shuffled in onCreate and four more times during GameStart, which also
     * moves the views in this order so that each pass reorders the pile.
     */
    private int[] mCardAr = new int[36];
    /**
     * Number of cards already dealt, from 0 to 9. It picks the grid slot and the description for
     * the next card, and it rises only when a flip animation ends.
     */
    private int qty_card = 0;
    /**
     * Target translation of the card being dealt, set from qty_card before its flip starts.
     */
    private float mesto_x;
    private float mesto_y;
    private boolean sound[];
    /**
     * Index of the card view being dealt. The flip listeners read this field rather than a
     * captured copy, which works because pausa blocks new picks until the flip ends. Vniz and
     * rotateCard also overwrite it.
     */
    private int j;
    /**
     * Final tilt in degrees applied after the flip: 30 for the left column, 0 for the middle and
     * -30 for the right.
     */
    private Float ugol;
    private Animation TextTurnAnimation;
    /**
     * Single card-back drawable shown on every view until it is turned.
     */
    private int[] rub = {R.drawable.blue_rub};
    /**
     * handler1 runs the last GameStart step; handler2 runs the delayed legs of rotateCard.
     */
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * True while the shuffle or a card flip is running; onTouchEvent ignores every touch while it
     * is set.
     */
    private boolean pausa = false;

    private static final int MAX_STREAMS = 4; // количество звуков, которые могут проигрываться одновременно
    private static final int SOUND_QUALITY = 100; // качество звуков
    private static final int SOUND_PRIORITY = 1; // приоритет звука
    private static final int HIT_SOUND_ID = 1; // звук, воспроизводимый при взятии карты
    private static final int MISS_SOUND_ID = 2; // звук перемешивания
    private static final int DISAPPEAR_SOUND_ID = 3; // звук раскладывания колоды
    private static final int GLASS_SOUND_ID = 4;

    /**
     * Face drawables indexed by the values in mCardAr: four runs of nine, each run in the same
     * rank order.
     */
    private int[] img = {R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_,
            R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_, R.drawable.dam_p_,
            R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_,
            R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
            R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_,
            R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};

    /**
     * Text shown for each of the nine dealt positions, indexed by qty_card. Slots 0-2, 3-5 and 6-8
     * share one string each, so the text changes at the first card of each grid row.
     */
    private int[] Descr = {R.string.at1,R.string.at1,R.string.at1,R.string.at2,R.string.at2,R.string.at2,R.string.at3,R.string.at3,R.string.at3};

    /**
     * Face indices of the dealt cards in deal order, handed to Tolk as the "icart" extra.
     */
    private int[] icart = new int[9];

    /**
     * Set once nine cards are down; from then on every touch is consumed without effect.
     */
    private boolean stopp = false;

    /**
     * Builds the face-down deck. It finds the 36 views, gives mCardAr its first shuffle, sizes
     * each view to a SPOT_DIAMETER square and stacks all of them at (SPOT_DIAMETER/2,
     * SPOT_DIAMETER/2). Then it starts the accelerometer and loads three sounds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but3);
        mLayout = findViewById(R.id.relativeLayout);     // берем верхний слой "Relative"
        Display display = getWindowManager().getDefaultDisplay();        // берем парметры экрана
        // The right and bottom edges of this rectangle become the width and height used for every
        // position below.
        display.getRectSize(mDisplaySize);

        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text);
        desc = findViewById(R.id.desc);

        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(font);
        tolk.setTypeface(font);
        txt12.setTypeface(font);
        txt12.setText(R.string.mix);

        desc.setTypeface(font);

        card = new ImageView[36];                 //массив карта

        drag = new boolean[36];

        for(int i = 0;i<36;i++)
        drag[i] = false;
        
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }

        // createCard only looks views up, so these two calls could come in either order;
        // SPOT_DIAMETER, however, must be set before the loop that sizes the views.
        shuffleArray(mCardAr);
        createCard();
        
        SPOT_DIAMETER = (shir*2)/7; //рассчёт размера карты
        xSp = (int)shir/2; //центр по X
        ySp = 5; //вертикальное положение карт наверху экрана
        
        // Every view gets the same size, back image and position, so the layout's own child order
        // decides which card is drawn on top.
        for (int i = 35; i >= 0; i--) { //устанавливаем карты рубашкой вверх
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);    //устанавливаем карты рубашкой вверх
            card[i].setX(SPOT_DIAMETER/2);         //устанавливаем местоположение карты по X
            card[i].setY(SPOT_DIAMETER/2);        //устанавливаем местоположение карты по Y
            card[i].setVisibility(View.VISIBLE);
        }

        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        // onResume registers the listener again after onPause has unregistered it.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        //регулятор громкости
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


        // создаем сопоставление между звуками и индексами
        soundMap = new HashMap<Integer, Integer>();
        // SoundPool loads asynchronously, so a play call made before loading finishes may be
        // silent.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }





    /**
     * Hit test used by the pick loop. It reports whether the event point lies inside the view's
     * bounds, edges included, by comparing the event's X and Y with the view's position and size.
     */
    public boolean onTouch(View v, MotionEvent event) { //возвращаем значение при нахождении точки прикосновения в области изображения
        float left = v.getX();
        float right = v.getX() + v.getWidth();
        float top = v.getY();
        float bottom = v.getY() + v.getHeight();
        float x = event.getX();
        float y = event.getY();
        if ((x >= left) && (x <= right) && (y >= top) && (y <= bottom))
            return true;
        else
            return false;
    }

    /**
     * Turns gestures into deals. The first touch of any kind only starts the shuffle. After that,
     * a card is taken by pressing on it in the right half of the screen and lifting the finger to
     * the left of where it went down. If fewer than nine cards are out, the picked card flips face
     * up while moving to slot qty_card. Every event returns true, so the rest of the gesture keeps
     * arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {        //обработка прикосновения
        if (start) {
            start = false;
            GameStart();
            return true;
        }
            if (stopp) {
                return true;
            } else {
                if (pausa) {
                    return true;
                } else {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:

                            start_x = event.getRawX();

                            // A press in the left half picks no new card.
                            if (start_x < shir / 2) {
                                return true;
                            }

                            if (qty_card < 9) {
                                // The scan stops at the lowest index whose bounds contain the
                                // point, and that card becomes j. Cards already dealt face up are
                                // not taken again.
                                for (int i = 0; i <= 35; i++) {
                                    if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                        drag[i] = true;
                                        j = i;
                                        break;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (qty_card < 9) {
                                float end_x = event.getRawX();
                                // Only a leftward swipe deals. For example, a press at raw X 900
                                // released at 400 passes; a release at 950 does not and leaves the
                                // pick pending.
                                if (start_x > end_x) {

                                    if (drag[j]) {
                                        // Slots form a three-by-three grid below txt. Columns sit
                                        // at SPOT_DIAMETER/4, then half a card and one card
                                        // further right. Rows sit at 1/2, 3/2 and 5/2 card below
                                        // txt's height, and the middle column is raised by
                                        // SPOT_DIAMETER/5. With SPOT_DIAMETER 308 and txt 100
                                        // pixels high, slot 0 is (77, 254) tilted 30 degrees and
                                        // slot 4 is (231, about 500.4) upright.
                                        switch (qty_card) {         //Местоположение стоп
                                            case 0:
                                                mesto_x = SPOT_DIAMETER / 4;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 1 / 2;
                                                ugol = 30.0f;
                                                break;
                                            case 1:
                                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER * 1 / 2;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 1 / 2 - SPOT_DIAMETER / 5;
                                                ugol = 0.0f;
                                                break;
                                            case 2:
                                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 1 / 2;
                                                ugol = -30.0f;
                                                break;
                                            case 3:
                                                mesto_x = SPOT_DIAMETER / 4;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 3 / 2;
                                                ugol = 30.0f;
                                                break;
                                            case 4:
                                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER * 1 / 2;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 1 + SPOT_DIAMETER * 1 / 2 - SPOT_DIAMETER / 5;
                                                ugol = 0.0f;
                                                break;
                                            case 5:
                                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 3 / 2;
                                                ugol = -30.0f;
                                                break;
                                            case 6:
                                                mesto_x = SPOT_DIAMETER / 4;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 5 / 2;
                                                ugol = 30.0f;
                                                break;
                                            case 7:
                                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER * 1 / 2;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 2 + SPOT_DIAMETER * 1 / 2 - SPOT_DIAMETER / 5;
                                                ugol = 0.0f;
                                                break;
                                            case 8:
                                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER * 5 / 2;
                                                ugol = -30.0f;
                                                break;
                                        }


                                        // One animator turns the card about its vertical axis and
                                        // moves it to the slot in 700 ms. Ending at rotationY 180
                                        // also marks the card as dealt, because the pick loop
                                        // skips views whose rotationY is not 0.
                                        PropertyValuesHolder pvhRot = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180);         //повернуть
                                        PropertyValuesHolder pvhTransX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                        PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(card[j], pvhRot, pvhTransX, pvhTransY);
                                        anim.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {      //начало анимации
                                                // Setting the flag here blocks every touch until
                                                // onAnimationEnd clears it, which keeps j and
                                                // qty_card fixed for these listeners.
                                                pausa = true;
                                                mLayout.bringChildToFront(card[j]);                        //выносим вперед карту выбранную
                                                // Records the face index, not the view index, since
                                                // Tolk needs the card that is shown.
                                                icart[qty_card] = mCardAr[j];

                                                desc.setText(getString(Descr[qty_card]));
                                                // The description animates only when its text
                                                // changes, at the first card of each row.
                                                if(qty_card==0 || qty_card == 3 || qty_card==6){
                                                    desc.startAnimation(TextTurnAnimation);
                                                }


                                                if (zvuk == 1) {
                                                    if (soundPool != null) {
                                                        soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                                    }
                                                }


                                            }

                                            @Override

                                            public void onAnimationEnd(Animator animation) {            //конецанимации
                                                drag[j] = false;
                                                // Incremented only after the flip, so inside
                                                // onAnimationStart qty_card still names this card's
                                                // slot.
                                                qty_card++;
                                                pausa = false;
                                                // The tilt is applied as plain rotation once the
                                                // turn is over, so it does not mix into the
                                                // rotationY animation.
                                                card[j].setRotation(ugol);
                                                // After the ninth card, further touches are ignored
                                                // and the button to Tolk replaces the prompt.
                                                if (qty_card == 9) {
                                                    stopp = true;
                                                    txt12.setVisibility(View.INVISIBLE);
                                                    tolk.setVisibility(View.VISIBLE);
                                                }
                                            }

                                        });
                                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator animation) {
                                                // Swaps the back for the face once the card is
                                                // edge-on halfway through the turn; each later frame
                                                // sets the same image again.
                                                if (animation.getAnimatedFraction() >= .5) card[j].setImageResource(img[mCardAr[j]]);
                                            }
                                        });
                                        anim.setDuration(700);
                                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                                        anim.start();
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        return true;
    }


    /**
     * Handles the Button1 click by closing this screen and opening Tolk with the nine face
     * indices. finish() only marks the activity to close, so startActivity still runs from it.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Button1:
                finish();
                Intent intent = new Intent(this, Tolk.class);
                intent.putExtra("icart", icart);
                startActivity(intent);
                break;
        }

    }

    /**
     * Plays the shuffle as a timeline of Handler posts 300 ms apart: split into two piles, gather,
     * split, gather, split, gather, move the deck to the top-right corner at 1800 ms, and at 2400
     * ms fan it down with Vniz and let touches through. Each step from 600 to 1500 ms reshuffles
     * mCardAr, so the faces dealt later follow the final shuffle.
     */
    public void GameStart(){

        SPOT_DIAMETER_W = SPOT_DIAMETER/1.5f; //рассчёт диаметра будущей кнопки с учетом отступов
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        //выбираем местоположение для кнопки
        float x0 = (shir / 4 - SPOT_DIAMETER_W / 2);
        float x1 = shir - shir / 4 - SPOT_DIAMETER_W / 2;
        float y = ((vis / 2) - SPOT_DIAMETER / 2);

        // Even-index cards go to the left pile and odd ones to the right. Each card sits one pixel
        // further left and up than the one before, so the piles look stacked; img.length is 36,
        // matching the number of views.
        for (int m = 0; m < img.length; m++){

            float t = 0;

            if (m%2 == 0){
                t = (x0 - m);
            }
            else {
                t = (x1 - m);
            }

            card[m].animate().x(t).y(y-m).setDuration(300);
        }

        // With durations of 300 + m ms, the last cards of one step are still moving when the next
        // step starts at the next 300 ms mark.
        Handler h1 = new Handler();
        h1.postDelayed(new Runnable() {
            public void run() {
                if (zvuk == 1) {
                    if (soundPool != null) {
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                    }
                }
                float x = (shir / 2 - SPOT_DIAMETER_W / 2);
                float y = ((vis / 2) - SPOT_DIAMETER / 2);
                for (int m = 0; m < img.length; m++){

                    card[mCardAr[m]].animate().x(x-m).y(y-m).setDuration(300+m);
                }
            }
        }, 300);

        Handler h2 = new Handler();
        h2.postDelayed(new Runnable() {
            public void run() {

                shuffleArray(mCardAr);

                float x0 = (shir / 4 - SPOT_DIAMETER_W / 2);
                float x1 = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float y = ((vis / 2) - SPOT_DIAMETER / 2);

                for (int m = 0; m < img.length; m++){
                    float t = 0;
                    if (m%2 == 0){
                        t = (x0 - m);
                    }
                    else {
                        t = (x1 - m);
                    }
                    card[mCardAr[m]].animate().x(t).y(y-m).setDuration(300+m);
                }
            }
        }, 600);

        Handler h3 = new Handler();
        h3.postDelayed(new Runnable() {
            public void run() {

                shuffleArray(mCardAr);

                float x = (shir / 2 - SPOT_DIAMETER_W / 2);
                float y = ((vis / 2) - SPOT_DIAMETER / 2);
                for (int m = 0; m < img.length; m++){

                    card[mCardAr[m]].animate().x(x-m).y(y-m).setDuration(300+m);
                }
            }
        }, 900);

        Handler h4 = new Handler();
        h4.postDelayed(new Runnable() {
            public void run() {

                shuffleArray(mCardAr);

                float x0 = (shir / 4 - SPOT_DIAMETER_W / 2);
                float x1 = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float y = ((vis / 2) - SPOT_DIAMETER / 2);

                for (int m = 0; m < img.length; m++){
                    float t = 0;
                    if (m%2 == 0){
                        t = (x0 - m);
                    }
                    else {
                        t = (x1 - m);
                    }
                    card[mCardAr[m]].animate().x(t).y(y-m).setDuration(300+m);
                }
            }
        }, 1200);

        Handler h5 = new Handler();
        h5.postDelayed(new Runnable() {
            public void run() {

                shuffleArray(mCardAr);

                float x = (shir / 2 - SPOT_DIAMETER_W / 2);
                float y = ((vis / 2) - SPOT_DIAMETER / 2);
                for (int m = 0; m < img.length; m++){

                    card[mCardAr[m]].animate().x(x-m).y(y-m).setDuration(300+m);
                }
            }
        }, 1500);




        // Moves every view to the top right, card m offset m pixels right and down. Its 500 ms run
        // ends at 2300 ms, before Vniz reads each view's Y at 2400 ms.
        Handler h6 = new Handler();
        h6.postDelayed(new Runnable() {
            public void run() {

                for (int m = 0; m < 36; m++){

                    card[m].animate().x(shir - SPOT_DIAMETER + m).y(m).setDuration(500);
                }

            }
        }, 1800);



        // Cards can be taken only after this step clears pausa; until then touches are dropped.
        handler1.postDelayed(new Runnable() {
            public void run() {
                Vniz();
                txt12.setText(R.string.card9);
                pausa = false;
            }
        }, 2400);

    }


    /**
     * In-place Fisher-Yates shuffle: from the last slot down, each slot swaps with a random slot
     * at or below it, so every permutation is equally likely. Arrays of length 0 or 1 are left
     * unchanged.
     */
    static void shuffleArray(int[] array) {             //перемешивание карт

        Random rnd = new Random();
        for (int i = array.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            int a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }

    /**
     * Fills card with the 36 layout views k0 to k35, so card index i is the view whose face
     * becomes img[mCardAr[i]].
     */
    public void createCard() {          //находим карты в разметке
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
     * Fans the deck downward. It plays the spreading sound and moves card i down by i times vis/45
     * from its current Y over 500 ms. On a screen 1800 pixels high the step is 40 pixels, so card
     * 0 stays put and card 35 moves 1400 pixels. The loop leaves j at 35.
     */
    public void Vniz() {
        if (zvuk == 1) {
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
            }
        }
        for (int i = 0; i <= 35; i++) {
            j = i;
            card[i].animate().y(card[i].getY() + i*(vis/45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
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
     * Same fan as Vniz but diagonal and without sound: card i also moves right by i times shir/72,
     * which is 15 pixels per card on a width of 1080.
     */
    public void Vniz_() {
        for (int i = 0; i <= 35; i++) {
            j = i;
            card[i].animate().x(card[i].getX() + i*(shir/72)).y(card[i].getY() + i*(vis/45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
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
     * Moves card ind in four 500 ms legs, each turning it a further 190 degrees counterclockwise:
     * to mid-height, to the right edge, to han_yy, then to han_xx. The legs start 450 ms apart, so
     * each one begins before the previous one ends. The last leg brings the card to the front and,
     * after 760 degrees in all, resets its rotation to 0.
     */
    public void rotateCard(final int ind,final int han_xx,final int han_yy) {

        j = ind;
        card[ind].animate().y(vis/2).rotationBy(-190).setDuration(500);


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
                    public void onAnimationStart(Animator animation) {
                        mLayout.bringChildToFront(card[ind]);
                    }

                    @Override

                    public void onAnimationEnd(Animator animation) {
                        card[ind].setRotation(0.0f);
                    }
                });

            }
        }, 1350);

    }

    /**
     * Reloads the sound setting each time the screen returns. A stored 0, or a 0 left in the field
     * when the key is missing, becomes 1, so sound stays on unless the key holds another non-zero
     * value. With sound on, MyService is started.
     */
    @Override
    public void onResume(){
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        if(mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if(zvuk == 0){
            zvuk = 1;
        }
        if (zvuk == 1) {
            Intent svc = new Intent(this, MyService.class);
            startService(svc);
        }

    }

    @Override
    protected void onPause(){
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint(){
            super.onUserLeaveHint();
        if (zvuk == 1) {
            Intent svc = new Intent(this, MyService.class);
            stopService(svc);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        if(start) {
            if(sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                // Divides the squared length of the acceleration vector by standard gravity
                // squared, giving squared acceleration in units of g. A
                // device at rest reads close to 1, so only a shake that reaches 2 starts the deal.
                float accel = (x*x+y*y+z*z)/(SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                if(accel>=2)
                {
                    start = false;
                    GameStart();
                }
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
