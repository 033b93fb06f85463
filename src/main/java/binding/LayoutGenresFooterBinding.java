/*
 * Holds the singer pager and its page indicator, found by id under the footer's root view.
 */
package binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rd.PageIndicatorView;

import group.com.bonologue.songtrivia.R;

/**
 * Views of layout_genres_footer: the singer pager and its indicator.
 */
public class LayoutGenresFooterBinding extends ViewDataBinding {

    public final ViewPager singerPager;
    public final PageIndicatorView pageIndicator;

    public LayoutGenresFooterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById returns null when the id is missing under root, so both fields depend on
        // the layout that is passed in.
        singerPager = root.findViewById(R.id.singer_pager);
        pageIndicator = root.findViewById(R.id.page_indicator);
    }
}
