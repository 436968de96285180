/**
 * Stand-in for the com.magic library's UITool: shows a short message as a toast.
 */
package com.magic.util;

import android.content.Context;
import android.widget.Toast;

public class UITool {

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
