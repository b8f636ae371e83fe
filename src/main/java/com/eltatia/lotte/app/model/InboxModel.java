/*
 * Immutable message of four strings that can be passed between Android components as a Parcelable:
 * writeToParcel flattens the fields, and CREATOR rebuilds an instance through the Parcel
 * constructor.
 */
package com.eltatia.lotte.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InboxModel implements Parcelable {

    public final String title, content, datetime,from;

    public InboxModel(String title, String content, String datetime, String from) {
        this.title = title;
        this.content = content;
        this.datetime = datetime;
        this.from = from;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them (title, content, datetime,
     * from); changing one order without the other puts values in the wrong fields.
     */
    protected InboxModel(Parcel in) {
        title = in.readString();
        content = in.readString();
        datetime = in.readString();
        from = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(datetime);
        dest.writeString(from);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this creator to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<InboxModel> CREATOR = new Creator<InboxModel>() {
        @Override
        public InboxModel createFromParcel(Parcel in) {
            return new InboxModel(in);
        }

        @Override
        public InboxModel[] newArray(int size) {
            return new InboxModel[size];
        }
    };
}
