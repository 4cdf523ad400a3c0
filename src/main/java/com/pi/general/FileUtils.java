package com.pi.general;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class FileUtils {

    /**
     * Writes the given string of data to a new file in a subdirectory
     * of the external storage directory.
     *
     * @param externalFileName  The filename to use in the external directory
     * @param data  The data to write
     * @param externalSubDirectory The external directory to write data to
     * @throws IOException If failed to write file, or get writable external directory
     */
    public static void writeToFile(@NonNull String externalFileName,
                                   @NonNull String data,
                                   @NonNull String externalSubDirectory)
            throws IOException {
        // createNewFile fails if the file already exists, so this call never overwrites a file.
        File file = getExternalFile(externalFileName, externalSubDirectory);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(data.getBytes());
        } finally {
            fos.close();
        }
    }

    /**
     * Creates a new empty file by the given name in the given subdirectory
     * of the external storage directory, creating the directory if needed.
     *
     * @param fileName the name of the file to create
     * @param externalPrivateDirectory The external directory to create the file in.
     *                                 Failing to create a new file (for example because
     *                                 it already exists) will trigger an IOException
     * @throws IOException if the file could not be created, or external files are not writable
     * @return The newly created file
     */
    @NonNull
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static File getExternalFile(@NonNull String fileName, @NonNull String externalPrivateDirectory)
            throws IOException {
        // Storage must be mounted, not read-only; other states throw.
        if (!isExternalStorageWritable())
            throw new IOException("External storage not writable");


        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + externalPrivateDirectory);
        // The result is ignored; a failed mkdirs surfaces as a failure in createNewFile.
        directory.mkdirs();

        File file = new File(directory.getPath() + File.separator + fileName);
        if (!file.createNewFile())
            throw new IOException("Failed to write file");

        return file;
    }

    /**
     * Determines if external storage is writable to the virtual filesystem
     */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Line breaks are dropped as lines are joined, which is fine for JSON but not for text where
     * line breaks matter. Returns null on any read failure.
     */
    public static String readAssetFile(Context context, int rawId) {
        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = context.getResources().openRawResource(rawId);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
            return buf.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same as the raw resource version above, reading from assets by path instead; returns null on
     * failure.
     */
    public static String readAssetFile(Context context, String name) {
        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = context.getAssets().open(name);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
            return buf.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void writeObjectToFile(Context context, Serializable data, String filename) throws IOException {
        // The old file is deleted first, so a failed write leaves no file at all rather than the
        // old contents, and the failure is thrown to the caller.
        context.deleteFile(filename);
        ObjectOutputStream objectOutputStream = null;

        try {
            FileOutputStream fileOutput = context.openFileOutput(filename, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutput);
            objectOutputStream.writeObject(data);
            // sync forces the bytes to disk before close, so a crash soon after still leaves the
            // data written.
            fileOutput.getFD().sync();
        } catch (IOException io) {
            io.printStackTrace();
            throw io;
        } finally {
            if (objectOutputStream != null)
                try {
                    objectOutputStream.close();
                } catch (IOException ignored) {
                }
        }
    }

    /**
     * Returns null when the file is missing, cannot be read or names an unknown class. Callers
     * must check for null and cast the result.
     */
    public static  Serializable readObjectFromFile(Context context, String filename) {
        Serializable data = null;
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInput = null;

        try {
            fileInput = context.getApplicationContext().openFileInput(filename);
            objectInputStream = new ObjectInputStream(fileInput);
            data = (Serializable) objectInputStream.readObject();

        } catch (IOException io) {
            io.printStackTrace();
        } catch (ClassNotFoundException c) {
            c.printStackTrace();
        } finally {
            if (objectInputStream != null)
                try {
                    objectInputStream.close();
                } catch (IOException ignored) {}
            else if (fileInput != null)
                try {
                    fileInput.close();
                } catch (IOException ignored) {}
        }

        return data;
    }

    public static boolean deleteFile(Context context, String filename) {
        return context.deleteFile(filename);
    }

    public static boolean fileExists(Context context, String fileName) {
        // fileList only covers the app's private files directory, the same place writeObjectToFile
        // uses.
        String[] files = context.fileList();
        for (String file : files) {
            if (file.equals(fileName)) {
                return true;
            }
        }
        return false;
    }
}
