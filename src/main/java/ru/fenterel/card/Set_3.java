/*
 * Lets the user pick one of two cards and opens But9 with the choice in the kart extra: 3 for the
 * dam1 view, 0 for the king1 view. onCreate only loads the layout and sets a font on the title.
 * onResume and onUserLeaveHint start and stop MyService from the stored sound setting.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Set_3 extends AppCompatActivity {
    private int zvuk ;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_3);
        TextView txt=findViewById(R.id.r2_i); //найдём  по id  наш    TextView
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));//   выставить шрифт
        txt.setTypeface(tf);
    }

    public void onClick(View view) {
        // A click from any other view id matches no case and leaves this screen open.
        switch (view.getId()) {
            case R.id.dam1://выбрали даму
                // Finishing before starting But9 keeps this screen out of the back stack.
                finish();
                Intent intent_dam1 = new Intent(this, But9.class);
                intent_dam1.putExtra("kart",3);
                startActivity(intent_dam1);
                break;
            case R.id.king1://выбрали короля
                finish();
                Intent intent_king1 = new Intent(this, But9.class);
                intent_king1.putExtra("kart",0);
                startActivity(intent_king1);
                break;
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
        // Stops the service only when onResume started it.
        if(zvuk==1) {//если вкл
            stopService(new Intent(this, MyService.class));//закрыть сервис
        }
    }

    //для останова при нажатии кнопки back
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
