/*
 * Keeps the user's saved messages in favoritos.db, which SQLiteOpenHelper builds the first time
 * createDatabase opens it.
 */
package br.com.belvenor.sabedoriacrista;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites database, made on the device with an empty tb_mensagens of the same columns as
 * the messages database. DetalheActivityHTML fills it.
 */
public class DatabasehelperFavoritos extends SQLiteOpenHelper {

    public DatabasehelperFavoritos(Context context) {
        super(context, "favoritos.db", null, 1);
    }

    /**
     * Opening the database once creates it, through onCreate, when it doesn't exist yet.
     */
    public void createDatabase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making _id the integer primary key lets DetalheActivityHTML's CONFLICT_REPLACE overwrite
        // a message saved twice. The column order matches Databasehelper.allColumnsMSG, and the
        // tests' positional inserts depend on it.
        db.execSQL("create table tb_mensagens (_id integer primary key, nome text, pergunta text, testo text, id_categ text, categ text, chave text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
