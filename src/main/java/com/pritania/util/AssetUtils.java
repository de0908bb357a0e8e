/*
 * Loads a whole file from the app's assets through the application context and decodes it as UTF-8
 * text. An open or read failure is printed and yields an empty string, so callers can't tell a
 * missing asset from an empty one.
 */
package com.pritania.util;

import com.pritania.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text asset of the app.
 */
public class AssetUtils {

    public static String getJson(String fileName) {
        try (InputStream in = MyApplication.getAppContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
