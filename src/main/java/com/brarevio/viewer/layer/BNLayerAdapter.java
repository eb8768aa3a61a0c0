/*
 * Builds one row per layer for the BNFragmentLayer popup, reading the count, the visibility tint
 * and the label from the BNComLayer extension each time a row is drawn.
 */
package com.brarevio.viewer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.api.extensions.BNComLayer;
import com.brarevio.viewer.ui.R;

public class BNLayerAdapter extends ArrayAdapter
{
    private int mResourceId;
    private BNComLayer mLayerExt;
    private View.OnClickListener mListener;

    BNLayerAdapter(Context context, int resource, BNComLayer layer, View.OnClickListener listener)
    {
        super(context, resource);
        mResourceId = resource;
        mLayerExt = layer;
        mListener = listener;
    }

    @Override
    public int getCount()
    {
        // The count comes from the extension rather than the ArrayAdapter's own empty list, so
        // notifyDataSetChanged picks up any change in the layers.
        return mLayerExt.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each call inflates a fresh row, so colour, label, tag and listener are all set anew
        // here.
        View view = LayoutInflater.from(this.getContext()).inflate(mResourceId, parent, false);
        final ImageView toggle = view.findViewById(R.id.layer_visible_toggle);
        final TextView layerName = view.findViewById(R.id.layer_name);
        toggle.setColorFilter(mLayerExt.getVisibleColorAt(position));
        layerName.setText(mLayerExt.getLabelAt(position));
        // The tag holds the row position, which the shared listener reads back to know which layer
        // to toggle.
        toggle.setTag(position);
        toggle.setOnClickListener(mListener);
        return view;
    }
}
