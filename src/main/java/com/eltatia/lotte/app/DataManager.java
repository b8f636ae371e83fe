package com.eltatia.lotte.app;

/**
 * Data shared between screens for the running session: the product lists of the chosen outlet
 * (parallel arrays, same index = same product), the nearby outlets of the last check-in search,
 * and the last notification.
 */
public class DataManager {

    // Own products: code, name, display text, price, brand id.
    public static String[] KODE = new String[0];
    public static String[] NAME = new String[0];
    public static String[] GABUNGAN = new String[0];
    public static String[] HARGA = new String[0];
    public static String[] IDBRAND = new String[0];

    // Competitor products.
    public static String[] KODE_COMP = new String[0];
    public static String[] NAME_COMP = new String[0];
    public static String[] GABUNGAN_COMP = new String[0];

    // Nearby outlets found by CheckIn; null until a search has run.
    public static String[] aBARCODE;
    public static String[] adistanceG;
    public static String[] adateN;
    public static String[] atimeN;
    public static String[] anamaOutlet;
    public static String[] anamaArea;
    public static String[] anamaAccount;
    public static String[] anamaProvinsi;
    public static String[] GAB;

    // Last received notification, shown by NoticActivity.
    public static String judul = "";
    public static String msg = "";

    // Set to 1 when SetResult hands off to the camera app.
    public static int NN = 0;
}
