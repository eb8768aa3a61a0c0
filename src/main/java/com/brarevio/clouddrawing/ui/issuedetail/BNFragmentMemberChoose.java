/*
 * Shows the member picker as a full-screen dialog whose rows come from a view model's live data.
 * On each update, members get a sort key from CharacterParser, are sorted by PinyinComparator and
 * are then handed to the adapter. show() stores the caller's handler in a static field, and the
 * done button later tells it to save before dismissing. The list and the side letter bar track
 * each other: scrolling marks the first visible row's letter, and touching a letter jumps to that
 * section.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import static android.content.ContentValues.TAG;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarevio.api.components.IBNComMemberChooseHandler;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.CharacterParser;
import com.brarevio.sdk.view.BNViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BNFragmentMemberChoose extends DialogFragment {

    private BNViewHolderMemberChoose mViewHolder;
    /**
     * Static, so every instance shares it and each show() call replaces it; a default handler is
     * used if show() has not run.
     */
    private static IBNComMemberChooseHandler mChooseNative = new IBNComMemberChooseHandler();
    private BNViewModelMemberChoose mViewModel;
    private BNViewAdapterMemberChoose mAdapter;

    /**
     * Sets the shared handler before showing, since onClickSelectOK reads it when the user
     * confirms.
     */
    public static DialogFragment show(FragmentManager fragmentManager, IBNComMemberChooseHandler chooseNative) {
        mChooseNative = chooseNative;
        DialogFragment fragment = new BNFragmentMemberChoose();
        fragment.show(fragmentManager, "choose_member");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_choose_entity, container, false);
        mViewHolder = BNViewHolder.create(BNViewHolderMemberChoose.class, rootView);
        // Parser, comparator and layout manager are built before the observer and listeners are
        // attached, because setNewData and the scroll handlers use them.
        mCharacterParser = new CharacterParser();
        mPinyinComparator = new PinyinComparator();
        mAdapter = new BNViewAdapterMemberChoose();
        linearLayoutManager = new LinearLayoutManager(getContext());
        mViewHolder.entityRecyclerView.setLayoutManager(linearLayoutManager);
        mViewHolder.entityRecyclerView.setAdapter(mAdapter);
        mViewModel = new ViewModelProvider(this).get(BNViewModelMemberChoose.class);
        // Tied to the view lifecycle, so updates stop once the dialog's view is destroyed.
        mViewModel.getData().observe(getViewLifecycleOwner(), this::setNewData);
        mViewHolder.chooseDone.setOnClickListener(view -> onClickSelectOK());
        mViewHolder.titleName.setText(R.string.select_members);
        mViewHolder.titleCancel.setOnClickListener(view -> dismiss());
        initListeners();
        return rootView;
    }
    /**
     * Keys must be assigned before sorting, because the comparator reads getFirstLetter, which is
     * null until set.
     */
    private void setNewData(ArrayList<BNDisplayMemberChoose> members){
        assignSortKeys(members);
        Collections.sort(members, mPinyinComparator);
        Log.i("member_data",""+members.size());
        mAdapter.setNewData(members);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置弹窗的大小和位置
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            //清除dialog的蒙板
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            //获取窗口参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Matching the parent in both directions with bottom gravity makes the dialog fill the
            // screen and anchor to the bottom edge.
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = android.R.style.Animation_InputMethod;
            dialogWindow.setAttributes(lp);
        }
    }

    private void onClickSelectOK() {
        // Ignores the click once the view is gone, so save() is not called after teardown.
        if (getView() == null) {
            return;
        }
        mChooseNative.save();
        dismiss();
    }
    /**
     * Writes each member's sort key in place, computed from that member's name.
     */
    private void assignSortKeys(List<BNDisplayMemberChoose> dataList) {
        Log.i("loadFakeData",""+dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            BNDisplayMemberChoose dataModel = dataList.get(i);
            String str = dataList.get(i).getMemberName();
            String sortKey = mCharacterParser.getSortKey(str);
            dataModel.setFirstLetter(sortKey);
        }
    }
    private PinyinComparator mPinyinComparator;
    private CharacterParser mCharacterParser;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Orders members by sort key string. A key "#" is placed ahead of any other key.
     */
    public class PinyinComparator implements Comparator<BNDisplayMemberChoose> {
        @Override
        public int compare(BNDisplayMemberChoose o1, BNDisplayMemberChoose o2) {
            // Only "#" against a non-"#" key is forced first. Other cases use plain string order;
            // for example, "A" against "#" gives 65 - 35 = 30, so "#" still sorts ahead.
            if (o1.getFirstLetter().equals("#") && !o2.getFirstLetter().equals("#")) {
                return -1;
            } else {
                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
            }
        }
    }

    private void initListeners() {
        mViewHolder.entityRecyclerView.setOnScrollChangeListener( (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The first visible row decides which letter the side bar marks.
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            String alpha = mAdapter.getAlpha(position);
            mViewHolder.sideBarView.setCurrCharacter(alpha);
            Log.d(TAG, "onScrollChange positon:" + position + ", alpha:" + alpha);
        });
        mViewHolder.sideBarView.setOnTouchingLetterChangedListener(letter -> {
            Log.d(TAG, "onTouchingLetterChanged:" + letter);
            // Only the first character of the touched letter is used; -1 means no row starts that
            // section, so the list stays put.
            int position = mAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }
}
