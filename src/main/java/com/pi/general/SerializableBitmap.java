/*
 * Makes a Bitmap serializable by writing it as JPEG bytes through custom writeObject and
 * readObject hooks. On read, those bytes are decoded into a new Bitmap.
 */
package com.pi.general;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializes the bitmap as JPEG, which is lossy, so it is only recommended
 * for images that are imperfect anyways
 */
public class SerializableBitmap implements Serializable {
    private Bitmap bitmap;
    /**
     * Passed as the JPEG quality, 100 being the top of its 0 to 100 range.
     */
    private static final int LOSSLESS_COMPRESSION_QUALITY = 100;

    public SerializableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, LOSSLESS_COMPRESSION_QUALITY, stream);
        byte[] byteArray = stream.toByteArray();
        // No length prefix is written, so readObject reads byte by byte until read returns -1.
        out.write(byteArray, 0, byteArray.length);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int lastSeen;

        while((lastSeen = in.read()) != -1){
            buffer.write(lastSeen);
        }

        byte[] byteArray = buffer.toByteArray();
        // decodeByteArray returns null when the bytes cannot be decoded, which leaves getBitmap
        // returning null.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
