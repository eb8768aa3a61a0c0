/*
 * Shows the organizations to choose from, under a "switch organization" title. onCreateView builds
 * the adapter, observes the view model's list with it, and wires the back arrow to onBack.
 * onViewCreated sets the title once create has bound the holder. The fragment is the adapter's
 * click listener: onClick reads the tapped index from the view's tag and looks up the
 * organizations component.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

public class BNFragmentPickOrganization extends BNView<BNViewHolderPickOrganization> implements View.OnClickListener {
    private BNViewModelPickOrganization mViewModel;
    private BNViewAdapterPickOrganization adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
     public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = create(inflater, container, savedInstanceState, R.layout.fragment_pick_organization, BNViewHolderPickOrganization.class);

        adapter = new BNViewAdapterPickOrganization();
        adapter.setOnClickListener(this);
        mViewHolder.recyclerView.setAdapter(adapter);
        mViewModel = new ViewModelProvider(this).get(BNViewModelPickOrganization.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, even
        // though the view model outlives it.
        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
        mViewHolder.titleBarBack.setOnClickListener(v -> onBack());
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHolder.titleBarName.setText(R.string.switch_organization);
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed from Integer, so a tapped view must carry a view_tag_index tag or
        // this line throws.
        int position = (int)v.getTag(R.id.view_tag_index);

        IBNComOrganizations organizations = (IBNComOrganizations) BNApplication.getApp().getNative().getComponent("organizations");
    }
}
