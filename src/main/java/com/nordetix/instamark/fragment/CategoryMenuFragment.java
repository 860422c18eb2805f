/*
 * Shows a fixed list of four watermark categories, each an id paired with a name string, and
 * highlights the one whose id was passed to newInstance. The selected id travels through the
 * fragment arguments, is read in onCreateView and handed to the adapter, which compares ids, not
 * positions, when painting each row. The host activity receives picks through
 * OnCategorySelectedListener, and hideMenu hides the fragment with its own transaction.
 */
package com.nordetix.instamark.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rcpltfor.inamark.R;

/**
 * The store's menu of watermark categories. A tap on one tells the host activity, highlights it
 * and hides the menu.
 */
public class CategoryMenuFragment extends Fragment {
    private static final String ARG_SELECTED = "selected_category";

    public interface OnCategorySelectedListener {
        void onCategorySelected(int categoryId);
    }

    CategoryAdapter categoryAdapter;
    OnCategorySelectedListener listener;
    int selectedCategory;

    public static CategoryMenuFragment newInstance(int selectedCategory) {
        CategoryMenuFragment fragment = new CategoryMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SELECTED, selectedCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnCategorySelectedListener; any other activity makes this cast
        // throw ClassCastException.
        listener = (OnCategorySelectedListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_category_menu, container, false);
        // Reads the id stored by newInstance, so the fragment must be created through it.
        selectedCategory = getArguments().getInt(ARG_SELECTED);
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryAdapter.setSelectedCategory(selectedCategory);
        listView.setAdapter(categoryAdapter);
        // Clicks go to a separate listener holding this fragment, which can reach the
        // package-private adapter, listener and hideMenu.
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        return listView;
    }

    void hideMenu() {
        getFragmentManager().beginTransaction().hide(this).commit();
    }

    static class CategoryAdapter extends BaseAdapter {
        /**
         * CATEGORY_IDS and CATEGORY_NAMES are parallel: index i of one matches index i of the
         * other, and getCount uses the id array's length.
         */
        private static final int[] CATEGORY_IDS = {2002, 2003, 2004, 2007};
        private static final int[] CATEGORY_NAMES = {R.string.category_location, R.string.category_time,
                R.string.category_weather, R.string.category_price};
        private final Context context;
        private int selectedCategory;

        CategoryAdapter(Context context) {
            this.context = context;
        }

        int getCategoryId(int position) {
            return CATEGORY_IDS[position];
        }

        /**
         * Takes a category id, not a position; notifying redraws the rows so the highlight moves.
         */
        void setSelectedCategory(int categoryId) {
            selectedCategory = categoryId;
            notifyDataSetChanged();
        }

        public int getCount() {
            return CATEGORY_IDS.length;
        }

        public Object getItem(int position) {
            return CATEGORY_IDS[position];
        }

        public long getItemId(int position) {
            // The item id is the category id itself, so a click handler can use it directly.
            return CATEGORY_IDS[position];
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(CATEGORY_NAMES[position]);
            // An id that matches no entry leaves every row transparent.
            textView.setBackgroundResource(CATEGORY_IDS[position] == selectedCategory
                    ? R.color.category_selected : android.R.color.transparent);
            return textView;
        }
    }
}
