package com.galdalio;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The copy that every asset-database manager makes of its prebuilt database: the asset of this
 * name goes to the app's database of the same name. The databases folder is made first, both
 * streams are closed whether or not the copy goes through, and a copy that fails midway is
 * deleted, so that the next start copies again instead of opening a truncated database.
 */
public class AssetDatabase {

    public static void copy(Context context, String name) throws IOException {
        InputStream input = context.getAssets().open(name);
        try {
            File outFile = context.getDatabasePath(name);
            outFile.getParentFile().mkdirs();
            OutputStream output = new FileOutputStream(outFile);
            boolean copied = false;
            try {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
                output.flush();
                copied = true;
            } finally {
                output.close();
                if (!copied) {
                    outFile.delete();
                }
            }
        } finally {
            input.close();
        }
    }
}
