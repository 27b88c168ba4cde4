package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the android_ad table: the placement code of an ad position. typeId tells the ad
 * groups apart (100 billboard ads in lists, 200 inline article ads); positionId is the slot
 * within the group (1 to 6, and -500 for the sticky ad).
 */
@Entity(tableName = "android_ad")
public class AdItem {
    @PrimaryKey(autoGenerate = true)
    private final int id;
    private final int positionId;
    private final String code;
    private final long receivedTime;
    private final int typeId;

    public AdItem(int id, int positionId, String code, long receivedTime, int typeId) {
        this.id = id;
        this.positionId = positionId;
        this.code = code;
        this.receivedTime = receivedTime;
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public int getPositionId() {
        return positionId;
    }

    /**
     * The ad's position, the same value as getPositionId().
     */
    public int getType() {
        return positionId;
    }

    /**
     * The position an ad row in a list stands for, the same value as getPositionId(): the list
     * finds the ad again by this position.
     */
    public int getPage() {
        return positionId;
    }

    public String getCode() {
        return code;
    }

    /**
     * The placement code, the same value as getCode().
     */
    public String getPlacementId() {
        return code;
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

    public int getTypeId() {
        return typeId;
    }
}
