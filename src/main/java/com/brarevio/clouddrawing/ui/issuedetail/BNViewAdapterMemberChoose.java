/*
 * Binds a member picker list sorted into letter sections. A header letter appears only on the
 * first row of each section. Each row shows an avatar, a name and an organisation, plus either a
 * radio button or a check box depending on the item's single-choice flag. Selection lives on the
 * items themselves; the states map only records which position the radio button last chose.
 * getSectionForPosition and getPositionForSection work as a pair to find section starts, and
 * getAlpha returns an item's raw first letter.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.utils.BNStringUtil;
import com.brarevio.sdk.view.BNCharAvatarView;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.HashMap;

public class BNViewAdapterMemberChoose extends BNRecyclerViewAdapter<BNDisplayMemberChoose> {

    /**
     * Keys are positions as strings. A radio click sets all existing keys to false and its own key
     * to true, so at most one key is true.
     */
    HashMap<String, Boolean> states = new HashMap<>();

    BNViewAdapterMemberChoose() {

        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_choose_entity);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case BNViewDataType.TYPE_DATA: {
                View containerView = viewHolder.getView(R.id.choose_member_content_container);
                BNDisplayMemberChoose item = getItem(position);

                TextView title = viewHolder.getView(R.id.tv_first_letters);
                BNCharAvatarView avatar = viewHolder.getView(R.id.choose_entity_avatar);
                BNImageLoader.loadImageTo(avatar, item.getMemberAvatar(), R.drawable.ic_avatar);

                //根据position获取分类的首字母的Char ascii值
                int section = getSectionForPosition(position);

                //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
                if (position == getPositionForSection(section)) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(item.getFirstLetter());
                } else {
                    title.setVisibility(View.GONE);
                }
                viewHolder.setText(R.id.choose_entity_name, item.getMemberName());
                viewHolder.setText(R.id.choose_entity_info, item.getMemberOrganization());
                AppCompatCheckBox cb = viewHolder.getView(R.id.check_member);
                RadioButton rb = viewHolder.getView(R.id.member_radio);
                // Single-choice rows hide the check box with INVISIBLE, which keeps its space, and
                // show the radio button; multi-choice rows do the reverse.
                if (item.getSingleChoiceMode()) {
                    cb.setVisibility(View.INVISIBLE);
                    rb.setVisibility(View.VISIBLE);
                    // The click toggles this item only and then redraws all rows; other items'
                    // selection flags are not cleared here.
                    rb.setOnClickListener(v -> {
                        item.toggleMemberSelection();
                        for (String key : states.keySet()) {
                            states.put(key, false);
                        }
                        states.put(String.valueOf(position), true);
                        notifyDataSetChanged();
                    });
                    rb.setChecked(item.isMemberSelected());
                } else {
                    cb.setVisibility(View.VISIBLE);
                    rb.setVisibility(View.INVISIBLE);
                    cb.setChecked(item.isMemberSelected());
                    // Multi-choice clicks toggle the item without notifying the adapter; the check
                    // box shows its own new state.
                    cb.setOnClickListener(v -> item.toggleMemberSelection());
                }

                break;
            }
        }
    }

    /**
     * Returns the first letter's char code as stored, without upper-casing, e.g. "b" gives 98;
     * returns -1 when the letter is empty.
     */
    public int getSectionForPosition(int position) {
        if (BNStringUtil.isEmpty(getItem(position).getFirstLetter())) {
            return -1;
        }
        return getItem(position).getFirstLetter().charAt(0);
    }

    /**
     * Finds the first item whose upper-cased first letter equals the upper-cased sectionIndex, so
     * "a" (97) finds the first "A" (65). Items with an empty letter are skipped; -1 if none matches.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getItem(i).getFirstLetter();
            if (BNStringUtil.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == Character.toUpperCase(sectionIndex)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the item's first letter without any change of case.
     */
    public String getAlpha(int position) {
        return getItem(position).getFirstLetter();
    }

}
