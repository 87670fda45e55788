/*
 * Shows a splash image while it opens the two SQLite databases and starts loading an interstitial,
 * then builds the main screen with inicia as soon as that interstitial loads or a 5-second timer
 * fires, whichever comes first. The interstitialCanceled flag is shared by the timer, the ad
 * listeners and the lifecycle methods. The timer and onPause set it, and once it is set a
 * late-loading ad no longer calls inicia. The static fields let other classes reach the ads
 * helper, databases and preferences; saiActivity uses ads.
 */
package br.com.belvenor.sabedoriacrista;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollingActivity extends AppCompatActivity {
    /**
     * This is the single shared adFunctions instance; saiActivity loads its banners through this
     * same static field.
     */
    public static adFunctions ads = new adFunctions();
    static Databasehelper myDbHelper;
    static DatabasehelperFavoritos myDbHelperFavoritos;
    public static InterstitialAd SplashInterstitialAd;
    /**
     * trataDB assigns the read-only handle of the main database here and the writable favorites
     * handle below. If opening throws, the field keeps its previous value, which is null on the
     * first run.
     */
    public static SQLiteDatabase database;
    public static SQLiteDatabase databaseFav;
    public static String Rede;
    public static SharedPreferences prfs;
    static SharedPreferences.Editor editor;
    utilitarios utils = new utilitarios();
    Context context = this;

    Timer waitTimer;
    /**
     * Set true when the 5-second timer fires or the activity pauses. After that, an interstitial
     * that finishes loading no longer calls inicia, so the screen comes from the timer or from
     * onResume.
     */
    boolean interstitialCanceled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView img = new ImageView(ScrollingActivity.this);
        img.setImageResource(R.drawable.carrega);
        setContentView(img);
        // The status request is asynchronous and fills utils.pacote later. If the response has not
        // arrived when inicia calls testVersion, pacote is still empty and no dialog appears.
        utils.getStatus(context);
        MobileAds.initialize(ScrollingActivity.this, "ca-app-pub-0000000000000000~0000000000");
        MobileAds.setAppVolume(0);
        // trataDB ends by requesting the interstitial, so an ad listener may call inicia before
        // the timer does.
        trataDB();
        waitTimer =new Timer();
        // The task runs on the timer's own thread, so it only sets the flag there and posts inicia
        // to the UI thread, where views may be changed. Example: if an ad loads at 2 s, inicia
        // runs and the timer is cancelled; if no ad has loaded by 5000 ms, the timer path runs
        // inicia instead.
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                interstitialCanceled = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inicia();
                        waitTimer.cancel();
                    }
                });
            }
        }, 5000);
    }

    /**
     * A dialog shows only when the server returned a package name longer than 5 characters and the
     * raw response does not contain this app's package. Its OK button opens the store page for
     * that returned package, and the "don't show" checkbox is hidden.
     */
    public void testVersion(){
        // serviço que exibe a mensage de qua essa versão
        // nao esta mais sendo suportada pela loja
        if(utils.pacote.length() > 5) {
            if (!utils.resposta.contains(utils.packAtual)) {

                utils.showGenericDialog(context, "Attention", "Este APP não está mais disponível na loja de aplicativos, baixe agora a nova versão", "Cancela", "Baixar Agora");
                utils.chkNoShowGenerica.setVisibility(View.GONE);

                utils.btnCancelaGererico.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        utils.dialog.dismiss();
                    }
                });
                utils.btnOKGenerico.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + utils.pacote)));
                    }
                });


            }
        }
    }
    /**
     * This can run more than once (from an ad load, the timer or onResume), and each run inflates
     * the main layout again and rewires every button.
     */
    public void inicia(){
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        testVersion();


        com.google.android.gms.ads.AdView adViewMax = findViewById(R.id.adViewMax);
        com.google.android.gms.ads.AdView adViewMed = findViewById(R.id.adViewMed);
        com.google.android.gms.ads.AdView adView = findViewById(R.id.adView);

        LinearLayout layAd = findViewById(R.id.layAd);
        // Tries the max, med and basic banner units in turn; see bannerCPMDinamico.
        ads.bannerCPMDinamico(context,layAd, adViewMax,adViewMed,adView);

        Button btnCursos = findViewById(R.id.btnCursos);
        btnCursos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, CursosActivityHTML.class);
                context.startActivity(i);
            }
        });

        Button btnAll = findViewById(R.id.btnAll);
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    Intent i1 = new Intent(context, ListaActivityTodos.class);
                    i1.putExtra("where", "order by random()");
                    i1.putExtra("and", "order by random()");
                    context.startActivity(i1);

                // The interstitial is shown over the list screen just started. The try swallows
                // any exception, for example one thrown if SplashInterstitialAd is still null.
                try{
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                }catch(Exception e){

                }

            }
        });

        Button btnFavoritos = findViewById(R.id.btnFavoritos);
        btnFavoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ListaActivityFavoritos.class);
                i.putExtra("where", "order by random()");
                i.putExtra("and", "order by random()");
                context.startActivity(i);
                try{
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                }catch(Exception e){

                }
            }
        });


    }



    /**
     * Each step has its own try, so a failure shows an error dialog and the next step still runs.
     * createDatabase comes before openDatabase and before the handles are taken.
     */
    public void trataDB(){
        myDbHelper = new Databasehelper(context);
        myDbHelperFavoritos = new DatabasehelperFavoritos(this);
        try {
            myDbHelper.createDatabase();
        } catch (Exception ioe) {
            utils.mensagemExibir( context, "Erro", "Erro ao criar o banco de dados principal");
        }

        try {
            myDbHelperFavoritos.createDatabase();

        } catch (Exception ioe) {
            utils.mensagemExibir( context, "Erro", "Erro ao criar o banco de dados principal");
        }

        //abre o banco de dados
        try {

            myDbHelper.openDatabase();

        } catch (SQLException sqle) {
            utils.mensagemExibir(context, "Erro", "Erro ao abrir o banco de dados principal");
        }

        try {

            database = myDbHelper.getReadableDatabase();

        } catch (NullPointerException e) {
            utils.mensagemExibir( context, "Erro", "Erro ao carregar o banco de dados principal");
        }

        try {

            databaseFav = myDbHelperFavoritos.getWritableDatabase();

        } catch (NullPointerException e) {
            utils.mensagemExibir( context, "Erro", "Erro ao carregar o banco de dados principal");
        }

        requestIntersticial();
    }
    /**
     * Loads a fallback chain of interstitials: first the intersticial_max unit, then
     * intersticial_med if that fails, then intersticial. Any level that loads calls inicia unless
     * interstitialCanceled is set. Closing the ad at any level calls this method again, so a fresh
     * chain starts from max after each time the ad is shown. A failure at the last level has no
     * handler, and the chain stops there.
     */
    public void requestIntersticial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        SplashInterstitialAd = new InterstitialAd(context);

        SplashInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial_max));

        SplashInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (!interstitialCanceled){
                    inicia();
                    waitTimer.cancel();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdRequest adRequest = new AdRequest.Builder().build();

                SplashInterstitialAd = new InterstitialAd(context);

                SplashInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial_med));
                SplashInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        if (!interstitialCanceled){
                            inicia();
                            waitTimer.cancel();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        AdRequest adRequest = new AdRequest.Builder().build();

                        SplashInterstitialAd = new InterstitialAd(context);

                        SplashInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial));
                        SplashInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                                if (!interstitialCanceled){
                                    inicia();
                                    waitTimer.cancel();
                                }
                            }
                            @Override
                            public void onAdClosed() {
                                requestIntersticial();
                            }


                        });
                        SplashInterstitialAd.loadAd(adRequest);
                    }

                    @Override
                    public void onAdClosed() {
                        requestIntersticial();
                    }


                });
                SplashInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdClosed() {
                requestIntersticial();
            }
        });
        SplashInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // super.onBackPressed finishes this activity, and the exit screen is then opened on top.
        Intent saiTela = new Intent(context, saiActivity.class);
        context.startActivity(saiTela);
    }

    @Override
    public void onPause(){
        // Cancelling the timer and setting the flag keeps a late ad load from rebuilding a paused
        // screen; onResume handles rebuilding instead.
        waitTimer.cancel();
        interstitialCanceled = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the screen when the flag is set and no interstitial is waiting. Examples are
        // returning after a shown ad was closed, since its close starts a new load, or resuming
        // after a pause that came before the timer fired.
        if (!SplashInterstitialAd.isLoaded() && interstitialCanceled){
            inicia();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The action_settings item shares this app's store link through a chooser instead of
            // opening settings.
            final String appName = context.getPackageName();
            String sAux = "https://play.google.com/store/apps/details?id=" + appName;

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, "Compartilhar com..."));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
