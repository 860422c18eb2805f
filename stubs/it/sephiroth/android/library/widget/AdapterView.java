package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;

/**
 * Stand-in for the horizontal list library's AdapterView, which no registry serves: the base of
 * HListView, with the adapter getter and the item click callback that the app uses.
 */
public abstract class AdapterView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(AdapterView parent, View view, int position, long id);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract ListAdapter getAdapter();
}
