/*
 * Gives the service singletons their database access: each instance builds its own DatabaseHelper
 * on the first getDbHelper call, and the close methods release a helper or raw results, printing
 * any error instead of throwing it.
 */
package com.renritra.tsutils.db.dbService;

import com.renritra.tsutils.GabelApplication;
import com.renritra.tsutils.db.DatabaseHelper;
import com.j256.ormlite.dao.GenericRawResults;

/**
 * Base class for the database services. The subclasses synchronize on lock, a zero-length array used
 * only as a lock object.
 */
public abstract class BaseService {
    protected byte[] lock = new byte[0];
    DatabaseHelper dbHelper = null;

    /**
     * The outer null test skips the class-wide lock once the field is set; the inner test stops a
     * thread that waited on the lock from building a second helper.
     */
    public DatabaseHelper getDbHelper() {
        if (dbHelper == null)
            synchronized (DatabaseHelper.class) {
                if (dbHelper == null)
                    dbHelper = new DatabaseHelper<>(GabelApplication.getInstance());
            }
        return dbHelper;
    }

    public void close(DatabaseHelper dbHelper) {

        try {
            // A null or already closed helper is left alone.
            if (dbHelper != null && dbHelper.isOpen()) {
                dbHelper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close(GenericRawResults rawResults) {
        if (rawResults != null) {
            try {
                rawResults.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
