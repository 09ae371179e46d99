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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Game screen: 36 shuffled cards are dealt into two piles of 18, the player picks one pile and
 * swipes its cards out in left/right pairs, and pairs of equal value are collected and sent on to
 * Tolk_money3. A shake starts the game, or redeals when a whole pile gave no pair.
 */
public class Money3 extends AppCompatActivity implements SensorEventListener {
    //  нужные свойства игры
    private RelativeLayout mLayout;
    private TextView desc;
    private TextView txt12;
    private Button tolk;
    private Rect mDisplaySize = new Rect();    //     размер области  экрана
    private float shir;    //    ширина экрана
    private float vis;    //   высота экрана
    private float start_x;   //  начальная точка drag  по x
    private int j;        //  номер карты в массиве
    private int j_left;   //  номер левой карты пары в массиве
    private int j_right;  //  номер правой карты пары в массиве
    private int card_left;   //  достоинство левой карты пары
    private int card_right;  //  достоинство правой карты пары
    private ImageView[] card;
    private boolean[] drag;
    private ObjectAnimator cardAnimator;

    //     свойства  используемые для анимации
    private float SPOT_DIAMETER;    //   Диаметр карты
    private float mesto_x;    //    Координаты места куда карта встаёт
    private float mesto_y;
    private int xSp, ySp, xSp2, ySp2;  //   координаты раздачи карт

    //    настройки:  файл свойств
    private SharedPreferences mSettings;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";//   ключ флага звука

    //   для формирования общего массива
    private int[] mCardAr = new int[36];

    //  для контроля стадий игры
    private boolean start = true;   //  состояние игры на первом этапе
    private boolean start1 = true;   //  начало игры
    private boolean start2 = false;    //   повтор игры
    private int qty_card = 0;       // счётчик карт раскалдыванием на стол
    private int qty_card_yes = 0;    // кол-во найденых пар

    //     для звукового  спецэффекта
    private SoundPool soundPool;     //   для звуковых эффектов
    private int volume;            //    нужен для громкости  звука
    private int zvuk;              //    Флаг звука
    // internal variables for the sound pool
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1;
    // sound id's
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;


    // Maps sound keys to sound IDs
    private Map<Integer, Integer> soundMap;

    // SensorManager переменные
    private SensorManager sensorManager;


    //         для отложенного запуска анимаций
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();

    //     основные задачи игры
    private boolean pausa = true;     //   на силу остановить колоду в игровом процессе
    private boolean stopp = false;   // стоп всей игры

    private boolean accord = false; //    фиксатор  найденной пары

    //      игровые изображения
    private int[] rub = {R.drawable.rub_mon3};
    /**
     * img and img_card must keep the same 36 entries in the same order: mCardAr maps view index to
     * an index into both, and only img_card's values decide a match, whatever the picture.
     */
    private int[] img = {R.drawable.pking_bl, R.drawable.tuz_b_,
            R.drawable.pval_bl, R.drawable.pdam_bl, R.drawable.b6_,
            R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.pking_pl, R.drawable.tuz_p_, R.drawable.pval_pl,
            R.drawable.pdam_pl, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_,
            R.drawable.p10_, R.drawable.pking_tl, R.drawable.tuz_t_, R.drawable.pval_tl,
            R.drawable.pdam_tl, R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_,
            R.drawable.t10_, R.drawable.pking_cl, R.drawable.tuz_c_, R.drawable.pval_cl,
            R.drawable.pdam_cl, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_,
            R.drawable.c10_};
    //  Массив для сохранения результама игры  для Tolk
    private int[] res_card = new int[]{0, 0};
    //   достоинства этих изображений
    private int[] img_card = new int[]{13, 14, 11, 12, 6, 7, 8, 9, 10, 13, 14,
            11, 12, 6, 7, 8, 9, 10, 13, 14, 11, 12, 6, 7, 8, 9, 10, 13, 14,
            11, 12, 6, 7, 8, 9, 10};
    //   Сохраняем карты имеющие пару
    List<Integer> pair_cards = new ArrayList<Integer>();


    // ============= ==========   Начало игры   ================= =====================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money3);
        //   связываем поля приложения и  экрана
        mLayout = findViewById(R.id.relativeLayout);
        //    Получим размер действительной области  окна дисплэя
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        desc = findViewById(R.id.desc);
        //  установим желанный шрифт
        Typeface typeFace = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        // открываем файл настроек
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

        // полученные значения записываем  в свойства
        //  ширина равна ширине экрана
        shir = mDisplaySize.right;
        //  высота равна высоте экрана
        vis = mDisplaySize.bottom;
        //***********************************************************************************
        // Set the typeface
        TextView textView = findViewById(R.id.scoreTextView);
        //   текст и кнопка
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        textView.setTypeface(typeFace);
        tolk.setTypeface(typeFace);
        txt12.setTypeface(typeFace);

        //**********************************************************************************************

        txt12.setText(
                R.string.mix
        );
        //  формируем массив карт
        card = new ImageView[36];
        //  Заполняем false которые закрывают карты от Drag-Drop
        drag = new boolean[36];
        for (int i = 0; i < 36; i++) {
            drag[i] = false;
        }
        //  массив для  раздачи и тасовки и последущего сравнения с массивом картинок
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }

        //  Перемешиваем местами игровые карты
        shuffleArray(mCardAr);
        //  связываем карты с разметкой
        createCard();

        //*************  Расчёт размера карты и координаты открытой карты ********
        SPOT_DIAMETER = shir * 2 / 7;
        //  Координаты места куда колода встаёт
        mesto_x = shir / 2 - SPOT_DIAMETER / 2;
        // SPOT_DIAMETER is 2/7 of the width. On a 1080x1920 area it is about 308.6, and this
        // centre place is about (385.7, 805.7).
        mesto_y = vis / 2 - SPOT_DIAMETER / 2;
        //  сами координаты  контрльной колоды  в стопке
        xSp = (int) shir / 2;
        ySp = 5;
        //****************************************************************

        // Настраиваем размер, рубашку и положение карт
        for (int i = 35; i >= 0; i--) {
            //  ширина и высота карты
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) SPOT_DIAMETER, (int) SPOT_DIAMETER);
            // Square views, all 36 stacked face down at (SPOT_DIAMETER/2, SPOT_DIAMETER/2) until
            // the deal.
            card[i].setLayoutParams(lp);
            //  встаьвляем рубашку карт
            card[i].setImageResource(rub[0]);
            //  Делаем расположение карт  слева - с краю экрана
            float xx = SPOT_DIAMETER / 2;
            float yy = SPOT_DIAMETER / 2;
            //  изменяем координаты ImageView
            card[i].setX(xx);
            card[i].setY(yy);
            card[i].setVisibility(View.VISIBLE);
        }

        //  функция анимация объекта
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(
                View.ROTATION_Y, 0);
        PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0);
        PropertyValuesHolder pvhTop = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, 0);
        //  контролируем каждую карту при нажатии объекта
        cardAnimator = ObjectAnimator.ofPropertyValuesHolder(card[0],
                pvhRotation, pvhLeft, pvhTop);

        //  считаем показания sensor
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //Связываем обработчик с сенсором движения и запускаем
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        //   Объект SoundPool для эффекта звучания при раскидывании
        // initialize the sound pool
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        // initialize the audio
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();
        // Keys are HIT_SOUND_ID, MISS_SOUND_ID and DISAPPEAR_SOUND_ID; the values are the ids
        // returned by SoundPool.load.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }


    /**
     * Checks whether the touch point lies inside the given view.
     */
    public boolean onTouch(View v, MotionEvent event) {
        //   инициализируем координаты нажатой точки на экране
        float eventX = event.getX();
        float eventY = event.getY();
        // The touch point is tested against the view's bounds in its parent, edges included.
        float left = v.getX();
        float right = left + v.getWidth();
        float top = v.getY();
        float bottom = top + v.getHeight();
        // check if eventX and eventY are in the space defined by the view
        return (eventX >= left && eventX <= right && eventY >= top
                && eventY <= bottom);
    }

    // =========================================================================
    // =========================================================================
    //                         функции игры
    // =========================================================================
    // =========================================================================
    private void GameStart_full() {
        // The hint appears after 1 s, while cards are still being dealt, up to about 2.2 s.
        GameStart1();
        GameStart2();
        // через секунду показываем подсказку
        handler1.postDelayed(new Runnable() {
            public void run() {
                txt12.setText(
                        getString(R.string.money3_start1)
                );
                txt12.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    //   ============================   Управление через ON TOUCH ===============================
    //  Control movement the player
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //----------   сброс паузы в начале игры------------
        if (start1) {
            // The first touch only starts the deal, the same as a first shake. The touch itself is
            // not handled further.
            start1 = false;
            GameStart_full();
        }
        //   после раскладыавния карты сброс игры
        else if (stopp) {
            // After a finished game with pairs, every touch is swallowed. Only the button or a
            // redeal moves on.
            return true;

            //  Если игра не поставлена на паузу
        } else if (!pausa) {
            //  Начальное нажаите на экран
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    //  координаты касания
                    start_x = event.getRawX();
                    //***************************************************************
                    //  Находим карту которую надо перетаскивать
                    //***************************************************************
                    //   Отталкиваемся от середины экрана так как лежащие карты
                    //   накладываются  друг на друга

                    //***************************************************************

                    if (start_x < shir / 2 || qty_card >= 18) {
                        return true;
                    }

                    // The first index whose bounds contain the point is marked. Cards of the pile
                    // that flew off screen never contain it, and cards already dealt face up are
                    // not taken again.
                    for (int i = 0; i <= 35; i++) {
                        if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                            drag[i] = true;
                            j = i;
                            break;
                        }
                    }
                    break;
                //==============   перетаскиваем карты нажатием ===================
                case MotionEvent.ACTION_UP:
                    if (qty_card < 19) {
                        float touchX_up = event.getRawX();
                        // Only a swipe to the left flips the card.
                        if (start_x > touchX_up) {
                            // drag[j] is true only for a card caught by ACTION_DOWN and not yet
                            // flipped, because onAnimationEnd clears it. A tap that missed every
                            // card or a repeated swipe flips nothing.
                            if (drag[j]) {
                                if (qty_card % 2 == 0) {
                                    //   место для левой карты пары
                                    mesto_x = SPOT_DIAMETER / 8;
                                    // The left card opens a row. The row moves down 10 px per card
                                    // laid, that is 20 px per pair. With vis 1920, SPOT_DIAMETER
                                    // 308.6 and qty_card 4: y = 960 - 308.6 + 40 = 691.4.
                                    mesto_y = vis / 2 - SPOT_DIAMETER + qty_card * 10;
                                    card_left = img_card[mCardAr[j]];
                                    // Card values are 6 to 14, never 0, so clearing the right
                                    // value makes the first card of a pair unable to match on its
                                    // own.
                                    card_right = 0;
                                    // res_card keeps indexes into img, not values; pair_cards and
                                    // the array passed to Tolk_money3 hold the same kind of index.
                                    res_card[0] = mCardAr[j];
                                    j_left = j;

                                } else {

                                    //   место для правой карты пары
                                    mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER;
                                    // mesto_y is kept from the left card plus the 2 added when
                                    // that flip ended, so the right card sits one card width to
                                    // the right and 2 px lower.
                                    card_right = img_card[mCardAr[j]];
                                    res_card[1] = mCardAr[j];
                                    j_right = j;

                                }
                                //  функция анимация объекта
                                PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(
                                        View.ROTATION_Y, 180);
                                PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofFloat(
                                        View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder pvhTop = PropertyValuesHolder.ofFloat(
                                        View.TRANSLATION_Y, mesto_y);
                                //  контролируем каждую карту при нажатии объекта
                                cardAnimator = ObjectAnimator.ofPropertyValuesHolder(card[j],
                                        pvhRotation, pvhLeft, pvhTop);
                                // The listeners read card[j] through the field j when each
                                // callback fires, not when it is set up. pausa goes true at
                                // animation start, and ACTION_DOWN changes j only while pausa is
                                // false, so j stays on this card until the flip ends.
                                cardAnimator.addListener(new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        //  ставим игру на паузу на время анимации
                                        pausa = true;
                                        //  выводим карту на верхний слой, чтобы
                                        //  каждая следующая карта лежала поверх предыдущей
                                        mLayout.bringChildToFront(card[j]);
                                        //  очищаем описание
                                        desc.setText(" ");
                                        //  обнуляем
                                        accord = false;
                                        // карты пары совпали по достоинству
                                        if (card_left == card_right) {
                                            pair_cards.add(res_card[0]);
                                            pair_cards.add(res_card[1]);

                                            // qty_card_yes counts pairs and also sets the row
                                            // height used when the pair is moved away.
                                            qty_card_yes++;
                                            accord = true;

                                        }

                                        //  запускаем обработчик звука
                                        if ((zvuk == 1) && (soundPool != null)) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                        }
                                    }
                                    //  В конце анимации  запускам программу устновки карты на стол
                                    // (менее 18 карт)
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        //  Сняем метку  Drag-Drop  с изображения
                                        drag[j] = false;
                                        //  увеличиваем счётчик карт на столе
                                        qty_card++;

                                        // On a match pausa stays true after the flip, so no new
                                        // card can be grabbed until the pair has moved to the left
                                        // column and one of its move animations clears pausa.
                                        if (!accord) {
                                            pausa = false;
                                        }
                                        // mesto_x is set again before each flip, so only the +2 on
                                        // mesto_y carries over, to the right card of the pair.
                                        mesto_x = mesto_x + 2;
                                        mesto_y = mesto_y + 2;

                                        // 18 flips means the whole pile is laid out as 9 pairs.
                                        if (qty_card == 18) {
                                            if (qty_card_yes == 0) {
                                                txt12.setText(
                                                        getString(R.string.money3_start2)
                                                );
                                            } else {
                                                // With at least one pair the game stops: touches are
                                                // ignored and the button to Tolk_money3 takes over
                                                // from the hint text.
                                                stopp = true;
                                                txt12.setVisibility(View.INVISIBLE);
                                                tolk.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }

                                });

                                //   переключение изображения карты при повороте
                                cardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        // лицевая сторона показывается когда анимация достигает середины
                                        if (animator.getAnimatedFraction() >= 0.5) {
                                            // At half the 0 to 180 degree turn the card is
                                            // edge-on, so the face is swapped in there. mCardAr[j]
                                            // picks the image for view j.
                                            card[j].setImageResource(img[mCardAr[j]]);
                                        }
                                    }
                                });
                                // 700 ms here must stay equal to the delay before the matched pair
                                // is moved away, so the pair leaves only after the face is fully
                                // shown.
                                cardAnimator.setDuration(700);
                                cardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                cardAnimator.start();
                                // This reads accord after start(), so it relies on
                                // onAnimationStart having already run for this card and set the
                                // flag; moving the match check out of onAnimationStart changes
                                // whether the pair is cleared away.
                                if (accord) {
                                    handler1.postDelayed(new Runnable() {
                                        public void run() {
                                            // Runs 700 ms after the flip starts, the same as its
                                            // duration. It reads j_left, j_right and qty_card_yes
                                            // at that moment. Pairs stack down the left edge a
                                            // third of a card apart: with SPOT_DIAMETER 308.6 the
                                            // third pair goes to y = 3 * 102.9 = 308.6.
                                            card[j_left].animate()
                                                    .x(SPOT_DIAMETER / 8)
                                                    .y(qty_card_yes * (SPOT_DIAMETER / 3))
                                                    .setDuration(500)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {

                                                            // Either pair card's move end lifts the pause. Both
                                                            // run 500 ms, so they finish together.
                                                            pausa = false;
                                                        }
                                                    });
                                            card[j_right].animate()
                                                    .x(SPOT_DIAMETER / 8 + SPOT_DIAMETER)
                                                    .y(qty_card_yes * (SPOT_DIAMETER / 3))
                                                    .setDuration(500)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {

                                                            pausa = false;
                                                        }
                                                    });
                                        }
                                    }, 700);        //  пару убираем через 700 мс
                                }
                            }
                        }
                    }
                    break;
            }

        }
        //    условие для старта всей игры
        else {
            //  стартовое нажатие
            if (start && event.getAction() == MotionEvent.ACTION_DOWN) {
                //  запоминаем координаты первого касания
                start_x = event.getRawX();
                //   если нажата последняя карта первой стопки
                if (onTouch(card[17], event)) {
                    //  все карты улетают за окно кроме выбранной стопки
                    for (int i = 18; i <= 35; i++) {
                        // Second pile leaves over the top-left corner, one card size beyond the
                        // edge.
                        card[i].animate()
                                .x(-SPOT_DIAMETER)
                                .y(-SPOT_DIAMETER)
                                .setDuration(500);
                    }
                    //   поисходит перестройка
                    for (int i = 0; i <= 17; i++) {
                        // The chosen pile regroups at the right edge, card i at (shir -
                        // SPOT_DIAMETER - i, SPOT_DIAMETER/4 + i), so higher indexes sit further
                        // left and lower.
                        card[i].animate()
                                .x(shir - SPOT_DIAMETER - i)
                                .y(SPOT_DIAMETER / 4 + i)
                                .setDuration(500);
                    }
                    //   после задержки раскладываем карты вниз
                    handler1.postDelayed(new Runnable() {
                        // The 1000 ms wait outlasts the 500 ms regroup, so Vniz1 reads the settled
                        // positions. Until then pausa keeps the swipe branch closed.
                        public void run() {
                            //  раскладываем карты вниз
                            Vniz1();
                            //  Снимаем паузу
                            pausa = false;
                            start = false;
                            //  отправляем сообщение
                            txt12.setText(
                                    getString(R.string.futur9_bot)
                            );
                        }
                    }, 1000);
                }

                //   если нажата последняя карта второй стопки
                if (onTouch(card[35], event)) {
                    //  все карты улетают за окно кроме выбранной стопки
                    for (int i = 0; i <= 17; i++) {
                        // First pile leaves over the top-right corner.
                        card[i].animate()
                                .x(shir + SPOT_DIAMETER)
                                .y(-SPOT_DIAMETER)
                                .setDuration(500);
                    }
                    //   поисходит перестройка
                    for (int i = 18; i <= 35; i++) {
                        card[i].animate()
                                .x(shir - SPOT_DIAMETER - i)
                                .y(SPOT_DIAMETER / 4 + i)
                                .setDuration(500);
                    }
                    //   после задержки раскладываем карты вниз
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            //  раскладываем карты вниз
                            Vniz2();
                            pausa = false;
                            start = false;
                            //  отправляем сообщение
                            txt12.setText(
                                    getString(R.string.futur9_bot)
                            );
                        }
                    }, 1000);
                }
            }
        }

        return true;
    }
    //=================  конец on touch==========================================================================

    //===========================================================================================
    //          кнопки  событий
    //===========================================================================================
    public void onClick(View v) {

        switch (v.getId()) {
            //  Переходим к толкованию выбранных пар
            case R.id.Button1:
                //  закрываем текущее окно
                finish();
                //  массив int для передачи
                int[] array = new int[pair_cards.size()];
                //  перепаковываем из List в массив
                for (int i = 0; i < array.length; i++) {
                    // pair_cards gets two entries per found pair, left card then right, so the
                    // array length is twice qty_card_yes. finish() does not stop this method, so the
                    // intent is still started.
                    array[i] = pair_cards.get(i);
                }


                //  создаём новое намерение
                Intent intent = new Intent(this, Tolk_money3.class);
                //  передаём массив
                intent.putExtra("icart", array);
                //  запускаем новое намерение
                startActivity(intent);
                break;
        }
    }

    // ==========================================  Новая игра =================================
    //   Функция для раздачи первой половины колоды с анимацией
    public void GameStart1() {
        // запускаем обработчик звука
        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        //  кладём на стартовое место 18 карт
        float xx = shir - SPOT_DIAMETER * 3 / 2;
        float yy = shir / 2 - SPOT_DIAMETER / 2;
        xSp = (int) xx;
        ySp = (int) yy;
        //  карта 1
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(0, xSp, ySp);

            }
        }, 0);
        // xSp and ySp are bumped here, on the main thread, before any posted runnable can run, so
        // every runnable below reads the final values x0+17 and y0+17. Card k therefore lands at
        // (x0+17-k, y0+17+k), each card 1 px left of and 1 px below the one before.
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(1, xSp - 1, ySp + 1);


            }
        }, 20);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(2, xSp - 2, ySp + 2);

            }
        }, 40);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(3, xSp - 3, ySp + 3);
            }
        }, 60);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(4, xSp - 4, ySp + 4);

            }
        }, 80);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(5, xSp - 5, ySp + 5);

            }
        }, 100);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(6, xSp - 6, ySp + 6);

            }
        }, 120);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(7, xSp - 7, ySp + 7);

            }
        }, 140);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(8, xSp - 8, ySp + 8);

            }
        }, 160);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(9, xSp - 9, ySp + 9);

            }
        }, 180);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(10, xSp - 10, ySp + 10);

            }
        }, 200);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(11, xSp - 11, ySp + 11);

            }
        }, 220);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(12, xSp - 12, ySp + 12);

            }
        }, 240);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(13, xSp - 13, ySp + 13);

            }
        }, 260);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(14, xSp - 14, ySp + 14);

            }
        }, 280);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(15, xSp - 15, ySp + 15);

            }
        }, 300);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(16, xSp - 16, ySp + 16);

            }
        }, 320);
        xSp++;
        ySp++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(17, xSp - 17, ySp + 17);

            }
        }, 340);


    }


    public void GameStart2() {
        //   формируем  координаты для раскладывания второй группы карт
        // запускаем обработчик звука
        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }

        // формируем координаты начала приземления карты
        float xx = shir - SPOT_DIAMETER * 3;
        float yy = shir / 2 - SPOT_DIAMETER / 2;
        xSp2 = (int) xx;
        ySp2 = (int) yy;
        //  карта 19
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(18, xSp2, ySp2);

            }
        }, 0);
        // As in GameStart1, the runnables run after all seventeen increments, so card 18+k lands
        // at (x0+17-k, y0+17+k) of this second pile.
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(19, xSp2 - 1, ySp2 + 1);
            }
        }, 20);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(20, xSp2 - 2, ySp2 + 2);

            }
        }, 40);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(21, xSp2 - 3, ySp2 + 3);
            }
        }, 60);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(22, xSp2 - 4, ySp2 + 4);

            }
        }, 80);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(23, xSp2 - 5, ySp2 + 5);

            }
        }, 100);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(24, xSp2 - 6, ySp2 + 6);

            }
        }, 120);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(25, xSp2 - 7, ySp2 + 7);
            }
        }, 140);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(26, xSp2 - 8, ySp2 + 8);
            }
        }, 160);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(27, xSp2 - 9, ySp2 + 9);
            }
        }, 180);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(28, xSp2 - 10, ySp2 + 10);
            }
        }, 200);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(29, xSp2 - 11, ySp2 + 11);
            }
        }, 220);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(30, xSp2 - 12, ySp2 + 12);
            }
        }, 240);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(31, xSp2 - 13, ySp2 + 13);
            }
        }, 260);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(32, xSp2 - 14, ySp2 + 14);
            }
        }, 280);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(33, xSp2 - 15, ySp2 + 15);
            }
        }, 300);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(34, xSp2 - 16, ySp2 + 16);
            }
        }, 320);
        xSp2++;
        ySp2++;
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateCard(35, xSp2 - 17, ySp2 + 17);
            }
        }, 340);

    }


    // Implements Fisher-Yates shuffling algorithm    - перемешиваем массив
    static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        // Fisher-Yates: index comes from 0..i inclusive, so an element may stay in place and every
        // order is equally likely. At i = 0 nothing is left to swap.
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
        }
    }


    public void createCard() {
        //  связываем карты с разметкой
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


    public void Vniz1() {
        // запускаем звук раскладывания
        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        //  опускаем первую половину карт
        for (int i = 0; i <= 17; i++) {
            j = i;
            // Card i drops i * vis/25 below where it stands. With vis 1920 the step is 76.8 px, so
            // card 17 drops about 1305.6 px.
            card[i].animate()
                    .y(card[i].getY() + i * (vis / 25))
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

    public void Vniz2() {
        // запускаем звук раскладывания
        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        //  опускаем вторую половину карт
        for (int i = 18; i <= 35; i++) {
            j = i;
            // (i - 18) gives the second pile the same steps as the first, from 0 for card 18 up to
            // 17 steps for card 35.
            card[i].animate()
                    .y(card[i].getY() + (i - 18) * (vis / 25))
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

    public void Vniz_() {
        // запускаем звук раскладывания
        if ((zvuk == 1) && (soundPool != null)) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        //  раскладываем веером все карты
        for (int i = 0; i <= 35; i++) {
            j = i;
            // Fans all 36 cards, card i moved right by i * shir/72 and down by i * vis/45. With
            // shir 1080, card 35 moves 525 px right.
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


    // функция раздачи карт
    public void rotateCard(final int ind, final int han_xx, final int han_yy) {
        // Deals one card in four 500 ms legs started at 0, 450, 900 and 1350 ms: down to vis -
        // 2*SPOT_DIAMETER, right to the edge, up to han_yy, then left to han_xx. Each leg overlaps
        // the last by 50 ms. The last of 18 cards, posted at 340 ms, settles at about 2190 ms.
        j = ind;
        //---------------------------------------------  Начальное движение
        card[ind].animate()
                .y(vis - SPOT_DIAMETER * 2)
                .rotationBy(-190f)
                .setDuration(500);
        //---------------------------------------------  запускаем следущий шаг
        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(-190f)
                        .setDuration(500);
            }
        }, 450);
        //---------------------------------------------  запускаем следущий шаг
        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate()
                        .y(han_yy)
                        .rotationBy(-190f)
                        .setDuration(500);
            }
        }, 900);
        //---------------------------------------------  запускаем следущий шаг
        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate()
                        .x(han_xx)
                        .rotationBy(-190f)
                        .setDuration(500)
                        //  убираем поворот карты и устанавливаем карту на верхний уровень
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                //  устанавливаем карту на верхний уровень
                                mLayout.bringChildToFront(card[ind]);
                            }

                            // Every leg turns the card by a relative -190 degrees, so it ends
                            // tilted. Rotation is set back to 0 once the card is in place.
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //  убираем поворот карты
                                card[ind].setRotation(0f);
                            }
                        });
            }
        }, 1350);
    }

    //  запускаем обработку событий при помощи сенсора
    @Override
    public void onSensorChanged(SensorEvent event) {
        //  если все 18 карт выложены и пар нет, разрешаем пересдачу встряхиванием
        if (qty_card == 18 && qty_card_yes == 0) {
            // start2 is set before the shake test, so the same sensor event that finds the
            // finished, pairless table can already trigger the redeal.
            start2 = true;
        }

        //  если мы имеем дело с правильным сенсором
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            //  квадрат ускорения, делённый на квадрат ускорения свободного падения
            float accel = (event.values[0] * event.values[0]
                    + event.values[1] * event.values[1] + event.values[2]
                    * event.values[2])
                    / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
            //  если телефон встряхнули
            if (accel >= 2)
            {
                // The ratio above is total acceleration squared over g squared. A phone lying
                // still, (0, 0, 9.81), gives about 1.0007, so the branch runs only once a shake
                // brings the ratio to 2.
                if (start1) {
                    //  сброс паузы
                    start1 = false;
                    GameStart_full();
                    txt12.setText(
                            getString(R.string.money3_start1)
                    );
                }
                // A redeal is allowed only when no pair was found, so pair_cards is already empty
                // and needs no clearing. Afterwards start and pausa are true again, so the next touch
                // goes to the pile-choice branch of onTouchEvent.
                if (start2) {
                    for (int i = 0; i <= 35; i++) {
                        //  встаьвляем рубашку карт
                        card[i].setImageResource(rub[0]);
                        //  Делаем расположение карт  слева - с краю экрана
                        float xx = SPOT_DIAMETER / 2;
                        float yy = SPOT_DIAMETER / 2;
                        //  изменяем координаты ImageView
                        card[i].setX(xx);
                        card[i].setY(yy);
                        // Turned face down again, so the card can be dealt once more.
                        card[i].setRotationY(0);
                    }
                    //  Перемешиваем местами игровые карты
                    shuffleArray(mCardAr);
                    //  обнуляем значение
                    qty_card = 0;
                    qty_card_yes = 0;
                    //  раскладываем игровые карты
                    GameStart_full();
                    txt12.setText(
                            getString(R.string.money3_start1)
                    );
                    //  Смотрим на начальное условие этапа раскладывания колоды
                    start = true;
                    //  обнуляем флаг
                    start2 = false;
                    //  ставим на паузу
                    pausa = true;
                    //  снимаем остановку игры
                    stopp = false;
                }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    //  при возобновлении заново подключаем сенсор и читаем настройки звука
    @Override
    public void onResume() {
        super.onResume();
        //  заново связываем обработчик с сенсором движения и запускаем
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // Получаем данные о звуке
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            // Получаем число из настроек
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }

        // A stored 0, or the 0 left when the key is absent, becomes 1. So sound and the service
        // are on unless a value other than 0 and 1 is stored.
        if (zvuk == 0) {
            zvuk = 1;
        }
        if (zvuk == 1) {
            //  запускаем MyService  на заднем фоне
            startService(new Intent(this, MyService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    //  при уходе пользователя из приложения останавливаем музыку
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The service is stopped under the same zvuk check that started it in onResume.
        if (zvuk == 1) {
            //  останавливаем MyService
            stopService(new Intent(this, MyService.class));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
