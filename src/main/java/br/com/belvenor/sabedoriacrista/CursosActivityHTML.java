/*
 * Opens from the main screen's Cursos button and shows assets/cursos.html in a WebView inside the
 * shared activity_html layout. The title is the cursos string, the ad row is set up through
 * ScrollingActivity.ads, and btnBack closes the screen.
 */
package br.com.belvenor.sabedoriacrista;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

/**
 * Shows the courses page shipped in assets.
 */
public class CursosActivityHTML extends AppCompatActivity {

    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);

        AdView adViewMax = findViewById(R.id.adViewMax);
        AdView adViewMed = findViewById(R.id.adViewMed);
        AdView adView = findViewById(R.id.adView);
        LinearLayout layAd = findViewById(R.id.layAd);
        // ads is a static of ScrollingActivity, so it must be set before this screen is created,
        // or this call throws.
        ScrollingActivity.ads.bannerCPMDinamico(context, layAd, adViewMax, adViewMed, adView);

        TextView txtTitulo = findViewById(R.id.txtTitulo);
        txtTitulo.setText(R.string.cursos);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/cursos.html");

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }
}
