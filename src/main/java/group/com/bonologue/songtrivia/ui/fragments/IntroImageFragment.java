/*
 * Shows one intro image, full bleed, with a fade-in. newInstance stores the drawable resource ID
 * in the arguments bundle, and onCreate reads it back. onViewCreated binds the ImageView and has
 * Glide load the resource into it.
 */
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

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ApplicationVersionSignature;

public class IntroImageFragment extends Fragment
{
    @BindView(R.id.img)
    ImageView img;

    /**
     * Drawable resource ID read from the arguments; 0 if none were given.
     */
    private int imageResId;

    public static IntroImageFragment newInstance(int imageResId)
    {
        IntroImageFragment fragment = new IntroImageFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate(Bundle).
        args.putInt("image", imageResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, imageResId stays 0.
        if (getArguments() != null)
            this.imageResId = getArguments().getInt("image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_intro_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The request is tied to the activity's lifecycle. ApplicationVersionSignature keys
        // Glide's cache by app version, so images cached under an older version of the app are not
        // reused.
        RequestManager requestManager = Glide.with(getActivity());
        DrawableRequestBuilder<Integer> imageRequest = requestManager.from(Integer.class)
                .signature(ApplicationVersionSignature.obtain(getActivity()));
        // The cast boxes the int, so the Integer-typed builder treats it as a resource ID. The
        // image is center-cropped and fades in over 1000 ms.
        imageRequest.load((Integer) this.imageResId)
                .centerCrop()
                .crossFade(1000)
                .into(img);
    }
}
