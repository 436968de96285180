/*
 * Shows the app's update prompt and a generic two-button dialog, keeping each in a static field so
 * click handlers can dismiss it. showUpdate inflates the update layout into a themed Dialog and
 * wires its two buttons. It sizes the window to 85% of the screen width and shows it. Each button
 * records the user's choice under the "appupdate" preference. showDialog shows an FddDialog with a
 * title and message. TestClick dismisses that most recent dialog when its delete cancel or confirm
 * button is clicked.
 */
package com.quavanor.mobile.fdd.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.manager.gray.UpdateRO;
import com.quavanor.mobile.service.UpdataService;

/**
 * 更新提示dialog
 */
public class QuavanorUpdateDialog {

    /**
     * Only the most recent dialog of each kind is held; a later call replaces the reference, so
     * handlers dismiss the newest one.
     */
    private static Dialog    updateDialog;
    private static FddDialog dialog;

    public static void showUpdate(final Activity act, final UpdateRO mVersion) {
        updateDialog = new Dialog(act, R.style.mydialog);
        RelativeLayout mainLayout = (RelativeLayout) act.getLayoutInflater().inflate(R.layout.update_software, null);
        Button btnSure = (Button) mainLayout.findViewById(R.id.btn_update);
        Button btnCancel = (Button) mainLayout.findViewById(R.id.btn_not_now);
        TextView dialog_title = (TextView) mainLayout.findViewById(R.id.dialog_title);
        TextView versionDescTV = (TextView) mainLayout.findViewById(R.id.version_desc);
        dialog_title.setText("检测到新版本");
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Accepting starts UpdataService and stores false under "appupdate"; with no
                // version info the dialog only closes.
                if (mVersion != null) {
                    act.startService(new Intent(act, UpdataService.class));
                    SharedUtil.saveBooleanValue("appupdate", false);
                }
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declining stores true under "appupdate" first; for a forced update it then exits
                // the process with System.exit(0).
                SharedUtil.saveBooleanValue("appupdate", true);
                if (mVersion != null && mVersion.isForce()) {
                    System.exit(0);
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                } else {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                }

            }
        });

        if (mVersion != null) {
            versionDescTV.setText(mVersion.getDesc());
        }

        // Touching outside does not close it, nor does back for a forced update, so the user has
        // to answer a forced update with one of the buttons.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(mVersion == null || !mVersion.isForce());

        updateDialog.setContentView(mainLayout);
        Window dialogWindow = updateDialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 85% of the display width, e.g. a 1080 px display gives 918 px; the height keeps
        // its existing value.
        p.width = (int) (d.getWidth() * 0.85);

        dialogWindow.setAttributes(p);

        updateDialog.show();

    }

    public static void showDialog(Activity act, int layout, String tip, String content, int[] btns, View.OnClickListener clickListener) {
        dialog = new FddDialog(act, layout, btns, clickListener);
        // The dialog is shown before its texts are set. The title and message views are found in
        // FddDialog's view by the dialog_title and dialog_message ids, so the given layout needs
        // both ids.
        dialog.show();
        View view = dialog.getView();
        TextView tipV = (TextView) view.findViewById(R.id.dialog_title);
        tipV.setText(tip);
        TextView contentV = (TextView) view.findViewById(R.id.dialog_message);
        contentV.setText(content);
    }

    public static class TestClick implements View.OnClickListener {

        private int i;

        public TestClick(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            final int mViewId = v.getId();

            // Both ids dismiss the shared dialog the same way; any other view id, or a null
            // dialog, leaves it open.
            if (mViewId == R.id.btn_delete_cancel && dialog != null) {
                dialog.dismiss();
            }
            if (mViewId == R.id.btn_delete_sure && dialog != null) {
                dialog.dismiss();
            }
        }

    }

}
