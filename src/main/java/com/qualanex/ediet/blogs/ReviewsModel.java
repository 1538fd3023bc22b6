package com.qualanex.ediet.blogs;

// One testimonial: who wrote it, their picture, the HTML content, a rating, and a title and description.
public class ReviewsModel {
    private String name, image, review;
    private float rating;
    private String title = "", description = "";

    public ReviewsModel(String name, String image, String review, float rating) {
        this.name = name;
        this.image = image;
        this.review = review;
        this.rating = rating;
    }

    public String getName() { return name; }
    public String getImage() { return image; }
    public String getReview() { return review; }
    public float getRating() { return rating; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
