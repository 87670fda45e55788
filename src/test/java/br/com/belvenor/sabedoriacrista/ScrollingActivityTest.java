/*
 * Drives the main screen from launch: its labels and hidden banners, and the error dialog when the
 * copied database is unreadable. It also covers the update dialog and store link when the config
 * names another package, the share menu item, and the exit screen reached by back. Each test
 * starts the app through AppRun, with the config answer set per test.
 */
package br.com.belvenor.sabedoriacrista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ScrollingActivityTest extends AppRun {

    @Test
    public void startShowsTheMainScreenWithBannersHidden() throws Exception {
        ScrollingActivity app = startApp();

        Toolbar toolbar = app.findViewById(R.id.toolbar);
        assertEquals("Sabedoria Cristã", toolbar.getTitle().toString());
        assertEquals("Sabedoria Cristã", app.getSupportActionBar().getTitle().toString());
        assertEquals("Cursos", ((Button) app.findViewById(R.id.btnCursos)).getText().toString());
        assertEquals("Todas", ((Button) app.findViewById(R.id.btnAll)).getText().toString());
        assertEquals("Favoritos", ((Button) app.findViewById(R.id.btnFavoritos)).getText().toString());
        // All three banners are expected gone, since every ad load here fails with no fill.
        assertEquals(View.GONE, app.findViewById(R.id.adViewMax).getVisibility());
        assertEquals(View.GONE, app.findViewById(R.id.adViewMed).getVisibility());
        assertEquals(View.GONE, app.findViewById(R.id.adView).getVisibility());
        assertTrue(ScrollingActivity.database.isOpen());
        assertTrue(ScrollingActivity.databaseFav.isOpen());
        // With the config naming this package, no dialog is expected.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void brokenDatabaseShowsErroAndStartGoesOn() throws Exception {
        File banco = RuntimeEnvironment.getApplication().getDatabasePath(Databasehelper.DB_NAME);
        banco.getParentFile().mkdirs();
        // Puts non-SQLite bytes where the database goes. createDatabase sees that a file exists
        // and keeps it, so openDatabase fails.
        Files.write(banco.toPath(), "isto não é um banco de dados".getBytes("UTF-8"));
        ScrollingActivity app = startApp();

        AlertDialog erro = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Erro", shadowOf(erro).getTitle().toString());
        assertEquals("Erro ao abrir o banco de dados principal", shadowOf(erro).getMessage().toString());
        // The error doesn't stop the start: the main screen's buttons still show.
        assertTrue(app.findViewById(R.id.btnAll).isShown());
    }

    @Test
    public void anotherPackageInTheConfigOffersItsStorePage() throws Exception {
        // Overrides apontaConfig's default answer before the app starts.
        config.responde(PACOTE, "pacote:\"br.com.belvenor.outroapp\"");
        ScrollingActivity app = startApp();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.txtMsgGenerica)).getText().toString().contains("nova versão"));
        // The dialog's checkbox is hidden for this message.
        assertEquals(View.GONE, dialog.findViewById(R.id.chkNoShowGenerica).getVisibility());

        dialog.findViewById(R.id.btnOKGenerico).performClick();
        Intent loja = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        // The store link carries the package named in the config, not this app's package.
        assertEquals("market://details?id=br.com.belvenor.outroapp", loja.getDataString());

        dialog.findViewById(R.id.btnCancelaGererico).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ownPackagePlainTextOrFailedRequestShowsNoDialog() throws Exception {
        // utils.resposta holds the body as received. The three starts cover this package's name,
        // text with no package, and a 404 with an empty body; none of them opens a dialog.
        assertEquals("pacote:\"" + PACOTE + "\"", startApp().utils.resposta);
        assertNull(ShadowDialog.getLatestDialog());

        config.responde(PACOTE, "ok");
        assertEquals("ok", startApp().utils.resposta);
        assertNull(ShadowDialog.getLatestDialog());

        config.responde(PACOTE, null);
        // Each startApp builds a fresh activity within the same test and against the same server.
        startApp();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        ScrollingActivity app = startApp();
        Toolbar toolbar = app.findViewById(R.id.toolbar);

        // The menu item with id action_settings shares the app.
        assertTrue(app.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_settings)));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartilhar com...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        // The text is the Play store page built from this app's package.
        assertEquals("https://play.google.com/store/apps/details?id=" + PACOTE, envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensTheExitScreen() throws Exception {
        ScrollingActivity app = startApp();

        app.onBackPressed();
        assertTrue(app.isFinishing());
        Intent saida = shadowOf(app).getNextStartedActivity();
        // Back finishes the main screen and also starts saiActivity.
        assertEquals(saiActivity.class.getName(), saida.getComponent().getClassName());

        saiActivity sai = Robolectric.buildActivity(saiActivity.class, saida).setup().get();
        // assertSame works on these boxed ints because View.GONE is 8, inside the range
        // Integer.valueOf caches.
        assertSame(View.GONE, sai.findViewById(R.id.adView).getVisibility());
        sai.findViewById(R.id.btnCancela).performClick();
        assertTrue(sai.isFinishing());
        // Cancel on the exit screen returns to a new ScrollingActivity.
        assertEquals(ScrollingActivity.class.getName(), shadowOf(sai).getNextStartedActivity().getComponent().getClassName());

        // A fresh exit screen is built from the same intent to check btnBack on its own.
        sai = Robolectric.buildActivity(saiActivity.class, saida).setup().get();
        sai.findViewById(R.id.btnBack).performClick();
        assertTrue(sai.isFinishing());
    }
}
