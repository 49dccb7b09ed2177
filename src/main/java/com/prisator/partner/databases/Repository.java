/*
 * Stores and queries RowsBean records through a greenDAO session held by a lazily created
 * singleton. init must be called once with a context before any DataSource method, because each of
 * them goes through mDaoSession, which stays null until init opens the database.
 */
package com.prisator.partner.databases;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.jplay.partner.databases.DaoMaster;
import com.jplay.partner.databases.DaoSession;
import com.jplay.partner.databases.RowsBeanDao;

import java.util.List;

public class Repository implements DataSource {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private volatile static Repository INSTANCE;

    private DaoSession mDaoSession;

    private Context mContext;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private Repository() {
    }

    public static Repository getInstance() {
        if (INSTANCE == null) {
            synchronized (Repository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Repository();
                }
            }
        }

        return INSTANCE;
    }


    @Override
    public void addMCC(RowsBean bean) {
        mDaoSession.getRowsBeanDao().insert(bean);
    }

    @Override
    public void addMCCList(List<RowsBean> rowsBeenList) {
        // Inserts one row per call; an empty list inserts nothing.
        for (RowsBean mcc : rowsBeenList) {
            mDaoSession.getRowsBeanDao().insert(mcc);
        }
    }

    @Override
    public void delAllMCC() {
        mDaoSession.getRowsBeanDao().deleteAll();
    }

    @Override
    public RowsBean getMCCBean(String param) {
        // unique() gives null when no row matches the code and throws when more than one does.
        RowsBean result = mDaoSession.getRowsBeanDao().queryBuilder().where(
                RowsBeanDao.Properties.Mcc.eq(param)).unique();
        return result;
    }

    public void init(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // Uses the application context so the open helper does not keep a reference to an
        // activity.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "com.prisator.partner_app.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }
}
