/*
 * Serializable so a round can travel in an Intent or Bundle; ApiService returns this same type for
 * both the timed sale rounds and the half-fare rounds.
 */
package com.ralrenix.shoppingguide.model;

import java.io.Serializable;

/**
 * One round of a timed sale: its id, start time, the label shown on its tab (round_show) and its
 * status.
 */
public class RushBuyRoundBean implements Serializable {
    private String id;
    /**
     * The start time stays the server's text; nothing here parses it.
     */
    private String time;
    /**
     * The underscore name stays because Gson maps JSON keys to field names as written.
     */
    private String round_show;
    /**
     * A server code that reads 0 when the JSON omits it.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
