/*
 * Loads ads through a fallback chain of three ad unit ids from resources: intersticial_max, then
 * intersticial_med, then intersticial. It moves to the next unit only when the previous one fails
 * to load. IntersticialCPMDinamico does this for an interstitial kept in InterstitialAdAdMob, and
 * bannerCPMDinamico does it across three banner views.
 */
package br.com.belvenor.sabedoriacrista;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class adFunctions extends Activity {

    /**
     * Holds whichever interstitial the chain most recently created. It is replaced at every
     * fallback step and every reload, so read it at show time rather than keeping a reference.
     */
    public InterstitialAd InterstitialAdAdMob;
    public InterstitialAd InterstitialAdAdMobSaida;

    public void RequestIntersticial(final Context context){
        IntersticialCPMDinamico(context);
    }

    public  void IntersticialCPMDinamico(final Context context){

        AdRequest adRequestAdMob = new AdRequest.Builder().build();

        InterstitialAdAdMob = new InterstitialAd(context);
        InterstitialAdAdMob.setAdUnitId(context.getResources().getString(R.string.intersticial_max));

        InterstitialAdAdMob.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Closing a first-level ad restarts the chain from intersticial_max, not from the
                // unit that succeeded.
                RequestIntersticial(context);
            }

            @Override
            public void onAdFailedToLoad(final int codigoErro) {
                // A new InterstitialAd is built for the next unit rather than reusing the one that
                // failed.
                AdRequest adRequestAdMob = new AdRequest.Builder().build();

                InterstitialAdAdMob = new InterstitialAd(context);

                InterstitialAdAdMob.setAdUnitId(context.getResources().getString(R.string.intersticial_med));
                InterstitialAdAdMob.setAdListener(new AdListener() {


                    // This second-level listener handles only failure, so closing an ad from
                    // intersticial_med does not start a new load.
                    @Override
                    public void onAdFailedToLoad(final int codigoErro) {
                        AdRequest adRequestAdMob = new AdRequest.Builder().build();

                        InterstitialAdAdMob = new InterstitialAd(context);

                        InterstitialAdAdMob.setAdUnitId(context.getResources().getString(R.string.intersticial));
                        InterstitialAdAdMob.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(final int codigoErro) {

                            }
                        });
                        InterstitialAdAdMob.loadAd(adRequestAdMob);
                    }


                });
                InterstitialAdAdMob.loadAd(adRequestAdMob);
            }
        });
        InterstitialAdAdMob.loadAd(adRequestAdMob);
    }

    /**
     * Only the view whose ad loads is made visible; starting visibility comes from the layout.
     * Example: if max fails and med loads, only adViewMed is shown and adView is never requested.
     * layad is not used.
     */
    public void bannerCPMDinamico(final Context context, LinearLayout layad, final com.google.android.gms.ads.AdView adViewMax, final com.google.android.gms.ads.AdView adViewMed, final com.google.android.gms.ads.AdView adView){
        AdRequest adRequest = new AdRequest.Builder().build();

        adViewMax.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adViewMax.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(final int codigoErro) {

                AdRequest adRequest = new AdRequest.Builder().build();
                adViewMed.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        adViewMed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(final int codigoErro) {
                        AdRequest adRequest = new AdRequest.Builder().build();

                        adView.setAdListener(new AdListener(){
                            @Override
                            public void onAdLoaded() {
                                adView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdFailedToLoad(final int codigoErro) {

                            }
                        });
                        adView.loadAd(adRequest);
                    }
                });
                adViewMed.loadAd(adRequest);
            }
        });
        adViewMax.loadAd(adRequest);

    }


}
