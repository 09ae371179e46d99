/*
 * Uses the same two-card layout as Set_3 but routes the choice by the act number it was started
 * with: act 5 opens Univer2 and act 6 opens Univer3, each with kart 3 for the dam1 view or 0 for
 * the king1 view. For any other act, including the default 0, a tap starts nothing and the screen
 * stays open. onResume and onUserLeaveHint start and stop MyService from the stored sound setting.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Set_un extends AppCompatActivity {
    private int zvuk ;
    private int act ;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout of Set_3 is reused, so the dam1 and king1 ids handled below come from it.
        setContentView(R.layout.activity_set_3);
        // Read once here and kept for every later click; an absent extra gives 0.
        act =  getIntent().getIntExtra("act",0); // какой номер прийшёл
        TextView txt=findViewById(R.id.r2_i); //найдём  по id  наш    TextView
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));//   выставить шрифт
        txt.setTypeface(tf);
    }

    public void onClick(View view) {
        // act holds one value, so at most one of the two blocks runs; each finishes this screen
        // before starting the next one.
        if(act==5){ //  в зависимости от act получаем значения
            switch (view.getId()) {
                case R.id.dam1://выбрали даму
                    finish();
                    Intent intent_dam1_5 = new Intent(this, Univer2.class);
                    intent_dam1_5.putExtra("kart", 3);
                    startActivity(intent_dam1_5);

                    break;
                case R.id.king1://выбрали короля
                    finish();
                    Intent intent_king1_5 = new Intent(this, Univer2.class);
                    intent_king1_5.putExtra("kart", 0);
                    startActivity(intent_king1_5);
                    break;
            }
        }
        // Same kart values as the act 5 block; only the target activity differs.
        if(act==6){//  в зависимости от act получаем значения
            switch (view.getId()) {
                case R.id.dam1://выбрали даму
                    finish();
                    Intent intent_dam1_6 = new Intent(this, Univer3.class);
                    intent_dam1_6.putExtra("kart", 3);
                    startActivity(intent_dam1_6);
                    break;
                case R.id.king1://выбрали короля
                    finish();
                    Intent intent_king1_6 = new Intent(this, Univer3.class);
                    intent_king1_6.putExtra("kart", 0);
                    startActivity(intent_king1_6);
                    break;
            }
        }
    }
    //зупуск включения service звука
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences onSet = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // A missing key keeps zvuk's previous value, 0 on the first resume.
        if(onSet.contains(APP_PREFERENCES_ZVUK)) {  // Получаем настройку звука
            zvuk = onSet.getInt(APP_PREFERENCES_ZVUK, 0);
        }

        // No stored value or a stored 0 turns sound on; only some other stored number, such as 2,
        // keeps MyService from starting.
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
        // Stops the service only in the case where onResume started it.
        if(zvuk==1) {//если вкл
            stopService(new Intent(this, MyService.class));//закрыть сервис
        }
    }

    //для останова при нажатии кнопки back
    @Override
    public void onBackPressed() {
        // Default back handling runs first, then finish closes this screen.
        super.onBackPressed();
        finish();
    }
}
