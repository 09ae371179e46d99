/*
 * Runs a sixteen-card draw. onCreate wires the card views, fonts, labels and sounds, and shuffles
 * mCardAr, a permutation telling which img face each card view will show. A first touch, or a
 * shake whose squared acceleration reaches twice gravity squared, calls GameStart once. GameStart
 * animates the stack through split and merge passes, reshuffling mCardAr on four of them, then
 * parks it at the right edge and unlocks input. Each leftward swipe then flips the top remaining
 * view, from card[15] down to card[0], and reveals its face halfway through the flip; a face at
 * one of four watched img positions appends its name to that suit's label. The flags start, pausa
 * and stopp gate touches and shakes, and after the sixteenth card the button appears and onClick
 * hands the labels and draw indices to Tolk_king.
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
 * The activity is its own accelerometer listener, registered in onCreate and onResume and removed
 * in onPause.
 */
public class Love_1 extends AppCompatActivity implements SensorEventListener {

    private SensorManager sensorManager;
    private TextView desc, ncart, tbub, tcher, ttref, tpik;

    private Animation TextTurnAnimation;
    private Rect mDisplaySize = new Rect();

    /**
     * Sixteen face drawables in four rows of four; mCardAr values index into it, and the touch
     * handler treats positions 0, 4, 8 and 12 specially.
     */
    private int[] img = {
            R.drawable.rking_bl, R.drawable.tuz_b_, R.drawable.rval_bl, R.drawable.rdam_bl,
            R.drawable.rking_pl, R.drawable.tuz_p_, R.drawable.rval_pl, R.drawable.rdam_pl,
            R.drawable.rking_tl, R.drawable.tuz_t_, R.drawable.rval_tl, R.drawable.rdam_tl,
            R.drawable.rking_cl, R.drawable.tuz_c_, R.drawable.rval_cl, R.drawable.rdam_cl,};
    private String bub, cher, tref, pik;
    private String[] kings;
    /**
     * Permutation of 0..15 where entry i is the img position card[i] shows once flipped; shuffled
     * in onCreate and four more times in GameStart, so faces are fixed only after the last shuffle
     * pass.
     */
    private int[] mCardAr = new int[16];
    /**
     * Draw index j at which each watched face appeared, null until that face is drawn; since
     * mCardAr holds each of 0, 4, 8 and 12 exactly once, all four are set after sixteen draws.
     */
    private Integer b_nom, p_nom, c_nom, t_nom;
    /**
     * The single back image every card shows until its flip swaps in its face.
     */
    private int[] rub = {R.drawable.rub_red};
    private Handler handler1 = new Handler(), handler2 = new Handler();

    /**
     * shir and vis are display width and height in pixels; SPOT_DIAMETER is the card side, two
     * sevenths of the width, about 308.6 px on a 1080 px screen.
     */
    private float start_x, shir, vis, SPOT_DIAMETER, SPOT_DIAMETER_W;
    /**
     * drag[i] is raised on touch-down for the next card and cleared when its flip starts; a
     * release flips only while it is still raised.
     */
    private boolean[] drag, sound;
    /**
     * qty_card counts flipped cards, 0..16; j is the index of the card being handled and is read
     * later by animation callbacks, so it must not change while a flip runs.
     */
    private int qty_card = 0, j, xSp, ySp, zvuk, volume;
    /**
     * start stays true until the first touch or shake launches GameStart; pausa blocks touches
     * during the shuffle and each flip; stopp blocks them for good once all sixteen cards are out.
     */
    private boolean pausa = false, stopp = false, start = true;
    private ImageView[] card;

    private RelativeLayout mLayout;
    private Button tolk;

    // Set the constant
    final private static int MAX_STREAMS = 4;
    final private static int SOUND_QUALITY = 100;
    final private static int HIT_SOUND_ID = 1;
    final private static int MISS_SOUND_ID = 2;
    final private static int DISAPPEAR_SOUND_ID = 3;
    final private static int GLASS_SOUND_ID = 4;
    final private static int SOUND_PRIORITY = 1;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap; // Map for storing the sound to play.
    private SharedPreferences mSettings;
    /**
     * Preferences file and key holding the sound setting that onResume reads into zvuk.
     */
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_1);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        mLayout = findViewById(R.id.relativeLayout);
        getWindowManager()
                .getDefaultDisplay()
                .getRectSize(mDisplaySize);

        // getRectSize gives a rectangle at the origin, so its right and bottom edges are the width
        // and height.
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        tbub = findViewById(R.id.bub);
        tcher = findViewById(R.id.cher);
        ttref = findViewById(R.id.tref);
        tpik = findViewById(R.id.pik);
        ncart = findViewById(R.id.cart);
        desc = findViewById(R.id.desc);

        tolk = findViewById(R.id.Button1);

        String fontPath = getString(R.string.font6);
        Typeface tfnew = Typeface.createFromAsset(getAssets(), fontPath);

        String fontPath1 = getString(R.string.font4);
        Typeface tf4 = Typeface.createFromAsset(getAssets(), fontPath1);

        String fontPath2 = getString(R.string.font7);
        Typeface tfb = Typeface.createFromAsset(getAssets(), fontPath2);

        tbub.setTypeface(tf4);
        tcher.setTypeface(tf4);
        ttref.setTypeface(tf4);
        tpik.setTypeface(tf4);

        ncart.setTypeface(tfnew);

        tolk.setTypeface(tf4);
        desc.setTypeface(tfb);
        desc.setText(getString(R.string.mix));

        // All four extras must be present, since getStringExtra returns null for an absent key and
        // equals would then throw; an empty string selects the default label from resources.
        Intent intent = getIntent();
        bub = intent.getStringExtra("bub");
        cher = intent.getStringExtra("cher");
        tref = intent.getStringExtra("tref");
        pik = intent.getStringExtra("pik");

        if (bub.equals("")) bub = getString(R.string.king_b);
        if (cher.equals("")) cher = getString(R.string.king_c);
        if (tref.equals("")) tref = getString(R.string.king_t);
        if (pik.equals("")) pik = getString(R.string.king_p);

        tbub.setText(bub);
        tcher.setText(cher);
        ttref.setText(tref);
        tpik.setText(pik);

        drag = new boolean[16];
        card = new ImageView[16];

        kings = getResources().getStringArray(R.array.kings);

        // Every card starts undragged, and mCardAr starts as the identity 0..15 before its first
        // shuffle.
        for (int i = 0; i < 16; i++) {
            drag[i] = false;
            mCardAr[i] = i;
        }
        shuffleArray(mCardAr);

        createCard();

        SPOT_DIAMETER = (shir * 2) / 7;   // Размер карты

        xSp = ((int) shir / 2);// Движение карт на центр
        ySp = 5;

        // All sixteen views get the same square size and the back image and start at the top-left
        // corner, where GameStart picks them up.
        for (int i = 15; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(0);
            card[i].setY(0);
            card[i].setVisibility(View.VISIBLE);
        }

        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Shakes matter only while start is true; onPause unregisters this listener and onResume
        // registers it again.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Up to four streams may play at once; every play call uses volume, the music stream level
        // read once below.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

        // Get the current audio volume
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Allocate a hash map to hold sound that will be played later.
        soundMap = new HashMap<Integer, Integer>();
        // Add the sound effect to the hash map.
        soundMap.put(HIT_SOUND_ID,
                soundPool.load(this, R.raw.list3, SOUND_PRIORITY));

        soundMap.put(MISS_SOUND_ID,
                soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));

        soundMap.put(DISAPPEAR_SOUND_ID,
                soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));


    }
//=========================================== tasователь

    static void shuffleArray(int[] arr) {
        // In-place Fisher–Yates shuffle: for i from the last index down to 1, arr[i] swaps with a
        // random index in 0..i, so with 16 entries the first pick is from 0..15 and the last from
        // 0..1.
        Random rnd = new Random();
        for (int i = arr.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            int temp = arr[index];
            arr[index] = arr[i];
            arr[i] = temp;
        }
    }

    public void createCard() {
        // Binds card[0..15] to views k0..k15 in order; this must run before any card is sized or
        // animated.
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
    }


    public void GameStart() {

        // All timings count from this call: split at 0 ms, merge at 300, then split, merge, split
        // and merge at 600, 900, 1200 and 1500 with a reshuffle before each, row move at 1800,
        // unlock at 1900. Piles fan 1 px up and left per index, and durations of i + 300 ms make
        // later cards land slightly later.
        float handX, handX2;

        // With a 1080 px width, SPOT_DIAMETER_W is about 206, the left pile x is about 167 and the
        // right pile x is about 707.
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        handX = shir / 4 - SPOT_DIAMETER_W / 2;
        handX2 = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
        float hanY = vis / 2 - SPOT_DIAMETER / 2;

        // The first split uses view order, even views to the left pile and odd views to the right,
        // because mCardAr has not been reshuffled yet in this call.
        for (int i = 0; i < img.length; i++) {
            if (i % 2 == 0) {
                card[i].animate().x(handX - i).y(hanY - i).setDuration(300);
            } else
                card[i].animate().x(handX2 - i).y(hanY - i).setDuration(300);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (zvuk == 1 && soundPool != null)
                    soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1);

                float handX = shir / 2 - SPOT_DIAMETER_W / 2;
                float hanY = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    // From here views are picked through mCardAr, so the stacking follows the
                    // current permutation.
                    card[mCardAr[i]].animate().x(handX - i).y(hanY - i).setDuration(i + 300);
                }
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reshuffling also changes which face each view will show, because the flip reads
                // the same array; faces are final after the pass at 1500 ms.
                shuffleArray(mCardAr);

                float handX = shir / 4 - SPOT_DIAMETER_W / 2;
                float handX2 = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
                float hanY = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    if (i % 2 == 0) {
                        card[mCardAr[i]].animate().x(handX - i).y(hanY - i).setDuration(i + 300);
                    } else
                        card[mCardAr[i]].animate().x(handX2 - i).y(hanY - i).setDuration(i + 300);
                }
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                float handX = shir / 2 - SPOT_DIAMETER_W / 2;
                float hanY = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(handX - i).y(hanY - i).setDuration(i + 300);
                }
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                float handX = shir / 4 - SPOT_DIAMETER_W / 2;
                float handX2 = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
                float hanY = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    if (i % 2 == 0) {
                        card[mCardAr[i]].animate().x(handX - i).y(hanY - i).setDuration(i + 300);
                    } else
                        card[mCardAr[i]].animate().x(handX2 - i).y(hanY - i).setDuration(i + 300);
                }
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);

                float handX = shir / 2 - SPOT_DIAMETER_W / 2;
                float hanY = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(handX - i).y(hanY - i).setDuration(i + 300);
                }
            }
        }, 1500);

        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Views gather at x equal to width minus card side, each 1 px further right and
                // down by index, so card[15] sits 15 px off the first.
                float hanX = (shir - SPOT_DIAMETER);  //место из кучи в ряд
                float hanY = vis / 2 - SPOT_DIAMETER / 2;// центр экрана по вертикали

                for (int i = 0; i < 16; i++) {
                    card[i].animate().x(hanX + i).y(hanY + i).setDuration(500);
                }
            }
        }, 1800);

        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Input opens 100 ms into the final 500 ms move.
                desc.setText(getString(R.string.futur9_bot));
                pausa = false;
            }
        }, 1900);
    }


    // Переворачиваем выбраную карту из верхней части экрана

    public void rotateCard(int ind, int han_xx, int han_yy) {
        // Four 500 ms legs start 450 ms apart, each turning the card a further -190 degrees: down
        // to mid-screen, right to the edge, to han_yy, then to han_xx. When the last leg ends the
        // rotation is set to 0, dropping the accumulated -760 degrees.
        j = ind;

        card[ind].animate().y(vis / 2).rotationBy(-190f).setDuration(500);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                float hanX = shir - SPOT_DIAMETER;  //место из кучи в ряд
                card[ind].animate().x(hanX).rotationBy(-190f).setDuration(500);
            }
        }, 450);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                card[ind].animate().y(han_yy).rotationBy(-190f).setDuration(500);
            }
        }, 900);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animation) {
                    }

                    public void onAnimationEnd(Animator animation) {

                        card[ind].setRotation(0);
                    }
                });
            }
        }, 1350);
    }

    // Обнуляем все карты

    public void Vniz() {
        // The disappear sound plays only when zvuk is 1 and the pool exists.
        if (zvuk == 1 && soundPool != null) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1);
        }

        // Each card drops from its current y by its index times one forty-fifth of the height; on
        // a 1920 px screen that is about 42.7 px per index, so card[15] drops about 640 px, and j
        // ends as 15.
        for (int i = 0; i <= 15; i++) {
            final int ind = i;
            float h = card[ind].getY();
            j = ind;
            card[ind].animate().y((h + ind * (vis / 45))).setDuration(500).setListener(new AnimatorListenerAdapter() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {

                }
            });
        }
    }
    // Получаем координаты, когда палец касается экрана


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The first event of any kind only launches the shuffle and is consumed; after that,
        // events are ignored while the shuffle or a flip runs, or once all cards are out.
        if (start) {
            start = false;
            GameStart();
            return true;
        } else if (stopp || pausa) return true;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                start_x = event.getRawX();
                // Cards are taken from the top index down, so with qty_card at 3 the next card is
                // card[12].
                j = 15 - qty_card;
                drag[j] = true;
                break;

            case MotionEvent.ACTION_UP:

                if (qty_card < 16) {
                    float end_x = event.getRawX();

                    // Only a leftward swipe flips; a release at or right of the press point leaves
                    // drag[j] raised and moves nothing.
                    if (start_x > end_x && drag[j]) {

                        // qty_card is still the count before this card, so each drawn card lands 2
                        // px right and down from the previous one; on a 1080x1920 screen the first
                        // gets translation about 154.3, 805.7 and the fifth 8 px more.
                        float hanY = vis / 2 - SPOT_DIAMETER / 2 + qty_card * 2;
                        PropertyValuesHolder pvhRot = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                        PropertyValuesHolder pvhTransX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, SPOT_DIAMETER / 2 + qty_card * 2);
                        PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, hanY);

                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(card[j], pvhRot, pvhTransX, pvhTransY);
                        animator.addListener(new AnimatorListenerAdapter() {

                            public void onAnimationStart(Animator animation) {
                                // Input locks and the card is counted when the flip starts, so
                                // onAnimationEnd already sees the new total.
                                pausa = true;
                                if (zvuk == 1 && soundPool != null)
                                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1);

                                mLayout.bringChildToFront(card[j]);
                                drag[j] = false;
                                qty_card++;

                                // s is the img position this view shows, while the name shown
                                // comes from kings at the draw index j.
                                int s = mCardAr[j];             // определяем номер карты из массива

                                ncart.setText(kings[j]);
                                ncart.startAnimation(TextTurnAnimation);             // Анимация

                                // Positions 0, 4, 8 and 12 are the first entries of the four rows
                                // of img; each appends the shown name to its label and records j.
                                if (s == 0) {
                                    String bb = bub + " - " + ncart.getText();
                                    tbub.setText(bb);
                                    b_nom = j;

                                }
                                if (s == 4) {
                                    String pp = pik + " - " + ncart.getText();
                                    tpik.setText(pp);
                                    p_nom = j;

                                }
                                if (s == 8) {
                                    String tt = tref + " - " + ncart.getText();
                                    ttref.setText(tt);
                                    t_nom = j;

                                }
                                if (s == 12) {
                                    String cc = cher + " - " + ncart.getText();
                                    tcher.setText(cc);
                                    c_nom = j;
                                }
                            }

                            public void onAnimationEnd(Animator animation) {
                                pausa = false;
                                // After the sixteenth card, input stays blocked, the prompt and
                                // name hide, and the button appears.
                                if (qty_card == 16) {
                                    stopp = true;

                                    desc.setVisibility(View.INVISIBLE);
                                    ncart.clearAnimation();
                                    ncart.setVisibility(View.INVISIBLE);

                                    tolk.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // The face is swapped in once the turn toward 180 degrees is half
                                // done, when the card is edge-on; every later frame sets it again.
                                if ((float) animation.getAnimatedFraction() >= 0.5) {
                                    card[j].setImageResource(img[mCardAr[j]]);

                                }
                            }
                        });
                        animator.setDuration(700);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());

                        animator.start();

                    }
                }
                break;
        }
        return true;
    }

    public void onClick(View v) {

        // Each label text is passed with any appended card name, together with the draw index of
        // each watched face.
        finish();
        Intent intent = new Intent(this, Tolk_king.class);
        intent.putExtra("bub", tbub.getText().toString());
        intent.putExtra("cher", tcher.getText().toString());
        intent.putExtra("tref", ttref.getText().toString());
        intent.putExtra("pik", tpik.getText().toString());
        intent.putExtra("b_nom", b_nom);
        intent.putExtra("c_nom", c_nom);
        intent.putExtra("t_nom", t_nom);
        intent.putExtra("p_nom", p_nom);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {           // кнопка назад
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Accelerometer events stop while the activity is paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // With sound on, leaving the screen stops MyService.
        if(zvuk == 1){
            stopService(new Intent(this, MyService.class));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Squared acceleration relative to squared gravity; a phone lying still gives
                // about 1, so a shake must reach 2.
                float gForce = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                // Only the first such shake counts, because start turns false before GameStart and
                // later sensor events are skipped.
                if (gForce >= 2.0f) {
                    start = false;
                    GameStart();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // An absent key leaves zvuk at its current value, and a zero becomes 1, so sound is on
        // unless a nonzero value other than 1 is stored.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) {
            zvuk = 1;
        }
    }
}
