/*
 * Hosts the document viewer: BNViewerUI draws the screen, while BNViewerActivityHandler receives
 * the lifecycle calls and owns the viewer extensions. A sharing-image handler turns a screenshot
 * into a taller bitmap with a white footer holding a QR code for the last opened URL, the project
 * and document names, the user's avatar and name, and the capture time. The activity subscribes to
 * the event bus between onCreate and onDestroy and, on a show-markup event, replaces the displayed
 * markups and moves the walk view to the stored viewpoint. Permission and activity results are
 * forwarded to BNPermissionChecker.
 */
package com.brarevio.clouddrawing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brarevio.api.IBNNativeApp;
import com.brarevio.api.components.IBNComFileDetail;
import com.brarevio.api.components.IBNComProjects;
import com.brarevio.api.components.IBNComUser;
import com.brarevio.api.extensions.BNComWalk;
import com.brarevio.api.extensions.BNExtensionDocument;
import com.brarevio.api.extensions.BNExtensionMarkup;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.utils.BNImageUtil;
import com.brarevio.sdk.utils.BNPermissionChecker;
import com.brarevio.sdk.utils.BNQRCode;
import com.brarevio.sdk.utils.BNStringUtil;
import com.brarevio.sdk.utils.BNTimeUtil;
import com.brarevio.viewer.BNViewerActivityHandler;
import com.brarevio.viewer.BNViewerUI;
import com.brarevio.viewer.markup.BNMarkupBean;

import org.greenrobot.eventbus.Subscribe;

public class BNViewerActivity extends AppCompatActivity {
    private BNViewerUI ui;
    private BNViewerActivityHandler mHandler = null;

    /**
     * Entry point for other screens; the handler builds and starts the intent for this class with
     * the document description.
     */
    public static void startActivity(Context context, String document_desc)
    {
        BNViewerActivityHandler.startActivity(context, BNViewerActivity.class, document_desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if(!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }

        super.onCreate(savedInstanceState);
        ui = new BNViewerUI(this::finish);
        ui.setSharingImageHandler((screenImage) -> {
            // The footer adds 480 pixels below the screenshot; for example a 1080x1920 screenshot
            // gives a 1080x2400 bitmap whose footer starts at y=1920.
            Bitmap canvasBmp = Bitmap.createBitmap(screenImage.getWidth(), screenImage.getHeight() + 120 + 360, Bitmap.Config.ARGB_8888);
            // The canvas bitmap, screenshot and QR code all get the same density, so drawBitmap
            // with only a position draws them at pixel size without rescaling.
            canvasBmp.setDensity(1080);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(canvasBmp);
            screenImage.setDensity(1080);
            canvas.drawBitmap(screenImage, 0, 0, paint);
            int bottom_border_begin = screenImage.getHeight();
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, bottom_border_begin, canvasBmp.getWidth(), canvasBmp.getHeight(), paint);
            IBNNativeApp bnNativeApp = BNApplication.getApp().getNative();
            IBNComFileDetail bnComFileDetail = (IBNComFileDetail) bnNativeApp.getComponent("filed");
            Bitmap bnLogoBitmap = BNImageUtil.getBitmapFromVectorDrawable(this.getResources(), R.drawable.ic_logo, 128, 128);
            // The QR code is 472 pixels with the logo inside it; if generation yields null the
            // footer is drawn without it.
            Bitmap QRBitmap = BNQRCode.generate(bnComFileDetail.getLastOpenURL(), 472, bnLogoBitmap);
            int logo_top = bottom_border_begin + 4;
            if(QRBitmap != null) {
                QRBitmap.setDensity(1080);
                canvas.drawBitmap(QRBitmap, 4, logo_top, paint);
            }

            paint.setColor(Color.BLACK);
            paint.setTextSize(96);
            IBNComProjects bnComProjects = (IBNComProjects) bnNativeApp.getComponent("projects");
            String project_name = bnComProjects.getActiveName();
            // Text sits at x=480, right of the QR area; with the footer at 1920, logo_top is 1924
            // and the project name baseline falls at 2020.
            canvas.drawText(project_name, 360 + 120, logo_top + 96, paint);
            int document_top = logo_top + 116;
            paint.setColor(Color.LTGRAY);
            paint.setTextSize(72);
            // Read when a share is requested, after mHandler has been assigned below, so the
            // lambda's use of the field works even though it is defined first.
            BNExtensionDocument bnExtensionDocument = (BNExtensionDocument) mHandler.getExtension("brarevio_documentInfo");
            String document_name = bnExtensionDocument.getName();
            canvas.drawText(document_name, 360 + 120, document_top + 72, paint);
            // Continuing the example, the document name baseline is 2112 and user_top is 2132.
            int user_top = document_top + 92;
            IBNComUser bnComUser = (IBNComUser) bnNativeApp.getComponent("user");
            Bitmap avatar_bitmap = ((BitmapDrawable) bnComUser.getAvatar()).getBitmap();
            avatar_bitmap.setDensity(1080);
            int avatar_size = 120;
            // The avatar is scaled from its full size into a 120x120 box, here spanning y=2132 to
            // 2252.
            canvas.drawBitmap(avatar_bitmap,
                    new Rect(0, 0, avatar_bitmap.getWidth(), avatar_bitmap.getHeight()),
                    new Rect(360 + 120, user_top, 360 + 120 + avatar_size, user_top + avatar_size), paint);
            String user_name = bnComUser.getName();
            int name_offset = 20;
            // The name starts 20 pixels right of the avatar at x=620, with baseline 2224 in the
            // example.
            canvas.drawText(user_name, 360 + 120 + avatar_size + name_offset, user_top + 72 + name_offset, paint);
            // The date baseline lands at 2344 in the example, 56 pixels above the bottom edge of
            // the 2400-pixel bitmap.
            int date_top = user_top + avatar_size + 92;
            String capture_time = BNTimeUtil.formatDate(System.currentTimeMillis(), 2);
            canvas.drawText(capture_time, 360 + 120, date_top, paint);

            return canvasBmp;
        });

        // The subclass only changes the 3D background, passing a light blue top colour and white
        // to the viewer.
        mHandler = new BNViewerActivityHandler(ui) {
            @Override
            protected void on3DBackgroundSetting() {
                int topColor = Color.rgb(191, 232, 252);
                mViewerFragment.getViewer().setBackground(topColor, Color.WHITE);
            }
        };

        mHandler.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The viewer handler is torn down before unregistering, so events can still arrive while
        // it shuts down.
        mHandler.onDestroy();

        if(BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Results are routed by request code to the callback the permission checker registered;
        // codes with no callback are ignored.
        ActivityCompat.OnRequestPermissionsResultCallback
                callback = BNPermissionChecker
                .instance()
                .getRequestPermissionsResultCallback(requestCode);
        if(callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            // Only REQUEST_SYS_SETTING is passed on to the permission checker.
            case BNPermissionChecker.REQUEST_SYS_SETTING:
                BNPermissionChecker.instance().onActivityResult(this, requestCode);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void notifyData(BNEventBean bean) {
        // Only the show-markup event is handled; all other codes are ignored.
        switch (bean.getCode()) {
            case BNEventCode.ACTION_VIEWER_SHOW_MARKUP:
                BNExtensionMarkup bnExtensionMarkup = (BNExtensionMarkup) ui.getExtension("brarevio_Markup");
                BNComWalk comWalk = (BNComWalk) ui.getExtension("bn_Walk");
                // Existing markups are removed first, so an event with empty markup leaves the
                // view cleared and the viewpoint unchanged.
                bnExtensionMarkup.remove();
                BNMarkupBean markupBean = (BNMarkupBean) bean.getT();
                String markup = markupBean.getMarkup();
                String viewPoint = markupBean.getViewPoint();
                if (BNStringUtil.isNotEmpty(markup)) {
                    bnExtensionMarkup.showMarkups(markup);
                    comWalk.setViewPoint(viewPoint);
                }
                break;
            default:
                break;
        }
    }
}
