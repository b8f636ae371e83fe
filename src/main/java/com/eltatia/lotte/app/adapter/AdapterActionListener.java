package com.eltatia.lotte.app.adapter;

/**
 * Receives a clicked row's position and the object shown in it.
 */
public interface AdapterActionListener {
    public void onItemClickListener(int posisi, Object data);
}
