/*
 * Holds one chat message as a plain bean: each of its ten fields has a getter and a setter, so a
 * message can be built empty and filled field by field, or made from the five core values at once.
 * ChatActivity passes such objects to the fragment's pushMessageToFirebase.
 */
package com.qualanex.ediet.chat;

// One chat message (or, with a null sender, a date banner). fileflag: "0" text, "1" image, "2" pdf, "3" video, "4" audio.
public class ChatMessageModel {
    /**
     * key, replyKey, replyMessage and unread are not set by the five-value constructor and stay
     * null until their setters run.
     */
    private String sender, message, timestamp, imageurl, fileflag, key, replyKey, replyMessage, unread;
    /**
     * Public and also reachable through isHighlight and setHighlight; it starts false.
     */
    public boolean highlight;

    /**
     * Leaves every field null and highlight false, for code that builds a message through its
     * setters, such as bean-style mappers like the Firebase database client.
     */
    public ChatMessageModel() {
    }

    public ChatMessageModel(String sender, String message, String timestamp, String imageurl, String fileflag) {
        this.sender = sender;
        this.message = message;
        this.timestamp = timestamp;
        this.imageurl = imageurl;
        this.fileflag = fileflag;
    }

    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getImageurl() { return imageurl; }
    public void setImageurl(String imageurl) { this.imageurl = imageurl; }
    public String getFileflag() { return fileflag; }
    public void setFileflag(String fileflag) { this.fileflag = fileflag; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getReplyKey() { return replyKey; }
    public void setReplyKey(String replyKey) { this.replyKey = replyKey; }
    public String getReplyMessage() { return replyMessage; }
    public void setReplyMessage(String replyMessage) { this.replyMessage = replyMessage; }
    public String getUnread() { return unread; }
    public void setUnread(String unread) { this.unread = unread; }
    public boolean isHighlight() { return highlight; }
    public void setHighlight(boolean highlight) { this.highlight = highlight; }
}
