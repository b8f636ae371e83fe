package com.eltatia.lotte.app.utils;

import android.graphics.Color;

import java.util.Random;

public class ColorUtils {

    private static final Random RANDOM = new Random();

    /** An opaque colour, each channel kept below 200 so it stays visible on a white card. */
    public static int getRandomColor() {
        return Color.rgb(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200));
    }
}
