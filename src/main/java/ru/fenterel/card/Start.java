/*
 * Runs the start screen: each creation bumps a launch counter kept in shared preferences, offers a
 * rating prompt when the counter reaches 5, restores the sound mode and builds an animated scene
 * whose sizes come from the screen height. Taps go through onClick to five fixed sections, to a
 * random section through RndDiv, or to exit. RndDiv sets ad, and the next onResume shows the
 * interstitial and clears the flag. The sound mode in zvuk (0 not yet set, 1 playing, 2 muted) is
 * read or written by onCreate, onResume, onZvuk and onUserLeaveHint, which start or stop the two
 * music services to match.
 */
package ru.fenterel.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.TimerTask;

public class Start extends AppCompatActivity {
    private static String CHANNEL_ID=  "Cat channel"; // идентификатор канала
    private static final int NOTIFY_ID = 101; // идентификатор уведомления
    private Animation anim_text;
    /**
     * Number of times onCreate has run, stored under APP_PREFERENCES_COUNTER. Recreating the
     * activity, such as on rotation, also counts as an entry.
     */
    private int guessRows;
    Context context;
    private TextView rnd_div;
    private AnimationDrawable mAnimationStar1;
    private AnimationDrawable mAnimationStar2;
    private AnimationDrawable mAnimationStar3;
    private AnimationDrawable mAnimationStar4;
    private AnimationDrawable mAnimationStar5;
    private AnimationDrawable mAnimationStar6;
    private AnimationDrawable mAnimationStar7;
    private AnimationDrawable mAnimationStar8;
    private AnimationDrawable mAnimationStar9;
    private AnimationDrawable mAnimationStar10;
    private AnimationDrawable mAnimationStar11;
    private AnimationDrawable mAnimationStar12;
    private AnimationDrawable mAnimationStar13;
    private AnimationDrawable mAnimationStar14;
    private AnimationDrawable mAnimationStar15;
    private AnimationDrawable mAnimationStar16;
    private AnimationDrawable mAnimationStar17;
    private AnimationDrawable mAnimationStar18;
    final int DIALOG_EXIT = 1;
    final int DIALOG_da = 2;
    final int DIALOG_net = 3;
    /**
     * One private preferences file holds all three stored values: the launch count, the sound mode
     * and the exit flag.
     */
    private SharedPreferences mSettings;
    private CheckBox muz;
    InterstitialAd mInterstitialAd;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private String APP_PREFERENCES_COUNTER = "guessRows";
    private String APP_PREFERENCES_EXIT = "exit";
    /**
     * 0 only means nothing has been stored yet; onCreate and onResume turn 0 into 1, so sound is
     * on by default until onZvuk stores 2.
     */
    private int zvuk = 0;
    /**
     * Becomes 1 once the user confirms the quit dialog. After that the exit button closes the
     * screen without asking again.
     */
    private int exit_m;
    /**
     * Filled by Rasklad with the display size; right is used as the width and bottom as the
     * height.
     */
    private Rect mDisplaySize = new Rect();
    private Button but1;
    private Button but2;
    private Button but3;
    private Button but4;
    private Button but5;
    /**
     * Twenty frame animations for the stars. Rasklad casts each star's background to
     * AnimationDrawable, so every entry must be an animation-list drawable or the cast fails.
     */
    private int[] kadr_star = { R.drawable.kadr_star_yell, R.drawable.kadr_star_blue, R.drawable.kadr_star_green,
            R.drawable.kadr_star_cian, R.drawable.kadr_star_rose,
            R.drawable.kadr_star_yell1, R.drawable.kadr_star_blue1, R.drawable.kadr_star_green1,
            R.drawable.kadr_star_cian1, R.drawable.kadr_star_rose1,
            R.drawable.kadr_star_yell2, R.drawable.kadr_star_blue2, R.drawable.kadr_star_green2,
            R.drawable.kadr_star_cian2, R.drawable.kadr_star_rose2,
            R.drawable.kadr_star_yell3, R.drawable.kadr_star_blue3, R.drawable.kadr_star_green3,
            R.drawable.kadr_star_cian3, R.drawable.kadr_star_rose3};
    /**
     * Set by RndDiv so the next onResume shows the interstitial; onResume clears it after showing.
     */
    private boolean ad=false;
    /**
     * Set by Buttons 1 to 5 and never cleared here. Once it is true, onResume no longer starts
     * MyService_dance.
     */
    private boolean ad1=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The interstitial is created once per activity instance, but a request is only made in
        // RndDiv, right before it starts another screen.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // строка для получения данных из памяти
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // With no stored key guessRows stays 0, so the first launch stores 1.
        if (mSettings.contains(APP_PREFERENCES_COUNTER)) {
            // Получаем количество перезахода
            guessRows = mSettings.getInt(APP_PREFERENCES_COUNTER, 0);
        }

        // A stored 4 becomes 5 and shows the rating prompt; a stored 5 becomes 6 and shows
        // nothing. The prompt therefore appears only on the one entry that reaches 5.
        guessRows++;
        // счетчик входов для обзора
        if(guessRows==5) showDialog(DIALOG_EXIT);
        // и запоминаем новое количество входов
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_PREFERENCES_COUNTER, guessRows);
        editor.apply();

        // The check box only mirrors zvuk; onZvuk changes the real setting.
        muz=findViewById(R.id.checkBox);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            // Получаем настройку звука
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // First run: default to sound on and tick the box. A stored 1 or 2 is reflected in the box
        // later, by onResume.
        if(zvuk==0) {
            zvuk = 1;
            muz.setChecked(true);
        }
        // Must run after setContentView, because Rasklad looks up every view by id.
        Rasklad();

    }
    /**
     * Builds the scene: it sizes and places the figure and the fire from the display size, gives
     * 18 star views distinct random frame animations at random positions, and starts every
     * animation. When the fire's entry animation ends, it reveals the rnd text.
     */
    private void Rasklad() {

        // The rect is in pixels, so every size below is in pixels too.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        float w =mDisplaySize.right;//width экрана
        float h = mDisplaySize.bottom;
        // Sizes scale with height. For h = 1920: sova_size = 960, so the figure is 800 x 960 (960 /
        // 1.2 wide), and fire_size = 192.
        float sova_size = h / 2f;
        // Height-to-width ratio of the figure: its width is sova_size / 1.2.
        float kof=1.2f;
        float fire_size=h/10f;

        // The font path comes from a string resource. The same Typeface is shared by the five
        // buttons and the rnd text.
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font11));
        but1 = findViewById(R.id.Button1);
        but2 = findViewById(R.id.Button2);
        but3 = findViewById(R.id.Button3);
        but4 = findViewById(R.id.Button4);
        but5 = findViewById(R.id.Button5);
        but1.setTypeface(font);
        but2.setTypeface(font);
        but3.setTypeface(font);
        but4.setTypeface(font);
        but5.setTypeface(font);
        ImageView sova = findViewById(R.id.girl);
        ImageView fire = findViewById(R.id.fire);
        ImageView star1 = findViewById(R.id.star1);
        ImageView star2 = findViewById(R.id.star2);
        ImageView star3 = findViewById(R.id.star3);
        ImageView star4 = findViewById(R.id.star4);
        ImageView star5 = findViewById(R.id.star5);
        ImageView star6 = findViewById(R.id.star6);
        ImageView star7 = findViewById(R.id.star7);
        ImageView star8 = findViewById(R.id.star8);
        ImageView star9 = findViewById(R.id.star9);
        ImageView star10 = findViewById(R.id.star10);
        ImageView star11 = findViewById(R.id.star11);
        ImageView star12 = findViewById(R.id.star12);
        ImageView star13 = findViewById(R.id.star13);
        ImageView star14 = findViewById(R.id.star14);
        ImageView star15 = findViewById(R.id.star15);
        ImageView star16 = findViewById(R.id.star16);
        ImageView star17 = findViewById(R.id.star17);
        ImageView star18 = findViewById(R.id.star18);

        fire.setLayoutParams(new RelativeLayout.LayoutParams((int) fire_size, (int) fire_size));
        // The layout params replace whatever size the layout file gave these views, so the XML
        // size has no effect.
        sova.setLayoutParams(new RelativeLayout.LayoutParams((int) (sova_size/kof), (int) sova_size));

        // zad starts as 0..19 and is shuffled into a random permutation. Only the first 18 entries
        // are used, so each star gets a different animation and two of the twenty stay unused on
        // each run.
        int x=kadr_star.length;
        int[] zad    = new int[x];
        for (int i = 0; i <kadr_star.length; i++){zad[i]=i;}
        shuffleArray(zad);


        sova.setBackgroundResource(R.drawable.kadr);

        // The top edge sits at h / 4; for h = 1920 that is 480. x centres the figure: for w = 1080
        // and width 800, x = 540 - 400 = 140.
        sova.setY(sova_size - sova_size / 2f);
        sova.setX(w / 2f - sova_size / kof / 2f);
        sova.setAlpha(0.9f);
        // alpha(0f) is the last alpha call on the animator, so the figure fades toward full
        // transparency over 20 s.
        sova.animate().alphaBy(0.9f).alpha(0f).setDuration(20000);

        fire.setBackgroundResource(R.drawable.kadr_f);

        // Starts just above the top-right corner at scale 0, so nothing is visible until the
        // animation below moves and grows it.
        fire.setY(0 - fire_size);
        fire.setX(w);
        fire.setScaleX(0);
        fire.setScaleY(0);


        // Loaded once and replayed on the rnd text when the fire animation ends.
        anim_text = AnimationUtils.loadAnimation(this, R.anim.alpha);

        rnd_div=findViewById(R.id.rnd);
        // Hidden until the fire reaches its corner; onAnimationEnd makes it visible.
        rnd_div.setAlpha(0f);
        rnd_div.setTypeface(font);

        // Moves the fire to the bottom-left corner while growing to full size over 3 s. y = h -
        // fire_size puts its bottom edge on the screen bottom; for h = 1920 that is 1728.
        fire.animate().x(0).y(h - fire_size).scaleXBy(0).scaleX(1).scaleYBy(0).scaleY(1).setDuration(3000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is set back to 1 before the view animation starts; otherwise the text
                // would stay invisible while anim_text runs.
                rnd_div.setAlpha(1f);
                rnd_div.startAnimation(anim_text);

            }
        });




        // Each star takes kadr_star[zad[k]]. Because zad is a permutation, no two stars share a
        // frame animation.
        star1.setBackgroundResource(kadr_star[zad[0]]);
        star2.setBackgroundResource(kadr_star[zad[1]]);
        star3.setBackgroundResource(kadr_star[zad[2]]);
        star4.setBackgroundResource(kadr_star[zad[3]]);
        star5.setBackgroundResource(kadr_star[zad[4]]);
        star6.setBackgroundResource(kadr_star[zad[5]]);
        star7.setBackgroundResource(kadr_star[zad[6]]);
        star8.setBackgroundResource(kadr_star[zad[7]]);
        star9.setBackgroundResource(kadr_star[zad[8]]);
        star10.setBackgroundResource(kadr_star[zad[9]]);
        star11.setBackgroundResource(kadr_star[zad[10]]);
        star12.setBackgroundResource(kadr_star[zad[11]]);
        star13.setBackgroundResource(kadr_star[zad[12]]);
        star14.setBackgroundResource(kadr_star[zad[13]]);
        star15.setBackgroundResource(kadr_star[zad[14]]);
        star16.setBackgroundResource(kadr_star[zad[15]]);
        star17.setBackgroundResource(kadr_star[zad[16]]);
        star18.setBackgroundResource(kadr_star[zad[17]]);


        // Each coordinate is drawn uniformly from 0 up to but not including the height or width,
        // so a star's top-left corner can be anywhere on screen and part of the star can extend
        // past the right or bottom edge.
        Random rnd_1 = new Random();
        star1.setY(rnd_1.nextInt((int) h));
        star1.setX(rnd_1.nextInt((int) w));
        star2.setY(rnd_1.nextInt((int) h));
        star2.setX(rnd_1.nextInt((int) w));
        star3.setY(rnd_1.nextInt((int) h));
        star3.setX(rnd_1.nextInt((int) w));
        star4.setY(rnd_1.nextInt((int) h));
        star4.setX(rnd_1.nextInt((int) w));
        star5.setY(rnd_1.nextInt((int) h));
        star5.setX(rnd_1.nextInt((int) w));
        star6.setY(rnd_1.nextInt((int) h));
        star6.setX(rnd_1.nextInt((int) w));
        star7.setY(rnd_1.nextInt((int) h));
        star7.setX(rnd_1.nextInt((int) w));
        star8.setY(rnd_1.nextInt((int) h));
        star8.setX(rnd_1.nextInt((int) w));
        star9.setY(rnd_1.nextInt((int) h));
        star9.setX(rnd_1.nextInt((int) w));
        star10.setY(rnd_1.nextInt((int) h));
        star10.setX(rnd_1.nextInt((int) w));
        star11.setY(rnd_1.nextInt((int) h));
        star11.setX(rnd_1.nextInt((int) w));
        star12.setY(rnd_1.nextInt((int) h));
        star12.setX(rnd_1.nextInt((int) w));
        star13.setY(rnd_1.nextInt((int) h));
        star13.setX(rnd_1.nextInt((int) w));
        star14.setY(rnd_1.nextInt((int) h));
        star14.setX(rnd_1.nextInt((int) w));
        star15.setY(rnd_1.nextInt((int) h));
        star15.setX(rnd_1.nextInt((int) w));
        star16.setY(rnd_1.nextInt((int) h));
        star16.setX(rnd_1.nextInt((int) w));
        star17.setY(rnd_1.nextInt((int) h));
        star17.setX(rnd_1.nextInt((int) w));
        star18.setY(rnd_1.nextInt((int) h));
        star18.setX(rnd_1.nextInt((int) w));

        ((AnimationDrawable) sova.getBackground()).start();
        ((AnimationDrawable) fire.getBackground()).start();

        // The drawables are kept in fields after the casts; each one is started right after.
        mAnimationStar1 = (AnimationDrawable) star1.getBackground();
        mAnimationStar2 = (AnimationDrawable) star2.getBackground();
        mAnimationStar3 = (AnimationDrawable) star3.getBackground();
        mAnimationStar4 = (AnimationDrawable) star4.getBackground();
        mAnimationStar5 = (AnimationDrawable) star5.getBackground();
        mAnimationStar6 = (AnimationDrawable) star6.getBackground();
        mAnimationStar7 = (AnimationDrawable) star7.getBackground();
        mAnimationStar8 = (AnimationDrawable) star8.getBackground();
        mAnimationStar9 = (AnimationDrawable) star9.getBackground();
        mAnimationStar10 = (AnimationDrawable) star10.getBackground();
        mAnimationStar11 = (AnimationDrawable) star11.getBackground();
        mAnimationStar12 = (AnimationDrawable) star12.getBackground();
        mAnimationStar13 = (AnimationDrawable) star13.getBackground();
        mAnimationStar14 = (AnimationDrawable) star14.getBackground();
        mAnimationStar15 = (AnimationDrawable) star15.getBackground();
        mAnimationStar16 = (AnimationDrawable) star16.getBackground();
        mAnimationStar17 = (AnimationDrawable) star17.getBackground();
        mAnimationStar18 = (AnimationDrawable) star18.getBackground();
        mAnimationStar1.start();
        mAnimationStar2.start();
        mAnimationStar3.start();
        mAnimationStar4.start();
        mAnimationStar5.start();
        mAnimationStar6.start();
        mAnimationStar7.start();
        mAnimationStar8.start();
        mAnimationStar9.start();
        mAnimationStar10.start();
        mAnimationStar11.start();
        mAnimationStar12.start();
        mAnimationStar13.start();
        mAnimationStar14.start();
        mAnimationStar15.start();
        mAnimationStar16.start();
        mAnimationStar17.start();
        mAnimationStar18.start();

    }
    /**
     * Dispatches taps by view id. Both the rnd text and the fire open a random screen, exit closes
     * or asks first, and Buttons 1 to 5 open fixed sections.
     */
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.rnd:
                RndDiv();

                break;
            case R.id.fire:
                RndDiv();

                break;
            case R.id.exit:
                // Re-read the exit flag on every tap, because the quit dialog may have stored it
                // after onCreate ran.
                if (mSettings.contains(APP_PREFERENCES_EXIT)) {
                    // Получаем признак выхода
                    exit_m = mSettings.getInt(APP_PREFERENCES_EXIT, 0);
                }
                // When the quit was confirmed before, both music services are stopped and the
                // screen closes at once; otherwise the user is asked.
                if(exit_m==1){
                    stopService(new Intent(Start.this, MyService_dance.class));stopService(new Intent(Start.this, MyService.class));
                    finish();
                }
                else
                openQuitDialog();

                break;
            // Highlights the chosen button in yellow and resets the other four to cyan. It sets
            // ad1 rather than ad, so no interstitial is shown on return; Buttons 2 to 5 follow the
            // same pattern.
            case R.id.Button1:
                ad1=true;
                but1.setTextColor(Color.YELLOW);
                but2.setTextColor(Color.CYAN);
                but3.setTextColor(Color.CYAN);
                but4.setTextColor(Color.CYAN);
                but5.setTextColor(Color.CYAN);
                intent = new Intent(this, Love.class);
                startActivity(intent);

                break;
            case R.id.Button2:
                ad1=true;
                but1.setTextColor(Color.CYAN);
                but2.setTextColor(Color.YELLOW);
                but3.setTextColor(Color.CYAN);
                but4.setTextColor(Color.CYAN);
                but5.setTextColor(Color.CYAN);
                intent = new Intent(this, Futur.class);
                startActivity(intent);


                break;
            case R.id.Button3:
                ad1=true;
                but1.setTextColor(Color.CYAN);
                but2.setTextColor(Color.CYAN);
                but3.setTextColor(Color.YELLOW);
                but4.setTextColor(Color.CYAN);
                but5.setTextColor(Color.CYAN);
                intent = new Intent(this, Money.class);
                startActivity(intent);

                break;
            case R.id.Button4:
                ad1=true;
                but1.setTextColor(Color.CYAN);
                but2.setTextColor(Color.CYAN);
                but3.setTextColor(Color.CYAN);
                but4.setTextColor(Color.YELLOW);
                but5.setTextColor(Color.CYAN);
                intent = new Intent(this, Desire.class);
                startActivity(intent);
                break;
            case R.id.Button5:
                ad1=true;
                but1.setTextColor(Color.CYAN);
                but2.setTextColor(Color.CYAN);
                but3.setTextColor(Color.CYAN);
                but4.setTextColor(Color.CYAN);
                but5.setTextColor(Color.YELLOW);
                intent = new Intent(this, Univer.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Opens a random screen. It sets ad so that the next onResume shows the interstitial.
     * nextInt(21) returns 0 to 20 inclusive, one for each case, and each case loads an ad before
     * starting its activity.
     */
    public void RndDiv() {
        // показать рекламу при возврате на экран
        ad=true;
        Intent intent;
        Random rnd = new Random();
        // Each of the 21 cases has a 1 in 21 chance. Set is reached from three cases (0, 4 and 5)
        // with act extras 1, 5 and 6, so it comes up 3 times in 21; every other target gets act 0.
        int ran=rnd.nextInt(21);
        switch (ran) {
            case 0:

                // Each case requests a fresh ad before leaving, so the ad has the time spent on
                // the other screen to load before onResume shows it.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set.class);
                intent.putExtra("act",1);
                startActivity(intent);
                break;
            case 1:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But4.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 2:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But12.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 3:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set_love_4.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 4:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set.class);
                intent.putExtra("act",5);
                startActivity(intent);
                break;
            case 5:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set.class);
                intent.putExtra("act",6);
                startActivity(intent);
                break;
            case 6:
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But2.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 7:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But3.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 8:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But5.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 9:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Start1.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;

            case 10:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set_3.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 11:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But10.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 12:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But11.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 13:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Futur8.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 14:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Futur9.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
             case 15:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, But7.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 16:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Money2.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 17:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Money3.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 18:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Set_2.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 19:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Desire2.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;
            case 20:

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                intent = new Intent(this, Desire3.class);
                intent.putExtra("act",0);
                startActivity(intent);
                break;

        }



    }


    /**
     * Builds the managed dialogs on the first showDialog call for each id. DIALOG_EXIT is the
     * rating prompt, and its two buttons lead to DIALOG_da or DIALOG_net; both of those offer to
     * open the app's store page.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_EXIT) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("");
            adb.setMessage(getString(R.string.di1));
            adb.setIcon(android.R.drawable.ic_dialog_info);
            adb.setPositiveButton(getString(R.string.di2), myClickListener);
            adb.setNegativeButton(getString(R.string.di3), myClickListener);
            // Not cancelable, so back or an outside tap won't dismiss it; the user has to pick a
            // button, and each button leads to a follow-up dialog.
            adb.setCancelable(false);
            return adb.create();
        }
        if (id == DIALOG_da) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("");
            adb.setMessage(getString(R.string.di4));
            adb.setPositiveButton(getString(R.string.di5), myClickListenerRes);
            adb.setCancelable(false);
            return adb.create();
        }
        // Like DIALOG_da it has no title, and its single button also opens the store page.
        if (id == DIALOG_net) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setMessage(getString(R.string.di6));
            adb.setPositiveButton(getString(R.string.di7), myClickListenerRes);
            adb.setCancelable(false);
            return adb.create();
        }
        return super.onCreateDialog(id);
    }

    /**
     * Handles the rating prompt: positive opens DIALOG_da, negative opens DIALOG_net. Any other
     * button value is ignored.
     */
    DialogInterface.OnClickListener myClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    showDialog(DIALOG_da);
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    showDialog(DIALOG_net);
                    break;
            }
        }
    };

    /**
     * Shared by DIALOG_da and DIALOG_net. Only the positive button does anything: it opens the
     * app's store listing through an ACTION_VIEW intent with a market URI.
     */
    DialogInterface.OnClickListener myClickListenerRes = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=ru.fenterel.card"));
                    startActivity(intent);
                    break;
            }

        }
    };

    /**
     * Runs after onCreate and after every return from another screen. It reloads the sound mode,
     * because onZvuk or other screens may have changed it, starts dance music only on plain
     * entries, syncs the check box and shows a pending interstitial.
     */
    @Override
    public void onResume() {  // After a pause OR at startup
        super.onResume();
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            // Получаем настройку звука
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }

        if(zvuk==0) {
            zvuk = 1;
        }
        // Dance music starts only when returning neither from a random screen (ad) nor after any
        // of Buttons 1 to 5 has been used (ad1). Example: after RndDiv, ad is true, so the service
        // isn't started on that return.
        if(!ad && !ad1){
        if(zvuk==1){
            Intent intent = new Intent(this, MyService_dance.class);
            startService(intent);
        }}

        // A stored 0 was turned into 1 above, so the box ends up either ticked or cleared here.
        if(zvuk==1) muz.setChecked(true);
        if(zvuk==2) muz.setChecked(false);
        //прорисовка рекламы
        if (ad) {
            // Shows the interstitial requested in RndDiv. Clearing ad afterwards means a later
            // resume doesn't show it again unless RndDiv runs again.
            mInterstitialAd.show();
            ad = false;
        }
    }
    /**
     * Shuffles ar in place (Fisher–Yates): each step swaps position i with a random position from
     * 0 to i, so every order is equally likely. Arrays of length 0 or 1 are left unchanged.
     */
    static void shuffleArray(int[] ar)
    {

        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--)
        {
            // Upper bound i + 1 lets index equal i, so an element can stay where it is. For length
            // 20, the first step picks from 0 to 19.
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    //вкл выкл звука программ
    public void onZvuk(View view) {
        // Toggles between 1 and 2. Muting stops both music services; unmuting starts MyService
        // (not MyService_dance). Either way the new mode is stored, so onResume and other screens
        // read the same value.
        if(zvuk==1){
            zvuk = 2;
            stopService(new Intent(Start.this, MyService_dance.class));stopService(new Intent(Start.this, MyService.class));
            muz.setChecked(false);
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(APP_PREFERENCES_ZVUK, 2);
            editor.apply();}
        else  {
            zvuk=1;
            muz.setChecked(true);
            // Any value other than 1 counts as muted here, including 0, so the tap turns sound on.
            Intent intent = new Intent(this, MyService.class);
            startService(intent);

            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(APP_PREFERENCES_ZVUK, 1);
            editor.apply();

        }

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() already finishes the activity by default; the services are stopped
        // after it so that no music keeps playing once the screen closes.
        super.onBackPressed();
        stopService(new Intent(Start.this, MyService_dance.class));stopService(new Intent(Start.this, MyService.class));
        finish();
    }

    /**
     * Asks before quitting. Yes stores the exit flag, stops both music services and finishes; No
     * has an empty listener, so the dialog just closes.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(
                Start.this);
        quitDialog.setTitle(getString(R.string.exit));

        quitDialog.setPositiveButton(getString(R.string.di2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Storing 1 makes later exit taps in onClick finish without showing this dialog.
                SharedPreferences.Editor editor = mSettings.edit();
                editor.putInt(APP_PREFERENCES_EXIT, 1);
                editor.apply();
                stopService(new Intent(Start.this, MyService_dance.class));stopService(new Intent(Start.this, MyService.class));
                finish();

            }
        });

        quitDialog.setNegativeButton(getString(R.string.di3), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        quitDialog.show();
    }

/**
 * The framework calls this when the user sends the activity to the background by choice, for
 * example with the Home key. Music stops only while the sound mode is 1; if it is 2, onZvuk has
 * already stopped both services.
 */
@Override

protected void onUserLeaveHint (){
    super.onUserLeaveHint();
    if(zvuk==1){
    stopService(new Intent(Start.this, MyService.class));
    stopService(new Intent(Start.this, MyService_dance.class));

   }
}
    private class ExeTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }



}
