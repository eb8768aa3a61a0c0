/*
 * Base fragment that ties together a layout, a typed view holder, a fragment-scoped ViewModel and
 * a native component; subclasses supply the layout id, the component key and the two classes.
 * onCreateView sets mViewHolder and mViewModel. mImpl is set later, in onViewCreated, so
 * subclasses overriding it must call super before using mImpl.
 */
package com.brarevio.clouddrawing.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComponent;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.sdk.view.BNViewHolder;

public abstract class BNFragmentBase<VH extends BNViewHolder, VM extends ViewModel, Impl extends IBNComponent> extends Fragment {

    protected VH mViewHolder;
    protected VM mViewModel;
    protected Impl mImpl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getResourceId(), container, false);
        mViewHolder = BNViewHolder.create(getViewHolderClass(), v);
        mViewModel = new ViewModelProvider(this).get(getViewModelClass());
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BNApplication app = (BNApplication) view.getContext().getApplicationContext();
        // The component is looked up by the key from getImplType and cast without a check, so a
        // key naming another type fails with ClassCastException only where mImpl is used.
        mImpl = (Impl) app.getNative().getComponent(getImplType());
    }

    protected abstract int getResourceId();

    protected abstract String getImplType();

    protected abstract Class<VH> getViewHolderClass();

    protected abstract Class<VM> getViewModelClass();
}
