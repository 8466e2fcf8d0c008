/*
 * Holds a log tag, an array of attached file strings and a header for those files. Every field
 * stays public and mutable after construction.
 */
package app.tip;

import androidx.annotation.NonNull;

public final class LogConfig {

    /**
     * 日志tag
     */
    public String tag;

    /**
     * 日志附加文件
     */
    public String[] files;

    /**
     * 附加文件头
     */
    public String header;

    /**
     * The fileHead argument is stored in header.
     */
    public LogConfig(@NonNull String tag, String[] files, @NonNull String fileHead) {
        this.tag = tag;
        this.files = files;
        this.header = fileHead;
    }

}
