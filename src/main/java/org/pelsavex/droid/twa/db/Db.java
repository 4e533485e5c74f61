/*
 * Provides one lazily opened SQLite database of OUI vendor data, unpacked from a gzip raw resource
 * into the app's files directory. getDb first calls prepareDatabase. That keeps the existing file
 * only when it exists and both its size and the stored version match MainActivity's values;
 * otherwise it deletes the file and copies a fresh one. close drops the handle, so the next getDb
 * checks the file and opens it again.
 */
package org.pelsavex.droid.twa.db;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.zip.GZIPInputStream;

import org.pelsavex.droid.twa.Analytics;
import org.pelsavex.droid.twa.Helper;
import org.pelsavex.droid.twa.PreferencesEnum;
import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.Settings;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.activity.MainActivity;

public final class Db
{
        /**
         * In KiB: streamCopy allocates 32 * 1024 = 32768 bytes.
         */
        private static final int BUFFER_SIZE = 32;

        public static final String DB_OUI = "oui.db";

        private static final String TAG = Db.class.getSimpleName();

        /**
         * The folder is built from this class's package, giving
         * filesDir/data/org.pelsavex.droid.twa.db/databases.
         */
        private static final String DataFolder = Shared.context.getFilesDir().getPath() + "/data/"
                        + Db.class.getPackage().getName() + "/databases";

        private static final String DataFileName = DataFolder + "/" + DB_OUI;

        /**
         * Shared handle; null until the first getDb and again after close.
         */
        private static SQLiteDatabase db = null;

        public static SQLiteDatabase getDb()
        {
                // The check-and-copy step runs only while no handle is held, and the file is then
                // opened read-write.
                if (db == null)
                {
                        prepareDatabase();
                        db = SQLiteDatabase.openDatabase(DataFileName, null, SQLiteDatabase.OPEN_READWRITE);
                }

                return db;
        }

        private static void prepareDatabase()
        {

                // An up-to-date file only shows a toast; any failure during the copy is reported
                // to Analytics and swallowed, so getDb still goes on to open the file.
                if (checkdatabase())
                {
                        Helper.makeToast(R.string.db_uptodate);
                }
                else
                {
                        try
                        {
                                copyDbToDevice(R.raw.oui, DataFileName);
                                // The version is saved only after a complete copy, so a failed
                                // copy is made again on the next use.
                                Settings.setInteger(PreferencesEnum.DB_VERSION, MainActivity.dbVersion);
                        }
                        catch (Throwable e)
                        {
                                Analytics.error(e);
                        }
                }
        }

        private static boolean checkdatabase()
        {
                File dbFile = new File(DataFileName);

                boolean checkdb = dbFile.exists();

                // All three must hold: the file exists, its byte length equals
                // MainActivity.dbFileSize, and the saved DB_VERSION equals MainActivity.dbVersion;
                // any mismatch forces a new copy.
                checkdb &= dbFile.length() == MainActivity.dbFileSize;
                checkdb &= Settings.getInteger(PreferencesEnum.DB_VERSION) == MainActivity.dbVersion;

                if (checkdb)
                {
                        Log.d(TAG, "Database file exists");
                }

                return checkdb;
        }

        private static void copyDbToDevice(int res, String path) throws NullPointerException, IOException,
                        Resources.NotFoundException
        {
                File folder = new File(DataFolder);
                if (!folder.exists())
                {
                        folder.mkdirs();
                }
                
                File dbFile = new File(path);
                // Any earlier file is deleted before the output stream opens, so the result holds
                // only the newly unpacked content.
                if(dbFile.exists())
                {
                        Log.d(null, String.format("File %s already exists => delete", path));
                        dbFile.delete();
                }

                // prepare streams; all three are closed when the copy ends or fails
                Log.d(null, path);
                try (InputStream resourceStream = Shared.context.getResources().openRawResource(res);
                                GZIPInputStream gzipIn = new GZIPInputStream(resourceStream);
                                OutputStream fileOut = new FileOutputStream(path))
                {
                        // copy streams
                        ReadableByteChannel inChannel = Channels.newChannel(gzipIn);
                        WritableByteChannel outChannel = Channels.newChannel(fileOut);

                        streamCopy(inChannel, outChannel);
                }

                Helper.makeToast(R.string.db_updated);
                Analytics.action("Event", "Oui DB update", "Event");

        }

        /**
         * Copies until src reports end of stream; a null channel on either side makes it return
         * without copying anything.
         */
        private static void streamCopy(ReadableByteChannel src, WritableByteChannel dest) throws IOException,
                        NullPointerException
        {
                if ((src != null) && (dest != null))
                {
                        ByteBuffer buffer = ByteBuffer.allocateDirect(BUFFER_SIZE * 1024);

                        while (src.read(buffer) != -1)
                        {
                                buffer.flip();

                                dest.write(buffer);
                                // compact moves the bytes that write did not take to the front of
                                // the buffer, so a partial write loses nothing and the next read
                                // appends after them.
                                buffer.compact();
                        }

                        // After end of stream some bytes may still be buffered; flip exposes them
                        // and the loop writes until none remain.
                        buffer.flip();
                        while (buffer.hasRemaining())
                        {
                                dest.write(buffer);
                        }
                }
        }

        /**
         * Closes only an open handle but always leaves it null, so the next getDb reopens the
         * database.
         */
        public static void close()
        {
                if (db != null)
                {
                        db.close();
                }

                db = null;
        }

}
