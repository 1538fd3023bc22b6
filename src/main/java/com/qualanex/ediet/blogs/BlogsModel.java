package com.qualanex.ediet.blogs;

import java.util.ArrayList;

// One feed entry (blog, recipe or video): id, title, link (the video id for videos), image, author, description, tags and feed type.
public class BlogsModel {
    private String id, title, link, imageLink, author, description, type;
    private ArrayList<String> tags;
    private String main_image;

    public BlogsModel(String id, String title, String link, String imageLink, String author, String description, ArrayList<String> tags) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.imageLink = imageLink;
        this.author = author;
        this.description = description;
        this.tags = tags;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getLink() { return link; }
    public String getImageLink() { return imageLink; }
    public void setImageLink(String imageLink) { this.imageLink = imageLink; }
    public String getDescription() { return description; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMain_image() { return main_image; }
}
