/*
 * Unit checks for utilitarios' static text repair and for the three generateRandomColor methods,
 * in utilitarios and in both list adapters.
 */
package br.com.belvenor.sabedoriacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitariosTest {

    @Test
    public void convertUTF8toISORepairsMisreadText() {
        // é is C3 A9 in UTF-8; read as ISO-8859-1, those bytes give "Ã©", which the method must
        // turn back into é.
        assertEquals("é", utilitarios.convertUTF8toISO("Ã©"));
    }

    @Test
    public void generateRandomColorGivesLightColours() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        int[] cores = {
                new utilitarios().generateRandomColor(),
                new ListaActivityTodosAdapter(context, R.layout.sub_row_todos, null, new String[0], new int[0], 0).generateRandomColor(),
                new ListaActivityFavoritosAdapter(context, R.layout.sub_row_todos, null, new String[0], new int[0], 0).generateRandomColor()};
        for (int cor : cores) {
            for (int canal : new int[]{Color.red(cor), Color.green(cor), Color.blue(cor)}) {
                // Each method is sampled once, and every channel of each colour must lie in 127 to
                // 255, the lighter half.
                assertTrue(canal >= 127 && canal <= 255);
            }
        }
    }
}
