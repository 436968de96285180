/*
 * Builds a loading dialog that shows an animated image and a message inside a fixed-size window
 * centred vertically. The two-argument form makes the dialog cancelable. The dialog is returned
 * without being shown, so the caller decides when to show and dismiss it.
 */
package com.quavanor.mobile.fdd.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.AndroidUtils;

public class FDDDialogShow {
    public static Dialog createWaitDialog(Context context,
                                          String msg) {
        return  createWaitDialog(context, msg, true);
    }

    public static Dialog createWaitDialog(Context context,
                                          String msg, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.wait_dialog, null);

        ImageView imageView = (ImageView) v.findViewById(R.id.wait_img);
        TextView text = (TextView) v.findViewById(R.id.wait_text);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.wait_animation);
        // The animation starts on the image before the dialog is shown, so it is already running
        // when the window appears.
        imageView.startAnimation(hyperspaceJumpAnimation);

        text.setText(msg);

        dialog.setCancelable(cancelable);
        // The content fills the window, and the window's own size is then fixed below.
        dialog.setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);

        // The window's width and height come from AndroidUtils.dip2px applied to 250 and 80 with
        // this context.
        window.setLayout(AndroidUtils.dip2px(context, 250.0F),
                AndroidUtils.dip2px(context, 80.0F));

        return dialog;
    }
}
