/*
 * Holds one appointment record as plain fields read through getters. The seven constructor values
 * have no setters. roomId, zoom_link and video_action are filled in afterwards through their
 * setters.
 */
package com.qualanex.ediet.appointment;

// One appointment: id, local date and time, dietitian, type, status and note; upcoming ones also carry the call details.
public class AppointmentHistoryModel {
    private String id, date, time, dietitianName, type, status, notes;
    /**
     * Starts as an empty string rather than null, as zoom_link does. A record whose setters are
     * never called reads back "" for both.
     */
    private String roomId = "";
    String zoom_link = "";
    /**
     * Stays false until setVideo_action is called.
     */
    private boolean video_action;

    public AppointmentHistoryModel(String id, String date, String time, String dietitianName, String type, String status, String notes) {
        this.id = id;
        this.date = date;
        this.time = time;
        this.dietitianName = dietitianName;
        this.type = type;
        this.status = status;
        this.notes = notes;
    }

    public String getId() { return id; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getDietitianName() { return dietitianName; }
    public String getType() { return type; }
    public String getStatus() { return status; }
    public String getNotes() { return notes; }
    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public String getZoom_link() { return zoom_link; }
    public void setZoom_link(String zoom_link) { this.zoom_link = zoom_link; }
    public boolean isVideo_action() { return video_action; }
    public void setVideo_action(boolean video_action) { this.video_action = video_action; }
}
