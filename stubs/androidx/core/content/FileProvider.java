// Stand-in for androidx.core.content.FileProvider: serves the files of the app's cache folder
// as content://<authority>/cache/<name>.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return getPathStrategy(context, authority).getUriForFile(file);
    }

    public static SimplePathStrategy getPathStrategy(Context context, String authority) {
        return new SimplePathStrategy(authority, context.getCacheDir());
    }

    // The one root this provider serves: the cache folder, under the path "cache".
    public static class SimplePathStrategy {
        public final String authority;
        public final File dir;

        public SimplePathStrategy(String authority, File dir) {
            this.authority = authority;
            this.dir = dir;
        }

        public Uri getUriForFile(File file) {
            String path = canonical(file), root = canonical(dir);
            if (!path.startsWith(root + "/"))
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath("/cache/" + Uri.encode(path.substring(root.length() + 1), "/")).build();
        }

        /**
         * A path whose first segment is not cache maps to the folder itself and fails the check
         * below, so "/other/a.txt" throws SecurityException here, where the library throws
         * IllegalArgumentException for an unknown root.
         */
        public File getFileForUri(Uri uri) {
            String p = uri.getPath();
            File f = new File(dir, p.startsWith("/cache/") ? p.substring(7) : "");
            if (!canonical(f).startsWith(canonical(dir) + "/"))
                throw new SecurityException("Resolved path jumped beyond configured root");
            return f;
        }

        static String canonical(File f) {
            try {
                return f.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + f);
            }
        }
    }

    public File file(Uri uri) {
        return getPathStrategy(getContext(), uri.getAuthority()).getFileForUri(uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = file(uri);
        if (projection == null) projection = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        Object[] row = new Object[projection.length];
        // Columns other than DISPLAY_NAME and SIZE stay in the cursor with null values; the
        // library drops them from the projection.
        for (int i = 0; i < projection.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) row[i] = f.getName();
            else if (OpenableColumns.SIZE.equals(projection[i])) row[i] = f.length();
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = file(uri).getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri).delete() ? 1 : 0;
    }
}
