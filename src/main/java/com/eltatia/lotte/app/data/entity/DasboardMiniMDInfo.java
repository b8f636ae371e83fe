/*
 * Immutable set of dashboard figures: two int counters, three long values each paired with a
 * matching *_target value, and an int ranking.
 */
package com.eltatia.lotte.app.data.entity;

public class DasboardMiniMDInfo {
    public final int store_oos;
    public final int available_oos;
    public final long call;
    public final long call_target;
    public final long work_hour;
    public final long work_hour_target;
    public final int ranking;

    /**
     * Arguments are positional and several share the long type, so swapping call and call_target
     * still compiles.
     */
    public DasboardMiniMDInfo(int store_oos, int available_oos, long call, long call_target, long work_hour, long work_hour_target, int ranking) {
        this.store_oos = store_oos;
        this.available_oos = available_oos;
        this.call = call;
        this.call_target = call_target;
        this.work_hour = work_hour;
        this.work_hour_target = work_hour_target;
        this.ranking = ranking;
    }
}
