/*
 * Exit screen opened by ScrollingActivity after the back button. It loads the banner fallback
 * chain through the shared ScrollingActivity.ads and offers two buttons. btnBack only closes this
 * screen, while btnCancela closes it and starts ScrollingActivity again.
 */
package br.com.belvenor.sabedoriacrista;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class saiActivity extends Activity {
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sair);

        com.google.android.gms.ads.AdView adViewMax = findViewById(R.id.adViewMax);
        com.google.android.gms.ads.AdView adViewMed = findViewById(R.id.adViewMed);
        com.google.android.gms.ads.AdView adView = findViewById(R.id.adView);

        LinearLayout layAd = findViewById(R.id.layAd);
        ScrollingActivity.ads.bannerCPMDinamico(context,layAd, adViewMax,adViewMed,adView);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ScrollingActivity already finished itself before opening this screen, so closing
                // here leaves whatever was beneath it.
                finish();
            }
        });

        Button btnCancela = findViewById(R.id.btnCancela);
        btnCancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The new ScrollingActivity runs the whole splash again: databases, a new timer
                // and a new interstitial chain.
                Intent i = new Intent(context, ScrollingActivity.class);
                context.startActivity(i);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


}
