package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the article_comments table: a comment on the article nid, in its list position.
 */
@Entity(tableName = "article_comments")
public class CommentEntity {
    @PrimaryKey(autoGenerate = true)
    private final int id;
    private final long nid;
    private final String name;
    private final String commentBody;
    private final String subject;
    private final String createdTimeDesc;
    private final int voteUp;
    private final int voteDown;
    private final int sortOrder;
    private final long receivedTime;

    public CommentEntity(int id, long nid, String name, String commentBody, String subject, String createdTimeDesc, int voteUp, int voteDown, int sortOrder, long receivedTime) {
        this.id = id;
        this.nid = nid;
        this.name = name;
        this.commentBody = commentBody;
        this.subject = subject;
        this.createdTimeDesc = createdTimeDesc;
        this.voteUp = voteUp;
        this.voteDown = voteDown;
        this.sortOrder = sortOrder;
        this.receivedTime = receivedTime;
    }

    public int getId() {
        return id;
    }

    public long getNid() {
        return nid;
    }

    public String getName() {
        return name;
    }

    public String getCommentBody() {
        return commentBody;
    }

    /**
     * The comment's text, the same value as getCommentBody().
     */
    public String getBody() {
        return commentBody;
    }

    public String getSubject() {
        return subject;
    }

    public String getCreatedTimeDesc() {
        return createdTimeDesc;
    }

    /**
     * The comment's time as the server wrote it, the same value as getCreatedTimeDesc().
     */
    public String getTime() {
        return createdTimeDesc;
    }

    public int getVoteUp() {
        return voteUp;
    }

    public int getVoteDown() {
        return voteDown;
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
}
