package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the zodiac table: a sign's name, its date range and its text.
 */
@Entity(tableName = "zodiac")
public class Zodiac {
    @PrimaryKey
    private final int id;
    private final String time;
    private final String name;
    private final String text;
    private final long receivedTime;

    public Zodiac(int id, String time, String name, String text, long receivedTime) {
        this.id = id;
        this.time = time;
        this.name = name;
        this.text = text;
        this.receivedTime = receivedTime;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    /**
     * The sign's text, the same value as getText().
     */
    public String getBody() {
        return text;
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
}
