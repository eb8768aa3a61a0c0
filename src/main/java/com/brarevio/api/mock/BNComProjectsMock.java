/*
 * Fakes a project list. Each refresh with a listener adds one row. Most per-row getters ignore the
 * index and pick a random entry from a small inline array, so the same row can show a different
 * name, manager, area or thumbnail each time it is rebound. The stored navigation is used only by
 * open, and the module getters report no modules.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComProjects;

public class BNComProjectsMock implements IBNComProjects {
    /**
     * Starts at 10 rows and only grows; nothing resets or caps it.
     */
    private int mCount = 10;
    private IBNUIPageNavigation mNavigation;

    BNComProjectsMock(IBNUIPageNavigation navigation) {
        mNavigation = navigation;
    }

    @Override
    public void refresh(IBNDataRefreshListener listener) {
        // A null listener leaves the count unchanged. With a listener, ten rows become eleven and
        // onRefreshed receives true.
        if (listener!= null) {
            mCount++;
            listener.onRefreshed(true);
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public String getThumbnail(int i) {
        String[] thumbnails = new String[]{
                "https://apps.example/web/projectportrait/af95b7204bd64ac6820787977af138ce200x150.png",
                "https://apps.example/web/projectportrait/default/default200x150.png",
                "https://apps.example/web/projectportrait/446cb6m3b2k3dbj46343200x150.png",
                "https://apps.example/web/projectportrait/4646b2m55ek66ejdf5df200x150.png",
                "https://dev.example/web/projectportrait/5bcab8m5d3k45ej53ba3200x150.png",
                "https://qa.example/web/projectportrait/965af747fbae443ba34accc36ae8fc88200x150.png",
                "https://qa.example/web/projectportrait/0590bfm5dek473j6d097200x150.png"
        };
        // Rounding a value in [0, length-1) gives an index from 0 to length-1, but the two end
        // indices are half as likely as the middle ones. With 7 entries, indices 0 and 6 each come
        // up about 1/12 of the time and the rest about 1/6.
        int pos = (int)Math.round(Math.random() * (thumbnails.length-1));
        return thumbnails[pos];
    }

    @Override
    public int getExpiredIcon(int i) {
        // Even rows get the star icon and odd rows the alert icon, for example row 4 gets btn_star
        // and row 3 gets ic_dialog_alert.
        return i % 2 == 0 ? android.R.drawable.btn_star :android.R.drawable.ic_dialog_alert;
    }

    @Override
    public String getActiveName() {
        return "Active project name";
    }

    @Override
    public String getName(int i) {
        String[] names = new String[]{
                "短名字",
                "中等长度，美观又大体的名字",
                "冗长的，像裹脚布一样，甚至是难看的名字，让人揪心"
        };
        int pos = (int)Math.round(Math.random() * (names.length-1));
        return names[pos];
    }

    @Override
    public int getModulesCount() {
        return 0;
    }

    @Override
    public String getModuleName(int i) {
        return null;
    }

    @Override
    public int getModuleImage(int i) {
        return 0;
    }

    @Override
    public String getLastUpdateTime(int i) {
        return "2018/10/01";
    }

    @Override
    public String getManager(int i) {
        String[] managers = new String[] {
                "zhangsan",
                "张三",
                "zhangsanzhangsan@mail.example",
                "张三张三张三"
        };
        int pos = (int)Math.round(Math.random() * (managers.length-1));
        return managers[pos];
    }

    @Override
    public void open(int i) {
        // i is ignored and 0 is passed, so every row opens the same detail page.
        mNavigation.showPage(IBNUIPageNavigation.PROJECT_DETAIL, 0);
    }

    @Override
    public String getArea(int i) {
        String[] areas = new String[] {
                "深圳区域公司",
                "area of united states",
                "一个比较长的区域公司"
        };
        int pos = (int)Math.round(Math.random() * (areas.length-1));
        return areas[pos];
    }

    @Override
    public String getManagerAvatar(int i) {
        String[] avatars = new String[] {
                "https://apps.example/web/headimage/502be02e3e7047f2a5e2bc5c0806fdaf.png",
                "https://apps.example/web/headimage/2c663abf66284bd1841471ff9eccfd39.png",
                "https://apps.example/web/headimage/587df06b5d2042fd922575d4d53d1f9a.png"
        };
        int pos = (int)Math.round(Math.random() * (avatars.length-1));
        return avatars[pos];

    }
    @Override
    public void runModule(int i) {

    }
}
