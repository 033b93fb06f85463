/*
 * Defines the app's storage paths and the lookup tables that map genre names and numbered poster
 * keys to drawable resources. All fields are static and are filled during class initialization.
 * The paths come from the application's cache and files directories, so
 * SharkolikApplication.instance must already be set when this class is first touched, or
 * initialization fails. ensurePostersDir makes sure the poster directory exists before files are
 * written into it.
 */
package app.data;

import android.annotation.SuppressLint;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.SharkolikApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public final class AppConstants {

    public static File  cacheDir        = SharkolikApplication.instance.getCacheDir();
    /**
     * Ends with a slash so that the paths below can be built by plain concatenation.
     */
    public static String filesDir       = SharkolikApplication.instance.getFilesDir().getAbsolutePath() + "/";
    public static String imagesDir      = filesDir + "images/";
    public static String postersDir = imagesDir + "posters/";
    public static String genreDir       = filesDir + "genre/";
    public static String genreDirCopy   = genreDir + "";
    public static String genreDirCopy2  = genreDirCopy + "";
    public static String genreDirCopy3  = genreDirCopy2 + "";
    public static String artistListDir  = filesDir + "artist/list/";
    /**
     * Format patterns: the %s is filled with String.format to name one file under the artist list
     * or artist detail folder.
     */
    public static String artistListPattern   = filesDir + "artist/list/%s";
    public static String artistDetailPattern = filesDir + "artist/individual/%s";


    /**
     * Keys are genre names. Values are drawable ids used as each genre's icon.
     */
    public static Map<String, Integer> genreIconIds = new HashMap<>();
    public static Map<String, Integer> posterIds = new HashMap<>();

    static {
        genreIconIds.put("TurkcePop",     R.drawable.tr_pop_icon);
        genreIconIds.put("YabanciPop",    R.drawable.eng_pop_icon);
        genreIconIds.put("TurkceRock",    R.drawable.tr_rock_icon);
        genreIconIds.put("YabanciRock",   R.drawable.eng_rock_icon);
        genreIconIds.put("BIBASKAROCK",   R.drawable.bibaska_rock_icon);
        genreIconIds.put("",              R.drawable.ic_capture);
        genreIconIds.put("",              R.drawable.ic_capture_tart);
        genreIconIds.put("",              R.drawable.ic_capture_pistachio);

        // Poster keys follow the form genre name, underscore, number from 1 to 5.
        posterIds.put("TurkcePop_1",      R.drawable.tr_pop_1);
        posterIds.put("TurkcePop_2",      R.drawable.tr_pop_2);
        posterIds.put("TurkcePop_3",      R.drawable.tr_pop_3);
        posterIds.put("TurkcePop_4",      R.drawable.tr_pop_4);
        posterIds.put("TurkcePop_5",      R.drawable.tr_pop_5);
        posterIds.put("YabanciPop_1",     R.drawable.eng_pop_1);
        posterIds.put("YabanciPop_2",     R.drawable.eng_pop_2);
        posterIds.put("YabanciPop_3",     R.drawable.eng_pop_3);
        posterIds.put("YabanciPop_4",     R.drawable.eng_pop_4);
        posterIds.put("YabanciPop_5",     R.drawable.eng_pop_5);
        posterIds.put("TurkceRock_1",     R.drawable.tr_rock_1);
        posterIds.put("TurkceRock_2",     R.drawable.tr_rock_2);
        posterIds.put("TurkceRock_3",     R.drawable.tr_rock_3);
        posterIds.put("TurkceRock_4",     R.drawable.tr_rock_4);
        posterIds.put("TurkceRock_5",     R.drawable.tr_rock_5);
        posterIds.put("YabanciRock_1",    R.drawable.eng_rock_1);
        posterIds.put("YabanciRock_2",    R.drawable.eng_rock_2);
        posterIds.put("YabanciRock_3",    R.drawable.eng_rock_3);
        posterIds.put("YabanciRock_4",    R.drawable.eng_rock_4);
        posterIds.put("YabanciRock_5",    R.drawable.eng_rock_5);
        posterIds.put("BIBASKAROCK_1",    R.drawable.bibaska_rock_1);
        posterIds.put("BIBASKAROCK_2",    R.drawable.bibaska_rock_2);
        posterIds.put("BIBASKAROCK_3",    R.drawable.bibaska_rock_3);
        posterIds.put("BIBASKAROCK_4",    R.drawable.bibaska_rock_4);
        posterIds.put("BIBASKAROCK_5",    R.drawable.bibaska_rock_5);
        posterIds.put("",                 R.drawable.mock_capture_1);
        posterIds.put("",                 R.drawable.mock_capture_2);
        posterIds.put("",                 R.drawable.mock_capture_3);
        posterIds.put("",                 R.drawable.mock_capture_4);
        posterIds.put("",                 R.drawable.mock_capture_5);
    }

    public static void ensurePostersDir() {
        File file = new File(postersDir);
        if (!file.exists()) {
            // mkdirs also creates missing parents, so images/ need not exist first.
            file.mkdirs();
        }
    }


}
