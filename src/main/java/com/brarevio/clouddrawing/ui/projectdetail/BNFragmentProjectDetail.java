/*
 * Shows the active project's folder categories as tabs over a ViewPager2 of file lists, and
 * switches the screen between a browsing mode and a sharing mode. The view model builds the page
 * list, onCreateView sets it on the pager through the adapter, and onViewCreated then links the
 * tabs to it. Sharing mode is stored in the files component through getSharingState and
 * setSharingState. It is entered or left from the share button, the cancel button, the Back key
 * and multiple-selection events on the event bus. The share-success, cancel and Back exits each
 * run viewChange(false), reset the component's display options, category flag and sharing state,
 * then post ACTION_FILE_CANCEL_SELECTION.
 */
package com.brarevio.clouddrawing.ui.projectdetail;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.api.components.IBNComProjects;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.BNMainActivity;
import com.brarevio.clouddrawing.BNOnKeyDownListener;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.utils.BNToastUtils;
import com.brarevio.sdk.utils.SharedPreferencesKey;
import com.brarevio.sdk.utils.SharedPreferencesUtil;
import com.brarevio.sdk.view.BNView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class BNFragmentProjectDetail extends BNView<BNViewHolderProjectDetail> {
    /**
     * Obtained through a ViewModelProvider scoped to this fragment, so the same instance and page
     * list survive a configuration change.
     */
    private BNViewModelProjectDetail mViewModel;
    //展示类型（列表、图标）0:图标; 1:列表
    private int managerType = 0;
    /**
     * The files component, fetched in onCreateView; it holds the sharing state read when the view
     * is rebuilt and when Back is pressed.
     */
    private IBNComFileManager fileManager;
    private BottomNavigationView navView;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public BNFragmentProjectDetail() {
        // Do nothing.
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents a second registration; onDestroy undoes it, so notifyData receives
        // events for the fragment's whole life, not only while its view exists.
        if (!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // super.create inflates the layout and binds mViewHolder, and every later line here relies
        // on that.
        View view = super.create(inflater, container, savedInstanceState,
                R.layout.fragment_project_detail,
                BNViewHolderProjectDetail.class);
        // 创建模型 View Model 并设置数据和适配器.
        mViewModel = new ViewModelProvider(this).get(BNViewModelProjectDetail.class);
        // The view model's constructor has already called setValue, so this list is filled; the
        // adapter keeps it by reference and builds a BNFragmentFiles for each entry.
        ArrayList<BNDisplayItemProjectDetail> details = mViewModel.getData().getValue();
        BNViewAdapterProjectDetail adapter = new BNViewAdapterProjectDetail(this, details);
        mViewHolder.pager.setAdapter(adapter);
        fileManager = (IBNComFileManager) BNApplication.getApp().getNative().getComponent("files");
        // The bottom navigation belongs to the host activity, so it is found through the activity
        // and not through this view.
        navView = getActivity().findViewById(R.id.nav_view);

        Log.i("getSharingState", fileManager.getSharingState() + "");
        // If the files component is still in sharing state when the view is rebuilt, sharing mode
        // is shown again once the view is attached: the mediator adds the tabs in onViewCreated,
        // and an activity that restores makes this view before its bottom bar.
        if (fileManager.getSharingState())
            view.post(() -> viewChange(true));

        //设置返回键监听事件，当分享时点击返回键直接还原到未选中状态
        ((BNMainActivity) requireActivity()).setOnKeyDownListener((keyCode, event) -> {
            // Back is consumed only while sharing; any other key, or Back outside sharing, returns
            // false and is left to the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && fileManager.getSharingState()) {
                viewChange(false);
                // These are the same display options the view model sets when it builds the pages.
                fileManager.setDisplayOptions(false, false, true);
                fileManager.enableCategoryInFileBrowser(false);
                fileManager.setSharingState(false);
                BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
                return true;
            } else
                return false;
        });
        initEvent();
        return view;
    }

    /**
     * Wires the share, cancel, select-all and select-none controls; each handler reads
     * fileManager, so this must run after that field is set.
     */
    private void initEvent() {
        //开始分享
        mViewHolder.sharing.setOnClickListener(
                view -> {
                    IBNComFileSharingDetail sharingDetail = (IBNComFileSharingDetail) BNApplication.getApp().getNative().getComponent("sharingDetail");
                    // The selected tab's position is recorded with the files component before the
                    // sharing flow opens.
                    fileManager.setActiveIndex(mViewHolder.tab.getSelectedTabPosition());
                    sharingDetail.openFileSharing(success -> {
                        //分享成功
                        if (success) {
                            // On success the screen returns to browsing and a toast confirms it;
                            // on failure viewChange(true) keeps sharing mode in place.
                            viewChange(false);
                            fileManager.setDisplayOptions(false, false, true);
                            fileManager.setSharingState(false);
                            fileManager.enableCategoryInFileBrowser(false);
                            BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
                            BNToastUtils.showShort(getContext(), getString(R.string.sharing_create_success));
                        }else
                            viewChange(true);
                    });
                });
        //点击x框选取消
        mViewHolder.titleBarCancel.setOnClickListener(
                view -> {
                    // Same exit sequence as Back while sharing: browsing view, reset options,
                    // cleared sharing state, then the cancel event.
                    viewChange(false);
                    fileManager.setDisplayOptions(false, false, true);
                    fileManager.enableCategoryInFileBrowser(false);
                    fileManager.setSharingState(false);
                    BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
                });
        mViewHolder.selectAll.setOnClickListener(
                view -> {
                    // Select-all and select-none swap visibility so only one shows at a time; both
                    // post the same payload, but under different event codes.
                    fileManager.selectAllChoices();
                    mViewHolder.selectNone.setVisibility(View.VISIBLE);
                    mViewHolder.selectAll.setVisibility(View.GONE);
                    BNEventBusUtils.post("select_all", BNEventCode.ACTION_SELECT_ALL_FILES);
                });
        mViewHolder.selectNone.setOnClickListener(
                view -> {
                    fileManager.selectNoneChoices();
                    mViewHolder.selectNone.setVisibility(View.GONE);
                    mViewHolder.selectAll.setVisibility(View.VISIBLE);
                    BNEventBusUtils.post("select_all", BNEventCode.ACTION_SELECT_NONE_FILES);
                });
    }

    /**
     * The mediator is attached here because attach() needs the pager's adapter, which onCreateView
     * has already set. Tab titles come from the same view-model list by position, and a null list
     * would throw in requireNonNull.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // 设置 Tab 和 pager 之间的关联.
        new TabLayoutMediator(mViewHolder.tab, mViewHolder.pager,
                (tab, position) -> tab.setText(Objects.requireNonNull(mViewModel.getData().getValue()).get(position).getTitle())
        ).attach();
        // Each new view resets the stored layout type to 0, the icon layout.
        SharedPreferencesUtil.putInt(getContext(), SharedPreferencesKey.RV_LAYOUT_MANAGER_TYPE, 0);
        //设置主标题
        IBNComProjects projects = (IBNComProjects) BNApplication.getApp().getNative().getComponent("projects");
        // The title bar shows the projects component's active name, set at the end of this method.
        String activeName = projects.getActiveName();
        mViewHolder.titleBarListIcon.setVisibility(View.GONE);
        // Toggles between 0 (icon layout, grid drawable) and 1 (list layout, list drawable), then
        // stores and posts the new value; from 0, one click stores and posts 1 and shows ic_list.
        mViewHolder.titleBarListIcon.setOnClickListener(view1 -> {
            if (managerType == 0) {
                managerType = 1;
                mViewHolder.titleBarListIcon.setImageResource(R.drawable.ic_list);
            } else {
                managerType = 0;
                mViewHolder.titleBarListIcon.setImageResource(R.drawable.ic_grid);
            }
            SharedPreferencesUtil.putInt(getContext(), SharedPreferencesKey.RV_LAYOUT_MANAGER_TYPE, managerType);
            BNEventBusUtils.post(managerType, BNEventCode.ACTION_CHANGE_FILE_LIST);
        });
        mViewHolder.titleBarName.setText(activeName);
    }

    /**
     * Only ACTION_PROJECT_DETAIL_FILE_MULTIPLE_SELECTION is handled, and its payload is cast to
     * boolean, so it must be a non-null Boolean. True enters the sharing view and records the
     * selected tab. False only restores the view and leaves the files component's state alone.
     * With no thread mode given, delivery uses the default posting thread.
     */
    @Subscribe
    public void notifyData(BNEventBean bean) {
        int code = bean.getCode();
        if (code == BNEventCode.ACTION_PROJECT_DETAIL_FILE_MULTIPLE_SELECTION) {
            if ((boolean) bean.getT()) {
                viewChange(true);
                fileManager.setActiveIndex(mViewHolder.tab.getSelectedTabPosition());
            } else {
                viewChange(false);
            }
        }
    }

    /**
     * 模式修改为分享模式的变化
     *
     * @param sharing true:分享模式; false:非分享模式
     */
    private void viewChange(boolean sharing) {
        // Looked up again: the one found in onCreateView is null after the activity restored.
        navView = requireActivity().findViewById(R.id.nav_view);
        // Sharing hides the bottom bar and title, shows cancel, share, the selection count and
        // select-all, stops swiping and makes every tab unclickable, so the user stays on the
        // current category.
        if (sharing) {
            navView.setVisibility(View.GONE);
            mViewHolder.titleBarCancel.setVisibility(View.VISIBLE);
            mViewHolder.sharing.setVisibility(View.VISIBLE);
            mViewHolder.titleSelectNum.setVisibility(View.VISIBLE);
            mViewHolder.titleBarName.setVisibility(View.GONE);
            mViewHolder.pager.setUserInputEnabled(false);
            mViewHolder.selectNone.setVisibility(View.GONE);
            mViewHolder.selectAll.setVisibility(View.VISIBLE);
            // getChildAt(0) is the TabLayout's inner strip of tab views; the cast to LinearLayout
            // depends on that internal layout.
            LinearLayout tabStrip = (LinearLayout) mViewHolder.tab.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                if (tabView != null) {
                    tabView.setClickable(false);
                }
            }
        } else {
            // Browsing reverses each change, shows the bottom bar again and moves both select
            // controls out of sight.
            mViewHolder.titleBarCancel.setVisibility(View.GONE);
            mViewHolder.sharing.setVisibility(View.GONE);
            mViewHolder.titleSelectNum.setVisibility(View.GONE);
            mViewHolder.titleBarName.setVisibility(View.VISIBLE);
            mViewHolder.pager.setUserInputEnabled(true);
            mViewHolder.selectNone.setVisibility(View.GONE);
            navView.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps select-all's space in the title bar.
            mViewHolder.selectAll.setVisibility(View.INVISIBLE);
            LinearLayout tabStrip = (LinearLayout) mViewHolder.tab.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                if (tabView != null) {
                    tabView.setClickable(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate.
        super.onDestroy();
        if (BNEventBusUtils.isRegister(this))
            BNEventBusUtils.unregister(this);
    }

    // 返回键时还原为非分享模式的界面
    private class BackKeyListener implements BNOnKeyDownListener {
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mViewHolder.titleBarCancel.setVisibility(View.GONE);
                mViewHolder.sharing.setVisibility(View.GONE);
                mViewHolder.titleSelectNum.setVisibility(View.GONE);
                mViewHolder.titleBarName.setVisibility(View.VISIBLE);
                mViewHolder.pager.setUserInputEnabled(true);
                mViewHolder.tab.setSelected(true);
                navView.setVisibility(View.VISIBLE);
                fileManager.setDisplayOptions(false, false, true);
                fileManager.enableCategoryInFileBrowser(false);
                fileManager.setSharingState(false);
                BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
            }
            return false;
        }
    }
}
