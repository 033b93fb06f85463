/*
 * Shows one intro title in a text view that shrinks the text to fit. newInstance stores the title
 * in the arguments bundle. onCreate reads it back, and onViewCreated binds the view and sets its
 * size limits and text.
 */
package group.com.bonologue.songtrivia.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

public class IntroFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onViewCreated, so it is null before that call.
     */
    @BindView(R.id.txt_title)
    AutoResizeTextView txtTitle;

    private String title;

    public static IntroFragment newInstance(String title) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate(Bundle).
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays null and the text view is left empty.
        if (getArguments() != null)
            this.title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any use of txtTitle, which is null until the binding fills it.
        ButterKnife.bind(this, view);
        // The text may shrink to 12 and grow to 24, over at most five lines.
        txtTitle.setMinTextSize(12);
        txtTitle.setMaxTextSize(24);
        txtTitle.setMaxLines(5);
        txtTitle.setText(title);
    }
}
