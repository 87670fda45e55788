/*
 * Turns rows of a tb_mensagens cursor into list items that show the question and its text, with a
 * button that opens DetalheActivityHTML for that row. newView inflates the layout held in
 * ListaActivityFavoritos.layoutLinha, and bindView fills each view from the cursor's current row.
 */
package br.com.belvenor.sabedoriacrista;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.Random;

public class ListaActivityFavoritosAdapter extends SimpleCursorAdapter {

    public ListaActivityFavoritosAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with false sizes the row from the list's layout params without attaching
        // it, because the ListView adds the row itself.
        return inflater.inflate (ListaActivityFavoritos.layoutLinha, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        // Seven columns are read by name from the row the cursor is on and kept in final locals,
        // so the click listener keeps this row's values after the cursor moves.
        final String _id = cursor.getString(cursor.getColumnIndex("_id"));
        final String nome = cursor.getString(cursor.getColumnIndex("nome"));
        final String pergunta = cursor.getString(cursor.getColumnIndex("pergunta"));
        final String testo = cursor.getString(cursor.getColumnIndex("testo"));
        final String id_categ = cursor.getString(cursor.getColumnIndex("id_categ"));
        final String categ = cursor.getString(cursor.getColumnIndex("categ"));
        final String chave = cursor.getString(cursor.getColumnIndex("chave"));

        TextView txtTitulo = view.findViewById(R.id.txtTitulo);
        TextView txtPreview = view.findViewById(R.id.txtPreview);
        LinearLayout rowLayout = view.findViewById(R.id.rowLayout);

        txtTitulo.setText(pergunta);

        txtPreview.setText(testo);

        Button btnDetalhe = view.findViewById(R.id.btnDetalhe);
        // The listener is replaced on every bind, so a recycled row view opens its new row, not
        // the old one.
        btnDetalhe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, DetalheActivityHTML.class);
                // _id is sent under the key id, and the other six values use their column names as
                // keys.
                intent.putExtra("id", _id);
                intent.putExtra("nome", nome);
                intent.putExtra("pergunta", pergunta);
                intent.putExtra("testo", testo);
                intent.putExtra("id_categ", id_categ);
                intent.putExtra("categ", categ);
                intent.putExtra("chave", chave);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Averages white with a random value per channel, so each channel lands in 127..255, from
     * (255+0)/2 = 127 to (255+255)/2 = 255. The generator is seeded with the current millisecond,
     * so calls made in the same millisecond return the same colour.
     */
    public int generateRandomColor(){
        Random mRandom = new Random(System.currentTimeMillis());
        final int baseColor = Color.WHITE;

        final int baseRed = Color.red(baseColor);
        final int baseGreen = Color.green(baseColor);
        final int baseBlue = Color.blue(baseColor);

        final int red = (baseRed + mRandom.nextInt(256)) / 2;
        final int green = (baseGreen + mRandom.nextInt(256)) / 2;
        final int blue = (baseBlue + mRandom.nextInt(256)) / 2;

        return Color.rgb(red, green, blue);
    }
}
