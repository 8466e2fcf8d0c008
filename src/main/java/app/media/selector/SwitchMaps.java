/*
 * Lookup tables that map each enum constant's ordinal to a small case number, so switches over
 * SelectorStyle and SelectorStatus can branch on fixed ints. Each array is sized to its enum's
 * value count, and any constant not assigned keeps 0, which no case uses.
 */
package app.media.selector;

import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;

// Ordinal-to-case lookup tables for the switches over the media selector enums.
public final class SwitchMaps {
    /**
     * For example, the slot at IMAGE.ordinal() holds 2, so a switch reading
     * MEDIA_TYPE[style.ordinal()] lands on case 2 for IMAGE.
     */
    public static final int[] MEDIA_TYPE = new int[MediaSelectorAdapter.SelectorStyle.values().length];
    public static final int[] UPLOAD_STATUS;
    public static final int[] FAIL_STATUS;
    public static final int[] ITEM_STATUS;

    static {
        MEDIA_TYPE[MediaSelectorAdapter.SelectorStyle.IMAGE_VIDEO.ordinal()] = 1;
        MEDIA_TYPE[MediaSelectorAdapter.SelectorStyle.IMAGE.ordinal()] = 2;
        MEDIA_TYPE[MediaSelectorAdapter.SelectorStyle.VIDEO.ordinal()] = 3;
        // Only UPLOAD_FAIL (1) and DEFAULT (2) are mapped here, so every other status reads 0.
        UPLOAD_STATUS = new int[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.values().length];
        UPLOAD_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.UPLOAD_FAIL.ordinal()] = 1;
        UPLOAD_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.DEFAULT.ordinal()] = 2;
        // COMPRESS_FAIL, UPLOAD_FAIL and DEFAULT get 1 to 3, so the in-progress statuses fall to
        // 0.
        FAIL_STATUS = new int[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.values().length];
        FAIL_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.COMPRESS_FAIL.ordinal()] = 1;
        FAIL_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.UPLOAD_FAIL.ordinal()] = 2;
        FAIL_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.DEFAULT.ordinal()] = 3;
        // Five statuses are numbered 1 to 5 in the order listed.
        ITEM_STATUS = new int[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.values().length];
        ITEM_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.DEFAULT.ordinal()] = 1;
        ITEM_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.COMPRESS_ING.ordinal()] = 2;
        ITEM_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.COMPRESS_FAIL.ordinal()] = 3;
        ITEM_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.UPLOAD_ING.ordinal()] = 4;
        ITEM_STATUS[MediaSelectorAdapter.MediaSelectorItem.SelectorStatus.UPLOAD_FAIL.ordinal()] = 5;
    }
}
