/*
 * Static helpers for short messages: a Toast on any Context, a Snackbar anchored on an activity's
 * content view, and a list dialog whose item and cancel callbacks run before it dismisses itself.
 */
package com.selletor.dataanalyse.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

/**
 * 提示工具:Toast、Snackbar 和列表对话框
 */
public class TipsUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(Activity activity, String text) {
        // Anchoring on android.R.id.content needs the activity's content view to be set already,
        // or findViewById returns null.
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 显示一个列表对话框,选中一项或点取消后关闭
     */
    public static void showListDialog(Activity activity, String title, ListAdapter adapter, String cancelText, boolean cancelable,
                                      final View.OnClickListener onCancel, final AdapterView.OnItemClickListener onItem) {
        // The builder gets a null item listener; the real one is set on the list view below so
        // that it can call onItem first and then dismiss. Both onItem and onCancel must be
        // non-null, as they are called without a check.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setAdapter(adapter, null)
                .setNegativeButton(cancelText, null)
                .setCancelable(cancelable)
                .create();
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItem.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
        // show() must come before getButton, because the dialog creates its buttons only when
        // shown; earlier, getButton returns null.
        dialog.show();
        // Replacing the negative button's click listener drops the dialog's built-in dismiss on
        // that button, hence the explicit dismiss after onCancel.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel.onClick(v);
                dialog.dismiss();
            }
        });
    }
}
