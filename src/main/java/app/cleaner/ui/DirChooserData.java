/*
 * Serializable pair of folder paths and a mode number, passed between screens as an intent extra.
 */
package app.cleaner.ui;

import java.io.Serializable;
import java.util.List;

public class DirChooserData implements Serializable {
    public List<String> dirs;
    public int mode;

    public DirChooserData(List<String> dirs, int mode) {
        this.dirs = dirs;
        this.mode = mode;
    }
}
