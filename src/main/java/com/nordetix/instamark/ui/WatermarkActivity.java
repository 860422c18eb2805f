/*
 * Store screen for one watermark category at a time. onCreate builds the list, adds the category
 * menu fragment hidden, and loads the starting category. Each selection reloads the list and
 * records its size with markSeen, so that category's "new" flag stays off until it holds more
 * files than that. The title button only shows the menu.
 */
package com.nordetix.instamark.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nordetix.instamark.adapter.WatermarkListAdapter;
import com.nordetix.instamark.bean.WatermarkList;
import com.nordetix.instamark.fragment.CategoryMenuFragment;
import com.nordetix.instamark.manager.WatermarkListRepository;
import com.rcpltfor.inamark.R;

/**
 * The watermark store: the watermarks of the chosen category, and a menu of the categories behind
 * the title button. Showing a category counts its watermarks as seen.
 */
public class WatermarkActivity extends BaseActivity implements CategoryMenuFragment.OnCategorySelectedListener,
        View.OnClickListener {
    private WatermarkListAdapter adapter;
    private CategoryMenuFragment menuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermark);
        findViewById(R.id.btn_title).setOnClickListener(this);
        adapter = new WatermarkListAdapter(this);
        ((ListView) findViewById(R.id.lv_watermark)).setAdapter(adapter);
        // The starting category comes from the "watermark_catagory_id" extra, with 2002 when the
        // extra is absent.
        int categoryId = getIntent().getIntExtra("watermark_catagory_id", 2002);
        menuFragment = CategoryMenuFragment.newInstance(categoryId);
        getFragmentManager().beginTransaction().add(R.id.menu_container, menuFragment).hide(menuFragment).commit();
        onCategorySelected(categoryId);
        // Set up front, so the caller gets RESULT_OK however the screen is left, back key
        // included.
        setResult(RESULT_OK);
    }

    public void onCategorySelected(int categoryId) {
        WatermarkList watermarkList = WatermarkListRepository.getInstance().getWatermarkList(categoryId);
        adapter.setData(watermarkList.getList());
        // Stores the count just shown; getWatermarkList later flags the category only when its
        // count is strictly greater.
        WatermarkListRepository.getInstance().markSeen(categoryId, watermarkList.getList().size());
    }

    public void onClick(View view) {
        getFragmentManager().beginTransaction().show(menuFragment).commit();
    }
}
