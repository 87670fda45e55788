/*
 * Checks the Todas and Favoritos lists opened from the main screen. Each must ask for random order
 * and list every row of its database, with pergunta as the title and raw testo as the preview. The
 * search box must filter on chave and clear back to the full list.
 */
package br.com.belvenor.sabedoriacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListasTest extends AppRun {

    /** Clicks the main screen's button and builds the list activity that it starts. */
    static <T extends Activity> T abreLista(ScrollingActivity app, int botao, Class<T> lista) {
        app.findViewById(botao).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(lista.getName(), intent.getComponent().getClassName());
        // Both buttons pass the same ordering clause as the "where" extra, so the tests below
        // compare contents, not positions.
        assertEquals("order by random()", intent.getStringExtra("where"));
        return Robolectric.buildActivity(lista, intent).setup().get();
    }

    static String texto(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todasListsEveryMessage() throws Exception {
        ScrollingActivity app = startApp();
        ListaActivityTodos lista = abreLista(app, R.id.btnAll, ListaActivityTodos.class);

        ListView lv = lista.findViewById(R.id.lvMessages);
        // The asset database is expected to hold 4 messages, and searchFiltersEachList reuses that
        // count.
        Cursor todas = ScrollingActivity.database.rawQuery("select pergunta, testo from tb_mensagens", null);
        assertEquals(4, todas.getCount());
        assertEquals(todas.getCount(), lv.getAdapter().getCount());
        // Each row becomes "title|preview", which makes the check independent of order; two rows
        // with the same pair would count once.
        Set<String> vistas = new HashSet<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            vistas.add(texto(row, R.id.txtTitulo) + "|" + texto(row, R.id.txtPreview));
        }
        while (todas.moveToNext()) {
            assertTrue(vistas.contains(todas.getString(0) + "|" + todas.getString(1)));
        }
        todas.close();

        lista.findViewById(R.id.btnBack).performClick();
        assertTrue(lista.isFinishing());
    }

    @Test
    public void favoritosListsTheFavouritesDatabase() throws Exception {
        ScrollingActivity app = startApp();
        // Inserted after startApp has opened databaseFav and before the list is built, so the
        // list's query sees it. The count of 1 needs the table to be empty when the test begins.
        ScrollingActivity.databaseFav.execSQL("insert into tb_mensagens values (9, 'Graça', 'Graça sobre graça', '<p>Graça</p>', '5', 'Graça', 'graça dom')");
        ListaActivityFavoritos lista = abreLista(app, R.id.btnFavoritos, ListaActivityFavoritos.class);

        ListView lv = lista.findViewById(R.id.lvMessages);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("Graça sobre graça", texto(row, R.id.txtTitulo));
        // The preview shows testo with its tags, not as rendered HTML.
        assertEquals("<p>Graça</p>", texto(row, R.id.txtPreview));
    }

    /** btnSeach shows and hides the box, the typed text filters on CHAVE, btnClear brings all back. */
    static void buscaFiltraPelaChave(Activity lista, int todas) {
        View frame = lista.findViewById(R.id.frame_search);
        View btnClear = lista.findViewById(R.id.btnClear);
        ListView lv = lista.findViewById(R.id.lvMessages);
        assertEquals(View.GONE, frame.getVisibility());
        lista.findViewById(R.id.btnSeach).performClick();
        assertEquals(View.VISIBLE, frame.getVisibility());

        EditText input = lista.findViewById(R.id.inputSearch);
        // Setting the text filters with no key press. "amor" matches one row in each list, the one
        // titled "O amor é paciente".
        input.setText("amor");
        assertEquals(View.VISIBLE, btnClear.getVisibility());
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("O amor é paciente", texto(lv.getAdapter().getView(0, null, lv), R.id.txtTitulo));

        btnClear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, btnClear.getVisibility());
        assertEquals(todas, lv.getAdapter().getCount());

        // A second press hides the box again, so btnSeach toggles it.
        lista.findViewById(R.id.btnSeach).performClick();
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void searchFiltersEachList() throws Exception {
        ScrollingActivity app = startApp();
        buscaFiltraPelaChave(abreLista(app, R.id.btnAll, ListaActivityTodos.class), 4);

        // The two favourites have chave "amor paciência" and "graça dom", so "amor" keeps one and
        // clearing brings back both.
        ScrollingActivity.databaseFav.execSQL("insert into tb_mensagens values (2, 'Amor', 'O amor é paciente', '<p>Amor</p>', '2', 'Amor', 'amor paciência')");
        ScrollingActivity.databaseFav.execSQL("insert into tb_mensagens values (9, 'Graça', 'Graça sobre graça', '<p>Graça</p>', '5', 'Graça', 'graça dom')");
        buscaFiltraPelaChave(abreLista(app, R.id.btnFavoritos, ListaActivityFavoritos.class), 2);
    }
}
