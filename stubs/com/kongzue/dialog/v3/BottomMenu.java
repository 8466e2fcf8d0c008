// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.v3.BottomMenu): a menu at the bottom of the screen
// listing the given items and a "取消" button; tapping an item dismisses the menu and calls the listener
// with the item's text and index.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {

    private final String[] menuList;
    private final OnMenuItemClickListener onMenuItemClickListener;

    private BottomMenu(AppCompatActivity context, String[] menuList, OnMenuItemClickListener listener) {
        super(context);
        this.menuList = menuList;
        this.onMenuItemClickListener = listener;
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuList, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(context, menuList, listener);
        menu.showDialog();
        return menu;
    }

    @Override
    protected Dialog createDialog() {
        Dialog menu = newBuilder()
                .setItems(menuList, (d, which) -> {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(menuList[which], which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        Window window = menu.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return menu;
    }
}
