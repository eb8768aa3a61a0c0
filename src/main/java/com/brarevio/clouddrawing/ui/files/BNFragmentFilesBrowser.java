/*
 * Hosts the file browser screen: a nested navigation graph shows the folders, while this fragment
 * drives the title bar, a breadcrumb strip of folder names and a multi-select mode for sharing
 * files. Folder names come from the view model's data LiveData into updateList, which rebuilds the
 * breadcrumb and fits it to the screen width. Tapping a crumb sends its position back through
 * onClick. Selection mode is entered and left through viewChange, which is triggered by event-bus
 * messages, the sharing and cancel buttons and the back key. The exit paths also reset the file
 * component's display options and post a cancel-selection event. The view model must be built in
 * onAttach, before onCreateView looks it up.
 */
package com.brarevio.clouddrawing.ui.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.BNMainActivity;
import com.brarevio.clouddrawing.BNOnKeyDownListener;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNDevice;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.utils.BNToastUtils;
import com.brarevio.sdk.utils.SharedPreferencesKey;
import com.brarevio.sdk.utils.SharedPreferencesUtil;
import com.brarevio.sdk.view.BNView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment view whose widgets come from BNViewHolderFileBrowser; the fragment is its own click
 * listener, so every breadcrumb TextView shares onClick.
 */
public class BNFragmentFilesBrowser extends BNView<BNViewHolderFileBrowser> implements View.OnClickListener {
    /**
     * Argument key for a boolean that puts the view model in choose-files mode; onAttach reads it,
     * and it is false when absent.
     */
    public final static String kCHOOSE_FILES = "choose_files";
    /**
     * Argument key for the long id passed with choose-files mode; onAttach reads it, and it is 0
     * when absent.
     */
    public final static String KCHOOSE_FILES_ID = "choose_files_id";

    /**
     * 文件视图的类型（RecyclerView 布局管理器）
     */
    private int managerType = 0;
    private BNViewModelFilesBrowser mViewModel;

    /**
     * Controller of the nested nav host in this layout; onCreateView sets its graph with this
     * fragment's arguments.
     */
    private NavController navController;

    /**
     * Last title received through the document-title event, shown in the title bar.
     */
    private String titleName;

    //外部开启项目文件共享 接口访问配置
    private IBNComFileManager nativeCom;
    /**
     * Fetched together with nativeCom by string key in onCreateView; used only to open the sharing
     * flow from the sharing button.
     */
    private IBNComFileSharingDetail fsDetail;


    @Override
    public void onAttach(@Nullable Context context) {
        super.onAttach(context);
        // Without an arguments bundle the view model is built for no choosing and id 0.
        boolean isChooseFiles = false;
        long chooseFilesID = 0;
        if (getArguments() != null) {
            isChooseFiles = getArguments().getBoolean(kCHOOSE_FILES);
            chooseFilesID = getArguments().getLong(KCHOOSE_FILES_ID);
        }
        BNViewModelFactoryFilesBrowser factory = new BNViewModelFactoryFilesBrowser(isChooseFiles, chooseFilesID);
        // Creating the view model here, with the factory, fixes its constructor arguments; later
        // plain lookups on this fragment's store return this same instance.
        mViewModel = new ViewModelProvider(this, factory).get(BNViewModelFilesBrowser.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps the fragment from registering twice with the event bus; onDestroy
        // unregisters it.
        if (!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the menu that holds the done item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_inspection_done, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menu) {
        // Any item other than done gets the default handling; done saves the current choices and
        // consumes the click.
        if (menu.getItemId() != R.id.done) return super.onOptionsItemSelected(menu);
        mViewModel.getChooseFiles().saveChoices();
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout and fills mViewHolder, which every handler below
        // uses.
        View root = super.create(inflater, parent, savedInstanceState, R.layout.fragment_file_browser, BNViewHolderFileBrowser.class);
        View navHostFragment = root.findViewById(R.id.files_nav_host_fragment);
        // Each component is looked up by string key and cast, so a component of another type would
        // throw ClassCastException here.
        nativeCom = (IBNComFileManager) BNApplication.getApp().getNative().getComponent("files");
        fsDetail = (IBNComFileSharingDetail) BNApplication.getApp().getNative().getComponent("sharingDetail");
        navController = Navigation.findNavController(navHostFragment);
        // Passing this fragment's arguments makes them the arguments of the nested graph's start
        // destination, so the choose-files flag and id reach it too.
        navController.setGraph(R.navigation.file_navigation, getArguments());
        // This lookup has no factory and works only because onAttach already created the instance;
        // the provider returns that instance instead of building a new one.
        mViewModel = new ViewModelProvider(this).get(BNViewModelFilesBrowser.class);
        // Observing with the view lifecycle stops updates once the view is destroyed; each
        // emission is the array of folder names for the breadcrumb.
        mViewModel.getData().observe(getViewLifecycleOwner(), this::updateList);
        // The title-bar done button appears only when the view model asks for it; besides saving
        // the choices, it clears the component's sharing state.
        if (mViewModel.getIsActionBar()) {
            mViewHolder.titleBarDone.setVisibility(View.VISIBLE);
            mViewHolder.titleBarDone.setOnClickListener(v -> {
                mViewModel.getChooseFiles().saveChoices();
                nativeCom.setSharingState(false);
            });
        } else {
            mViewHolder.titleBarDone.setVisibility(View.GONE);
        }
        // The layout type restarts at 0 on every view creation; each tap flips it between 0 and 1,
        // stores it in preferences, posts it as a file-list change and swaps the icon.
        managerType = 0;
        mViewHolder.titleBarListIcon.setVisibility(View.GONE);
        mViewHolder.titleBarListIcon.setOnClickListener(v -> {
            if (managerType == 0) {
                managerType = 1;
                SharedPreferencesUtil.putInt(getContext(), SharedPreferencesKey.RV_LAYOUT_MANAGER_TYPE, 1);
                BNEventBusUtils.post(1, BNEventCode.ACTION_CHANGE_FILE_LIST);
                mViewHolder.titleBarListIcon.setImageResource(R.drawable.ic_list);
            } else if (managerType == 1) {
                managerType = 0;
                SharedPreferencesUtil.putInt(getContext(), SharedPreferencesKey.RV_LAYOUT_MANAGER_TYPE, 0);
                BNEventBusUtils.post(0, BNEventCode.ACTION_CHANGE_FILE_LIST);
                mViewHolder.titleBarListIcon.setImageResource(R.drawable.ic_grid);
            }
        });
        // Reopens in selection mode when the file component still reports sharing as active at
        // view creation.
        if (nativeCom.getSharingState()) {
            viewChange(true);
        }

        BNMainActivity activity = (BNMainActivity) requireActivity();
        // Back is consumed only while sharing is active: it leaves selection mode, resets display
        // options and category, clears sharing and tells lists to drop selections. Otherwise it
        // returns false so the activity handles the key.
        activity.setOnKeyDownListener((keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && nativeCom.getSharingState()) {
                viewChange(false);
                nativeCom.setDisplayOptions(false, false, true);
                nativeCom.enableCategoryInFileBrowser(false);
                nativeCom.setSharingState(false);
                BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
                return true;
            }
            return false;
        });
        // Must run after mViewHolder and nativeCom are set, because the listeners it installs use
        // both.
        initEvent();
        return root;
    }

    private void initEvent(){
        // Back hands off to the base class's onBack.
        mViewHolder.titleBarBack.setOnClickListener(v -> onBack());

        // create file sharing
        mViewHolder.sharing.setOnClickListener(v -> {

            // The callback reports whether a share was created. On success the screen leaves
            // selection mode the same way the back key does and shows a toast; on failure it stays
            // in selection mode.
            fsDetail.openFileSharing(success -> {
                if (success) {
                    // 共享创建成功
                    viewChange(false);
                    nativeCom.setDisplayOptions(false, false, true);
                    nativeCom.enableCategoryInFileBrowser(false);
                    nativeCom.setSharingState(false);
                    BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
                    BNToastUtils.showShort(getContext(), getString(R.string.sharing_create_success));
                } else {
                    viewChange(true);
                }

            });
        });

        // 取消按钮
        mViewHolder.titleBarCancel.setOnClickListener(v -> {
            // Leaves selection mode and resets display options like the back key, but does not
            // change the component's sharing state.
            viewChange(false);
            nativeCom.setDisplayOptions(false, false, true);
            nativeCom.enableCategoryInFileBrowser(false);
            BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
        });

        // 全选按钮
        mViewHolder.selectAll.setOnClickListener(v -> {
            // Select all and select none replace each other in the title bar, so only one of them
            // is shown at a time.
            nativeCom.selectAllChoices();
            mViewHolder.selectNone.setVisibility(View.VISIBLE);
            mViewHolder.selectAll.setVisibility(View.GONE);
            // 全选事件通知
            BNEventBusUtils.post("select_all", BNEventCode.ACTION_SELECT_ALL_FILES);
        });

        //  取消全选
        mViewHolder.selectNone.setOnClickListener(v -> {
            // Clears every choice in the component and posts the matching event so the shown lists
            // uncheck their items.
            nativeCom.selectNoneChoices();
            mViewHolder.selectNone.setVisibility(View.GONE);
            mViewHolder.selectAll.setVisibility(View.VISIBLE);
            BNEventBusUtils.post("select_none", BNEventCode.ACTION_SELECT_NONE_FILES);
        });
    }

    @Override
    public void onClick(@NonNull View v) {
        // Each crumb carries its position as a tag set in updateList, and that position goes to
        // goBackByIndex. When crumbs are collapsed, the "..." view still carries index 3.
        Integer index = (Integer) v.getTag(R.id.view_tag_index);
        mViewModel.getNative().goBackByIndex(index);
    }

    /**
     * Shows one TextView per folder name: every crumb but the last gets an arrow and the normal
     * text color, and the last uses the theme color. Widths are then capped so the row fits.
     */
    private void updateList(String[] data) {
        View root = getView();
        if (root == null) return;
        // With fewer than two names no breadcrumb is shown, and the existing crumb views are left
        // as they are.
        if (data.length < 2) {
            mViewHolder.folderScrollbar.setVisibility(View.GONE);
            return;
        } else {
            mViewHolder.folderScrollbar.setVisibility(View.VISIBLE);
        }
        int margin = getResources().getDimensionPixelSize(R.dimen.general_gap);
        ViewGroup container = mViewHolder.container;
        // Existing TextViews are reused: surplus ones are removed from the start and missing ones
        // are appended, so afterwards the child count equals data.length.
        int differ = container.getChildCount() - data.length;
        int maxWidth = BNDevice.getScreenSize(getContext()).x;
        ConstraintLayout.LayoutParams scrollBarLayout = (ConstraintLayout.LayoutParams) mViewHolder.folderScrollbar.getLayoutParams();
        // The usable width is the screen width minus the scrollbar's left and right margins.
        maxWidth -= (scrollBarLayout.leftMargin + scrollBarLayout.rightMargin);
        if (differ > 0) {
            container.removeViews(0, differ);
        } else if (differ < 0) {
            for (int i = 0; i < -differ; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.rightMargin = margin;
                TextView textView = new TextView(getContext());
                textView.setBackgroundResource(R.drawable.bg_ripple_infinite);
                textView.setOnClickListener(this);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                textView.setCompoundDrawablePadding(margin);
                container.addView(textView, params);
            }
        }
        int length = container.getChildCount();
        int[] widths = new int[length];
        int textColor = getResources().getColor(R.color.general_text);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_right_arrow);
        // The arrow is drawn at a third of its intrinsic size, and one drawable is shared by every
        // non-last crumb.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 3, drawable.getIntrinsicHeight() / 3);
        for (int i = 0; i < length; i++) {
            TextView textView = (TextView) container.getChildAt(i);
            textView.setTag(R.id.view_tag_index, i);
            // Clears caps and hiding left by an earlier pass, so the measure below reports each
            // name's full width.
            textView.setMaxWidth(Integer.MAX_VALUE);
            textView.setText(data[i]);
            textView.setVisibility(View.VISIBLE);
            if (i < length - 1) {
                textView.setTextColor(textColor);
                textView.setCompoundDrawables(null, null, drawable, null);
            } else {
                textView.setTextColor(getResources().getColor(R.color.bn_theme_color));
                textView.setCompoundDrawables(null, null, null, null);
            }
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.AT_MOST);
            // Each width includes the right margin the crumb occupies.
            widths[i] = textView.getMeasuredWidth() + margin;
        }
        int lastWidth = widths[length - 1];
        int firstWidth = widths[0];
        int centerWidth = 0;
        for (int i = 1; i < length - 1; i++) centerWidth += widths[i];
        // If the whole row fits, no crumb is capped.
        if (lastWidth + firstWidth + centerWidth < maxWidth) return;
        // The last crumb gets what the others leave, with a minimum of 80% of a fifth of maxWidth;
        // the first crumb then gets at least a fifth, and the middle shrinks last. Example with
        // maxWidth 1000: the minimums are 160 and 200. Widths 300, 400, 500 cap the last crumb at
        // 1000-300-400=300.
        int least2Width = maxWidth / 5;
        int centerMaxWidth = maxWidth - firstWidth - centerWidth;
        int lastAtLeastWidth = (int) (least2Width * 0.8);
        if (centerMaxWidth >= lastAtLeastWidth) {
            ((TextView) container.getChildAt(length - 1)).setMaxWidth(centerMaxWidth);
        } else {
            ((TextView) container.getChildAt(length - 1)).setMaxWidth(lastAtLeastWidth);
            // The last crumb is pinned to its minimum, and the first crumb takes what remains.
            // Example: widths 500, 400, 500 leave 1000-160-400=440 for the first.
            centerMaxWidth = maxWidth - lastAtLeastWidth - centerWidth;
            if (centerMaxWidth >= least2Width) {
                ((TextView) container.getChildAt(0)).setMaxWidth(centerMaxWidth);
            } else {
                ((TextView) container.getChildAt(0)).setMaxWidth(least2Width);
                // Both ends are at their minimums, and the middle crumbs share the rest. Example:
                // widths 500, 900, 500 leave 1000-160-200=640 for the middle.
                centerMaxWidth = maxWidth - lastAtLeastWidth - least2Width;
                if (length == 3) {
                    ((TextView) container.getChildAt(1)).setMaxWidth(centerMaxWidth);
                } else if (length == 4) {
                    // Both middle crumbs scale by one ratio; for example 640/900 shrinks 450 and
                    // 450 to 320 each.
                    float percent = centerMaxWidth * 1.0f / centerWidth;
                    widths[1] = Math.round(widths[1] * percent);
                    widths[2] = Math.round(widths[2] * percent);
                    ((TextView) container.getChildAt(1)).setMaxWidth(widths[1]);
                    ((TextView) container.getChildAt(2)).setMaxWidth(widths[2]);
                } else {
                    int centerAtLeastWidth = getResources().getDimensionPixelSize(R.dimen.center_folder_max_width);
                    if (length == 5) {
                        // With three middle crumbs the outer two keep their widths and the centre
                        // one gets the rest. If the rest falls below the center_folder_max_width
                        // dimension, all three scale by one ratio instead.
                        int lastMaxWidth = centerMaxWidth - widths[1] - widths[3];
                        if (lastMaxWidth >= centerAtLeastWidth) {
                            ((TextView) container.getChildAt(2)).setMaxWidth(lastMaxWidth);
                        } else {
                            float percent = centerMaxWidth * 1.0f / centerWidth;
                            widths[1] = Math.round(widths[1] * percent);
                            widths[2] = Math.round(widths[2] * percent);
                            widths[3] = Math.round(widths[3] * percent);
                            ((TextView) container.getChildAt(1)).setMaxWidth(widths[1]);
                            ((TextView) container.getChildAt(2)).setMaxWidth(widths[2]);
                            ((TextView) container.getChildAt(3)).setMaxWidth(widths[3]);
                        }
                    } else {
                        // With six or more crumbs only children 1 and length-2 keep names, child 3
                        // becomes a "..." marker, and the other middle crumbs are hidden. Example
                        // for length 6: child 2 is hidden, child 3 shows "...", and children 1 and
                        // 4 stay.
                        centerWidth = widths[1] + widths[length - 2];
                        TextView textView = (TextView) container.getChildAt(3);
                        textView.setText("...");
                        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.AT_MOST);
                        // The marker's measured width comes off the budget. The two kept crumbs
                        // keep their full widths if the remainder covers them; otherwise both
                        // scale by the remainder divided by their sum.
                        int lastMaxWidth = centerMaxWidth - textView.getMeasuredWidth();
                        if (lastMaxWidth >= centerWidth) {
                            ((TextView) container.getChildAt(1)).setMaxWidth(widths[1]);
                            ((TextView) container.getChildAt(length - 2)).setMaxWidth(widths[length - 2]);
                        } else {
                            float percent = lastMaxWidth * 1.0f / centerWidth;
                            widths[1] = Math.round(widths[1] * percent);
                            widths[length - 2] = Math.round(widths[length - 2] * percent);
                            ((TextView) container.getChildAt(1)).setMaxWidth(widths[1]);
                            ((TextView) container.getChildAt(length - 2)).setMaxWidth(widths[length - 2]);
                        }
                        for (int i = 2; i < length - 2; i++) {
                            if (i != 3) container.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * The event bus calls this for every posted BNEventBean. The two codes are checked
     * independently and all other codes are ignored. No thread mode is given, so it runs on the
     * posting thread.
     */
    @Subscribe
    public void notifyData(@NonNull BNEventBean event) {
        if (event.getCode() == BNEventCode.ACTION_DOCUMENT_EDIT_TITLE) {
            // The payload is cast to String, so a title event carrying another type throws here.
            titleName = (String) event.getT();
            mViewHolder.titleBarName.setText(titleName);
        }
        if (event.getCode() == BNEventCode.ACTION_FILE_BROWSER_FILE_MULTIPLE_SELECTION) {
            // The payload is a Boolean: true enters selection mode and false leaves it. A null
            // payload would throw on unboxing.
            boolean state = (Boolean) event.getT();
            if (state) {
                viewChange(true);
            } else {
                viewChange(false);
            }
        }
    }

    /**
     * Switches the title bar between normal and selection mode by changing visibility only; the
     * file component is not touched.
     */
    private void viewChange(boolean state) {
        if (state) {
            mViewHolder.titleBarCancel.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the back button's slot in the layout.
            mViewHolder.titleBarBack.setVisibility(View.INVISIBLE);
            mViewHolder.sharing.setVisibility(View.VISIBLE);
            mViewHolder.selectAll.setVisibility(View.VISIBLE);
            mViewHolder.folderScrollbar.setVisibility(View.GONE);
            mViewHolder.selectNone.setVisibility(View.GONE);
        } else {
            mViewHolder.titleBarCancel.setVisibility(View.GONE);
            mViewHolder.sharing.setVisibility(View.GONE);
            mViewHolder.titleBarName.setVisibility(View.VISIBLE);
            mViewHolder.titleBarBack.setVisibility(View.VISIBLE);
            mViewHolder.selectAll.setVisibility(View.INVISIBLE);
            mViewHolder.selectNone.setVisibility(View.GONE);
            // Uses the same threshold as updateList: the breadcrumb returns only when the
            // component's directory array has at least two entries.
            if (nativeCom.getDir() != null && nativeCom.getDir().length >= 2) {
                mViewHolder.folderScrollbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate.
        if (BNEventBusUtils.isRegister(this)) BNEventBusUtils.unregister(this);
    }

    /**
     * 文件管理器页面的后退键监听
     */
    private class BackKeyListener implements BNOnKeyDownListener {

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mViewHolder.titleBarCancel.setVisibility(View.GONE);
                mViewHolder.sharing.setVisibility(View.GONE);
                mViewHolder.titleBarName.setVisibility(View.VISIBLE);
                nativeCom.setDisplayOptions(false, false, true);
                nativeCom.enableCategoryInFileBrowser(false);
                BNEventBusUtils.post("", BNEventCode.ACTION_FILE_CANCEL_SELECTION);
            }
            return false;
        }

    }
}
