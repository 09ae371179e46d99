/*
 * Runs a card-pick screen. A 36-card deck is shown face down, and a touch or a shake plays a timed
 * shuffle animation that also reorders mCardAr. The user then takes six cards, each by pressing on
 * the right half of the screen and releasing further to the left. Each taken card flips into one
 * of six slots down the left side, and its face and a caption appear halfway through the flip. The
 * flags start, pausa and stopp decide when touches are handled. The face indices collected in
 * icart are passed to Tolk_2 when Button1 is clicked.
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
import android.util.Log;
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

public class But4 extends AppCompatActivity implements SensorEventListener {
    private static final String TAG = But4.class.getSimpleName();
    private Rect mDisplaySize = new Rect();
    private RelativeLayout mLayout;

    private SensorManager sensorManager;
    private Animation TextTurnAnimation;
    private TextView desc;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";

    private SharedPreferences mSettings;

    private ImageView[] card;
    private TextView txt,txt12;
    private Button tolk;
    private float shir;      //ширина
    private float vis;      //высота
    private float SPOT_DIAMETER, start_x, SPOT_DIAMETER_W;  //размеры карт
    private int xSp;
    private int ySp;

    /**
     * Maps each card view index to a face index into img: view j shows img[mCardAr[j]] when
     * flipped. Every shuffleArray call during GameStart changes this mapping, so the faces are
     * fixed only after the last shuffle.
     */
    private int[] mCardAr = new int[36];
    /**
     * Number of cards already placed, from 0 to 6. It selects the target slot, the caption and the
     * icart position.
     */
    private int qty_card = 0;
    /**
     * Marks which card view was hit by the last ACTION_DOWN. ACTION_UP only flips a card whose
     * flag is still set, and onAnimationEnd clears it.
     */
    private boolean[] drag;
    private int[] rub = {R.drawable.rub_fl};
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    private float mesto_x, mesto_y, ugol;
    /**
     * True while an animation runs: the shuffle in GameStart or a card flip. Touches are ignored
     * while it is set, so a second card cannot start flying before the first lands.
     */
    private boolean pausa = false;
    /**
     * Sound switch loaded in onResume. Sounds play and MyService runs only when it equals 1.
     */
    private int zvuk;
    private String[] favorit;

    /**
     * Face images indexed 0..35, in four groups of nine, one group per suit prefix; mCardAr values
     * index into this array.
     */
    private int[] img = {
            R.drawable.rking_bl, R.drawable.tuz_b_, R.drawable.rval_bl, R.drawable.rdam_bl, R.drawable.b6_,
            R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,

            R.drawable.rking_pl, R.drawable.tuz_p_, R.drawable.rval_pl, R.drawable.rdam_pl, R.drawable.p6_,
            R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,

            R.drawable.rking_tl, R.drawable.tuz_t_, R.drawable.rval_tl, R.drawable.rdam_tl, R.drawable.t6_,
            R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,

            R.drawable.rking_cl, R.drawable.tuz_c_, R.drawable.rval_cl, R.drawable.rdam_cl, R.drawable.c6_,
            R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};
    /**
     * Receives the face indices of the six chosen cards in pick order. Only slots 0..5 are
     * written.
     */
    private int[] icart = new int[7]; //массив для отправки в Tolk_2


    /**
     * Index of the card being moved, shared between onTouchEvent and the flip animator's
     * listeners. It holds the last card hit on ACTION_DOWN, so ACTION_UP acts on that card.
     */
    private int j;
    /**
     * Set once six cards are placed, after which every touch is swallowed.
     */
    private boolean stopp = false;
    /**
     * True until the first touch or shake. Both clear it before calling GameStart, so the shuffle
     * runs only once.
     */
    private boolean start = true;
    ////
    private static final int MAX_STREAMS = 4;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private SoundPool soundPool;
    private int volume;
    private static final int SOUND_PRIORITY = 1;
    private static final int SOUND_QUALITY = 100;
    private Map<Integer, Integer> soundMap;  //создаем коллекцию (Map)

    /////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but4);
        mLayout = findViewById(R.id.relativeLayout);
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        // Caption strings shown when a card lands. They are chosen by the number of cards already
        // placed, not by which card was taken.
        favorit = getResources().getStringArray(R.array.favorit); //масть и достоинство в текст
        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text); //анимация на текст.view
        desc = findViewById(R.id.desc);
        Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        shir = mDisplaySize.right; //получаем ширину экрана
        vis = mDisplaySize.bottom; //получаем высоту экрана
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(face);
        tolk.setTypeface(face);
        txt12.setTypeface(face);
        txt12.setText(R.string.mix); //Перемешиваем
        desc.setTypeface(face);
        card = new ImageView[36];
        drag = new boolean[36];
        for (int i = 0; i < 36; i++) {
            drag[i] = false;
        }
        Log.d(TAG, "массив " + 0);
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        } //заполнить массив 0,1,2,...,35
        // The starting order is random even before any shuffle animation runs.
        shuffleArray(mCardAr); //перемешать массив

        createCard();
        // Cards are square with a side of 2/7 of the screen width. For example, a 1080 px wide
        // screen gives about 308.6 px.
        SPOT_DIAMETER = shir * 2 / 7; //диаметр карт
        xSp = (int) shir / 2;
        ySp = 5;
        // Every card starts stacked at the same point, half a card from the top-left, showing the
        // back image rub_fl.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams(
                    (int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); //Служба датчика
        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        //обработка звука
        int maxSounds = MAX_STREAMS;
        // Up to MAX_STREAMS (4) sounds can play at once on the music stream.
        soundPool = new SoundPool(maxSounds, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);

        soundMap = new HashMap<Integer, Integer>(); //инициализируем коллекцию
        // The IDs returned by load are stored here. The play calls below pass the constant keys
        // 1..3 as the sound ID.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }


    //попадает ли касание в карту
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY(); //x,y - координаты нажатия
        // Hit test of a touch point against a view's bounds in its parent's coordinates. Edges
        // count as hits, so a point exactly on the right or bottom border matches.
        return x >= view.getX() && x <= view.getX() + view.getWidth()
                && y >= view.getY() && y <= view.getY() + view.getHeight();
    }


    /**
     * The first touch of any kind only starts the shuffle and is then consumed. After that, stopp
     * (six cards placed) and pausa (an animation running) block all input.
     */
    public boolean onTouchEvent(MotionEvent event) {

        if (start) {         //Запускаем старт
            start = false;
            GameStart();

            return true;
        }
        if (stopp) return true;
        if (pausa) return true;
        int maskedAction = event.getAction();

        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                start_x = event.getRawX(); // координата нажатия по оси Х
                // Only presses on the right half of the screen, where the shuffled deck ends up,
                // can pick a card.
                if (start_x < shir / 2 ) return true;
                if (qty_card > 6) return true;
                // Cards are tested from index 0 upward, and the first view whose bounds contain
                // the point is taken. This is not necessarily the card drawn on top.
                for (int i = 0; i <= 35; i++){
                    if (onTouch(card[i], event)) {
                         drag[i] = true;
                         j = i;       //карта
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (qty_card > 5) return true;
                float x = event.getRawX();
                // The release point must lie strictly left of the press point. A tap or a
                // rightward swipe does nothing.
                if (start_x <= x) return true; // не влево
                // This blocks a release when the last press hit no card or when card j was already
                // placed.
                if (!drag[j]) return true;
                // Each slot sits half a card from the left. Slots alternate between flat (0°) and
                // turned (-90°). For example, with SPOT_DIAMETER = 308.6 the Y offsets beyond
                // txt's height are about 77.1, 308.6, 540, 771.4, 1002.9 and 1234.3.
                switch (qty_card) {
                    case 0:
                        mesto_x =  SPOT_DIAMETER / 2;
                        mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 - SPOT_DIAMETER / 4;
                        ugol = 0f; //горизонтально
                        break;
                    case 1:
                        mesto_x = SPOT_DIAMETER / 2;
                        mesto_y = txt.getHeight() + SPOT_DIAMETER;
                        ugol = -90f;   //вертикально
                        break;
                    case 2:
                        mesto_x = SPOT_DIAMETER / 2;
                        mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER - SPOT_DIAMETER / 4;
                        ugol = 0f; //горизонтально
                        break;
                    case 3:
                        mesto_x = SPOT_DIAMETER / 2;
                        mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + SPOT_DIAMETER / 2;
                        ugol = -90f;   //вертикально
                        break;
                    case 4:
                        mesto_x = SPOT_DIAMETER / 2;
                        mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER + SPOT_DIAMETER / 2 - SPOT_DIAMETER / 4;
                        ugol = 0f; //горизонтально
                        break;
                    case 5:
                        mesto_x = + SPOT_DIAMETER / 2;
                        mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER + SPOT_DIAMETER;
                        ugol = -90f;   //вертикально
                        break;
                }

                // Flips the card half a turn around its vertical axis while translating it to the
                // chosen slot, over 700 ms with ease-in-out.
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);

                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(card[j], pvhR, pvhX, pvhY);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Touches are blocked for the whole flight. The card is raised above the
                        // others so it does not slide under the deck.
                        pausa = true;
                        Log.d(TAG, "qty_card= " + qty_card);
                        mLayout.bringChildToFront(card[j]);
                        //Запишем расклад
                        icart[qty_card] = mCardAr[j];
                        // The caption order runs backwards: the first card shows favorit[5] and
                        // the sixth shows favorit[0].
                        desc.setText(favorit[5-qty_card]); //масть и достоинство
                        desc.startAnimation(TextTurnAnimation);
                        if (zvuk == 1) {
                            if (soundPool != null) {
                                soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        drag[j] = false;
                        // The in-plane rotation for the slot is applied only after landing, so the
                        // flip animation itself runs unrotated.
                        qty_card++;
                        pausa = false;
                        card[j].setRotation(ugol);
                        // After the sixth card, input is closed for good and the button that opens
                        // Tolk_2 replaces the hint text.
                        if (qty_card == 6) {
                            stopp = true;
                            txt12.setVisibility(View.INVISIBLE);
                            tolk.setVisibility(View.VISIBLE);
                  }
                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        // At the midpoint the card is edge-on, so swapping the back image for the
                        // face here hides the change. Every later frame sets the same image again.
                        if (fraction >= 0.5){
                            card[j].setImageResource(img[mCardAr[j]]);
                        }
                    }
                });
                animator.setDuration(700);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                break;
        }

        return true;
    }

    /**
     * Button1 closes this screen and opens Tolk_2 with the six chosen face indices as the extra
     * "icart".
     */
    public void onClick(View view) {
        int i = view.getId();
                switch(i) {
                    case R.id.Button1:
                        finish();
                        Intent intent1 = new Intent(this, Tolk_2.class);
                        intent1.putExtra("icart", icart);
                        startActivity(intent1);
                        break;
        }
    }

    /**
     * Plays the shuffle as a timeline of delayed steps. At 0 ms the deck splits into two piles. At
     * 300 ms it gathers to the centre. At 600, 900, 1200 and 1500 ms it reshuffles mCardAr and
     * alternately splits and gathers. At 1800 ms it moves to the top-right corner. At 2400 ms it
     * fans downward and input is re-enabled.
     */
    public void GameStart(){
            SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
            // No card can be taken while the shuffle reorders mCardAr and moves the cards.
            pausa = true;
            // Even indices go to a pile centred on the left quarter, odd ones to the right
            // quarter. For a 1080 px width, SPOT_DIAMETER_W is about 205.7, giving pile X
            // positions of about 167.1 and 707.1.
            float xmaxL = shir / 4 - SPOT_DIAMETER_W / 2;   //Чифр(0,2,4..) лево, нечетн(1,3,5..) право
            float xmaxR = shir - shir / 4 - SPOT_DIAMETER_W / 2;
            float ymax = vis / 2 - SPOT_DIAMETER / 2;

            for (int i = 0; i < img.length; i++) {
                float xmax;
                if (i % 2 == 0) {
                    xmax = xmaxL - i;
                } else
                    xmax = xmaxR - i;
                    // Each card is shifted by -i px in both X and Y, so a pile looks like a
                    // slightly offset stack.
                    card[i].animate().x(xmax).y(ymax - i).setDuration(300);
            }

        Handler mHandler = new Handler();
        // From here on, slot i is filled by view mCardAr[i], so each reshuffle changes which view
        // lands where. Durations of i + 300 ms make later cards arrive slightly later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zvuk == 1) {
                    if (soundPool != null) {
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                    }
                }
                float xmax = shir / 2 - SPOT_DIAMETER_W / 2;
                float ymax = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                        card[mCardAr[i]].animate().x(xmax - i).y(ymax - i).setDuration(i + 300);
                }

            }
        }, 300);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reshuffled before moving, so the split after this step differs from the one
                // before.
                shuffleArray(mCardAr);
                float xmaxL = shir / 4 - SPOT_DIAMETER_W / 2;   //Чифр(0,2,4..) лево, нечетн(1,3,5..) право
                float xmaxR = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float ymax = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float xmax;
                    if (i % 2 == 0) {
                        xmax = xmaxL - i;
                    } else
                        xmax = xmaxR - i;
                   card[mCardAr[i]].animate().x(xmax).y(ymax - i).setDuration(i + 300);
                }
            }
        },600);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float xmax = shir / 2 - SPOT_DIAMETER_W / 2;
                float ymax = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(xmax - i).y(ymax - i).setDuration(i + 300);
                }
            }
        },900);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float xmaxL = shir / 4 - SPOT_DIAMETER_W / 2;   //Чифр(0,2,4..) лево, нечетн(1,3,5..) право
                float xmaxR = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float ymax = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    float xmax;
                    if (i % 2 == 0) {
                        xmax = xmaxL - i;
                    } else
                        xmax = xmaxR - i;
                    card[mCardAr[i]].animate().x(xmax).y(ymax - i).setDuration(i + 300);
                }
            }
        },1200);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float xmax = shir / 2 - SPOT_DIAMETER_W / 2;
                float ymax = vis / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(xmax - i).y(ymax - i).setDuration(i + 300);
                }
            }
        },1500);


        // The final position is the top-right corner, each card offset by i px from the one
        // before. This is the right half, where ACTION_DOWN looks for cards.
        Handler mHandler1 = new Handler();
        mHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 36; i++) {
                    card[i].animate().x(shir - SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        },1800);

        // Runs 600 ms after the move to the corner starts, which is longer than its 500 ms
        // duration. The fan-out therefore starts from the settled corner positions.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vniz();
                txt12.setText(R.string.futur9_bot);
                pausa = false;
            }
        }, 2400);
    }

    /**
     * Fisher–Yates shuffle in place: each position from the end down to 1 is swapped with a random
     * index from 0 up to and including itself. Arrays of length 0 or 1 are left unchanged.
     */
    static void shuffleArray (int[] array) { // перемешивает массив Фишер – Йетс (Fisher–Yates)
        // A new Random is created on every call.
        Random rnd = new Random();
        for (int i = array.length - 1; i > 0; i--)
        {
            //замена
            int index = rnd.nextInt(i + 1);
            int a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }


    /**
     * Binds the 36 card views k0..k35 from the layout into card by index. onCreate needs this
     * before it can size or position any card.
     */
    public void createCard(){
        card[0]=findViewById(R.id.k0); card[1]=findViewById(R.id.k1); card[2]=findViewById(R.id.k2);
        card[3]=findViewById(R.id.k3); card[4]=findViewById(R.id.k4); card[5]=findViewById(R.id.k5);
        card[6]=findViewById(R.id.k6); card[7]=findViewById(R.id.k7); card[8]=findViewById(R.id.k8);
        card[9]=findViewById(R.id.k9); card[10]=findViewById(R.id.k10); card[11]=findViewById(R.id.k11);
        card[12]=findViewById(R.id.k12); card[13]=findViewById(R.id.k13); card[14]=findViewById(R.id.k14);
        card[15]=findViewById(R.id.k15); card[16]=findViewById(R.id.k16); card[17]=findViewById(R.id.k17);
        card[18]=findViewById(R.id.k18); card[19]=findViewById(R.id.k19); card[20]=findViewById(R.id.k20);
        card[21]=findViewById(R.id.k21); card[22]=findViewById(R.id.k22); card[23]=findViewById(R.id.k23);
        card[24]=findViewById(R.id.k24); card[25]=findViewById(R.id.k25); card[26]=findViewById(R.id.k26);
        card[27]=findViewById(R.id.k27); card[28]=findViewById(R.id.k28); card[29]=findViewById(R.id.k29);
        card[30]=findViewById(R.id.k30); card[31]=findViewById(R.id.k31); card[32]=findViewById(R.id.k32);
        card[33]=findViewById(R.id.k33); card[34]=findViewById(R.id.k34); card[35]=findViewById(R.id.k35);
    }

    //раздвигаем колоду вниз
       public void Vniz() {
           // Fans the deck downward from each card's current Y. Card i drops by i·vis/50, so on a
           // 1920 px tall screen each card sits 38.4 px below the previous one and card 35 moves
           // 1344 px. j is left at 35 when the loop finishes.
           if (zvuk == 1) {
               if (soundPool != null) {
                   soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
               }
           }
        for (int i = 0; i <= 35; i++) {
            int i_=i;
            j=i_;
            card[i].animate().y(card[i].getY() + i * (vis / 50)).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
        }
    }

    //раздвигаем колоду вниз и вправо
      public void Vniz_() {
          // Same fan-out as Vniz, but diagonal. Card i moves right by shir/72·i and down by
          // i·vis/45; for example, on a 1080×1920 screen that is 15 px and about 42.7 px per
          // index.
          if (zvuk == 1) {
              if (soundPool != null) {
                  soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
              }
          }
          for (int i = 0; i <= 35; i++) {
            int i_ = i;
            j = i_;
            card[i].animate().x(card[i].getX() + shir / 72 * i).y(card[i].getY() + i * (vis / 45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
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
     * Sends card ind along four legs: to mid-height, then to the right edge, then to han_yy, then
     * to han_xx. Legs start at 0, 450, 900 and 1350 ms, and each runs 500 ms, so consecutive legs
     * overlap by 50 ms. Each leg adds -190° of rotation, and the last one raises the card and
     * resets its rotation to 0 when it ends.
     */
    public void rotateCard(int ind, int han_xx, int han_yy) { //повернем ind-карту набок
              j=ind;
              card[ind].animate().y(vis/2).rotationBy(-190).setDuration(500);
              handler2.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      card[ind].animate().x(shir-SPOT_DIAMETER).rotationBy(-190).setDuration(500);
                  }
              },450);
              handler2.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
                  }
              },900);
        handler2.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500).setListener(new AnimatorListenerAdapter() {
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
              },1350);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops accelerometer events while the screen is paused. onResume registers them again.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // встряхивание телефона запускает раскладку
        if (start)
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // The value is (|a| / g) squared, so a phone lying still gives about 1, and a shake
                // must reach 2.
                float accel = (x * x + y * y + z * z)
                        / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                // A shake is detected only while start is still true. An acceleration of about
                // 1.41 g (√2 × 9.81 ≈ 13.9 m/s²) reaches the threshold.
                if (accel >= 2)
                {
                    start = false;
                    GameStart();
                }
            }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Preferences are reread on every resume, so a sound setting changed on another screen
        // applies when returning here.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // A missing key and a stored 0 both become 1, so sound is on by default. It stays off only
        // for a stored value other than 0 and 1.
        if (zvuk == 0) zvuk = 1;
        if (zvuk == 1) {
            Intent svc = new Intent(this, MyService.class);
            startService(svc);
        }
    }
    @Override protected void onUserLeaveHint(){
        super.onUserLeaveHint();
        // Leaving the app through Home or a task switch stops MyService, which onResume started.
        // It starts again on the next resume if zvuk is 1.
        if (zvuk == 1) {
            Intent svc = new Intent(this, MyService.class);
            stopService(svc);
        }
    }
    //Перехват кнопки Back
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
