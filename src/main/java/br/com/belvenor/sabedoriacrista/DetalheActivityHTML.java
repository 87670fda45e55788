/*
 * Reads a message's seven columns from the launching intent's extras and shows pergunta as the
 * title and testo as HTML. On btnFavoritar it copies those extras into the favourites table held
 * open by ScrollingActivity.databaseFav.
 */
package br.com.belvenor.sabedoriacrista;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

/**
 * Shows one message, pergunta as the title and testo as HTML, and saves it to the favourites
 * database.
 */
public class DetalheActivityHTML extends AppCompatActivity {

    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);

        // The adapters put the row's seven columns as extras, under these names.
        final Bundle extras = getIntent().getExtras();
        // Index-aligned with Databasehelper.allColumnsMSG, and only the first name differs: extra
        // "id" goes to column "_id", while "testo" goes to "testo".
        final String[] nomes = new String[]{"id", "nome", "pergunta", "testo", "id_categ", "categ", "chave"};

        AdView adViewMax = findViewById(R.id.adViewMax);
        AdView adViewMed = findViewById(R.id.adViewMed);
        AdView adView = findViewById(R.id.adView);
        LinearLayout layAd = findViewById(R.id.layAd);
        ScrollingActivity.ads.bannerCPMDinamico(context, layAd, adViewMax, adViewMed, adView);

        TextView txtTitulo = findViewById(R.id.txtTitulo);
        // A null extras Bundle makes this throw, so the screen must be started with the row's
        // extras.
        txtTitulo.setText(extras.getString("pergunta"));
        WebView webView = findViewById(R.id.webView);
        // No base URL is given, so the HTML string is shown as is, and relative links in it have
        // no page to resolve against.
        webView.loadDataWithBaseURL(null, extras.getString("testo"), "text/html", "UTF-8", null);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        Button btnFavoritar = findViewById(R.id.btnFavoritar);
        // The layout is shared with CursosActivityHTML, which doesn't touch this button; only this
        // screen makes it visible.
        btnFavoritar.setVisibility(View.VISIBLE);
        btnFavoritar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContentValues values = new ContentValues();
                for (int i = 0; i < nomes.length; i++) {
                    // Every value is a string, but the integer affinity of _id stores an id like
                    // "9" as the number 9, so a repeat save hits the same key.
                    values.put(Databasehelper.allColumnsMSG[i], extras.getString(nomes[i]));
                }
                // Replaced on its _id, so saving the same message again keeps one row.
                ScrollingActivity.databaseFav.insertWithOnConflict("tb_mensagens", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                Toast.makeText(context, R.string.salvo, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
