// Stand-in for CameraSDK's ImageFilterTools: the picture filter kinds and a colour-matrix apply on a Bitmap.
package com.muzhi.camerasdk.library.filter.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageFilterTools {

    /** Each kind is a 4x5 colour matrix over R, G, B, A (0..255), rows as in android.graphics.ColorMatrix. */
    public enum FilterType {
        NORMAL(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0}),
        GRAYSCALE(new float[]{
                .299f, .587f, .114f, 0, 0,
                .299f, .587f, .114f, 0, 0,
                .299f, .587f, .114f, 0, 0}),
        SEPIA(new float[]{
                .393f, .769f, .189f, 0, 0,
                .349f, .686f, .168f, 0, 0,
                .272f, .534f, .131f, 0, 0}),
        INVERT(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255}),
        VINTAGE(new float[]{
                .6f, .3f, .1f, 0, 30,
                .2f, .7f, .1f, 0, 20,
                .2f, .3f, .4f, 0, 10}),
        WARM(new float[]{
                1.1f, 0, 0, 0, 10,
                0, 1, 0, 0, 0,
                0, 0, .85f, 0, 0}),
        COOL(new float[]{
                .85f, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1.1f, 0, 10}),
        BRIGHTEN(new float[]{
                1, 0, 0, 0, 40,
                0, 1, 0, 0, 40,
                0, 0, 1, 0, 40}),
        DARKEN(new float[]{
                .7f, 0, 0, 0, 0,
                0, .7f, 0, 0, 0,
                0, 0, .7f, 0, 0}),
        HIGH_CONTRAST(new float[]{
                1.4f, 0, 0, 0, -51,
                0, 1.4f, 0, 0, -51,
                0, 0, 1.4f, 0, -51}),
        SATURATE(new float[]{
                1.472f, -.429f, -.043f, 0, 0,
                -.128f, 1.171f, -.043f, 0, 0,
                -.128f, -.429f, 1.557f, 0, 0}),
        DESATURATE(new float[]{
                .528f, .429f, .043f, 0, 0,
                .128f, .829f, .043f, 0, 0,
                .128f, .429f, .443f, 0, 0});

        final float[] m;

        FilterType(float[] rgb) {
            m = rgb;
        }
    }

    /** Returns a new ARGB_8888 bitmap: src with the kind's colour matrix applied to every pixel (null or NORMAL copies). */
    public static Bitmap apply(Bitmap src, FilterType type) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        if (type != null && type != FilterType.NORMAL) {
            float[] m = type.m;
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int r = Color.red(c);
                int g = Color.green(c);
                int b = Color.blue(c);
                pixels[i] = Color.argb(Color.alpha(c),
                        clamp(m[0] * r + m[1] * g + m[2] * b + m[4]),
                        clamp(m[5] * r + m[6] * g + m[7] * b + m[9]),
                        clamp(m[10] * r + m[11] * g + m[12] * b + m[14]));
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
