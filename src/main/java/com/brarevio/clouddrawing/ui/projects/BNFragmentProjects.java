/*
 * Shows the project grid and a tip line with privacy and agreement links, and offers to open a
 * sharing link found on the clipboard. onCreateView wires the adapter, sets the column count and
 * subscribes to the view model. Every list update then goes through setNewData: it refreshes the
 * adapter first and checks the clipboard second. A row tap sends its position to the projects
 * component to open that project. The sharing dialog is rebuilt each time a link is found, and its
 * button hands the stored sharing ID to the file sharing component.
 */
package com.brarevio.clouddrawing.ui.projects;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brarevio.api.components.IBNComFileSharings;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.BNUserAgreementActivity;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNClipBoardUtil;
import com.brarevio.sdk.utils.BNDevice;
import com.brarevio.sdk.view.BNGridItemDecoration;
import com.brarevio.sdk.view.BNView;

import java.util.ArrayList;
import java.util.Objects;

public class BNFragmentProjects extends BNView<BNViewHolderProjects> implements View.OnClickListener {
    private BNViewModelProjects mViewModel;
    private BNViewAdapterProjects adapter;

    /**
     * The view and dialog of the most recent receive-sharing prompt. Each createDialog call
     * replaces both.
     */
    private View receiveSharingView;
    private AlertDialog receiveSharingDialog;
    /**
     * ID cut from the clipboard link in setNewData. The dialog button reads it when tapped.
     */
    private String sharingId;
    private IBNComFileSharings fileSharingNative;

    /**
     * These titles must appear verbatim in the privacy_and_agreement_tips string, because
     * onCreateView locates the link ranges by searching for them.
     */
    private final static String SERVICE_AGREEMENT = "《“毕美云图”平台服务协议》";
    private final static String PRIVACY_POLICY = "《“毕美云图”隐私政策》";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.create(inflater, container, savedInstanceState, R.layout.fragment_projects, BNViewHolderProjects.class);

        adapter = new BNViewAdapterProjects();
        // Row clicks come back to this fragment's onClick.
        adapter.setOnClickListener(this);
        adapter.setLoadMoreHandler(mViewHolder.recyclerView, null);
        mViewHolder.recyclerView.setAdapter(adapter);
        // The column count comes from the max_project_column resource and is forced to 2 on a
        // tablet in landscape. The layout manager must be a GridLayoutManager, or the cast below
        // fails.
        int columnCount = container.getResources().getInteger(R.integer.max_project_column);
        if (BNDevice.isPad(getContext()) && BNDevice.isLandscape(getContext())) {
            columnCount = 2;
        }
        ((GridLayoutManager) (Objects.requireNonNull(mViewHolder.recyclerView.getLayoutManager()))).setSpanCount(columnCount);

        // Adds spacing between grid cells (argument 8).
        BNGridItemDecoration itemDecoration = new BNGridItemDecoration(8);
        mViewHolder.recyclerView.addItemDecoration(itemDecoration);

        mViewModel = new ViewModelProvider(this).get(BNViewModelProjects.class);
        // Observed with the view lifecycle, so updates stop once the view is destroyed, and each
        // emitted list reaches setNewData.
        mViewModel.getData().observe(getViewLifecycleOwner(), this::setNewData);

        String tips = getResources().getString(R.string.privacy_and_agreement_tips);
        // indexOf returns -1 if a title is absent. setSpan would then get a negative start, so the
        // string resource must contain both titles.
        int privacyTipsStart = tips.indexOf(PRIVACY_POLICY);
        int serviceAgreementTipsStart = tips.indexOf(SERVICE_AGREEMENT);

        SpannableString linkString = new SpannableString(tips);
        // Colours each title with my_privacy. The ClickableSpans added later make the same ranges
        // tappable.
        linkString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.my_privacy)),
                privacyTipsStart, privacyTipsStart + PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        linkString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.my_privacy)),
                serviceAgreementTipsStart, serviceAgreementTipsStart + SERVICE_AGREEMENT.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the underline a ClickableSpan draws by default, so the links show only the
                // colour.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), BNUserAgreementActivity.class);
                // The extra value tells BNUserAgreementActivity which document to show. The
                // service agreement span below passes "userAgreement".
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "privacyPolicy");
                startActivity(intent);
            }
        };

        ClickableSpan serviceAgreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "userAgreement");
                startActivity(intent);
            }
        };

        linkString.setSpan(privacyPolicySpan,
                privacyTipsStart, privacyTipsStart + PRIVACY_POLICY.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        linkString.setSpan(serviceAgreementSpan,
                serviceAgreementTipsStart, serviceAgreementTipsStart + SERVICE_AGREEMENT.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight, so tapping a link leaves no background highlight.
        mViewHolder.privacyAndAgreementTips.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what sends taps to the ClickableSpans. Without it the titles are
        // coloured but do nothing.
        mViewHolder.privacyAndAgreementTips.setMovementMethod(LinkMovementMethod.getInstance());
        mViewHolder.privacyAndAgreementTips.setText(linkString);

        return rootView;
    }

    /**
     * Runs on every list update, so a sharing link copied while the list is open is offered at the
     * next refresh, not only on first load.
     */
    private void setNewData(ArrayList<BNDisplayItemProjects> items) {
        adapter.setNewData(items);

        // 剪贴板中含有分享链接时，取出"="之后的分享ID并弹出接收提示
        String paste = BNClipBoardUtil.paste(getContext());
        if (paste.contains("api/doc/distribution/v1.0/get/detail") && paste.contains("=")) {
            // The ID is everything after the first '='. For example, "...detail?id=42" gives "42"; a
            // link without '=' carries no ID and is not offered.
            sharingId = paste.substring(paste.indexOf("=") + 1);

            // createDialog must run before show, because it assigns receiveSharingDialog.
            createDialog();
            receiveSharingDialog.show();
            // Clearing the clipboard stops the same link from prompting again on the next list
            // update.
            BNClipBoardUtil.clear(getContext());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view to carry its row position under the view_tag_index tag. A view
        // without it would fail the unboxing. The position is the same index the display items
        // pass to the projects component.
        int position = (int) v.getTag(R.id.view_tag_index);
        mViewModel.getNative().open(position);
    }

    /**
     * Builds a new cancelable dialog from dialog_file_share, with the share_info text set to the
     * receive-sharing tip.
     */
    private void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        receiveSharingView = View.inflate(getContext(), R.layout.dialog_file_share, null);
        builder.setView(receiveSharingView);
        builder.setCancelable(true);
        receiveSharingDialog = builder.create();

        receiveSharingView.findViewById(R.id.create_avatar);
        receiveSharingView.findViewById(R.id.create_name);
        TextView shareInfo = receiveSharingView.findViewById(R.id.share_info);
        shareInfo.setText(R.string.receive_sharing_tips);

        TextView displayDetailBtn = receiveSharingView.findViewById(R.id.display_detail_btn);
        // The button dismisses the dialog, looks up the "fileSharings" component and opens the
        // receiver sharing for the sharingId stored at the time of the tap.
        displayDetailBtn.setOnClickListener(v -> {
            receiveSharingDialog.dismiss();
            fileSharingNative = (IBNComFileSharings) BNApplication.getApp().getNative().getComponent("fileSharings");
            fileSharingNative.openReceiverSharing(sharingId);
        });
    }
}
