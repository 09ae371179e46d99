/*
 * Collects four texts typed by the user and forwards them to one of three activities chosen by the
 * number this screen was started with. onCreate reads the "act" extra into a field, starts loading
 * an interstitial ad, and gives one font from assets to the title, the four EditText fields and
 * the button. When Button1 is clicked, onClick closes this screen and, for act 1, 5 or 6, starts
 * Love_1, Love_5 or Love_6 with the texts under the keys bub, cher, tref and pik. onResume and
 * onUserLeaveHint start and stop MyService according to the stored sound setting.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Set extends AppCompatActivity {
   private  EditText set1;
   private  EditText set2;
   private  EditText set3;
   private  EditText set4;
    /**
     * Last sound value read in onResume, with 0 turned into 1; onUserLeaveHint uses it to decide
     * whether to stop the service.
     */
    private int zvuk ;
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private String APP_PREFERENCES = "mysettings";
    InterstitialAd mInterstitialAd;//добавление рекламы
    private int act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Defaults to 0 when the extra is absent; any value other than 1, 5 or 6 makes the button
        // only close the screen.
        act =  getIntent().getIntExtra("act",0); // какой номер прийшёл

        //добавление рекламы
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override

            public void onAdClosed() {
                mInterstitialAd.show();
            }
        });
        // Loading starts only after the unit id and listener are set, because loadAd uses both.
        requestNewInterstitial();

        TextView txt=findViewById(R.id.r2_i); //найдём  по id  наш  TextView
        Button lok=findViewById(R.id.Button1); //найдём  по id  наш  button
        // получаем ссылки на EditText
        set1 = findViewById(R.id.set1);
        set2 = findViewById(R.id.set2);
        set3 = findViewById(R.id.set3);
        set4 = findViewById(R.id.set4);

        // One Typeface from the asset path in the font4 string is shared by all six views; if that
        // asset is missing, createFromAsset throws and onCreate fails here.
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));//   выставить шрифт
        txt.setTypeface(tf);
        set1.setTypeface(tf);
        set2.setTypeface(tf);
        set3.setTypeface(tf);
        set4.setTypeface(tf);
        lok.setTypeface(tf);
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button1: //нажать на button1
                // The screen is finished before the switch, so an unmatched act value still closes
                // it without starting anything.
                finish();
                switch (act) {
                    case 1:
                        finish();
                        Intent intent = new Intent(this,  Love_1.class);
                        // The texts are read at click time, and toString on the field's text gives
                        // an empty string for an empty field.
                        intent.putExtra("bub",set1.getText().toString());//передаём   названия мастей
                        intent.putExtra("cher",set2.getText().toString());
                        intent.putExtra("tref",set3.getText().toString());
                        intent.putExtra("pik",set4.getText().toString());
                        startActivity(intent);//вкючить класс
                        break;
                    case 5:
                        finish();
                        Intent intent_5 = new Intent( this,  Love_5.class);
                        intent_5.putExtra("bub",set1.getText().toString());//передаём   названия мастей
                        intent_5.putExtra("cher",set2.getText().toString());
                        intent_5.putExtra("tref",set3.getText().toString());
                        intent_5.putExtra("pik",set4.getText().toString());
                        startActivity(intent_5);//вкючить класс
                        break;
                    case 6:
                        finish();
                        Intent intent6 = new Intent(this, Love_6.class);
                        intent6.putExtra("bub", set1.getText().toString());//передаём   названия мастей
                        intent6.putExtra("cher", set2.getText().toString());
                        intent6.putExtra("tref", set3.getText().toString());
                        intent6.putExtra("pik", set4.getText().toString());
                        startActivity(intent6);//вкючить класс
                        break;
                }
        }
    }
    //добавление рекламы,следующая строчка
    private void requestNewInterstitial() {

        // Builds a request with a test-device entry and loads it into the interstitial object made
        // in onCreate, so this must run after that object exists.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    //зупуск включения service звука
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences onSet = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // If the key is missing, zvuk keeps its previous value, which is 0 on the first resume.
        if(onSet.contains(APP_PREFERENCES_ZVUK)) {  // Получаем настройку звука
            zvuk = onSet.getInt(APP_PREFERENCES_ZVUK, 0);
        }

        // 0 counts as on: with no stored value or a stored 0 the service starts, while a stored
        // value such as 2 leaves it off.
        if(zvuk==0){
            zvuk = 1;}

        if(zvuk==1) {//если вкл
            startService(new Intent(this, MyService.class));//вкключить сервис
        }

    }

    //для останова при неактивном приложении
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Uses the value from the last onResume, so the service is stopped in exactly the case
        // where it was started.
        if(zvuk==1) {//если вкл
            stopService(new Intent(this, MyService.class));//закрыть сервис
        }
    }

    //для останова при нажатии кнопки back
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish ends this screen.
        super.onBackPressed();
        finish();
    }


}
