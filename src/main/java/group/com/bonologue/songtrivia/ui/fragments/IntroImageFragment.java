package group.com.bonologue.songtrivia.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import group.com.bonologue.songtrivia.R;

import u.d_2;
import u.g_2;
import u.j_2;

public class IntroImageFragment extends Fragment
{
    @BindView(R.id.img)
    ImageView img;

    private int imageResId;

    public static IntroImageFragment newInstance(int imageResId)
    {
        IntroImageFragment fragment = new IntroImageFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in a(Bundle).
        args.putInt("image", imageResId);
        fragment.e(args);
        return fragment;
    }

    @Override
    public final void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
        // Without p, imageResId stays 0.
        if (this.p != null)
            this.imageResId = this.p.getInt("image");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(2131427389, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // img must be bound before the request chain targets it.
        ButterKnife.bind(this, view);

        j_2 requestManager = g_2.a(getActivity());
        // imageResId is boxed to Integer to match the Integer.class request type.
        d_2 singerRequest = (d_2) requestManager.a(Integer.class)
                .b(at.a_2.a(requestManager.a));
        ((d_2) singerRequest.b((Integer) this.imageResId))
                .f()
                .b(1000)
                .a(img);
    }
}
