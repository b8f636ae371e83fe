/*
 * Holds the StockLastInfo list that ServiceAPI.getStockLast declares as its reply, in one final
 * field.
 */
package com.eltatia.lotte.app.data.response;

import com.eltatia.lotte.app.data.entity.StockLastInfo;

import java.util.List;

public class StockLastResponse {
    public final List<StockLastInfo> value;

    public StockLastResponse(List<StockLastInfo> value) {
        this.value = value;
    }
}
