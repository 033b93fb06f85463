/*
 * Maps layout resource ids to generated binding classes for the data binding framework. A static
 * table turns each of three layouts into a small key. getDataBinder checks that the view's root
 * tag names the same layout before building its binding. Unknown layouts yield null, and
 * collectDependencies adds the base adapters mapper alongside this one.
 */
package group.com.bonologue.songtrivia;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import binding.ActivityGenresBinding;
import binding.LayoutGenresFooterBinding;
import binding.LayoutGenresHeaderBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys start at 1 because SparseIntArray.get returns 0 for a missing id, which getDataBinder
     * reads as an unknown layout.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.activity_genres, 1);
        layoutIds.put(R.layout.layout_genres_footer, 2);
        layoutIds.put(R.layout.layout_genres_header, 3);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int key) {
        // The layout id parameter is overwritten with its table key; for example,
        // R.layout.layout_genres_footer becomes 2.
        key = layoutIds.get(key);
        if (key <= 0) {
            return null;
        }
        // A missing tag throws RuntimeException. A tag naming a different layout throws
        // IllegalArgumentException with the received value.
        Object tag = view.getTag();
        if (tag != null) {
            switch (key) {
                case 1:
                    if ("layout/activity_genres_0".equals(tag)) {
                        return new ActivityGenresBinding(component, view);
                    }
                    StringBuilder stringBuilder = new StringBuilder("The tag for activity_genres is invalid. Received: ");
                    stringBuilder.append(tag);
                    throw new IllegalArgumentException(stringBuilder.toString());
                case 2:
                    if ("layout/layout_genres_footer_0".equals(tag)) {
                        return new LayoutGenresFooterBinding(component, view);
                    }
                    StringBuilder stringBuilder2 = new StringBuilder("The tag for layout_genres_footer is invalid. Received: ");
                    stringBuilder2.append(tag);
                    throw new IllegalArgumentException(stringBuilder2.toString());
                case 3:
                    if ("layout/layout_genres_header_0".equals(tag)) {
                        return new LayoutGenresHeaderBinding(component, view);
                    }
                    StringBuilder stringBuilder3 = new StringBuilder("The tag for layout_genres_header is invalid. Received: ");
                    stringBuilder3.append(tag);
                    throw new IllegalArgumentException(stringBuilder3.toString());
                default:
                    return null;
            }
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Multi-view variant: never builds a binding. It only throws when a known layout's first view
     * has no tag, and returns null in every other case.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int key) {
        if (views != null) {
            if (views.length != 0) {
                if (layoutIds.get(key) > 0) {
                    if (views[0].getTag() == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
