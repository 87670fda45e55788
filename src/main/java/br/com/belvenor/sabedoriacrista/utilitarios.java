/*
 * Helpers for ScrollingActivity. getStatus fetches a JSON file from the config server with Volley,
 * keeping the raw text in resposta and a parsed package name in pacote. showGenericDialog builds a
 * two-button dialog and exposes its views as public fields, so the caller attaches listeners after
 * it returns. The class is created with new, not launched as an activity, so each method works
 * only with the Context passed in.
 */
package br.com.belvenor.sabedoriacrista;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class utilitarios extends Activity {
    public Button btnCancelaGererico;
    public Button btnOKGenerico;
    public TextView txtMsgGenerica;
    public CheckBox chkNoShowGenerica;
    public Dialog dialog;

    /**
     * resposta and pacote start empty and are filled asynchronously by getStatus; packAtual is set
     * as soon as getStatus is called.
     */
    public String resposta = "";
    public String pacote = "";
    String packAtual = "";
    /**
     * The config server's address, the part of the status URL before /configs/. A run may point it
     * at another server.
     */
    public static String servidor = "https://www.app-config.example";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    /**
     * Shows the alert with a single OK button that only closes it; the returned builder has
     * already been shown.
     */
    public AlertDialog.Builder mensagemExibir( Context context, String titulo, String msg){
        AlertDialog.Builder mensagem = new AlertDialog.Builder(context);
        mensagem.setTitle(titulo);
        mensagem.setMessage(msg);
        mensagem.setNeutralButton("OK", null);
        mensagem.show();
        return mensagem;
    }

    public void getStatus(final Context context){
        packAtual = context.getPackageName();
        RequestQueue queue;
        queue = Volley.newRequestQueue(context);

        // Example: for package a.b the URL is servidor followed by /configs/a.b/dados.json.
        String url =servidor+"/configs/"+packAtual+"/dados.json";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        resposta = response;
                        // Takes the text between the first and second ':', with quotes removed and
                        // trimmed; for example a:"b.c" gives b.c. A response with no ':' gives "",
                        // as a failed request does.
                        String[] resp = resposta.split(":");
                        pacote = resp.length > 1 ? resp[1].replaceAll("\"","").trim() : "";

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only pacote is reset; resposta keeps any earlier value.
                pacote = "";
            }
        });


        queue.add(stringRequest);

    }

    /**
     * Seeded with the current time, so two calls in the same millisecond return the same color.
     */
    public int generateRandomColor() {
        Random mRandom = new Random(System.currentTimeMillis());

        // This is the base color which will be mixed with the generated one
        final int baseColor = Color.WHITE;

        final int baseRed = Color.red(baseColor);
        final int baseGreen = Color.green(baseColor);
        final int baseBlue = Color.blue(baseColor);

        // Averaging each random channel (0 to 255) with white's 255 keeps each channel between 127
        // and 255, giving light colors. Example: 0 gives (255+0)/2 = 127.
        final int red = (baseRed + mRandom.nextInt(256)) / 2;
        final int green = (baseGreen + mRandom.nextInt(256)) / 2;
        final int blue = (baseBlue + mRandom.nextInt(256)) / 2;


        return Color.rgb(red, green, blue);
    }


    public void showGenericDialog(Context context, String Titulo, String Mensagem, String btnCancelaTxt, String btnOKTxt){

        // Each call replaces dialog and the four view fields, so listeners must be attached to the
        // latest dialog.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.generic_dialog);
        dialog.setTitle(Titulo);
        btnCancelaGererico = dialog.findViewById(R.id.btnCancelaGererico);
        btnOKGenerico = dialog.findViewById(R.id.btnOKGenerico);
        txtMsgGenerica = dialog.findViewById(R.id.txtMsgGenerica);
        chkNoShowGenerica = dialog.findViewById(R.id.chkNoShowGenerica);

        btnCancelaGererico.setText( btnCancelaTxt );
        btnOKGenerico.setText( btnOKTxt );
        txtMsgGenerica.setText( Mensagem );


        dialog.show();

    }

    public static String convertUTF8toISO(String inString) {
        String encoded;

        try {
            // Encodes the text to ISO-8859-1 bytes and decodes those bytes as UTF-8. This repairs
            // UTF-8 text that was read as Latin-1; for example, "Ã©" becomes "é".
            encoded = new String(inString.getBytes("ISO-8859-1"), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            encoded = null;
        }

        return encoded;
    }

}
