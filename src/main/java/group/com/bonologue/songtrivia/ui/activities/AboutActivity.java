/*
 * Shows the about screen, where each contact and version row is a two-line text with a smaller
 * second line. The rows are filled from fixed strings, the installed package info and the stored
 * catalogue version. Tapping the txtTwitter or txtFacebook row opens a web page through an
 * ACTION_VIEW intent. The licences row starts the AboutLibraries screen with an intent built by
 * hand from a LibsBuilder.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

import group.com.bonologue.songtrivia.R;

public class AboutActivity extends BaseActivity {

    /**
     * Target page of onFacebookClicked, read when the click happens.
     */
    public static String facebookUrl = "https://www.facebook.com/SongQuizTeam";
    public static String appName = "Sharkolik";

    @BindView(R.id.txtTwitter)
    TextView txtTwitter;
    @BindView(R.id.txtFacebook)
    TextView txtFacebook;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.txtCatalogVersion)
    TextView txtCatalogVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installing the toolbar first makes getSupportActionBar return it, so the next line does
        // not get null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applySmallSecondLine(txtTwitter, "Twitter\n@SongQuizTeam");
        applySmallSecondLine(txtFacebook, "Facebook\n@SongQuizTeam");
        applySmallSecondLine(txtEmail, "E-mail\ncontact@mail.example");
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            // Example: versionName 2.1 and versionCode 14 give Uygulama, a line break, then v2.1
            // (14).
            String versionText = String.format("Uygulama\nv%s (%d)", packageInfo.versionName, packageInfo.versionCode);
            applySmallSecondLine(txtVersion, versionText);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // getCategories() must be non-null here, otherwise onCreate throws.
        String catalogVersion = String.format("Katalog\nv%s", getCategoryPreferences().getCategories().dataVersion);
        applySmallSecondLine(txtCatalogVersion, catalogVersion);
    }
    /**
     * Applies a 70% size span from just after the first newline to the end, so only the later
     * lines shrink. Example: Katalog, a newline, then v5 has a first line of 7 chars, so the span
     * covers indices 8 to 10, the text v5. The text must contain a newline; without one the start
     * index passes the text length and setSpan throws.
     */
    private static void applySmallSecondLine(TextView textView, String text) {
        String[] lines = text.split("\n");
        SpannableString spannableString = new SpannableString(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(sizeSpan, lines[0].length() + 1, text.length(), 0);
        textView.setText(spannableString);
    }
    @OnClick(R.id.txtTwitter)
    public void onTwitterClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://twitter.com/songquizteam"));
        startActivity(i);
    }

    @OnClick(R.id.txtFacebook)
    public void onFacebookClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(facebookUrl));
        startActivity(i);
    }

    @OnClick(R.id.txtLicenses)
    public void onLicesesClicked() {
        // Builds the same extras the library's own start intent uses. The builder itself goes in
        // as the data extra, and the theme, title, colour and style extras are added only when
        // set. Style is always set, since it was just assigned.
        LibsBuilder libsBuilder = new LibsBuilder();
        libsBuilder.activityStyle = Libs.ActivityStyle.LIGHT_DARK_TOOLBAR;
        Class activityClass = libsBuilder.ownLibsActivityClass;

        if (libsBuilder.fields == null) {
            Log.w("AboutLibraries", "Have you missed to call withFields(R.string.class.getFields())? - autoDetect won't work - https://github.com/mikepenz/AboutLibraries/wiki/HOWTO:-Fragment");
        }
        /* finally start a new intent with this bundle */
        Intent i = new Intent(this, activityClass);
        i.putExtra("data", libsBuilder);
        i.putExtra("ABOUT_LIBRARIES_THEME", libsBuilder.activityTheme);
        if (libsBuilder.activityTitle != null) {
            i.putExtra("ABOUT_LIBRARIES_TITLE", libsBuilder.activityTitle);
        }
        if (libsBuilder.activityColor != null) {
            i.putExtra("ABOUT_COLOR", libsBuilder.activityColor);
        }
        if (libsBuilder.activityStyle != null) {
            i.putExtra("ABOUT_LIBRARIES_STYLE", libsBuilder.activityStyle.name());
        }
        startActivity(i);
    }

}
