/*
 * Holds one category's parsed page list; each image sits beside the categoryId it belongs to,
 * named as the JSON keys.
 */
package com.examples.coloringbookadminpanel.model;

import java.util.List;

/**
 * One category's pages: {"data":{"images":[{"image":..,"categoryId":..}]}}.
 */
public class ModelSubCategory {
    public Data data;

    public static class Data {
        public List<Image> images;
    }

    public static class Image {
        public String image;
        public String categoryId;
    }
}
