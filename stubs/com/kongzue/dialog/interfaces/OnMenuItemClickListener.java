// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.interfaces.OnMenuItemClickListener):
// called with the text and index of the tapped BottomMenu item.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
