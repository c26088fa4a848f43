/*
 * Holds a level-one category and its level-two children as plain fields with getters only. Both
 * classes are Serializable because CategoryLevel2Fg passes a CategoryLevel1 through a fragment
 * Bundle, and that carries the whole tree, children included.
 */
package com.ralrenix.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-one category with its level-two children.
 */
public class CategoryLevel1 implements Serializable {
    private String id;
    private String name;
    private String image;
    /**
     * May be null; CategoryLevel2Fg treats null as no children.
     */
    private List<CategoryLevel2> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }

    /**
     * A level-two entry. Its name becomes the search word, and its image, when not empty, shows in
     * the grid cell.
     */
    public static class CategoryLevel2 implements Serializable {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
