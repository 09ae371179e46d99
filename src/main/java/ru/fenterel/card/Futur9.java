/*
 * Runs a shuffle-and-draw card screen: 36 face-down card views are shuffled, spread in a column on
 * the right, and flipped one at a time by a leftward swipe. A first touch, or a shake picked up by
 * the accelerometer listener, starts GameStart, which plays a timed shuffle animation and then
 * hands control to onTouchEvent. Each flip is checked against a title icon that cycles through
 * four positions, and cards whose face index falls in that position's range are recorded in icart
 * and stacked in a column on the left. The pausa, stopp and start flags, shared by the touch,
 * animation and sensor callbacks, decide when input is accepted. When ten cards match or all 36
 * are flipped, a button appears, and onClick passes the matched face indexes to the next activity.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Futur9 extends AppCompatActivity implements SensorEventListener{
    private SoundPool soundPool;
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1;
    private int volume;
    /**
     * Card views indexed 0..35, filled by createCard; a view's index stays fixed while its face is
     * chosen through mCardAr.
     */
    private ImageView[] card;
    /**
     * Permutation of 0..35; for card view j, mCardAr[j] indexes img for the face shown when it
     * flips, and GameStart also uses it to order views during the shuffle.
     */
    private int mCardAr [] = new int [36];
    /**
     * Set for a card when it is touched and cleared when its flip ends; a swipe flips card[j] only
     * while drag[j] is true.
     */
    private boolean [] drag;
    /**
     * While true, onTouchEvent ignores every event; it is set during the shuffle and during each
     * flip.
     */
    private boolean pausa=false;
    /**
     * shir and vis hold the display width and height in pixels; start_x is the raw X of the last
     * ACTION_DOWN; mesto_x and mesto_y are the translation where the next flipped card lands.
     */
    private float mesto_x = 0, mesto_y = 0, start_x, vis, shir;
    /**
     * accord marks whether the card being flipped matched the current position; stopp ends input
     * for good once the game is over.
     */
    private boolean accord=false, stopp=false;
    private ObjectAnimator cardAnimator;
    private Map<Integer, Integer> soundMap;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private RelativeLayout mLayout;
    private Button tolk;
    private Rect mDisplaySize = new Rect();
    private SharedPreferences mSettings;
    private int zvuk;
    private String APP_PREFERENCES = "mysettings"; //Настройки
    private String APP_PREFERENCES_ZVUK = "zvuk"; //Настройки ЗВУК
    /**
     * SPOT_DIAMETER is the side of each square card view; SPOT_DIAMETER_W is two thirds of it and
     * only offsets the shuffle positions.
     */
    private float SPOT_DIAMETER, SPOT_DIAMETER_W;
    private SensorManager sensorManager;
    private ImageView ImTitle;
    private TextView desc, txt12;
    /**
     * Indexed by pos (0..3); the icon shown when a card flips tells which position that card was
     * tested against.
     */
    private int [] img_title = {R.drawable.bub,R.drawable.tref,R.drawable.cher,R.drawable.pic};
    private int xSp, ySp;
    private  boolean start=true;
    private int [] rub = {R.drawable.rub_f9};
    /**
     * j is the card view being handled; qty_card counts finished flips, qty_card_yes counts
     * matches, and pos is qty_card modulo 4, taken when a card is picked.
     */
    private int j, qty_card=0,qty_card_yes=0, pos;

    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Faces in four runs of nine: 0-8, 9-17, 18-26 and 27-35; the match test in onTouchEvent
     * checks mCardAr[j] against these runs.
     */
    private int [] img = { R.drawable.king_b_, R.drawable.tuz_b_,R.drawable.val_b_, R.drawable.dam_b_,
            R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.king_p_, R.drawable.tuz_p_,R.drawable.val_p_, R.drawable.dam_p_,
            R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.king_t_, R.drawable.tuz_t_,R.drawable.val_t_, R.drawable.dam_t_,
            R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
            R.drawable.king_c_, R.drawable.tuz_c_,R.drawable.val_c_, R.drawable.dam_c_,
            R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};

    /**
     * Face indexes of matched cards in the order they matched; with the game stopping at ten
     * matches it holds at most ten entries.
     */
    ArrayList<Integer> icart = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_futur9);
        mLayout = findViewById(R.id.futur9);
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize); // получить разрешение экрана устройства
        ImTitle = findViewById(R.id.imTitle);
        desc =findViewById(R.id.desc);

        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);// Узнаем настройки приложения

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        TextView textView = findViewById(R.id.scoreTextView); //подключить файл и установить шрифт
        txt12 = findViewById(R.id.txt12); //подключить файл и установить шрифт
        tolk =findViewById(R.id.Button1);
        textView.setTypeface(tf);
        tolk.setTypeface(tf);
        txt12.setTypeface(tf);
        txt12.setText(R.string.mix);
        desc.setTypeface(tf);
        // createCard must fill this array before the sizing loop below touches card[i], or that
        // loop would hit null entries.
        card = new ImageView[36];//выдвинули масив
        drag = new boolean[36];//выдвинули масив
        for (int i=0; i < 36; i++) {
            drag[i] = false;
        }
        for (int i = 0; i < 36; i++) { mCardAr[i] = i; } //Заполнить масив картинок по порядку
        shuffleArray(mCardAr); //Перемешать масив картинок
        createCard();

        // Cards are square, two sevenths of the screen width; on a 1080 px wide screen that is
        // about 308.6 px, which puts mesto_x at 540 - 154.3 = 385.7.
        SPOT_DIAMETER = shir*2/7;
        mesto_x = shir/2 - SPOT_DIAMETER/2;
        mesto_y = vis/2 - SPOT_DIAMETER/2;
        xSp = (int)shir/2;
        ySp=5;
        // Every card starts face-down at the same spot, so they sit as one stack until GameStart
        // spreads them.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]); //Прорисовка рубашки
            card[i].setX(SPOT_DIAMETER/2);
            card[i].setY(SPOT_DIAMETER/2); //отступ по Y
            card[i].setVisibility(View.VISIBLE);
        }

        PropertyValuesHolder pvhCardRotation = PropertyValuesHolder.ofFloat(View.ROTATION_Y,  0f);
        PropertyValuesHolder pvhCardXTransition = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f);
        PropertyValuesHolder pvhCardYTransition = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f);
        // Placeholder animator with zero targets; it is not started here, and each flip builds a
        // new one for card[j].
        cardAnimator = ObjectAnimator.ofPropertyValuesHolder(card[0], pvhCardRotation, pvhCardXTransition, pvhCardYTransition );

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();
        // Keys are the local sound constants, values are the sample IDs returned by load.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));

    }
    /**
     * Hit test for one card: true when the touch point lies inside the view's current x/y box,
     * edges included; a card 308 px wide at x = 700 takes a touch at x = 1008 but not at 1009.
     */
    public boolean onTouch(View view, MotionEvent event){
        float x=event.getX();
        float y=event.getY();
        if ((x >= view.getX() && x <= view.getX() + view.getWidth()) &&
                (y >= view.getY()) && (y <= view.getY() + view.getHeight()) ){
            return true;
        }else{
            return false;}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The very first touch only starts the shuffle and is consumed, matching what a shake does
        // in onSensorChanged.
        if (start) {
            start = false;
            GameStart();
        } else if (!stopp && !pausa) {
            int action = event.getAction(); //получить событие
            switch (action) {
                case MotionEvent.ACTION_DOWN: //если сработало событие касание
                    start_x = event.getRawX();
                    // Cards are picked only on the right half of the screen, where the deck is
                    // laid out, and only while fewer than 36 have been flipped. The lowest-index
                    // card hit wins, which need not be the one drawn on top; cards already flipped
                    // face up are not taken again.
                    if ( start_x >= shir/2 && qty_card < 36) {
                        for (int i = 0; i <= 35; i++) { //перебрать все 36 карт
                            if (card[i].getRotationY() == 0 && onTouch(card[i], event)){ //проверка на факт дотрагивания каждой карты
                                card[i].bringToFront(); //сделать на переднем плане карту,которой коснулись
                                // These four tests compute pos as qty_card modulo 4 for counts
                                // 0..35; after six flips qty_card is 6 and pos becomes 2.
                                if (qty_card==0 || qty_card==4 || qty_card==8 || qty_card==12 || qty_card==16
                                        || qty_card==20 || qty_card==24 || qty_card==28 || qty_card==32){
                                    pos = 0;
                                }
                                if (qty_card==1 || qty_card==5 || qty_card==9 || qty_card==13 || qty_card==17
                                        || qty_card==21 || qty_card==25 || qty_card==29 || qty_card==33){
                                    pos = 1;
                                }
                                if (qty_card==2 || qty_card==6 || qty_card==10 || qty_card==14 || qty_card==18
                                        || qty_card==22 || qty_card==26 || qty_card==30 || qty_card==34){
                                    pos = 2;
                                }
                                if (qty_card==3 || qty_card==7 || qty_card==11 || qty_card==15 || qty_card==19
                                        || qty_card==23 || qty_card==27 || qty_card==31 || qty_card==35){
                                    pos = 3;
                                }
                                // The title icon is faded out on pick-up and faded back in with
                                // the new icon when the flip starts.
                                ImTitle.animate().alpha(0).setDuration(30);
                                drag[i]=true;//включить признак возможности перетаскивания для данной карты
                                j=i;
                                // Stops at the first card hit and leaves drag set, so the
                                // following ACTION_UP knows which card to flip.
                                return true; //проверить все карты и остановиться на той, которой коснулись
                            }
                        }
                    }
                    // A touch outside the deck, or on no face-down card, is still consumed and
                    // changes nothing.
                    return true;
                case MotionEvent.ACTION_UP://(при отпускании клавиши мыши)
                    if (qty_card < 37 ) { // Если игра еще не окончена

                        float end_x = event.getRawX();
                        // Only a swipe that ends to the left of where it began flips the card; a
                        // tap or a rightward swipe leaves it in place.
                        if (start_x > end_x) {
                            if (drag  [j] ) { //если можно двигать объект
                                // Each flipped card lands 2 px right and 2 px lower than the one
                                // before, so the face-up pile shows its edges.
                                mesto_x = mesto_x + 2;
                                mesto_y = mesto_y + 2;// место положения анимации
                                PropertyValuesHolder pvhCardRotation = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder pvhCardXTransition = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder pvhCardYTransition = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                // Turning rotationY to 180 flips the card over while it travels to
                                // the pile; the face image is swapped halfway by the update
                                // listener below.
                                cardAnimator = ObjectAnimator.ofPropertyValuesHolder(card[j], pvhCardRotation, pvhCardXTransition, pvhCardYTransition );
                                cardAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // Setting pausa here blocks further touches until the flip
                                        // ends, or, for a match, until the card reaches the left
                                        // column.
                                        pausa=true;
                                        ImTitle.setImageResource(img_title[pos] );
                                        ImTitle.animate().alpha(1).setDuration(650);
                                        accord=false;
                                        // Each position accepts one run of faces: pos 0 takes 0-8,
                                        // pos 1 takes 18-26, pos 2 takes 27-35 and pos 3 takes
                                        // 9-17; with pos 1, face 20 matches and face 9 does not.
                                        if (pos==0 && mCardAr[j] <= 8){ qty_card_yes = qty_card_yes + 1;
                                            accord=true;
                                            icart.add(mCardAr[j]);
                                        } //Если выбрана бубновая,
                                        if (pos==1 && mCardAr[j] >=18 && mCardAr[j] <= 26){ qty_card_yes = qty_card_yes + 1;
                                            accord=true;
                                            icart.add(mCardAr[j]);
                                        } //Если выбрана треф,
                                        if (pos==2 && mCardAr[j] >=27){ qty_card_yes = qty_card_yes + 1;
                                            accord=true;
                                            icart.add(mCardAr[j]);
                                        } //Если выбрана червей,
                                        if (pos==3 && mCardAr[j] >=9 && mCardAr[j] <= 17){ qty_card_yes = qty_card_yes + 1;
                                            accord=true;
                                            icart.add(mCardAr[j]);
                                        } //Если выбрана пик,
                                        mLayout.bringChildToFront(card[j]); //Переместить активную карту на передний план
                                        desc.setText(" "); //отключить подсказки
                                        if (zvuk == 1 && soundPool != null) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);}
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Clearing drag[j] here means a later swipe without a new
                                        // pick finds drag[j] false and does nothing.
                                        drag  [j] =false; //Запретить дальнейшее перетаскивание карты
                                        qty_card++; //счетчик побитых карт
                                        // A matched card keeps pausa set; the column move below
                                        // clears it when it finishes.
                                        if (!accord){pausa=false;}
                                        // The game ends at ten matches or after all 36 flips,
                                        // whichever comes first; stopp then blocks onTouchEvent
                                        // and the button takes the place of the hint text.
                                        if (qty_card_yes == 10 || qty_card == 36){
                                            stopp=true;
                                            txt12.setVisibility(View.INVISIBLE);
                                            tolk.setVisibility(View.VISIBLE);
                                        } //если все карты побиты

                                    }
                                });
                                cardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // At half the rotation the card is edge-on, so changing
                                        // the back image to the face there hides the swap.
                                        if (animation.getAnimatedFraction() >= .5){
                                            card[j].setImageResource(img[mCardAr[j]]);
                                        }
                                    }
                                });
                                cardAnimator.setDuration (700);
                                cardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                cardAnimator.start();
                                // Reads accord as set by onAnimationStart for this card; with no
                                // start delay, start() runs that callback before it returns.
                                if (accord){
                                    // The 700 ms delay equals the flip duration, so the match
                                    // effects start as the flip ends.
                                    handler1.postDelayed(new Runnable(){
                                        @Override
                                        public void run() {
                                            // Pulses the title icon to twice its size over 200 ms
                                            // and then back to normal size over another 200 ms.
                                            ImTitle.animate().scaleXBy( 1).scaleX(2).scaleYBy(1).scaleY(2).setDuration(200)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationStart(Animator arg0) { }
                                                        @Override
                                                        public void onAnimationEnd(Animator arg0) {
                                                            ImTitle.animate().setListener(null).scaleXBy(2).scaleX(1).scaleYBy(2).scaleY(1).setDuration(200);
                                                        }
                                                    });

                                            // Matched cards form a column on the left: with a
                                            // 308.6 px card, the third match goes to x = 3 × 7.7 =
                                            // 23.1 and y = 3 × 102.9 = 308.6.
                                            card[j].animate().x(qty_card_yes*(SPOT_DIAMETER / 40)).y(qty_card_yes*(SPOT_DIAMETER / 3)).setDuration(500)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationStart(Animator arg0) {   }
                                                        @Override
                                                        public void onAnimationEnd(Animator arg0) {
                                                            pausa=false;
                                                            mLayout.bringChildToFront(card[j]); //Переместить активную карту на передний план
                                                        }
                                                    } );
                                        }
                                    }, 700);
                                }
                            }}
                    }
            }}
        return true;
    }

    /**
     * For the button shown at game end: copies icart into an int array, passes it under the key
     * "icart" to Tolk_futur9 and closes this screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button1:
                int[] mCardAr_=new int [icart.size()];//выдвинули масив
                for (int i = 0; i < icart.size(); i++) {
                    mCardAr_[i]=icart.get(i);
                }
                finish();
                Intent intent_t=new Intent(this, Tolk_futur9.class);
                intent_t.putExtra("icart", mCardAr_);
                startActivity(intent_t); //По кнопке переход на следующую страницу. идет передача массива с выбранными картами
                break;
            default:
                break;
        }}


    /**
     * Timed shuffle show on one Handler: a split at once, then steps every 300 ms that gather or
     * split the deck and reshuffle mCardAr, then a move to the top right at 1800 ms and the spread
     * at 2400 ms. The permutation left by the last reshuffle decides every card's face, since
     * flips read img[mCardAr[j]].
     */
    public void GameStart(){
        SPOT_DIAMETER_W = SPOT_DIAMETER/1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa=true;
        // Even-indexed cards go to a pile at a quarter of the width and odd ones to a pile at
        // three quarters; subtracting i shifts each card one pixel up and left so the piles show
        // depth.
        float [] mCardAr_X = new float[36];
        for (int i = 0; i < img.length; i++) {
            if (i%2==0){mCardAr_X[i] = shir/4 - SPOT_DIAMETER_W/2-i;}
            else {mCardAr_X[i] = (shir-shir/4) - SPOT_DIAMETER_W/2-i;}
            card[i].animate().x(mCardAr_X[i]).y(vis/2 - SPOT_DIAMETER/2-i ).setDuration(300);
        }
        // Every step is posted from the same moment, so the delays are absolute times; each 300 ms
        // step ends about when the next one starts.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable(){
            @Override
            public void run() {
                if (zvuk == 1 && soundPool != null) {
                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                }

                float [] mCardAr_X = new float[36];
                for (int i = 0; i < img.length; i++) {
                    mCardAr_X[i] = shir/2 - SPOT_DIAMETER_W/2-i;
                    // Cards are placed in the order given by mCardAr, so the gathered stack
                    // reflects the current permutation; the 300+i duration makes later cards
                    // arrive a few ms later.
                    card[mCardAr[i]].animate().x(mCardAr_X[i]).y(vis/2 - SPOT_DIAMETER/2-i ).setDuration(300+i);
                }
            }
        },300);
        handler1.postDelayed(new Runnable(){
            @Override
            public void run() {
                shuffleArray(mCardAr); //Перемешать масив картинок
                float [] mCardAr_X = new float[36];

                for (int i = 0; i < img.length; i++) {
                    if (i%2==0){mCardAr_X[i] = shir/4 - SPOT_DIAMETER_W/2-i;}
                    else {mCardAr_X[i] = (shir-shir/4) - SPOT_DIAMETER_W/2-i;}
                    card[mCardAr[i]].animate().x(mCardAr_X[i]).y(vis/2 - SPOT_DIAMETER/2-i ).setDuration(300+i);
                }
            }
        },600);
        handler1.postDelayed(new Runnable(){
            @Override
            public void run() {
                shuffleArray(mCardAr); //Перемешать масив картинок
                float [] mCardAr_X = new float[36];
                for (int i = 0; i < img.length; i++) {
                    mCardAr_X[i] = shir/2 - SPOT_DIAMETER_W/2-i;
                    card[mCardAr[i]].animate().x(mCardAr_X[i]).y(vis/2 - SPOT_DIAMETER/2-i ).setDuration(300+i);
                }
            }
        },900);
        handler1.postDelayed(new Runnable(){
            @Override
            public void run() {
                shuffleArray(mCardAr); //Перемешать масив картинок
                float [] mCardAr_X = new float[36];
                for (int i = 0; i < img.length; i++) {
                    if (i%2==0){mCardAr_X[i] = shir/4 - SPOT_DIAMETER_W/2-i;}
                    else {mCardAr_X[i] = (shir-shir/4) - SPOT_DIAMETER_W/2-i;}
                    card[mCardAr[i]].animate().x(mCardAr_X[i]).y(vis/2 - SPOT_DIAMETER/2-i ).setDuration(300+i);
                }
            }
        },1200);
        handler1.postDelayed(new Runnable(){
            @Override
            public void run() {
                shuffleArray(mCardAr); //Перемешать масив картинок
                float [] mCardAr_X = new float[36];
                for (int i = 0; i < img.length; i++) {
                    mCardAr_X[i] = shir/2 - SPOT_DIAMETER_W/2-i;
                    card[mCardAr[i]].animate().x(mCardAr_X[i]).y(vis/2 - SPOT_DIAMETER/2-i ).setDuration(300+i);
                }
            }
        },1500);
        // Moves the deck to the top right corner, offset one pixel per index, which is the right
        // half where ACTION_DOWN accepts picks.
        handler1.postDelayed(new Runnable(){
            @Override
            public void run() {
                for (int i=0;i<36;i++){
                    card[i].animate().x(shir - SPOT_DIAMETER +i).y(i).setDuration(500);
                }
            }
        },1800);
        // Waits until the 500 ms move that began at 1800 ms has finished before spreading the deck
        // and taking touches again.
        handler1.postDelayed(new Runnable(){
            @Override
            public void run() {
                Vniz();
                txt12.setText(R.string.futur9_bot);
                pausa=false;
            }
        },2400);

    }

    /**
     * Fisher-Yates shuffle in place: for a length of 3, i = 2 swaps with a random index in 0..2,
     * then i = 1 swaps with one in 0..1; with uniform nextInt each order is equally likely.
     */
    static void shuffleArray(int[] ar){ // перемешать массив
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--){
            int index = rnd.nextInt(i + 1);
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }
    /**
     * Binds the 36 card views in index order; index i must match layout id k<i>, since that index
     * selects the face through mCardAr.
     */
    public void createCard() {
        card [0] = findViewById(R.id.k0);
        card [1] = findViewById(R.id.k1);
        card [2] = findViewById(R.id.k2);
        card [3] = findViewById(R.id.k3);
        card [4] = findViewById(R.id.k4);
        card [5] = findViewById(R.id.k5);
        card [6] = findViewById(R.id.k6);
        card [7] = findViewById(R.id.k7);
        card [8] = findViewById(R.id.k8);
        card [9] = findViewById(R.id.k9);
        card [10] = findViewById(R.id.k10);
        card [11] = findViewById(R.id.k11);
        card [12] = findViewById(R.id.k12);
        card [13] = findViewById(R.id.k13);
        card [14] = findViewById(R.id.k14);
        card [15] = findViewById(R.id.k15);
        card [16] = findViewById(R.id.k16);
        card [17] = findViewById(R.id.k17);
        card [18] = findViewById(R.id.k18);
        card [19] = findViewById(R.id.k19);
        card [20] = findViewById(R.id.k20);
        card [21] = findViewById(R.id.k21);
        card [22] = findViewById(R.id.k22);
        card [23] = findViewById(R.id.k23);
        card [24] = findViewById(R.id.k24);
        card [25] = findViewById(R.id.k25);
        card [26] = findViewById(R.id.k26);
        card [27] = findViewById(R.id.k27);
        card [28] = findViewById(R.id.k28);
        card [29] = findViewById(R.id.k29);
        card [30] = findViewById(R.id.k30);
        card [31] = findViewById(R.id.k31);
        card [32] = findViewById(R.id.k32);
        card [33] = findViewById(R.id.k33);
        card [34] = findViewById(R.id.k34);
        card [35] = findViewById(R.id.k35);

    }
    /**
     * Spreads the stacked deck downward: card i moves down by i × vis/45, so on a 1920 px tall
     * screen card 35 drops about 1493 px from its stacked y.
     */
    public void Vniz(){
        if (zvuk == 1 && soundPool != null) {
            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        for (int i=0;i<=35;i++){
            // The loop leaves j at 35.
            j=i;
            card[i].animate().y(card[i].getY() + i*(vis/45)).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator arg0) {   }
                        @Override
                        public void onAnimationEnd(Animator arg0) {
                        }
                    } );
        }
    }

    /**
     * Same spread as Vniz, but also shifts card i right by i × shir/72, giving a diagonal fan
     * instead of a column.
     */
    public void Vniz_(){
        if (zvuk == 1 && soundPool != null) {
            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
        for (int i=0;i<=35;i++){
            j=i;
            card[i].animate().x(card[i].getX() + i*(shir/72)).y(card[i].getY() + i*(vis/45)).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator arg0) {   }
                        @Override
                        public void onAnimationEnd(Animator arg0) {
                        }
                    } );
        }
    }

    /**
     * Sends card ind to (han_xx, han_yy) in four 500 ms legs posted 450 ms apart, each turning it
     * by another -190 degrees, then sets its rotation back to 0 at the end.
     */
    public void rotateCard(final int ind,final int han_xx,final int han_yy) {
        j=ind;
        card[ind].animate().y(vis/2).rotationBy(-190).setDuration(500);
        handler2.postDelayed(new Runnable(){
            @Override
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        },450);
        handler2.postDelayed(new Runnable(){
            @Override
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        },900);
        handler2.postDelayed(new Runnable(){
            @Override
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator arg0) {   mLayout.bringChildToFront(card[ind]);}
                            @Override
                            public void onAnimationEnd(Animator arg0) {
                                card[ind].setRotation(0);
                            }
                        } );

            }
        },1350);

    }

    @Override
    public void onResume(){
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) { //Получить настройки ЗВУК
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0){zvuk=1;}
        if (zvuk==1){startService(new Intent(this, MyService.class));}
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Stops sensor updates while paused; onResume registers the listener again.
        sensorManager.unregisterListener(this);
    }
    /**
     * Stops the background sound service when the user leaves with the home button, but only if
     * sound is on.
     */
    protected void onUserLeaveHint(){
        super.onUserLeaveHint();
        if (zvuk==1){stopService(new Intent(this, MyService.class));}
    }
    public void onBackPressed() {
        super.onBackPressed();
        finish(); //Закрыть это активити вернутся в предыдущее
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (start){
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Квадрат ускорения в единицах g: встряска запускает игру
                float accel = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);

                // The divisor is standard gravity squared (9.80665 × 9.80665), so accel >= 1 means
                // the acceleration magnitude is at least one g; a reading of (0, 0, 9.81), a phone
                // lying still, already gives accel of about 1.0007, so a shake must reach 2.
                if (accel >= 2){
                    // Clearing start first keeps later readings, or a first touch, from running
                    // GameStart a second time; accel of 2 means a magnitude of about 1.41 g.
                    start=false;
                    GameStart();
                }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
