/*
 * Binds file items for a RecyclerView in one of two layouts chosen by setViewType. In type 0, list
 * rows show an icon, info, size and a checkbox or radio button; in type 1, grid cells show a
 * thumbnail for raster files and an icon otherwise. Empty, waiting and no-more rows have their own
 * layouts and get no binding. Clicks on a row and on its checkbox go to the base adapter's
 * listener by position. A radio tap changes the file's choice directly and redraws the whole list.
 */
package com.brarevio.clouddrawing.ui.files;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brarevio.clouddrawing.IBNResourceType;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.HashMap;

public class BNViewAdapterFiles extends BNRecyclerViewAdapter<BNDisplayItemFiles> {
    /**
     * Selects the binding branch in onBindViewHolder; it starts at 0, which matches the list row
     * registered in the constructor.
     */
    private int viewType;

    /**
     * Registers a layout for each view type, with the data layout starting as the list row.
     */
    BNViewAdapterFiles() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_file);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);
        addItemType(BNViewDataType.TYPE_NO_MORE, R.layout.container_no_more);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        // Re-registers the data layout for the new type; any other value changes no layout, and
        // onBindViewHolder then sets only the name.
        if (viewType == 0) {
            addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_file);
        } else if (viewType == 1) {
            addItemType(BNViewDataType.TYPE_DATA, R.layout.grid_item_file);
        }
    }

    /**
     * Selection flag per adapter position, keyed by the position as a string and rewritten on
     * every list-row bind.
     */
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    @Override
    public void onBindViewHolder(BNRecyclerItemViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        // Placeholder rows have nothing to bind.
        if (itemViewType != BNViewDataType.TYPE_DATA) return;
        View root = holder.getView(R.id.file_content_container);
        setOnClickListener(root, position);
        BNDisplayItemFiles file = getItem(position);
        holder.setText(R.id.file_name, file.getName());
        if (viewType == 0) {
            ((ImageView) holder.getView(R.id.file_icon)).setImageResource(file.getIcon());
            holder.setText(R.id.file_info, file.getChildFileInfo());
            holder.setText(R.id.file_size, file.getChildSize());
            setOnLongClickListener(root, position);
            // 单选功能
            RadioButton radioButton = holder.getView(R.id.file_radio);
            // 多选功能
            CheckBox checkBox = holder.getView(R.id.file_check_box);
            // Outside selecting mode the row still shows a checkbox with the file's selection. In
            // selecting mode, single-choice files get a radio button and a visible size, and
            // others get a checkbox.
            if (!file.isSelectingMode()) {
                holder.getView(R.id.file_size).setVisibility(View.INVISIBLE);
                radioButton.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);

                checkBox.setChecked(file.isSelected());
            } else {
                if (file.isSingleChoiceMode()) {
                    holder.getView(R.id.file_size).setVisibility(View.VISIBLE);
                    radioButton.setVisibility(View.VISIBLE);
                    radioButton.setChecked(file.isSelected());
                    checkBox.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.file_size).setVisibility(View.INVISIBLE);
                    radioButton.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(file.isSelected());
                }
            }
            // The checkbox uses the same position listener as the whole row.
            setOnClickListener(checkBox, position);

            // On a radio tap every stored flag is cleared and the file handles its choice through
            // clickChoiceItem. The full refresh then rebinds every row, so each radio button shows
            // its own file's state.
            radioButton.setOnClickListener(v -> {
                for (String key : states.keySet()) {
                    states.put(key, false);
                }
                file.clickChoiceItem();
                states.put(String.valueOf(position), true);
                notifyDataSetChanged();
            });

            // The file's selection decides and is stored: an entry kept by position goes stale when
            // the list is reloaded or the file was chosen before this adapter was made.
            if (!file.isSelected()) {
                states.put(String.valueOf(position), false);
                radioButton.setChecked(false);
            } else {
                states.put(String.valueOf(position), true);
                radioButton.setChecked(true);
            }
        } else if (viewType == 1) {
            ImageView fileThumbnail = holder.getView(R.id.file_thumbnail);
            ImageView imageView = holder.getView(R.id.file_icon);
            // Only raster files get a loaded thumbnail, and the icon view is hidden for them, so a
            // recycled cell never shows both.
            if (file.getChildType() == IBNResourceType.RASTER) {
                fileThumbnail.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // 图片加载实现
                BNImageLoader.loadImageTo(fileThumbnail, file.getChildThumbnail());
            } else {
                fileThumbnail.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(file.getIcon());
            }

        }
    }
}
