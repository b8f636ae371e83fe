/*
 * Immutable set of dashboard figures like the MD variant, but with target and achivement in place
 * of the two int counters. Every amount except ranking is a long.
 */
package com.eltatia.lotte.app.data.entity;

public class DasboardMiniSPGInfo {
    public final long target;
    public final long achivement;
    public final long call;
    public final long call_target;
    public final long work_hour;
    public final long work_hour_target;
    public final int ranking;

    public DasboardMiniSPGInfo(long target, long achivement, long call, long call_target, long work_hour, long work_hour_target, int ranking) {
        this.target = target;
        this.achivement = achivement;
        this.call = call;
        this.call_target = call_target;
        this.work_hour = work_hour;
        this.work_hour_target = work_hour_target;
        this.ranking = ranking;
    }
}
