/*
 * Keeps each conversation's messages as one JSON text file, chat_<id>.json, in the app's files
 * directory, with file() as the single place the name is built. createFile writes only when no
 * file exists yet, saveData overwrites the whole file as UTF-8, and getData reads it back whole. A
 * missing or unreadable file reads as "[]", and write errors are printed and dropped.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One JSON file of messages per conversation id, in the app's files.
 */
public class MyJSON {
    private static File file(Context context, String id) {
        return new File(context.getFilesDir(), "chat_" + id + ".json");
    }

    /**
     * Writes the first content of a new chat; a chat that already has its file keeps it.
     */
    public static void createFile(Context context, String json, String id) {
        if (!file(context, id).exists()) {
            saveData(context, json, id);
        }
    }

    public static void saveData(Context context, String json, String id) {
        try (FileOutputStream out = new FileOutputStream(file(context, id))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getData(Context context, String id) {
        File f = file(context, id);
        if (!f.exists()) {
            return "[]";
        }
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int read = 0;
            while (read < data.length) {
                // read can return fewer bytes than asked, so each pass fills the buffer from the
                // offset already reached.
                read += in.read(data, read, data.length - read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "[]";
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
