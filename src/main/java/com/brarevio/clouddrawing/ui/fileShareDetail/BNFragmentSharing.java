/*
 * Full-screen bottom dialog for creating a file share. It hosts one child detail fragment and
 * offers close and create-link buttons. Creating a link posts ACTION_CREATE_FILE_SHARING on the
 * event bus. Further create requests are ignored until ACTION_CREATE_FILE_SHARING_DONE comes back.
 * Registration with the bus is tied to onCreate and onDestroy.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.view.BNViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BNFragmentSharing extends DialogFragment {
    private BNViewHolderSharing mViewHolder;
    private List<Fragment> framensts = new ArrayList<>();
    private FragmentManager fragmentManage;
    private FragmentTransaction transition;
    /**
     * Gate for createLink: cleared when a create request is posted, set again only by the done
     * event.
     */
    private boolean isClick = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.register(this);
        }
        // Uses AppTheme without a title for the dialog; the window itself is sized and positioned
        // in onViewCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested before the content view is built, since window features must be set before
        // content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_file_sharing, container, false);
        mViewHolder = BNViewHolder.create(BNViewHolderSharing.class, view);
        this.fragmentManage = getChildFragmentManager();
        // A child restored with this dialog (after a rotation) is shown again, not added twice.
        Fragment restored = fragmentManage.findFragmentById(R.id.fragment_sharing);
            BNFragmentSharingDetail fragmentSharingDetail = restored != null ? (BNFragmentSharingDetail) restored : new BNFragmentSharingDetail();
        // Listed before hideOthersFragment runs, because that method only shows fragments found in
        // framensts.
        framensts.add(fragmentSharingDetail);
        hideOthersFragment(fragmentSharingDetail,restored == null);
        // Looked up by the key "sharingDetail" from the application's native component registry.
        IBNComFileSharingDetail shareDetail=(IBNComFileSharingDetail) BNApplication.getApp ().getNative().getComponent("sharingDetail");
        // Back and cancel do the same thing: both ask the sharing component to close.
        mViewHolder.back.setOnClickListener(l->{
            shareDetail.closeFileSharing();
        });
        mViewHolder.cancelBtn.setOnClickListener(l->{
            shareDetail.closeFileSharing();
        });

        mViewHolder.createLinkBtn.setOnClickListener(l->{
            createLink();
        });
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sized here rather than in onCreateView so the dialog's window exists. A null window
        // leaves the default size.
        Window window = getDialog().getWindow();
        if(window!=null){
            window.getDecorView().setPadding(0,0,0,0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params=window.getAttributes();
            params.width= WindowManager.LayoutParams.MATCH_PARENT;
            params.height=WindowManager.LayoutParams.MATCH_PARENT;
            // Full width and height, anchored to the bottom, and animated with the platform's
            // input-method slide.
            params.gravity= Gravity.BOTTOM;
            params.windowAnimations= android.R.style.Animation_InputMethod;
            window.setAttributes(params);
        }

    }

    private void createLink() {
        // Example: two quick taps post one create event. The second tap finds isClick false and
        // does nothing until notifyData resets it.
        if(isClick){
            isClick=false;
            BNEventBusUtils.post("create",BNEventCode.ACTION_CREATE_FILE_SHARING);
        }
    }

    private void updateTitle(){};

    /**
     * Same pattern as the share-more screen. It adds on first use, then shows the given fragment
     * and hides the rest in one transaction. With a single child it just shows it.
     */
    private void hideOthersFragment(Fragment fragment,boolean first){
        transition=fragmentManage.beginTransaction();
        if(first){
            transition.add(R.id.fragment_sharing,fragment);
        }
        for(Fragment fragmentItem : framensts){
            if(fragment.equals(fragmentItem)){
                transition.show(fragmentItem);
            }else{
                transition.hide(fragmentItem);
            }
        }
        transition.commit();
    }


    @Subscribe
    public void notifyData(BNEventBean object){
        // Re-enables the create button once the matching done code arrives; any other event code
        // is ignored.
        if(BNEventCode.ACTION_CREATE_FILE_SHARING_DONE== object.getCode()){
            isClick=true;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.unregister(this);
        }
    }
}
