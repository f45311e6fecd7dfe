/*
 * Extracts a zip archive from a file or an input stream into a subdirectory of the app cache,
 * wrapping the source in ZipDecryptInputStream with a fixed password string before reading it as a
 * ZipInputStream. Each constructor fixes the root path, the source and the folder name. unzip
 * reads a file source twice, once to count the file entries and once to extract them, and posts
 * progress to the dialog through the activity. unzipwithout_runui accepts either source and
 * touches no UI. Every entry name goes through _entryFile before anything is created or written,
 * and _dirChecker creates each missing directory.
 */
package com.galdalio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a password-protected zip archive into the app cache under Pediatric_Oncall, optionally
 * reporting progress on a ProgressDialog.
 */
public class Decompress {
    private static final String TAG = "UNZIPUTIL";
    TextView tv;
    /**
     * filecount, cnt and progress are fields because the Runnables posted to the UI thread read
     * them; each Runnable shows whatever value the field holds when it runs.
     */
    int filecount;
    int cnt;
    double progress;
    ProgressDialog UpdateProgress;
    /**
     * Always ends with a separator, so folder names can be appended directly; entry names are
     * resolved against it in _entryFile.
     */
    private String ROOT_LOCATION = "";
    private File _zipFile;
    private InputStream _zipFileStream;
    private Context context;
    private Activity activity;
    /**
     * May hold several folder names separated by commas; see the split in the extraction loop.
     */
    private String folder_name;

    /**
     * Only this constructor sets the activity and the dialog, and unzip uses both, so unzip needs
     * an object built here; TEMPTEMP becomes folder_name.
     */
    public Decompress(Context ConText, File zipFile, ProgressDialog UpdateProgress, Activity activity, String TEMPTEMP) {
        // Both branches build the same path: the cache directory followed by Pediatric_Oncall/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            ROOT_LOCATION = ConText.getCacheDir().getPath().toString() + "/Pediatric_Oncall/";
        }
        else
        {
            ROOT_LOCATION = ConText.getCacheDir().getPath().toString() + "/Pediatric_Oncall/";
        }
        _zipFile = zipFile;
        context = ConText;
        this.UpdateProgress = UpdateProgress;
        this.activity = activity;
        folder_name = TEMPTEMP;
        _dirChecker("");
    }

    /**
     * Leaves the activity and the dialog unset, so objects built here are meant for
     * unzipwithout_runui.
     */
    public Decompress(Context ConText, File zipFile, String FolderName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            ROOT_LOCATION = ConText.getCacheDir().getPath() + "/Pediatric_Oncall/";
        }
        else
        {
            ROOT_LOCATION = ConText.getCacheDir().getPath() + "/Pediatric_Oncall/";
        }
        _zipFile = zipFile;
        context = ConText;
        folder_name = FolderName;
        _dirChecker("");
    }

    /**
     * _zipFile stays null, so only unzipwithout_runui can read this source, and it then extracts
     * without an entry count.
     */
    public Decompress(Context ConText, InputStream zipFileInputStream, String FolderName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            ROOT_LOCATION = ConText.getCacheDir().getPath() + "/Pediatric_Oncall/";
        }
        else
        {
            ROOT_LOCATION = ConText.getCacheDir().getPath() + "/Pediatric_Oncall/";
        }
        _zipFileStream = zipFileInputStream;
        context = ConText;
        folder_name = FolderName;
        _dirChecker("");
    }

    // Counts the non-directory entries of the archive
    public int getcount(ZipInputStream z) throws IOException {
        int count = 0;
        ZipEntry ze;
        while ((ze = z.getNextEntry()) != null) {
            if (!ze.isDirectory()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Dialog updates are posted with runOnUiThread, so this can run on a background thread. Any
     * exception is logged and thrown on as a FileNotFoundException, which callers take as a failed
     * update, as they do a package file that is missing.
     */
    public void unzip() throws FileNotFoundException {
        try {

            Log.i(TAG, "Starting to unzip::" + _zipFile + "::" + _zipFileStream);
            // Resets the dialog before the counting pass, which can take a while on a large
            // archive.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpdateProgress.setMessage("Preparing to Unzip your items...");
                    UpdateProgress.setProgress(0);

                }
            });
            Log.d("finnnnn", "if");
            // Two independent streams over the same file are needed because getcount consumes the
            // one it reads.
            FileInputStream file = new FileInputStream(_zipFile);
            Log.d("finnnnn", "ifer");
            FileInputStream file1 = new FileInputStream(_zipFile);
            ZipDecryptInputStream unzip1 = new ZipDecryptInputStream(file, "<zip-password>");
            ZipDecryptInputStream unzip2 = new ZipDecryptInputStream(file1, "<zip-password>");


            ZipInputStream zis = new ZipInputStream(unzip1);
            try {
            // A second stream over the same file is used only to count the entries
            filecount = getcount(new ZipInputStream(unzip2));
            Log.d("filecount", filecount + "");
            // Starting at 1 makes the first message read "1/n" while the first file is being
            // written.
            cnt = 1;
            ZipEntry ze;

            while ((ze = zis.getNextEntry()) != null) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateProgress.setMessage("Unzipping your package items (" + cnt + "/" + filecount + ")...");
                    }
                });

                Log.d("Unzipping", "Unzipping your package items (" + cnt + "/" + filecount + ")...");
                // For example, with cnt 3 and filecount 4 this gives 75.0, which the dialog shows
                // as 75. cnt advances only on file entries, so it stays in step with getcount,
                // which also skips directories.
                progress = (100 * ((double) cnt / filecount));


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateProgress.setProgress((int) progress);
                    }
                });



                Log.v(TAG, "Unzipping " + ze.getName());
                // A directory entry is only checked against the root and created; it does not
                // advance the counter.
                if (ze.isDirectory()) {
                    Log.d("inside", "if");
                    _dirChecker(_entryFile(ze.getName()).getPath());
                } else {
                    Log.d("inside", "else");
                    // For example, "a, b" creates Pediatric_Oncall/a and Pediatric_Oncall/b. Names are
                    // trimmed after splitting.
                    if (folder_name.contains(",")) {
                        String a1[] = folder_name.split(",");
                        int index = 0;
                        for (index = 0; index < a1.length; index++) {
                            _dirChecker(ROOT_LOCATION + a1[index].trim());
                        }
                    } else {
                        _dirChecker(ROOT_LOCATION + folder_name);
                    }
                    // The entry path is validated before the output file is opened, and its parent
                    // is created because a file entry can arrive before its directory entry, or
                    // with no directory entry at all.
                    File outFile = _entryFile(ze.getName());
                    _dirChecker(outFile.getParent());
                    FileOutputStream fout = new FileOutputStream(outFile);
                    try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];

                    int len = 0;

                    // Each read returns at most 1024 bytes, which pass through bos and are written
                    // to the file before bos is cleared for the next chunk.
                    while ((len = zis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                        fout.write(bos.toByteArray());
                        bos.reset();
                    }
                    } finally {
                        fout.close();
                    }
                    // closeEntry ends the current entry so the next getNextEntry starts cleanly.
                    zis.closeEntry();
                    cnt++;
                }

            }

            } finally {
                file1.close();
                zis.close();
            }

            Log.i(TAG, "Finished unzip");

        } catch (Exception e) {
            Log.e(TAG, "Unzip Error", e);
            // initCause keeps the original exception attached. The cast is needed because
            // initCause returns Throwable.
            throw (FileNotFoundException) new FileNotFoundException("Unzip Error").initCause(e);
        }

    }

    /**
     * Same extraction as unzip, with no dialog updates, so it works with any constructor and on
     * any thread.
     */
    public void unzipwithout_runui() throws FileNotFoundException {
        try {

            Log.i(TAG, "Starting to unzip::" + _zipFile + "::" + _zipFileStream);

            Log.d("finnnnn", "if");
            // Reads the file when one was given, otherwise the stream passed to the constructor.
            InputStream file = _zipFile != null ? new FileInputStream(_zipFile) : _zipFileStream;
            Log.d("finnnnn", "ifer");
            // A stream source gets no second reader, so file1 and the count stay empty in that
            // case.
            InputStream file1 = _zipFile != null ? new FileInputStream(_zipFile) : null;
            ZipDecryptInputStream unzip1 = new ZipDecryptInputStream(file, "<zip-password>");
            // unzip2 is read only when file1 is non-null.
            ZipDecryptInputStream unzip2 = new ZipDecryptInputStream(file1, "<zip-password>");


            ZipInputStream zis = new ZipInputStream(unzip1);
            try {
            // A second stream over the same file is used only to count the entries; a given
            // stream can be read only once, so its entries go uncounted
            filecount = file1 != null ? getcount(new ZipInputStream(unzip2)) : 0;
            Log.d("filecount", filecount + "");
            cnt = 1;
            ZipEntry ze;

            while ((ze = zis.getNextEntry()) != null) {

                Log.d("Unzipping", "Unzipping your package items (" + cnt + "/" + filecount + ")...");
                // Computed but not shown anywhere in this method.
                progress = (100 * ((double) cnt / filecount));



                Log.v(TAG, "Unzipping " + ze.getName());
                if (ze.isDirectory()) {
                    Log.d("inside", "if");
                    _dirChecker(_entryFile(ze.getName()).getPath());
                } else {
                    Log.d("inside", "else");
                    if (folder_name.contains(",")) {
                        String a1[] = folder_name.split(",");
                        int index = 0;
                        for (index = 0; index < a1.length; index++) {
                            _dirChecker(ROOT_LOCATION + a1[index].trim());
                        }
                    } else {
                        _dirChecker(ROOT_LOCATION + folder_name);
                    }
                    File outFile = _entryFile(ze.getName());
                    _dirChecker(outFile.getParent());
                    FileOutputStream fout = new FileOutputStream(outFile);
                    try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];

                    int len = 0;

                    while ((len = zis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                        fout.write(bos.toByteArray());
                        bos.reset();
                    }
                    } finally {
                        fout.close();
                    }
                    zis.closeEntry();
                    cnt++;
                }

            }

            } finally {
                // file1 is null when the source is a stream, so it is closed only when it was
                // opened.
                if (file1 != null) file1.close();
                zis.close();
            }

            Log.i(TAG, "Finished unzip");

        } catch (Exception e) {
            Log.e(TAG, "Unzip Error", e);
            throw (FileNotFoundException) new FileNotFoundException("Unzip Error").initCause(e);
        }

    }

    /**
     * Canonical paths resolve ".." and symlinks, so a name like "../x" is rejected. Requiring the
     * separator after the base stops a sibling such as Pediatric_Oncall2 from passing the prefix test.
     * The base directory itself is allowed.
     */
    private File _entryFile(String name) throws IOException {
        File base = new File(ROOT_LOCATION);
        File target = new File(base, name);
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // For example, with a base of /cache/Pediatric_Oncall, the name "img/a.png" resolves to
        // /cache/Pediatric_Oncall/img/a.png and passes, while "../x" resolves to /cache/x and is
        // rejected.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside the target directory: " + name);
        }
        return target;
    }

    /**
     * Creates the directory together with any missing parents when the path is not already a
     * directory. The result of mkdirs is not checked, so a failure only shows later, when opening
     * the FileOutputStream fails.
     */
    private void _dirChecker(String dir) {
        File f = new File(dir);
        Log.i(TAG, "creating dir " + dir);
        if (dir.length() >= 0 && !f.isDirectory()) {
            f.mkdirs();
        }
    }
}
