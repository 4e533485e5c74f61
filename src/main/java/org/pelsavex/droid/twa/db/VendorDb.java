/*
 * Maps the first three bytes of a MAC address to a vendor name through two database tables, oui
 * (id to venId) and ven (id to name), keeping every answer in static in-memory caches.
 */
package org.pelsavex.droid.twa.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import android.util.SparseIntArray;

public class VendorDb
{
        // Cache
        private static SparseIntArray oui = new SparseIntArray();

        private static SparseArray<String> ven = new SparseArray<String>();

        public static String getVendorById(int oui)
        {
                return getOuiById(oui);
        }

        private static String getOuiById(int id)
        {
               String out;
               
                // Misses are cached too: an unknown OUI is stored with venId -1, so the oui table
                // is queried at most once per id.
                if (oui.indexOfKey(id) >= 0)
                {
                        out = getVenById(oui.get(id));
                }
                else
                {
                        int venid = -1;

                        SQLiteDatabase db = Db.getDb();

                        Cursor cursor = db.query("oui", new String[] { "venId" }, "id=" + id, null, null, null, null);

                        if (cursor.moveToFirst())
                        {
                                venid = cursor.getInt(0);
                        }
                        cursor.close();

                        oui.put(id, venid);

                        out = getVenById(venid);
                }
                
                return out;
        }

        private static String getVenById(int id)
        {
                String out;
                
            if (ven.indexOfKey(id) >= 0)
                {
                        out = ven.get(id);
                }
                else
                {
                        // A missing name is cached as null, so each vendor id is queried once and
                        // unknown ids return null from then on.
                        out = null;

                        SQLiteDatabase db = Db.getDb();

                        Cursor cursor = db.query("ven", new String[] { "name" }, "id=" + id, null, null, null, null);

                        if (cursor.moveToFirst())
                        {
                                out = cursor.getString(0);
                        }
                        cursor.close();

                        ven.put(id, out);
                }
          return out;
        }
}
