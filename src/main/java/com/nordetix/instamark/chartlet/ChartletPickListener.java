package com.nordetix.instamark.chartlet;

public interface ChartletPickListener {
    void onChartletPicked(String assetsUri);
}
