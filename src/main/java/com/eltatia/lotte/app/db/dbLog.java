/*
 * LitePal row holding one log entry as three Strings: logName, logTgl and logOutlet. No field is
 * unique, so identical entries can be saved more than once, and logTgl is text with no date
 * parsing.
 */
package com.eltatia.lotte.app.db;

import org.litepal.crud.DataSupport;

public class dbLog extends DataSupport {
    private String logName;
    private String logTgl;
    private String logOutlet;

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public String getLogTgl() {
        return logTgl;
    }

    public void setLogTgl(String logTgl) {
        this.logTgl = logTgl;
    }

    public String getLogOutlet() {
        return logOutlet;
    }

    public void setLogOutlet(String logOutlet) {
        this.logOutlet = logOutlet;
    }
}
