/*
 * Handles a tap on a category row: it maps the row to its category id, tells the fragment's
 * listener, records and highlights that category, and then hides the menu.
 */
package com.nordetix.instamark.fragment;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryMenuFragment owner;

    CategoryItemClickListener(CategoryMenuFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int categoryId = this.owner.categoryAdapter.getCategoryId(position);
        this.owner.listener.onCategorySelected(categoryId);
        this.owner.selectedCategory = categoryId;
        this.owner.categoryAdapter.setSelectedCategory(categoryId);
        this.owner.hideMenu();
    }
}
