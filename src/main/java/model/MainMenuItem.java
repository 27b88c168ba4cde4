package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the main_menu table: a menu entry keyed by its category tid, with its parent tid
 * and position among its siblings.
 */
@Entity(tableName = "main_menu")
public class MainMenuItem {
    @PrimaryKey
    private final int tid;
    private final String title;
    private final int sortOrder;
    private final long receivedTime;
    private final int parentTid;

    public MainMenuItem(int tid, String title, int sortOrder, long receivedTime, int parentTid) {
        this.tid = tid;
        this.title = title;
        this.sortOrder = sortOrder;
        this.receivedTime = receivedTime;
        this.parentTid = parentTid;
    }

    public int getTid() {
        return tid;
    }

    /**
     * The category id of the entry, the same value as getTid().
     */
    public int getId() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    /**
     * When the row was received, the same value as getReceivedTime().
     */
    public long getTimestamp() {
        return receivedTime;
    }

    public int getParentTid() {
        return parentTid;
    }
}
