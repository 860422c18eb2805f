package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Stand-in for the horizontal list library's HListView, which no registry serves: a small working
 * horizontal list. Header views come first, and their rows read as a null item through
 * getAdapter().getItem(position).
 */
public class HListView extends AdapterView {
    private final LinearLayout row;
    private final ArrayList<View> headers = new ArrayList<View>();
    private ListAdapter adapter;
    private ListAdapter items;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutRows();
        }
    };
    private OnItemClickListener listener;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void removeHeaderView(View view) {
        headers.remove(view);
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Wraps the given adapter behind the current headers and lays out one view for each row.
     */
    public void setAdapter(final ListAdapter items) {
        final ArrayList<View> fixed = new ArrayList<View>(headers);
        adapter = new BaseAdapter() {
            public int getCount() {
                return fixed.size() + items.getCount();
            }

            public Object getItem(int position) {
                return position < fixed.size() ? null : items.getItem(position - fixed.size());
            }

            public long getItemId(int position) {
                return position < fixed.size() ? -1 : items.getItemId(position - fixed.size());
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return position < fixed.size() ? fixed.get(position)
                        : items.getView(position - fixed.size(), null, parent);
            }
        };
        if (this.items != null) {
            this.items.unregisterDataSetObserver(observer);
        }
        this.items = items;
        items.registerDataSetObserver(observer);
        layoutRows();
    }

    /**
     * Builds a view for every row at once, each with a null convertView; the library's HListView,
     * like ListView, creates only visible rows and recycles them.
     */
    private void layoutRows() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.getView(i, null, row);
            view.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(HListView.this, view, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(view);
        }
    }
}
