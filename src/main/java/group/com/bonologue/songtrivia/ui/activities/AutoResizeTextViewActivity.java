/*
 * Test screen for AutoResizeTextView: each button press resets the view's text size and cycles it
 * through three sample strings of different lengths.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.os.Bundle;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

public class AutoResizeTextViewActivity extends android.support.v7.app.AppCompatActivity {
    @BindView(R.id.txt0)
    AutoResizeTextView txt0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_text_view);
        ButterKnife.bind(this);

    }

    private static String[] sampleTexts = {"Hello world how are you doing?",
            "Hello world", "Hello world how are you doing? It cold in Ankara"};
    /**
     * Static, so the position in the cycle survives recreation of the activity. Example: at 4 a
     * click shows index 4 % 3 = 1, Hello world, and leaves the value at 5.
     */
    static int textIndex = 0;

    @OnClick(R.id.btnChangeText)
    public void onChangeText() {
        txt0.setText("");
        // Restoring the base size first means each sample is resized from text_medium, not from
        // the size left by the previous one.
        txt0.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_medium));

        txt0.setText(sampleTexts[textIndex++ % sampleTexts.length]);
    }
}
