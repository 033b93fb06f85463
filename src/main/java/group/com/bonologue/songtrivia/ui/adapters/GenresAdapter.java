/*
 * Feeds the genre grid. The genre list comes from the shared config, and each row is sized to a
 * square of itemSize pixels. Binding shows the genre's poster and picks an overlay drawable by the
 * row's position. The poster comes from BitmapLoader's cache if it is there; otherwise
 * BitmapLoader loads it into the view. Each holder's click handler looks up the genre at its
 * current adapter position and passes it to the listener given to the constructor.
 */
package group.com.bonologue.songtrivia.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.audio.ConfigManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import app.music.Category;

import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;

import java.util.List;

public final class GenresAdapter extends
        RecyclerView.Adapter<GenresAdapter.GenreViewHolder>
{
    /**
     * Edge length in pixels applied to both the width and the height of every row view.
     */
    private int itemSize;
    GenreClickListener listener;
    // Overlay drawable for each genre position
    private int[] overlayResIds = {
            R.drawable.overlay_14_lo,
            R.drawable.overlay_14_nlo,
            R.drawable.overlay_21_lo,
            R.drawable.overlay_21_nlo,
            R.drawable.overlay_18_lo,
            R.drawable.overlay_18_nlo,
            R.drawable.overlay__1_nlo,
            R.drawable.overlay__4_lo,
    };
    /**
     * Read from the config singleton once, when the adapter is built; later changes to the config
     * list are not noticed through notify calls.
     */
    List<Category> genres = ConfigManager.getInstance().config.categories;

    public GenresAdapter(GenreClickListener listener, int itemSize)
    {
        this.itemSize = itemSize;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return genres.size();
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_genre, parent, false);
        // The inflated layout params are overwritten so every cell is itemSize by itemSize, for
        // example 300 by 300 pixels.
        itemView.getLayoutParams().height = itemSize;
        itemView.getLayoutParams().width = itemSize;
        return new GenreViewHolder(this, itemView);
    }


    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position)
    {
        Category genre = genres.get(position);
        // A cache hit sets the bitmap at once. On a miss, BitmapLoader.loadImage is given the
        // target view and fills it.
        if (BitmapLoader.bitmapCache.containsKey(genre.posterFileName()))
            holder.imgPoster.setImageBitmap(BitmapLoader.bitmapCache.get(genre.posterFileName()));
        else
            BitmapLoader.loadImage(holder.itemView.getContext(), genre, holder.imgPoster);
        holder.imgOverlay.setImageResource(overlayResIds[position]);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so it stays stable only while the list order does not
        // change.
        return (long) position;
    }

    class GenreViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.img_poster)
        ImageView imgPoster;
        @BindView(R.id.img_overlay)
        ImageView imgOverlay;

        GenreViewHolder(final GenresAdapter adapter, View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    // The position can be NO_POSITION when the holder is no longer bound, for
                    // example during a data change; the tap is then ignored rather than indexing
                    // the list with -1.
                    int adapterPosition = GenreViewHolder.this.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        adapter.listener.onItemClick(v,
                                adapter.genres.get(adapterPosition), adapterPosition);
                }
            });
            // Fills imgPoster and imgOverlay through the generated binding class; onBindViewHolder
            // needs both fields set.
            ButterKnife.bind(this, itemView);
        }
    }
}
