/*
 * Mutable data for one settings row: the title, the current value label and the description, which
 * SettingsAdapter shows.
 */
package app.cleaner.ui;

public class SettingItem {
    public String description;
    public String title;
    public String value;

    public SettingItem(String title, String value, String description) {
        this.title = title;
        this.value = value;
        this.description = description;
    }
}
