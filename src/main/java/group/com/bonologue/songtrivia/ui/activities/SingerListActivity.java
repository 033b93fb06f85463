/*
 * Lists every configured singer and filters the list by word prefix as the user types in a search
 * box added to the toolbar menu. filteredIndices maps each visible row back to its index in the
 * full singers list, and every path that changes the adapter's list rewrites that mapping. Tapping
 * a row loads the singer's poster, keeps the bitmap in static BitmapLoader.thirdBitmap and opens
 * SingerDetailActivity with the singer and the poster's stroke and background colours.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;
import profile.image.ProfileImageLoader;
import app.audio.ConfigManager;
import app.music.Album;
import app.music.CoverImage;
import util.LocaleUtil;

public class SingerListActivity extends AppCompatActivity {

    List<Album> singers;
    Toolbar toolbar;
    AutoCompleteTextView searchView;
    SingerListAdapter adapter;
    /**
     * Sized once to the full list. A filter fills only the first j entries; entries after those
     * keep values from earlier passes, and row positions index only the filled prefix.
     */
    int[] filteredIndices;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_list);
        // singers refers to the shared config list object itself, and the adapter is first given
        // that same list.
        singers = ConfigManager.getInstance().config.singerLists;
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_animation);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().show();
        ListView listView = (ListView) findViewById(R.id.list_singer);
        adapter=new SingerListAdapter(this, singers);
        listView.setAdapter(adapter);
        filteredIndices = new int[singers.size()];
        // Identity mapping: with no filter, row i is singer i.
        for (int i=0; i< singers.size(); i++)
            filteredIndices[i]=i;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Translates the clicked row to a full-list index. If a query matched singers 2
                // and 5, filteredIndices starts {2, 5}, so row 1 opens singers.get(5).
                final Album album = singers.get(filteredIndices[position]);
                // The poster is requested at full screen width and action-bar height.
                int width = getResources().getDisplayMetrics().widthPixels, height= getResources().getDimensionPixelSize(R.dimen.actionbar_height);
                new ProfileImageLoader(album.posterUrl, width, height){
                    @Override
                    protected void onPostExecute(Object result) {
                        CoverImage coverImage=(CoverImage) result;
                        // A poster that failed to load opens nothing.
                        if (coverImage == null) {
                            return;
                        }
                        // The bitmap reaches the detail screen through this static field, and
                        // SingerDetailActivity clears it in onDestroy.
                        BitmapLoader.thirdBitmap=coverImage.image;
                        Intent intent=new Intent(SingerListActivity.this, SingerDetailActivity.class);
                        intent.putExtra("singer", album);
                        intent.putExtra("stroke-color", coverImage.strokeColor);
                        intent.putExtra("background-color", coverImage.backgroundColor);
                        startActivity(intent);
                        // Called after startActivity so the fade applies to this transition.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }.execute();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_singer_list, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Inflated with no parent and installed as the search item's action view; the text watcher
        // and expand listener below both work on this view.
        searchView = (AutoCompleteTextView) getLayoutInflater().inflate(R.layout.searchview_layout, null);
        searchMenuItem.setActionView(searchView);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the query and the titles are lower-cased with LocaleUtil.LOCALE, so
                // matching ignores case under that locale.
                String query=s.toString().toLowerCase(LocaleUtil.LOCALE);
                // An empty query restores the full list and the identity mapping.
                if (query.equals(""))
                {
                    adapter.setSingers(singers);
                    for (int i=0; i< singers.size(); i++)
                        filteredIndices[i]=i;
                }
                else
                {
                    List<Album> filteredList=new ArrayList<>();
                    // i walks the full list and j counts matches. For the query "be" against
                    // "Bruno Mars", "Beyonce", "The Beatles", "beyonce" matches as singer 1 and
                    // "beatles" matches as singer 2, giving filteredIndices {1, 2}. The break adds
                    // a singer once even when several of its words match.
                    for (int i=0, j=0; i< singers.size(); i++) {
                        Album singer = singers.get(i);
                        // split("\\s") splits on each single whitespace character, so double
                        // spaces yield empty words, and an empty word never starts with a
                        // non-empty query.
                        String[] words = singer.title.toLowerCase(LocaleUtil.LOCALE).split("\\s");
                        for (String word:words)
                            if (word.startsWith(query)) {
                                filteredList.add(singer);
                                filteredIndices[j]=i;
                                j++;
                                break;
                            }
                    }
                    adapter.setSingers(filteredList);

                }
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            InputMethodManager inputMethodManager;

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Posted, so focus, keyboard and filtering run on a later pass of the main thread,
                // after the expand has handled the action view.
                searchView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchView.requestFocus();
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
                        // Reapplies the filter for any leftover text with the same rules as
                        // afterTextChanged, so reopening search shows rows that match what is
                        // already typed.
                        String query=searchView.getText().toString().toLowerCase(LocaleUtil.LOCALE);
                        if (query.equals(""))
                        {
                            adapter.setSingers(singers);
                            for (int i=0; i< singers.size(); i++)
                                filteredIndices[i]=i;
                        }
                        else
                        {
                            List<Album> filteredList=new ArrayList<>();
                            for (int i=0, j=0; i< singers.size(); i++) {
                                Album singer = singers.get(i);
                                String[] words = singer.title.toLowerCase(LocaleUtil.LOCALE).split("\\s");
                                for (String word:words)
                                    if (word.startsWith(query)) {
                                        filteredList.add(singer);
                                        filteredIndices[j]=i;
                                        j++;
                                        break;
                                    }
                            }
                            adapter.setSingers(filteredList);

                        }

                    }
                });
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // inputMethodManager is assigned only inside onMenuItemActionExpand()'s posted runnable, so this relies
                // on that runnable having run.
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                // Collapsing restores the full list and identity mapping whatever text is left in
                // the box.
                adapter.setSingers(singers);
                for (int i=0; i< singers.size(); i++)
                    filteredIndices[i]=i;
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== android.R.id.home)
            onBackPressed();
        // Returns true for every item, so no selection reaches the superclass.
        return true;
    }
}
