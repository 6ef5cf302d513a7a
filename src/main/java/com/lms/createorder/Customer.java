/*
 * Immutable pair of an id and a title. getName and getTitle both return the title.
 */
package com.lms.createorder;

/**
 * One entry of the customer title lists: its id (the list position) and its text.
 */
public class Customer {

    private String id;
    private String title;

    public Customer(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }
}
