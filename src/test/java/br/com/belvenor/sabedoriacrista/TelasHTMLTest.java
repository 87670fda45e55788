/*
 * Checks the HTML screens. A Todas row's btnDetalhe opens DetalheActivityHTML with that row's
 * columns as extras, and that screen shows them and can save them to favourites once. The Cursos
 * button opens the courses page from assets.
 */
package br.com.belvenor.sabedoriacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

public class TelasHTMLTest extends AppRun {

    /** Opens Todas and clicks the first row's btnDetalhe; returns the intent that it starts. */
    static Intent detalheDaPrimeiraLinha(ScrollingActivity app) {
        ListaActivityTodos lista = ListasTest.abreLista(app, R.id.btnAll, ListaActivityTodos.class);
        ListView lv = lista.findViewById(R.id.lvMessages);
        // Row 0 is whichever message the random order put first, and the checks below compare
        // against that same row, so any message works.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnDetalhe).performClick();
        Intent intent = shadowOf(lista).getNextStartedActivity();
        assertEquals(DetalheActivityHTML.class.getName(), intent.getComponent().getClassName());

        // getItem of a cursor-backed adapter returns the cursor moved to that position.
        Cursor linha = (Cursor) lv.getAdapter().getItem(0);
        // The row's _id arrives under the extra "id"; the other six keep their column names.
        assertEquals(linha.getString(linha.getColumnIndex("_id")), intent.getStringExtra("id"));
        for (String coluna : new String[]{"nome", "pergunta", "testo", "id_categ", "categ", "chave"}) {
            assertEquals(linha.getString(linha.getColumnIndex(coluna)), intent.getStringExtra(coluna));
        }
        return intent;
    }

    /**
     * Builds the detail screen from the intent the list started.
     */
    @Test
    public void detalheShowsTheRowsMessage() throws Exception {
        Intent intent = detalheDaPrimeiraLinha(startApp());
        DetalheActivityHTML detalhe = Robolectric.buildActivity(DetalheActivityHTML.class, intent).setup().get();

        assertEquals(intent.getStringExtra("pergunta"), ((TextView) detalhe.findViewById(R.id.txtTitulo)).getText().toString());
        WebView webView = detalhe.findViewById(R.id.webView);
        // The shadow WebView records the last loadDataWithBaseURL call, so the HTML string itself
        // can be compared.
        assertEquals(intent.getStringExtra("testo"), shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(webView).getLastLoadDataWithBaseURL().mimeType);

        detalhe.findViewById(R.id.btnBack).performClick();
        assertTrue(detalhe.isFinishing());
    }

    @Test
    public void savingPutsTheMessageInFavouritesOnce() throws Exception {
        ScrollingActivity app = startApp();
        Intent intent = detalheDaPrimeiraLinha(app);
        DetalheActivityHTML detalhe = Robolectric.buildActivity(DetalheActivityHTML.class, intent).setup().get();
        View btnFavoritar = detalhe.findViewById(R.id.btnFavoritar);
        btnFavoritar.performClick();
        // A second save of the same message replaces its row by _id instead of adding one.
        btnFavoritar.performClick();
        assertEquals("Mensagem salva nos favoritos", ShadowToast.getTextOfLatestToast());

        ListaActivityFavoritos favoritos = ListasTest.abreLista(app, R.id.btnFavoritos, ListaActivityFavoritos.class);
        ListView lv = favoritos.findViewById(R.id.lvMessages);
        // One row despite two clicks, and the saved chave matches the extra.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(intent.getStringExtra("pergunta"), ListasTest.texto(lv.getAdapter().getView(0, null, lv), R.id.txtTitulo));
        Cursor salvo = (Cursor) lv.getAdapter().getItem(0);
        assertEquals(intent.getStringExtra("chave"), salvo.getString(salvo.getColumnIndex("chave")));
    }

    @Test
    public void cursosShowsTheCoursesPage() throws Exception {
        ScrollingActivity app = startApp();
        app.findViewById(R.id.btnCursos).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CursosActivityHTML.class.getName(), intent.getComponent().getClassName());

        // Robolectric's WebView doesn't fetch the file, so the URL is checked and the asset is
        // read separately to prove the page exists.
        CursosActivityHTML cursos = Robolectric.buildActivity(CursosActivityHTML.class, intent).setup().get();
        WebView webView = cursos.findViewById(R.id.webView);
        assertEquals("file:///android_asset/cursos.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream pagina = cursos.getAssets().open("cursos.html")) {
            assertTrue(new String(pagina.readAllBytes(), "UTF-8").contains("<h1>Cursos</h1>"));
        }
    }
}
