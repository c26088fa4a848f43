/*
 * Data of the reply to ApiHelper.getShareHistory; every field is getter-only, so Gson fills them
 * by reflection, and a missing list comes out null rather than empty.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * Reply to the share history call: one page of share records, each with its month and status code.
 */
public class ShareHistoryListResponse {

    private List<ShareRecord> list;

    public List<ShareRecord> getList() {
        return list;
    }

    public static class ShareRecord {

        private String id;
        private String date;
        /**
         * The status code is kept as a string, not a number.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }
    }
}
