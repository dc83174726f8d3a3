/*
 * Holds the parsed category list with field names matching the JSON keys; inside this class
 * Category means the nested type, not the BMI class.
 */
package com.examples.coloringbookadminpanel.model;

import java.util.List;

/**
 * The server's category list: {"data":{"category":[{"categoryId":..,"name":..}]}}.
 */
public class ModelCategory {
    public Data data;

    public static class Data {
        public List<Category> category;
    }

    public static class Category {
        public String categoryId;
        public String name;
    }
}
