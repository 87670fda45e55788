/*
 * Base for the app's Robolectric tests. Before each test it starts a local ConfigServer that
 * answers this package's config with its own package name, and it points utilitarios.servidor at
 * that server. startApp then launches the app and pumps the main looper until the main screen is
 * up, and the server is stopped after each test.
 */
package br.com.belvenor.sabedoriacrista;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, with the version check pointed at the config server's
 * stand-in, which by default answers that this app is the current one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    static final String PACOTE = "br.com.belvenor.sabedoriacrista";
    ConfigServer config;

    @Before
    public void apontaConfig() throws Exception {
        config = new ConfigServer();
        config.responde(PACOTE, "pacote:\"" + PACOTE + "\"");
        // Set before any startApp, so the app's config request goes to this test's server.
        utilitarios.servidor = config.endereco();
    }

    @After
    public void paraConfig() {
        config.para();
    }

    /** Builds the launcher's activity and lets the splash run its real timer to the main screen. */
    ScrollingActivity startApp() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACOTE);
        assertEquals(ScrollingActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the splash has already begun when
        // this returns.
        ScrollingActivity app = Robolectric.buildActivity(ScrollingActivity.class, launcher).setup().get();
        // The splash's timer and the config answer reach the app through the main looper.
        long fim = System.currentTimeMillis() + 15000;
        while (app.findViewById(R.id.toolbar) == null && System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return app;
    }
}
