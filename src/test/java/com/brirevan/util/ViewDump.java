/*
 * Test helper that records what a view hierarchy shows. texts walks the visible views depth first
 * in child order and gathers the non-empty texts of TextViews. png lays the view out if needed,
 * draws it on white and saves it as a PNG in the relative directory target. print calls png first
 * and then texts, and writes both results to standard output.
 */
package com.brirevan.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * For the start classes: the texts a view shows, and a PNG of it under target/.
 */
public final class ViewDump {

    private ViewDump() {
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * A view that is not VISIBLE is skipped together with all of its children, so text under a
     * GONE or INVISIBLE parent never appears in the list.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The two checks are independent, so a view that is both a TextView and a ViewGroup gives
        // its own text first and then its children's texts.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays the view out at the given width if nothing has, draws it on white and writes target/name.png. */
    public static File png(View view, String name, int width) throws IOException {
        // Only a view that has no size yet is measured, with an exact width and an unbounded
        // height, so its height follows its content. A view that is already laid out keeps its
        // size and ignores the width argument.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // The height is clamped to at least 1 because createBitmap rejects a zero dimension. The
        // width is not clamped, so it must come out positive.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist for FileOutputStream to open the file.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static void print(String what, View view, String name, int width) throws IOException {
        File picture = png(view, name, width);
        System.out.println(what + ": " + texts(view));
        System.out.println("  picture: " + picture.getPath());
    }
}
