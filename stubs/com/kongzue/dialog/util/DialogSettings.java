// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.util.DialogSettings): the global dialog settings the
// app sets. theme picks the light or dark platform dialog theme; modalDialog shows dialogs one at a time
// (a dialog shown while another is open waits until that one is dismissed). isUseBlur and style are kept
// but not drawn: the stand-in renders platform AlertDialogs.
package com.kongzue.dialog.util;

public final class DialogSettings {

    public enum STYLE { STYLE_MATERIAL, STYLE_IOS }

    public enum THEME { LIGHT, DARK }

    public static boolean isUseBlur = false;
    public static boolean modalDialog = false;
    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;

    private DialogSettings() {
    }

    /** The real library prepares its blur renderer here; the stand-in has nothing to prepare. */
    public static void init() {
    }
}
