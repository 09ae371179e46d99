/*
 * Runs a one-screen card spread: thirty-six face-down card views are laid out, and the first tap
 * or a strong shake starts a timed shuffle animation that ends with the deck stacked at the right
 * edge and fanned downward. After that, a leftward swipe that begins on a card in the right half
 * flips that card face up into one of three slots on the left, stores its face index in icart and
 * shows the matching line from des4. The flags start, pausa and stopp, together with the shared
 * index j, decide which touches are honoured while animations run. After the third card the button
 * appears, and onClick hands icart to Tolk_desire4.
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
 * Listens to the accelerometer itself, so a shake can replace the first tap as the trigger for the
 * shuffle.
 */
public class Desire4 extends AppCompatActivity implements SensorEventListener {

    /**
     * Screen width and height (right and bottom of the display rect), the base for every position
     * and size used below.
     */
    private float shir;
    private float vis;
    private Rect mDisplaySize = new Rect();
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    /**
     * Sound flag: sounds play and background music starts only when it equals 1; onResume turns a
     * stored 0 or a missing key into 1.
     */
    private int zvuk;
    private SharedPreferences mSettings;
    /**
     * Captions for the dealt cards, indexed by qty_card, so the first three entries are shown in
     * order.
     */
    private String[] des4;
    /**
     * A permutation of 0 to 35 that serves two roles: GameStart uses it as the order in which card
     * views move, and at deal time mCardAr[j] picks the face image for view card[j].
     */
    private int[] mCardAr = new int[36];
    /**
     * Number of cards dealt so far; it selects both the target slot and the caption.
     */
    private int qty_card=0;


    private int[] rub = {R.drawable.rub_d4};

    /**
     * Side of a square card: two sevenths of the width, so a 1080 px screen gives 308.57, cast to
     * 308 for the layout params.
     */
    private float SPOT_DIAMETER;
    private float SPOT_DIAMETER_W;
    private int xSp;
    private int ySp;

    private ImageView[] card;

    private boolean[] drag;
    /**
     * Index of the card being dealt, shared by the touch handler and the animator listeners; Vniz,
     * Vniz_ and rotateCard also overwrite it.
     */
    private int j;

    private TextView desc;
    private TextView txt, txt12;
    private Button tolk;

    /**
     * Target translation for the card being dealt, set from qty_card before the flip animation is
     * built.
     */
    private float mesto_x;
    private float mesto_y;

    private Animation TextTurnAnimation;
    private RelativeLayout mLayout;
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * True while an animation owns the cards; onTouchEvent ignores touches while it is set.
     */
    private boolean pausa=false;

    /* акселерометр */
    private SensorManager sensorManager;
    /**
     * Stays true until the first tap or shake, so GameStart runs only once whichever comes first.
     */
    private boolean start=true;

    /**
     * Raw screen x at ACTION_DOWN, compared at ACTION_UP to detect a leftward swipe.
     */
    private float start_x;

    /*Звуковые атрибуты */
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private static final int MAX_STREAMS = 4;
    private SoundPool soundPool;
    private int volume;
    private Map<Integer, Integer> soundMap;
    private static final int SOUND_PRIORITY = 1;
    private static final int SOUND_QUALITY = 100;


    // изображения карт
    private int[] img = {R.drawable.king_b_,R.drawable.tuz_b_,R.drawable.val_b_,R.drawable.dam_b_,R.drawable.b6_,R.drawable.b7_,R.drawable.b8_,R.drawable.b9_,R.drawable.b10_,
            R.drawable.king_p_,R.drawable.tuz_p_,R.drawable.val_p_,R.drawable.dam_p_,R.drawable.p6_,R.drawable.p7_,R.drawable.p8_,R.drawable.p9_,R.drawable.p10_,
            R.drawable.king_t_,R.drawable.tuz_t_,R.drawable.val_t_,R.drawable.dam_t_,R.drawable.t6_,R.drawable.t7_,R.drawable.t8_,R.drawable.t9_,R.drawable.t10_,
            R.drawable.king_c_,R.drawable.tuz_c_,R.drawable.val_c_,R.drawable.dam_c_,R.drawable.c6_,R.drawable.c7_,R.drawable.c8_,R.drawable.c9_,R.drawable.c10_};

    /**
     * Passed whole as the "icart" extra; slots that were never dealt keep their default 0.
     */
    private int[] icart = new int[7];

    /**
     * Set after the third card, after which every touch is ignored.
     */
    private boolean stopp=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_desire4);


        mLayout = findViewById(R.id.relativeLayout);
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        des4=getResources().getStringArray(R.array.des4);

        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text);
        desc = findViewById(R.id.desc);

        Typeface tf = Typeface.createFromAsset(getAssets(),getString(R.string.font4));

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;


        tolk=findViewById(R.id.Button1);
        txt=findViewById(R.id.scoreTextView);
        txt12=findViewById(R.id.txt12);
        txt.setTypeface(tf);
        tolk.setTypeface(tf);
        txt12.setTypeface(tf);
        txt12.setText(R.string.mix);
        desc.setTypeface(tf);

        card = new ImageView[36];
        drag = new boolean[36];
        for (int i = 0; i < 36; i++) {
            drag[i] = false;
        }
        // создание и тасовка колоды

        for (int ii = 0; ii < 36; ii++)
            mCardAr[ii]=ii;

        // The first shuffle gives a random face mapping even before GameStart shuffles again.
        shuffleArray(mCardAr);
        createCard();

        // отрисовка всех ячеек

        SPOT_DIAMETER =(shir*2) / 7;
        xSp=(int)shir/2;
        ySp=5;

        // Every card gets the same size, the back image and the same start point, half a card side
        // from the top left.
        for (int iii = 35; iii >= 0; iii--) {
            card[iii].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[iii].setImageResource(rub[0]);
            card[iii].setX(SPOT_DIAMETER/2);
            card[iii].setY(SPOT_DIAMETER/2);
            card[iii].setVisibility(View.VISIBLE);
        }


        // Используем аксилерометр. Если телефон поднят - первая анимация
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        // Registered here and again in onResume; onPause is the only place that unregisters.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Работа со звуками
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        soundMap = new HashMap<Integer, Integer>();
        // The map keeps each load result under its constant key.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }


    // проверка, попало ли касание в карту
    public boolean onTouch(View v, MotionEvent e) {
        boolean hasTouch = false;

        /*получаем X и Y точки, где произошло событие нажатия*/
        float X = e.getX();
        float Y = e.getY();

        //коорд. "v" и получаем все остальное необходимое для определения
        float x = v.getX();
        float y = v.getY();
        float left = x;
        float right = x + v.getWidth();
        float top = y;
        float bottom = y + v.getHeight();

        //проверки попадания
        if (X >= left && X <= right && Y >= top && Y <= bottom) {
            hasTouch = true;
        }
        return hasTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch of any kind only starts the shuffle and is not treated as a pick.
        if (start) {
            start = false;
            GameStart();

        } else if ((!stopp)&&(!pausa)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-based, so the right-half test below works on
                    // absolute position.
                    start_x = event.getRawX();
                    // выбираем карту из стопки справа
                    if ((start_x>=(shir/2))&&(qty_card<4)){
                    for (int ii = 0; ii <= 35; ii++) {
                        // The lowest index that contains the point wins, even if a higher card is
                        // drawn on top of it. Cards already dealt face up are not taken again.
                        if(card[ii].getRotationY()==0 && onTouch(card[ii], event)) {
                            drag[ii] = true;
                            j=ii;
                            break;
                        }
                    }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (qty_card<4){
                    float newX_up = event.getRawX();
                    // The deal happens only when the finger was released to the left of where it
                    // went down and the picked card is still flagged.
                    if((start_x > newX_up)&&(drag[j])){

                        // определяем конкретную ячейку куда надо ее переложить
                        switch (qty_card){
                            case 0: mesto_x=SPOT_DIAMETER;mesto_y=txt.getHeight()+SPOT_DIAMETER/2; break;
                            case 1: mesto_x=SPOT_DIAMETER;mesto_y=txt.getHeight()+SPOT_DIAMETER*3; break;
                            case 2: mesto_x=SPOT_DIAMETER;mesto_y=txt.getHeight()+SPOT_DIAMETER*2; break;
                        }

                                // The card turns about its vertical axis to 180 while its
                                // translation moves to the slot; translation is an offset from its
                                // layout position.
                                PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder pvhTranslateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(card[j], pvhRotate, pvhTranslateX,pvhTranslateY);

                                oa.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        pausa=true;
                                        mLayout.bringChildToFront(card[j]);
                                        // The face index is recorded before qty_card is
                                        // incremented in onAnimationEnd, so it lands in the slot
                                        // of the current deal.
                                        icart[qty_card]=mCardAr[j];

                                        desc.setText(des4[qty_card]);
                                        desc.startAnimation(TextTurnAnimation);

                                        if((zvuk == 1)&&(soundPool != null))
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);

                                    }


                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        drag[j]=false;
                                        // Incrementing only when the flip ends keeps slot, caption
                                        // and icart index tied to the same deal.
                                        qty_card++;
                                        pausa=false;

                                            // After the third card the deal stops. So icart holds
                                            // mCardAr values only in slots 0 to 2, and des4
                                            // needs at least three entries.
                                            if (qty_card==3){
                                                stopp=true;
                                                txt12.setVisibility(View.INVISIBLE);
                                                tolk.setVisibility(View.VISIBLE);
                                            }
                                    }
                                });

                                oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {

                                // The face is swapped in at the halfway point, when the card is
                                // edge on, so the back shows for the first half of the turn; every
                                // later frame sets the same image again.
                                if (animation.getAnimatedFraction()>=0.5)
                                    card[j].setImageResource(img[mCardAr[j]]);
                            }
                                });
                                // Flip and move last 700 ms, eased in and out.
                                oa.setDuration(700);
                                oa.setInterpolator(new AccelerateDecelerateInterpolator());
                                oa.start();
                    }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Ends this activity and opens Tolk_desire4, passing the dealt face indices under the key
     * "icart".
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button1:
                finish();
                Intent intent = new Intent(this, Tolk_desire4.class);
                intent.putExtra("icart",icart);
                startActivity(intent);
                break;
        }
    }

    // анимация перетасовки
    public void GameStart (){
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa=true;
        // Piles are centred using two thirds of the card side: a 1080 px width gives 205.71, so
        // the left pile sits at 270 - 102.86 = 167.14.
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        final float x_colod1 = shir/4-SPOT_DIAMETER_W/2;
        final float x_colod2 = shir-shir/4-SPOT_DIAMETER_W/2;
        final float y_colod = (vis/2)-SPOT_DIAMETER/2;
        for (int ii = 0; ii < img.length; ii++) {
            // Even indices go to the left pile and odd ones to the right, and each card is shifted
            // up and left by its index to look stacked.
            float x_to = (ii % 2) == 0 ? x_colod1-ii : x_colod2-ii;
            card[ii].animate().x(x_to).y(y_colod-ii).setDuration(300);

        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(zvuk == 1)
                    if(soundPool != null)
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);

                final float x_colod11 = shir / 2 - SPOT_DIAMETER_W / 2;
                final float y_colod1i = (vis / 2) - SPOT_DIAMETER / 2;

                for (int ii = 0; ii < img.length; ii++) {
                    // Durations of ii + 300 stagger the arrivals from 300 to 335 ms, and the view
                    // order comes from mCardAr.
                    card[mCardAr[ii]].animate().x(x_colod11 - ii).y(y_colod1i - ii).setDuration(ii + 300);
                }

            }
        }, 300);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                final float x_colod1 = shir/4-SPOT_DIAMETER_W/2;
                final float x_colod2 = shir-shir/4-SPOT_DIAMETER_W/2;
                final float y_colod = (vis/2)-SPOT_DIAMETER/2;

                for (int ii = 0; ii < img.length; ii++) {
                    float x_to = (ii % 2) == 0 ? x_colod1 - ii : x_colod2 - ii;
                    card[mCardAr[ii]].animate().x(x_to).y(y_colod - ii).setDuration(ii + 300);
                }

            }
        }, 600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                final float x_colod11 = shir / 2 - SPOT_DIAMETER_W / 2;
                final float y_colod1i = (vis / 2) - SPOT_DIAMETER / 2;

                for (int ii = 0; ii < img.length; ii++) {
                    card[mCardAr[ii]].animate().x(x_colod11 - ii).y(y_colod1i - ii).setDuration(ii + 300);
                }

            }
        }, 900);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                final float x_colod1 = shir/4-SPOT_DIAMETER_W/2;
                final float x_colod2 = shir-shir/4-SPOT_DIAMETER_W/2;
                final float y_colod = (vis/2)-SPOT_DIAMETER/2;

                for (int ii = 0; ii < img.length; ii++) {
                    float x_to = (ii % 2) == 0 ? x_colod1 - ii : x_colod2 - ii;
                    card[mCardAr[ii]].animate().x(x_to).y(y_colod - ii).setDuration(ii + 300);
                }

            }
        }, 1200);



        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                final float x_colod11 = shir / 2 - SPOT_DIAMETER_W / 2;
                final float y_colod1i = (vis / 2) - SPOT_DIAMETER / 2;

                for (int ii = 0; ii < img.length; ii++) {
                    card[mCardAr[ii]].animate().x(x_colod11 - ii).y(y_colod1i - ii).setDuration(ii + 300);
                }

            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < 36; i++) {
                    // The deck ends in a column at the right edge, each card one pixel further
                    // right and down than the one before it, so card 35 sits 35 px lower.
                    card[i].animate().x(shir - SPOT_DIAMETER+i).y(i).setDuration(500);
                }

            }
        }, 1800);


        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after the 500 ms move to the right edge has finished at 2300 ms.
                Vniz();
                txt12.setText(R.string.fl_des4);
                pausa=false;
            }
        }, 2400);
    }

    //Метод для перемешивания массива
    static void shuffleArray(int[] array) {
        int index;
        Random random = new Random();
        for (int i = array.length - 1; i > 0; i--)
        {
            index = random.nextInt(i + 1);
            int a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }

    /**
     * Binds ids k0 to k35 to card indices 0 to 35; the layout must contain all thirty-six views.
     */
    public void createCard (){

        card[0]=findViewById (R.id.k0);
        card[1]=findViewById (R.id.k1);
        card[2]=findViewById (R.id.k2);
        card[3]=findViewById (R.id.k3);
        card[4]=findViewById (R.id.k4);
        card[5]=findViewById (R.id.k5);
        card[6]=findViewById (R.id.k6);
        card[7]=findViewById (R.id.k7);
        card[8]=findViewById (R.id.k8);
        card[9]=findViewById (R.id.k9);
        card[10]=findViewById (R.id.k10);
        card[11]=findViewById (R.id.k11);
        card[12]=findViewById (R.id.k12);
        card[13]=findViewById (R.id.k13);
        card[14]=findViewById (R.id.k14);
        card[15]=findViewById (R.id.k15);
        card[16]=findViewById (R.id.k16);
        card[17]=findViewById (R.id.k17);
        card[18]=findViewById (R.id.k18);
        card[19]=findViewById (R.id.k19);
        card[20]=findViewById (R.id.k20);
        card[21]=findViewById (R.id.k21);
        card[22]=findViewById (R.id.k22);
        card[23]=findViewById (R.id.k23);
        card[24]=findViewById (R.id.k24);
        card[25]=findViewById (R.id.k25);
        card[26]=findViewById (R.id.k26);
        card[27]=findViewById (R.id.k27);
        card[28]=findViewById (R.id.k28);
        card[29]=findViewById (R.id.k29);
        card[30]=findViewById (R.id.k30);
        card[31]=findViewById (R.id.k31);
        card[32]=findViewById (R.id.k32);
        card[33]=findViewById (R.id.k33);
        card[34]=findViewById (R.id.k34);
        card[35]=findViewById (R.id.k35);



    }


    /**
     * Drops card i by i × vis/45: on a 1920 px screen the step is 42.67, so card 35 moves about
     * 1493 px down. The loop leaves j at 35.
     */
    public void Vniz() {

        if((zvuk == 1)&&(soundPool != null))
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);

        for (int i = 0; i <= 35; i++) {
            j=i;
            card[i].animate().y(card[i].getY()+i*(vis/45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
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
     * Same fan as Vniz, but it also moves each card right by i × shir/72, that is 15 px per card
     * on a 1080 px screen.
     */
    public void Vniz_() {

        if((zvuk == 1)&&(soundPool != null))
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);

        for (int i = 0; i <= 35; i++) {
            j=i;
            card[i].animate().x(card[i].getX()+i*(shir/72)).y(card[i].getY()+i*(vis/45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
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
     * Moves one card in four legs started 450 ms apart, each lasting 500 ms and rotating a further
     * -190 degrees: to mid height, to the right edge, to han_yy and finally to han_xx. The flat
     * rotation is reset to 0 at the end; it is separate from rotationY, which the touch handler
     * checks.
     */
    public void rotateCard (final int ind, final int han_xx, final int han_yy ){
        j=ind;
        card[ind].animate().y(vis/2).rotationBy(-190).setDuration(500);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        }, 1*450);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        }, 2*450);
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
        }, 3*450);


    }

    @Override
    public void onResume() {
        super.onResume();

        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK,0);
        }
        if (zvuk==0){
            zvuk=1;
        }

        if(zvuk == 1) {Intent intent = new Intent(this, MyService.class);
            startService(intent);}
    }


    @Override
    protected  void onUserLeaveHint() {

        super.onUserLeaveHint();
        if (zvuk == 1) {// останавливаем фоновую музыку, если звук включен
            Intent intent = new Intent(this, MyService.class);
            stopService(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(start && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // This compares the squared magnitude with g squared, so no square root is taken. A
            // device at rest reads about 9.81² / 9.81² = 1, so a shake has to reach 2.
            float accel = (event.values[0] * event.values[0]
                    + event.values[1] * event.values[1]
                    + event.values[2] * event.values[2])
                    / (SensorManager.GRAVITY_EARTH *SensorManager.GRAVITY_EARTH);
            // A device lying still reads (0, 0, 9.81), which gives 1; reaching 2 needs a total
            // acceleration of about 13.87 m/s², which is √2 times g.
            if (accel >= 2) {
                start = false;
                GameStart();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
