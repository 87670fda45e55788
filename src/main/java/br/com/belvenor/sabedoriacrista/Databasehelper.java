/*
 * Copies the bundled mensagens.db from assets into the app's database folder on first run, then
 * checks that the copy opens read-only. createDatabase must run before openDatabase, and the
 * helper itself never builds or migrates a schema.
 */
package br.com.belvenor.sabedoriacrista;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The messages database shipped in assets. createDatabase copies it where the helper looks for
 * it, once; later runs keep that copy.
 */
public class Databasehelper extends SQLiteOpenHelper {
    /**
     * Used both as the asset's name and as the file name under getDatabasePath, so the two must
     * match.
     */
    static final String DB_NAME = "mensagens.db";
    /**
     * The seven columns of tb_mensagens, in the order the adapters hand them to the detail screen.
     */
    public static String[] allColumnsMSG = new String[]{"_id", "nome", "pergunta", "testo", "id_categ", "categ", "chave"};
    private Context context;

    public Databasehelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // Only presence is checked, so a damaged file is kept and later fails in openDatabase
        // instead of being replaced.
        if (file.exists()) {
            return;
        }
        // On a first run the databases folder may not exist yet, and FileOutputStream would fail
        // without it.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    /**
     * Opens the copied file read-only and reads its version, so a missing or broken copy throws
     * here.
     */
    public void openDatabase() throws SQLException {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        db.getVersion();
        db.close();
    }

    /**
     * Empty, so the helper creates no tables; tb_mensagens comes only from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
