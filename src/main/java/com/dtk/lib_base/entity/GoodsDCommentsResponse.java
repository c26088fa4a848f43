/*
 * Plain data holder that Gson builds from the data of a comments reply, reached through BaseResult
 * in ApiService.getGoodsComments; the two nested classes each describe one keyword or one comment.
 * The getters hand back the stored lists themselves, with no copy, so a caller that changes a
 * returned list changes this object too. A list the JSON leaves out stays null rather than empty.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods item's comments: the keywords buyers used most (with how often) and the comments.
 */
public class GoodsDCommentsResponse {
    private List<Keyword> keywords;
    private List<Comment> comments;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<Keyword> keywords) {
        this.keywords = keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public static class Keyword {
        private String word;
        /**
         * 0 when the JSON leaves the count out.
         */
        private int count;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public static class Comment {
        private String user;
        private String text;
        /**
         * Kept as the server's text; nothing here parses it as a date.
         */
        private String date;
        /**
         * Picture addresses as strings; null, not an empty list, when the JSON has none.
         */
        private List<String> pictures;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }
    }
}
