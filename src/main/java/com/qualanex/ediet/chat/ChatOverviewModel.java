package com.qualanex.ediet.chat;

// One row of a chat overview: last message, its time, read flag ("true"/"false"), sender id, name, image and custom id.
// flag is "1" for the private clinic chat and "2" for a group chat; group_id names the chat.
public class ChatOverviewModel {
    private String message, timestamp, read, id, name, image, customId, flag, group_id;

    public ChatOverviewModel() {
    }

    public ChatOverviewModel(String message, String timestamp, String read, String id, String name, String image, String customId) {
        this.message = message;
        this.timestamp = timestamp;
        this.read = read;
        this.id = id;
        this.name = name;
        this.image = image;
        this.customId = customId;
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getRead() { return read; }
    public void setRead(String read) { this.read = read; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCustomId() { return customId; }
    public void setCustomId(String customId) { this.customId = customId; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getGroup_id() { return group_id; }
    public void setGroup_id(String group_id) { this.group_id = group_id; }
}
