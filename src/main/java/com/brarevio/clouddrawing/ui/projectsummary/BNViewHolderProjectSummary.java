/*
 * Maps the project summary layout's views to public fields through BNViewHolderBinder resource
 * IDs. BNFragmentProjectSummary creates it with BNViewHolder.create and writes one summary value
 * into each field.
 */
package com.brarevio.clouddrawing.ui.projectsummary;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderProjectSummary extends BNViewHolder {
    /**
     * Also the source of the resources and context that the fragment uses for the corner radius
     * and the avatar load.
     */
    @BNViewHolderBinder(resId = R.id.project_thumbnail)
    public ImageView thumbnail;

    @BNViewHolderBinder(resId = R.id.project_name)
    public TextView name;

    @BNViewHolderBinder(resId = R.id.project_last_update_time)
    public TextView updateTime;

    /**
     * Shows both the manager's name and, to its left, the manager's avatar as a compound drawable.
     */
    @BNViewHolderBinder(resId = R.id.project_manager_info)
    public TextView managerInfo;

    @BNViewHolderBinder(resId = R.id.project_group)
    public TextView group;

    @BNViewHolderBinder(resId = R.id.project_status)
    public TextView status;

    @BNViewHolderBinder(resId = R.id.project_time)
    public TextView time;

    @BNViewHolderBinder(resId = R.id.project_scale)
    public TextView scale;

    @BNViewHolderBinder(resId = R.id.project_client)
    public TextView client;

    @BNViewHolderBinder(resId = R.id.project_buildingHeight)
    public TextView buildingHeight;

    @BNViewHolderBinder(resId = R.id.project_parcelNumber)
    public TextView parcelNumber;

    @BNViewHolderBinder(resId = R.id.project_planParking)
    public TextView planParking;

    @BNViewHolderBinder(resId = R.id.project_address)
    public TextView address;
}
