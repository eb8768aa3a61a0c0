/*
 * Shows the user's file sharings as a scrolling list and sends taps on a row to the sharings
 * component. The view model is fetched in onAttach, so it exists before onCreateView wires the
 * adapter's load-more handler and observes the view model's list. Each update of that list
 * replaces the adapter's data. Row clicks arrive in onClick with the row index stored as a view
 * tag, and each action calls the component with that index.
 */
package com.brarevio.clouddrawing.ui.fileShare;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

public class BNFragmentSharingList extends BNView<BNViewHolderSharingList> implements View.OnClickListener {

    private BNViewAdapterShareList adapterShareList;
    private String sharingId;
    private BNViewModelShareList viewModelShareList;
    private AlertDialog exportTagDialog;
    private View exportTag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The provider is scoped to this fragment, so the view model and its list survive view
        // recreation but are not shared with other screens.
        viewModelShareList =
                new ViewModelProvider(this).get(BNViewModelShareList.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.create(inflater, container, savedInstanceState, R.layout.fragment_sharing_list, BNViewHolderSharingList.class);
        // A staggered grid with one column and vertical orientation lays the rows out as a plain
        // vertical list.
        mViewHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapterShareList = new BNViewAdapterShareList();
        adapterShareList.setLoadMoreHandler(mViewHolder.recyclerView, viewModelShareList.getLoadMoreHandler());
        adapterShareList.setOnClickListener(this);
        mViewHolder.recyclerView.setAdapter(adapterShareList);

        mViewHolder.titleBarBack.setOnClickListener(v -> {
            onBack();
        });

        // Observing with the view lifecycle owner stops delivery when the view is destroyed, while
        // the view model and its list outlive it.
        viewModelShareList.getData().observe(getViewLifecycleOwner(), adapterShareList::setNewData);

        return view;
    }

    @Override
    public void onClick(View v) {

        // The adapter ties each clickable view to its row position while binding, and that
        // position is read back here as the index the component expects.
        int index = (int) v.getTag(R.id.view_tag_index);

        switch (v.getId()) {
            case R.id.action_share_layout:
                // After the action, the list is reloaded from the component; an empty list shows the
                // empty row (2).
                viewModelShareList.getNative().doSharingAction(index, (isSuccess) -> viewModelShareList.getNative().refresh((success) -> viewModelShareList.updateDisplayItems(false)));
                break;
            case R.id.share_content_container:
                // Tapping the row body opens that sharing through the component; no list refresh
                // follows.
                viewModelShareList.getNative().open(index);
                break;
            case R.id.copy_link_layout:
                // The link is read from the component inside the callback, after copySharingLink
                // has finished for this index, and is then put on the clipboard.
                viewModelShareList.getNative().copySharingLink(index, (isSuccess) -> copyContentToClipboard(viewModelShareList.getNative().getLink()));
                break;
        }
    }
}
