/*
 * Prints the toolbar title and the three main buttons' labels after a normal launch, asserting
 * nothing beyond what startApp checks.
 */
package br.com.belvenor.sabedoriacrista;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

/**
 * The app's start, outside the default test run (README.md): launches it as the launcher does,
 * lets the splash pass, and prints what the main screen shows.
 */
public class StartApp extends AppRun {

    @Test
    public void start() throws Exception {
        ScrollingActivity app = startApp();
        System.out.println("Toolbar: " + ((Toolbar) app.findViewById(R.id.toolbar)).getTitle());
        // These are the same buttons ScrollingActivityTest checks for Cursos, Todas and Favoritos.
        for (int id : new int[]{R.id.btnCursos, R.id.btnAll, R.id.btnFavoritos}) {
            System.out.println("Botão: " + ((Button) app.findViewById(id)).getText());
        }
    }
}
