/*
 * Runs an eighteen-card layout: it shuffles and animates the deck, deals four fixed cards face up
 * into a row, lets the user drag the other fourteen one by one onto a grid, and then hands the
 * chosen order to Tolk_univer3. The flow starts once, from the first screen touch or a strong
 * enough shake, and runs GameStart, then Vniz and Blanka. After that, onTouchEvent places cards
 * until fourteen are down, and then the button is shown. The shuffled permutation mCardAr maps
 * each card view to the mCard drawable it reveals. The flags start, pausa and stopp gate the touch
 * handling across these phases.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The activity is also the accelerometer listener, so a shake can start the layout in place of the
 * first touch.
 */
public class Univer3 extends AppCompatActivity implements SensorEventListener {

    private RelativeLayout mLayout;

    private Button tolk;
    /**
     * Index into card of the view last hit by ACTION_DOWN, which ACTION_UP and the animation
     * callbacks use. Vniz and rotateCard also overwrite it.
     */
    private int currentCard;
    private TextView txt12;

    /**
     * One view per entry of mCard, filled in by createCard. The view at index i shows
     * mCard[mCardAr[i]] once it is turned face up.
     */
    private ImageView[] card;
    /**
     * Set for a card only when ACTION_DOWN hits it and cleared when its placement animation ends.
     * A downward swipe moves a card only if this flag is set.
     */
    private boolean[] drag;

    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();

    private float ySp;
    /**
     * Raw screen Y of the last ACTION_DOWN. ACTION_UP compares it with the release Y to detect a
     * downward swipe.
     */
    private float start_y;// Старт касания по у
    /**
     * Left and top of the four-card table row, set in Blanka. main_y is also the base for every
     * grid slot computed in onTouchEvent.
     */
    private float main_x;
    private float main_y;
    private float shir;
    private float vis;
    private String [] Title;
    /**
     * True while an animation must not be interrupted. It is set from the start of GameStart until
     * the fourth table card lands, and again while each placed card flies to its slot. While it is
     * true, touches are ignored.
     */
    private boolean pausa = false;

    // Для SOUNDPOOL
    private static final int HIT_SOUND_ID = 1;

    /**
     * Set once fourteen cards are placed. From then on touches do nothing and only the button can
     * move the flow on.
     */
    private boolean stopp= false;

    // Индексы тузов, которые выкладываются на стол
    private Integer blanka3 = 1;

    /**
     * The blanka1..blanka4 values (14, 10, 1, 6) are mCard indices. Blanka searches mCardAr for
     * each of them to find which view holds that card.
     */
    private Integer blanka4 = 6;
    private Integer main_card4;

    private Integer blanka2 = 10;

    private Integer blanka1 = 14;
    private Integer main_card1;

    private Integer main_card2;
    private Integer main_card3;

    private Rect mDisplaySize = new Rect();

    private float xSp;

    /**
     * Card size: views are laid out as SPOT_DIAMETER squares, with SPOT_DIAMETER = 2/7 of the
     * screen width.
     */
    private float SPOT_DIAMETER;

    /**
     * Horizontal step between columns, two thirds of SPOT_DIAMETER. For a width of 1080 it is
     * 308.57 / 1.5 ≈ 205.71 px.
     */
    private float SPOT_DIAMETER_W;

    /**
     * Target translation for the card being placed, picked by the qty_card switch in onTouchEvent.
     */
    private  float mesto_x, mesto_y;

    /**
     * Rotation that onAnimationEnd applies to a placed card. Every case sets it to 0.
     */
    private Float ugol;

    /**
     * Shared by all four flips in Blanka, so each new flip replaces the reference to the previous
     * one.
     */
    private ObjectAnimator animation1;

    // Звуки
    private int zvuk ;
    private SoundPool soundPool;
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1 ;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private int volume;
    /**
     * Maps the sound constants to the ids returned by soundPool.load.
     */
    private Map<Integer, Integer> soundMap;

    // Разное
    private String TAG = Univer3.class.getSimpleName();

    /**
     * True until the flow starts. Both onTouchEvent and onSensorChanged clear it before calling
     * GameStart, so GameStart runs only once.
     */
    private boolean start = true;//старт

    private TextView txt;

    /**
     * Number of cards already placed on the grid, 0 to 14. It selects the next slot and is the
     * write index into icart.
     */
    private int qty_card = 0;//сколько карт выложено
    /**
     * A permutation of 0..17. Entry i is the mCard index shown by view card[i]. It is reshuffled
     * several times in GameStart, and it stays a permutation because shuffleArray only swaps
     * entries.
     */
    private int mCardAr[];

    /**
     * mCard indices of the placed cards in the order they were laid. It has mCard.length - 4 = 14
     * entries, because the four table cards are not stored here. It is passed on in onClick.
     */
    private int icart[];

    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private SharedPreferences mSettings;

    //lvl универ
    private Integer karta;

    // Массив рубашки
    private int mRub[] = {R.drawable.rub_un2};

    // Массив всех карт
    private int mCard[] = {   R.drawable.king_b_,R.drawable.tuz_b_, R.drawable.dam_b_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_,
            R.drawable.tuz_p_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_,
            R.drawable.tuz_t_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_,
            R.drawable.tuz_c_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_};

    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_univer1);

        // The incoming "kart" extra, defaulting to 0, is only forwarded to the next activity.
        karta = getIntent().getIntExtra("kart", 0);

        mLayout = findViewById (R.id.relativeLayout);

        // mCardAr gets one entry per card. icart leaves out the four cards that Blanka puts on the
        // table.
        mCardAr = new int[mCard.length ];
        icart = new int[mCard.length-4];

        // Получаем размеры экрана
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // The display rect's right and bottom edges are used as the screen width and height for
        // all positioning.
        shir = mDisplaySize.right;  // Ширина экрана
        vis = mDisplaySize.bottom;  // Высота экрана

        txt =  findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);//Вывод сообщения серединная правая
        tolk = findViewById(R.id.Button1);

        txt.setTypeface(typeface);
        tolk.setTypeface(typeface);
        txt12.setTypeface(typeface);

        // The message view shows its first text during the shuffle, and Blanka's caller replaces
        // it later.
        txt12.setText(R.string.mix);

        // Указываем количество карт в колоде
        card = new ImageView[mCard.length];
        // A new boolean array is already all false, so the loop below only restates that starting
        // state.
        drag = new boolean[mCard.length];
        Title = getResources().getStringArray(R.array.univer2_title);

        // Исходное состояние для поля
        for (int i = 0; i < mCard.length; i++) {
            drag[i] = false;
        }

        // Identity mapping before the shuffle: view i would show mCard[i].
        for (int i = 0; i < mCard.length; i++) {
            mCardAr[i] = i ;
        }

        // The shuffle must follow the fill, because shuffleArray only swaps existing entries and
        // so keeps the 0..17 permutation.
        shuffleArray(mCardAr);

        createCard();

        // SPOT_DIAMETER must be set before the loop below sizes and centres the views. For a width
        // of 1080 it is 1080 * 2 / 7 ≈ 308.57.
        SPOT_DIAMETER = shir *2/7;// Размер всех карт
        SPOT_DIAMETER_W = SPOT_DIAMETER /1.5f;


        xSp = shir/2;
        ySp = 5;

        // Заполняем карту
        for (int i = mCard.length -1; i >=0; i-- ) {
            // Every card starts face down as a square stacked at the screen centre. Its x uses the
            // narrower column width, so the visible card is centred.
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int)SPOT_DIAMETER,(int)SPOT_DIAMETER));
            card[i].setImageResource(mRub[0]);
            card[i].setX(shir/2 - SPOT_DIAMETER_W/2);
            card[i].setY(vis/2 - SPOT_DIAMETER/2);
            card[i].setVisibility(View.VISIBLE);
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Registered here and again in onResume, and unregistered in onPause.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);


        // Ниже для SoundPool
        // задаем max. количество audio потоков
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        // получаем текущие параметры
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The stream volume read once here is the volume passed to every soundPool.play call.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();
        soundMap.put(HIT_SOUND_ID,  soundPool.load(this, R.raw.list3,SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID,  soundPool.load(this, R.raw.mix3,SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID,  soundPool.load(this, R.raw.mix5,SOUND_PRIORITY));
    }

    // Проверка на касание карты
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Hit test: returns true when the event point lies inside the view's current x/y box. Both
        // edges count as inside. The test uses the event's x and y as given, with no conversion
        // between coordinate spaces.
        float fingerX = motionEvent.getX();
        float fingerY = motionEvent.getY();
        if ((fingerX >= view.getX()) && (fingerX <= view.getX() + view.getWidth())
                && (fingerY >= view.getY()) && (fingerY <= view.getY() + view.getHeight())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The first touch only starts the flow. Later touches are ignored until the layout is done
     * (stopp false) and while no animation is running (pausa false). A press in the top strip of
     * height SPOT_DIAMETER picks the lowest-index card under the finger. Releasing lower than the
     * press sends that card to the next grid slot. The method always returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){

        if(start) {
            //назначим старт после первого касания
            start = false;

            GameStart();
        } else {
        if(!stopp) {
            if (!pausa) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        start_y = motionEvent.getRawY();// определяем где был старт касания

                        // Only presses within the top strip are considered, since the stack sits
                        // there after GameStart's last move.
                        if (start_y <= SPOT_DIAMETER) {
                            Log.d(TAG, "первый иф");

                            // The loop stops at the first hit, so when cards overlap the lowest
                            // index wins, not the one drawn on top.
                            if (qty_card < mCard.length) {
                                for (int i = 0; i < mCard.length; i++) {
                                    if (onTouch(card[i], motionEvent)) {
                                        drag[i] = true;
                                        currentCard = i;// Запоминаем карту, которой коснулись
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        // At most 14 cards are placed. The guard against qty_card also keeps
                        // icart[qty_card] within bounds.
                        if (qty_card < mCard.length - 4) {

                            float end_p = motionEvent.getRawY();

                            // A downward swipe only: the release raw Y must be greater than the
                            // press raw Y. A tap or an upward drag leaves the card in place.
                            if (start_y < end_p) {

                                if (drag[currentCard]) {


                                    // Slots form four columns of 3, 4, 3 and 4 cards (cases 0-2,
                                    // 3-6, 7-9, 10-13). Columns are SPOT_DIAMETER_W apart from x =
                                    // 10, and rows start one card below main_y and step by half a
                                    // card. Example at a width of 1080: qty_card 4 gives x =
                                    // 205.71 + 10 = 215.71 and y = 462.86 + 308.57 + 154.29 =
                                    // 925.71.
                                    switch (qty_card) {
                                        case 0:
                                            mesto_x = 10;
                                            mesto_y = main_y + SPOT_DIAMETER ;
                                            ugol = 0f;
                                            break;
                                        case 1:
                                            mesto_x = 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                            ugol = 0f;
                                            break;
                                        case 2:
                                            mesto_x = 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2 * 2;
                                            ugol = 0f;
                                            break;

                                        case 3:
                                            mesto_x = SPOT_DIAMETER_W + 10;
                                            mesto_y = main_y + SPOT_DIAMETER ;
                                            ugol = 0f;
                                            break;
                                        case 4:
                                            mesto_x = SPOT_DIAMETER_W + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                            ugol = 0f;
                                            break;
                                        case 5:
                                            mesto_x = SPOT_DIAMETER_W + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2 * 2;
                                            ugol = 0f;
                                            break;

                                        case 6:
                                            mesto_x = SPOT_DIAMETER_W + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2 * 3;
                                            ugol = 0f;
                                            break;
                                        case 7:
                                            mesto_x = SPOT_DIAMETER_W * 2 + 10;
                                            mesto_y = main_y + SPOT_DIAMETER;
                                            ugol = 0f;
                                            break;
                                        case 8:
                                            mesto_x = SPOT_DIAMETER_W * 2 + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                            ugol = 0f;
                                            break;
                                        case 9:
                                            mesto_x = SPOT_DIAMETER_W * 2 + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2 * 2;
                                            ugol = 0f;
                                            break;

                                        case 10:

                                            mesto_x = SPOT_DIAMETER_W * 3 + 10;
                                            mesto_y = main_y + SPOT_DIAMETER ;
                                            ugol = 0f;
                                            break;
                                        case 11:

                                            mesto_x = SPOT_DIAMETER_W * 3 + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                            ugol = 0f;
                                            break;
                                        case 12:

                                            mesto_x = SPOT_DIAMETER_W * 3 + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2 * 2;
                                            ugol = 0f;
                                            break;

                                        case 13:

                                            mesto_x = SPOT_DIAMETER_W * 3 + 10;
                                            mesto_y = main_y + SPOT_DIAMETER + SPOT_DIAMETER / 2 * 3;
                                            ugol = 0f;
                                            break;


                                    }

                                    // перемещаем в новый центр и поворачиваем
                                    PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                    // The targets are translations. They equal on-screen x and y
                                    // only while the view's layout left and top are zero.
                                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                    // One 700 ms animator flips the card about its vertical axis
                                    // while moving it. The listeners below swap its face and
                                    // update the counters.
                                    ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(card[currentCard], pvhRotation, pvhX, pvhY);
                                    animation.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            txt.setText(""); // Очистим лиш текст
                                            pausa = true; // Запрещаем действия во время анимации

                                            mLayout.bringChildToFront(card[currentCard]);// На передний план

                                            // qty_card is read here, before onAnimationEnd
                                            // increments it, so each card lands in icart at the
                                            // slot index it was placed into.
                                            icart[qty_card] = mCardAr[currentCard];// Массив для перехода в тулз

                                            // Effects play only when zvuk is 1, which onResume
                                            // sets from preferences.
                                            if (zvuk == 1) { // Звуки
                                                if (soundPool != null) {
                                                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                                }
                                            }
                                        }
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The counter advances only when the animation ends.
                                            // pausa blocks a second placement in between, so two
                                            // cards can never get the same slot.
                                            drag[currentCard] = false;
                                            qty_card++;

                                            pausa = false; // запускаем возможность касания
                                            card[currentCard].setRotation(ugol); // обнулим угол

                                            // The fourteenth placement ends input and reveals the
                                            // button that leads to onClick.
                                            if (qty_card == mCard.length -4) {
                                                stopp = true;
                                                txt12.setVisibility(View.INVISIBLE);// Убираем сообщение inv - оставил место, gone =  убрал полностью
                                                tolk.setVisibility(View.VISIBLE);// Показываем кнопку
                                            }
                                        }
                                    });
                                    animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            // The face image is set from the halfway point on,
                                            // when the card is edge-on, so the back turns into the
                                            // front mid-flip. It is set again on every later
                                            // frame.
                                            if (animation.getAnimatedFraction() >= 0.5) {
                                                card[currentCard].setImageResource(mCard[mCardAr[currentCard]]);
                                            }
                                        }
                                    });
                                    animation.setDuration(700);
                                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                                    animation.start();


                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
            }
        }
        // Returned for every event after the start, whether or not it was handled.
        return true;
        }
        // The starting touch is consumed too.
        return true;
    }




    // Идем далее
    public void onClick(View v) {
        // кликаем по кнопке
        switch (v.getId()) {

            // Finishes this activity and opens Tolk_univer3. It passes the 14 placed mCard indices
            // as "icart" and the level value received in onCreate as "kart".
            case R.id.Button1:
                finish();
                Intent tool1 = new Intent(this, Tolk_univer3.class);
                tool1.putExtra("icart", icart);
                tool1.putExtra("kart", karta);
                startActivity(tool1);
                break;

            default:
                break;
        }
    }

    /**
     * Plays the shuffle as timed steps on the main thread: split the deck into two piles (0 ms),
     * gather (300 ms), split (600 ms), gather (900 ms), split (1200 ms), gather (1500 ms), then
     * move the deck to the top-right corner (1800 ms). At 2300 ms it fans the deck with Vniz and
     * deals the four table cards with Blanka. pausa stays true until Blanka's last card lands.
     */
    public void GameStart() {
        // Разбираем на 2 стола
        new Random();
        // No card can be taken until the fourth ace has reached the table row.
        pausa = true;


        // Координаты каждого стола
        float kon_x1 = shir / 4 - SPOT_DIAMETER_W / 2; //Стол 1
        // Pile centres sit at a quarter and three quarters of the width. Each card is offset by -i
        // pixels, so a pile looks stacked.
        float kon_x2 = shir - shir / 4 - SPOT_DIAMETER_W / 2; // Стол 2
        float kon_y =  vis/2 - SPOT_DIAMETER/2; // Общ верхн точка стола


        // Анимация выхода из рубашки сверху вниз на 2 стола
        for (int i = 0; i < mCard.length; i++) {
            int ostatok;

            // Even indices go to the left pile and odd indices to the right.
            ostatok = i % 2;
            if (ostatok == 0) {// номера четные

                // A ViewPropertyAnimator starts on its own at the next frame, so no start call is
                // needed.
                card[i].animate()
                        .x(kon_x1 - i)
                        .y(kon_y - i)
                        .setDuration(300);
            } else {
                card[i].animate()
                        .x(kon_x2 - i)
                        .y(kon_y - i)
                        .setDuration(300);
            }
        }

        Handler handler = new Handler();

        // начинаем перемешивание
        handler.postDelayed(new Runnable() {
            // Gathers the piles at the centre. It iterates through mCardAr, so the stacking offset
            // each view gets follows the shuffled order, not the view index.
            @Override
            public void run() {

                if (zvuk == 1) { // Звуки
                    if (soundPool != null) {
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                    }
                }

                // Центровка после отлета
                float kon_x = shir / 2 - SPOT_DIAMETER_W / 2;
                float kon_y = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < mCard.length; i++) {
                card[mCardAr[i]].animate()
                            .x(kon_x - i)
                            .y(kon_y - i)
                            .setDuration(300 + i);
                }}
        }, 300);

        // Анимация выхода из рубашки snizu
        handler.postDelayed(new Runnable() {
            // Reshuffles mCardAr before splitting again, so the views change piles. This also
            // changes which mCard face each view will later show, because the faces are read
            // through mCardAr only when cards are turned.
            @Override
            public void run() {
                // Еще перемешенное
                shuffleArray(mCardAr);

                // Центровка на столе 1 и 2
                float kon_x1 = shir / 4 - SPOT_DIAMETER_W / 2; //Стол 1
                // kon_x is computed here but no call uses it.
                float kon_x2 = shir - shir / 4 - SPOT_DIAMETER_W / 2; // Стол 2

                float kon_x = shir - SPOT_DIAMETER_W;// точка входа из anim

                float kon_y = vis / 2 - SPOT_DIAMETER / 2; // Общ верхн точка стола


                // Анимация выхода из рубашки сверху вниз на 2 стола
                for (int i = 0; i < mCard.length; i++) {
                    int ostatok;

                    ostatok = i % 2;
                    if (ostatok == 0) {// номера четные
                        card[mCardAr[i]].animate()
                                .x(kon_x1 - i)
                                .y(kon_y - i)
                                .setDuration(300 + i);
                    } else {
                        card[mCardAr[i]].animate()
                                .x(kon_x2 - i)
                                .y(kon_y - i)
                                .setDuration(300 + i);
                    }
                }
            }
        }, 600);

        // наводим порядок
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each gather also reshuffles, so the final mapping is fixed only by the shuffle
                // at 1500 ms.
                shuffleArray(mCardAr);

                // Центровка после отлета
                float kon_x = shir / 2 - SPOT_DIAMETER_W / 2;
                float kon_y = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < mCard.length; i++) {
                card[mCardAr[i]].animate()
                            .x(kon_x - i)
                            .y(kon_y - i)
                            .setDuration(300 + i);
                }
            }

        }, 900);

        // Анимация выхода из рубашки snizu
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Еще перемешенное
                shuffleArray(mCardAr);

                // Центровка на столе 1 и 2
                float kon_x1 = shir / 4 - SPOT_DIAMETER_W / 2; //Стол 1
                float kon_x2 = shir - shir / 4 - SPOT_DIAMETER_W / 2; // Стол 2

                float kon_x = shir - SPOT_DIAMETER_W;// точка входа из anim

                float kon_y = vis / 2 - SPOT_DIAMETER / 2; // Общ верхн точка стола


                // Анимация выхода из рубашки сверху вниз на 2 стола
                for (int i = 0; i < mCard.length; i++) {
                    int ostatok;

                    ostatok = i % 2;
                    if (ostatok == 0) {// номера четные
                        card[mCardAr[i]].animate()
                                .x(kon_x1 - i)
                                .y(kon_y - i)
                                .setDuration(300 + i);
                    } else {
                        card[mCardAr[i]].animate()
                                .x(kon_x2 - i)
                                .y(kon_y - i)
                                .setDuration(300 + i);
                    }
                }
            }
        }, 1200);

        // наводим порядок
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                // Центровка после отлета
                float kon_x = shir / 2 - SPOT_DIAMETER_W / 2;
                float kon_y = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < mCard.length; i++) {
                card[mCardAr[i]].animate()
                            .x(kon_x - i)
                            .y(kon_y - i)
                            .setDuration(300 + i);
                }
            }

        }, 1500);

        // Сбрасываем все карты в стопку
        new Handler().postDelayed(new Runnable() {

            // Moves the stack to the top-right corner, one pixel apart per card (x = shir -
            // SPOT_DIAMETER + i, y = i). This puts the stack within the top strip that
            // onTouchEvent requires for a press.
            @Override
            public void run() {

                for (int i = 0; i < mCard.length; i++) {
                    card[i].animate()
                            .x(shir - SPOT_DIAMETER + i)
                            .y(i)
                            .setDuration(500);
                }

            }
        }, 1800);

        // Both 2300 ms runnables are posted to handler1 in this order, so Vniz runs before Blanka
        // in the same frame. Blanka's animate calls then replace Vniz's movement on the four table
        // cards.
        handler1.postDelayed(new Runnable() {

            @Override
            public void run() {

                Vniz();//Первый сброс
            }
        }, 2300);



        // Вскрываем и задаем вопросы
        handler1.postDelayed(new Runnable() {

            @Override
            public void run() {

                Blanka();
                txt12.setText(R.string.univer3_bot);
            }
        }, 2300);

    }

    // Для перемешивания
    static void shuffleArray (int[] ar) {
        // Fisher–Yates shuffle in place. For each i from the end down to 1, it swaps ar[i] with a
        // random index in 0..i, so the array stays a permutation. Arrays of length 0 or 1 are left
        // unchanged.
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i+1);
            // Меняем местами 2 объекта
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Binds the 18 layout views k0..k17 to card. The count must match mCard.length, or the later
     * loops over mCard.length will hit null views.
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
}

    // Сдвигаем стопку карт влево
    public void Vniz () {

        // Первый сброс карт вниз
        if (zvuk == 1) { // Звуки
            // The fan sound plays once per call, not once per card.
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
            }
        }

        // Fans the stack to the left: card i moves i * shir/25 from its current x. At a width of
        // 1080, card 17 starts at 1080 - 308.57 + 17 = 788.43 and moves 734.4 px left, to 54.03,
        // while card 0 stays where it is.
        for (int i = 0; i < mCard.length; i++) {
            currentCard = i;

            // The x used here is read when the call runs. If the corner move is still running, the
            // fan starts from wherever the card is at that moment.
            card[i].animate()
                    .x(card[i].getX() - i * (shir/25))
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

    // Сдвигаем карты вправо и вниз лесенкой
    public void Vniz_ () {


        // Steps the cards right and down like a staircase: card i moves i * shir/72 across and i *
        // vis/30 down from its current position. At a height of 1920, card 17 drops 1088 px.
        for (int i = 0; i < mCard.length; i++) {
            currentCard = i;

            card[i].animate()
                    .x(card[i].getX() + i * (shir/72))
                    .y(card[i].getY() + i * (vis/30))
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

// Вычисление блоков для стола
    public void Blanka(){

        // Finds the view index of each of the four fixed cards. mCardAr holds every value 0..17
        // exactly once, so each main_card field is assigned exactly once.
        for (int i = 0; i < mCard.length; i++) {

            if (mCardAr[i] ==  blanka1) {
                main_card1 = i;
            }

            if (mCardAr[i] ==  blanka2) {
                main_card2 = i;
            }
            if (mCardAr[i] ==  blanka3) {
                main_card3 = i;
            }

            if (mCardAr[i] ==  blanka4) {
                main_card4 = i;
            }


        }

        // The table row sits half a card below the top strip. At a width of 1080, main_y = 308.57
        // * 3 / 2 ≈ 462.86.
        main_y = SPOT_DIAMETER * 3 /2;// Место стола на котором отображ

        // туз и 4 карты
        main_x = 10;
        // Анимация выхода из рубашки на стол
        card[main_card1].animate()
                .x(main_x)
                .y(main_y)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // After the 1000 ms move, a 200 ms Y-axis flip turns the card face up. The
                        // face is swapped once the flip passes its halfway point.
                        animation1 = ObjectAnimator.ofFloat(card[main_card1], "rotationY", 0f, 180f);
                        animation1.setDuration(200);
                        animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (animation.getAnimatedFraction() >= 0.5) {

                                    card[main_card1].setImageResource(mCard[mCardAr[main_card1]]);
                                }
                            }
                        });
                        animation1.start();
                    }
                });

        // The other three cards follow at 500, 1000 and 1500 ms. Each lands one column to the
        // right, so they fill x = 10 + k * SPOT_DIAMETER_W for k = 0..3.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                card[main_card2].animate()
                        .x(main_x + SPOT_DIAMETER_W)
                        .y(main_y)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animation1 = ObjectAnimator.ofFloat(card[main_card2], "rotationY", 0f, 180f);
                                animation1.setDuration(200);
                                animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                                animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        if (animation.getAnimatedFraction() >= 0.5) {

                                            card[main_card2].setImageResource(mCard[mCardAr[main_card2]]);
                                        }
                                    }
                                });
                                animation1.start();
                            }
                        });
            }
        }, 500);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                card[main_card3].animate()
                        .x(main_x + SPOT_DIAMETER_W * 2)
                        .y(main_y)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animation1 = ObjectAnimator.ofFloat(card[main_card3], "rotationY", 0f, 180f);
                                animation1.setDuration(200);
                                animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                                animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        if (animation.getAnimatedFraction() >= 0.5) {

                                            card[main_card3].setImageResource(mCard[mCardAr[main_card3]]);
                                        }
                                    }
                                });
                                animation1.start();
                            }
                        });
            }
        },1000);


        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                card[main_card4].animate()
                        .x(main_x + SPOT_DIAMETER_W * 3)
                        .y(main_y)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Input is allowed again only when the last table card has
                                // arrived, 2500 ms after Blanka starts. Its own 200 ms flip is
                                // still running at that point.
                                pausa = false;
                                animation1 = ObjectAnimator.ofFloat(card[main_card4], "rotationY", 0f, 180f);
                                animation1.setDuration(200);
                                animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                                animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        if (animation.getAnimatedFraction() >= 0.5) {

                                            card[main_card4].setImageResource(mCard[mCardAr[main_card4]]);
                                        }

                                    }
                                });
                                animation1.start();
                            }
                        });
            }
        }, 1500);

    }

// Перемещаем и поворачиваем карту
    // 1 card
    public void rotateCard( final int ind, final int han_xx, final int han_yy) {

        // Moves card ind in four 500 ms legs started at 0, 450, 900 and 1350 ms: down to
        // mid-height, to the right edge, to han_yy, then to han_xx. Each leg adds a -190°
        // rotation, and the overlap of 50 ms makes the legs blend together. Only the last leg has
        // a listener; it raises the card and resets its rotation to 0 when done.
        int ind1 = ind;

        currentCard = ind1;

        // Each leg starts a new animation, which replaces the previous one, so the 50 ms overlap
        // cuts each earlier leg short.
        card[ind1].animate()
                .y(vis/2)
                .rotationBy(-190)
                .setDuration(500);

        // Продолжение анимации самой карты
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind1].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(-190)
                        .setDuration(500);
            }
        }, 450);


        // Продолжение анимации самой карты
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind1].animate()
                        .y(han_yy)
                        .rotationBy(-190)
                        .setDuration(500);
            }
        }, 900);

        // Продолжение анимации самой карты
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind1].animate()
                        .x(han_xx)
                        .rotationBy(-190)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mLayout.bringChildToFront(card[ind1]);
                            }
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The rotation is reset to 0 rather than left at the sum of the
                                // -190° turns.
                                card[ind1].setRotation(0f);
                            }
                        });
            }
        }, 1350);
    }

    /**
     * Re-registers the accelerometer that onPause drops. It reads the sound setting each time,
     * because it may have changed while the activity was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);


        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // zvuk keeps its previous value when the key is absent.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // A stored or default 0 becomes 1, so sound is on unless another value was saved. Effects
        // and MyService run only for 1.
        if (zvuk == 0) {
            zvuk = 1;
        }

        if (zvuk == 1) {
            Intent startIntent = new Intent(this, MyService.class);
            startService(startIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * The background service is stopped only if this activity started it, that is, when zvuk is 1.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        if (zvuk == 1) {
            Intent stopIntent = new Intent(this, MyService.class);
            stopService(stopIntent);
        }
    }

    /**
     * Leaving by Back does not launch Tolk_univer3, so the placed cards are not passed on.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();


    }

    // переопределяем методы для работы с наклоном
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Only events that arrive before the flow starts are examined, so a shake after the first
        // touch is ignored.
        if(start)
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                float sq = x*x + y*y + z*z;

                // Starts the game once the squared magnitude of the acceleration divided by g
                // squared reaches 2; a phone lying still reads about 1. Later events do nothing
                // because start is then false.
                if(sq/(SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) >= 2) {
                    start = false;// убираем ошибку на старте
                    GameStart();
                }
            }
        }

    /**
     * Accuracy changes need no handling here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
