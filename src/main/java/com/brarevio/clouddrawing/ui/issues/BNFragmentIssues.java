/*
 * Shows the issues list and reacts to taps and event-bus messages. onAttach reads the viewer flag
 * and gets the view model. onCreateView builds a single-column list, connects the adapter's click
 * and load-more hooks, and observes the view model's rows. Taps and the create button go to the
 * issues component. In viewer mode they also post event-bus messages and add an issue-detail
 * fragment into the viewer layout. The fragment stays registered on the event bus while its view
 * exists and refreshes the list when asked.
 */
package com.brarevio.clouddrawing.ui.issues;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.clouddrawing.R;
import com.brarevio.clouddrawing.ui.issuedetail.BNFragmentIssueDetail;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.view.BNGridItemDecoration;
import com.brarevio.sdk.view.BNView;
import com.brarevio.viewer.markup.BNMarkupBean;

import org.greenrobot.eventbus.Subscribe;

public class BNFragmentIssues extends BNView<BNViewHolderIssues> implements View.OnClickListener {
    /**
     * Argument key whose boolean turns on viewer mode. When there are no arguments, the mode stays
     * off.
     */
    public static final String VIEWER_ISSUE = "viewer_issue";
    private BNViewModelIssues mViewModel;
    private BNViewAdapterIssues mAdapter;
    /**
     * Arguments for the detail fragment opened on create. notifyData puts the markup, viewpoint
     * and image path into it, and the same bundle object is reused for every create.
     */
    private Bundle mToIssueDetailBundle = new Bundle();
    /**
     * In viewer mode the title bar is hidden and a detail fragment is added on open or create. The
     * flag is set from the arguments in onAttach and forced on by a markup-create event.
     */
    private boolean isViewer = false;

    public static BNFragmentIssues createInstance() {
        return new BNFragmentIssues();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            isViewer = getArguments().getBoolean(VIEWER_ISSUE);
        }
        // The view model is scoped to this fragment, so it and its rows outlive a destroyed and
        // recreated view.
        mViewModel = new ViewModelProvider(this).get(BNViewModelIssues.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.create(inflater, container, savedInstanceState, R.layout.fragment_issues, BNViewHolderIssues.class);

        // Registration is paired with the unregister in onDestroyView, and the check avoids
        // registering the same subscriber twice.
        if (!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }
        initActionBar();
        BNGridItemDecoration layoutDecoration = new BNGridItemDecoration(0, 0, 5);
        // A staggered grid with one vertical span lays rows out as a plain vertical list.
        mViewHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mViewHolder.recyclerView.addItemDecoration(layoutDecoration);
        mViewHolder.recyclerView.setBackgroundColor(0xFFEFEFEF);

        mAdapter = new BNViewAdapterIssues();
        mAdapter.setOnClickListener(this);
        // Scrolling to the end triggers the view model's load-more hook. When loading fails, the
        // hook appends a no-more row.
        mAdapter.setLoadMoreHandler(mViewHolder.recyclerView, mViewModel.getLoadMoreHandler());
        mViewHolder.recyclerView.setAdapter(mAdapter);
        mViewHolder.createIssue.setOnClickListener(v -> onClickCreateIssue());
        // Observing with the view lifecycle stops delivery after onDestroyView, so a destroyed
        // view's adapter is not updated.
        mViewModel.getData().observe(getViewLifecycleOwner(), values -> mAdapter.setNewData(values));
        return root;
    }

    private void initActionBar() {
        if (isViewer) {
            mViewHolder.titleLayout.setVisibility(View.GONE);
        } else {
            mViewHolder.titleLayout.setVisibility(View.VISIBLE);
        }
        mViewHolder.titleBarBack.setOnClickListener(v -> onBack());
    }

    @Override
    public void onClick(View v) {
        // Every view routed here must carry its row index under view_tag_index.
        int index = (int) v.getTag(R.id.view_tag_index);
        switch (v.getId()) {
            // Tapping a row opens that issue in the component. In viewer mode it also posts the
            // issue's markup and viewpoint on the event bus and puts a detail fragment over the
            // viewer layout.
            case R.id.issue_content_container: {
                if (isViewer) {
                    mViewModel.getNative().open(index);
                    String markupStr = mViewModel.getNative().getMarkups(index);
                    String viewPoint = mViewModel.getNative().getViewPoint(index);
                    BNMarkupBean bean = new BNMarkupBean();
                    bean.setMarkup(markupStr);
                    bean.setViewPoint(viewPoint);
                    BNEventBusUtils.post(bean, BNEventCode.ACTION_VIEWER_SHOW_MARKUP);
                    BNEventBusUtils.post("issue_create", BNEventCode.ACTION_VIEWER_ISSUE_DETAIL);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(BNFragmentIssueDetail.VIEWER_ISSUE_DETAIL, true);
                    BNFragmentIssueDetail fragment = new BNFragmentIssueDetail();
                    fragment.setArguments(bundle);
                    // add, unlike replace, keeps this fragment in place under the detail fragment.
                    getParentFragmentManager().beginTransaction().add(R.id.viewer_issue_layout, fragment).commit();
                } else {
                    mViewModel.getNative().open(index);
                }
                break;
            }
            // The three thumbnails map to attachment positions 0, 1 and 2 of the same issue.
            case R.id.screen_image1: {
                mViewModel.getNative().showImagePage(index, 0);
                break;
            }
            case R.id.screen_image2: {
                mViewModel.getNative().showImagePage(index, 1);
                break;
            }
            case R.id.screen_image3: {
                mViewModel.getNative().showImagePage(index, 2);
                break;
            }
            default:
                break;
        }
    }

    /**
     * This also runs from notifyData, so it first checks that a view still exists.
     */
    private void onClickCreateIssue() {
        if (getView() == null) {
            return;
        }
        if (isViewer) {
            BNEventBusUtils.post("issue_create", BNEventCode.ACTION_VIEWER_CREATE_ISSUE);
            // The list refresh waits for the create callback, but the detail fragment is added
            // straight away without waiting for it.
            mViewModel.getNative().create(bSuccess -> updateIssues());
            mToIssueDetailBundle.putBoolean(BNFragmentIssueDetail.VIEWER_ISSUE_DETAIL, true);
            BNFragmentIssueDetail fragment = new BNFragmentIssueDetail();
            fragment.setArguments(mToIssueDetailBundle);
            getParentFragmentManager().beginTransaction().add(R.id.viewer_issue_layout, fragment).commit();
        } else {
            mViewModel.getNative().create(bSuccess -> updateIssues());
        }
    }

    /**
     * Refreshes the component and then rebuilds the rows with downloading off, so an empty result
     * shows the empty placeholder. The success flag is ignored.
     */
    private void updateIssues() {
        mViewModel.getNative().refresh(bSuccess -> {
            mViewModel.updateDisplayItems(false);
        });
    }

    /**
     * Receives every BNEventBean posted on the bus. Only two codes are handled, and the two checks
     * are independent rather than else-if.
     */
    @Subscribe
    public void notifyData(BNEventBean event) {
        if (event.getCode() == BNEventCode.ACTION_ISSUE_FRAGMENT) {
            updateIssues();
        }
        // An issue is being created from the viewer with a markup snapshot.
        if (event.getCode() == BNEventCode.ACTION_VIEWER_MARKUP_CREATE) {
            // Viewer mode is forced on so that this create, and later taps, take the viewer path
            // and add the detail fragment with the markup bundle.
            isViewer = true;
            BNMarkupBean bean = (BNMarkupBean) event.getT();
            mToIssueDetailBundle.putString("markup", bean.getMarkup());
            mToIssueDetailBundle.putString("viewpoint", bean.getViewPoint());
            mToIssueDetailBundle.putString("imagePath", bean.getImagePath());
            Log.i("issue", "imagePath: " + bean.getImagePath());
            onClickCreateIssue();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops bus events from reaching the fragment while it has no view.
        super.onDestroyView();
        if (BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.unregister(this);
        }
    }
}
