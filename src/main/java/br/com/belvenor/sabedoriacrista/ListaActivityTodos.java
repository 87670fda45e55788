/*
 * Shows messages from tb_mensagens in ScrollingActivity.database, limited by a SQL fragment from
 * the intent extras, and refines the list as the user types a term matched against CHAVE. onCreate
 * reads the extras, stores the row layout that ListaActivityTodosAdapter inflates, opens the first
 * cursor, and then attaches the search watcher and button handlers. Every requery closes the
 * static cursor before assigning the new one and wraps it in a new ListaActivityTodosAdapter.
 * onDestroy closes the cursor that is current at that point.
 */
package br.com.belvenor.sabedoriacrista;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public class ListaActivityTodos extends AppCompatActivity {

    Context context = this;
    ListView lvMessages;
    /**
     * Shared result set; each query closes the previous cursor before replacing it here.
     */
    public static Cursor cursor;
    String[] fields;
    int[] views;
    /**
     * ListaActivityTodosAdapter.newView inflates this layout, so it is assigned before
     * initListViewItems builds the first adapter.
     */
    public static int layoutLinha;

    public String tipo, hint;
    Button btnClear;
    EditText inputSearch;
    /**
     * Extras pasted unchanged into SQL text: where comes right after the table name, and and comes
     * after the CHAVE LIKE placeholder.
     */
    String where, and;
    FrameLayout frame_search;
    private String[] allColumns = Databasehelper.allColumnsMSG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list);

        Bundle extras = getIntent().getExtras();
        where = extras.getString("where");
        and = extras.getString("and");

        frame_search = findViewById(R.id.frame_search);

        AdView adViewMax = findViewById(R.id.adViewMax);
        AdView adViewMed = findViewById(R.id.adViewMed);
        AdView adView = findViewById(R.id.adView);
        LinearLayout layAd = findViewById(R.id.layAd);
        ScrollingActivity.ads.bannerCPMDinamico(context, layAd, adViewMax, adViewMed, adView);

        frame_search = findViewById(R.id.frame_search);
        btnClear = findViewById(R.id.btnClear);

        // SimpleCursorAdapter pairs these by position, so pergunta fills txtTitulo and testo fills
        // txtPreview.
        views = new int[]{R.id.txtTitulo, R.id.txtPreview};
        fields = new String[]{"pergunta", "testo"};
        lvMessages = findViewById(R.id.lvMessages);
        layoutLinha = R.layout.sub_row_todos;
        // Called before the text watcher exists, so the watcher always finds a cursor to close.
        initListViewItems();

        inputSearch = findViewById(R.id.inputSearch);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    // Clearing the adapter before closing stops the list from drawing from a
                    // closed cursor.
                    lvMessages.setAdapter(null);
                    cursor.close();
                    // The search term becomes the bound argument %term%. For example, fé becomes
                    // %fé%, which matches every CHAVE that contains it.
                    cursor = ScrollingActivity.database.rawQuery("select * from tb_mensagens where CHAVE like ? " + and, new String[]{"%" + s + "%"});
                    ListaActivityTodosAdapter adapter = new ListaActivityTodosAdapter(context, R.layout.sub_row_todos, cursor, fields, views, 0);
                    lvMessages.setAdapter(adapter);

                } else {
                    // No text means the search is cleared, so the list goes back to the where
                    // query and the clear button hides.
                    btnClear.setVisibility(View.GONE);
                    cursor.close();
                    cursor = ScrollingActivity.database.rawQuery("select * from tb_mensagens " + where, null);
                    ListaActivityTodosAdapter adapter = new ListaActivityTodosAdapter(context, R.layout.sub_row_todos, cursor, fields, views, 0);
                    lvMessages.setAdapter(adapter);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both start hidden. btnClear appears once text is typed, and btnSeach toggles the panel.
        frame_search.setVisibility(View.GONE);
        btnClear.setVisibility(View.GONE);


        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        Button btnSeach = findViewById(R.id.btnSeach);
        btnSeach.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (frame_search.getVisibility() == View.GONE) {
                    frame_search.setVisibility(View.VISIBLE);
                } else {
                    frame_search.setVisibility(View.GONE);
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btnClear.setVisibility(View.GONE);
                // Setting null text runs the watcher's empty branch. The lines below then requery
                // the full list from where.
                inputSearch.setText(null);
                cursor.close();
                cursor = ScrollingActivity.database.rawQuery("select * from tb_mensagens " + where, null);
                ListaActivityTodosAdapter adapter = new ListaActivityTodosAdapter(context, R.layout.sub_row_todos, cursor, fields, views, 0);
                lvMessages.setAdapter(adapter);
            }
        });
    }

    private void initListViewItems() {
        cursor = ScrollingActivity.database.rawQuery("select * from tb_mensagens " + where, null);

        // Flags 0 means no automatic requery, so new data appears only through the explicit
        // queries in this class.
        ListaActivityTodosAdapter adapter = new ListaActivityTodosAdapter(context, R.layout.sub_row_todos, cursor, fields, views, 0);
        lvMessages.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest cursor is still open here, because every earlier one was closed when it
        // was replaced.
        cursor.close();
    }
}
