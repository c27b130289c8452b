/*
 * Wraps the configuration DAO: writes are handed to AsyncTask subclasses so deleteAll and insert
 * run off the calling thread, while reads pass the DAO's deferred Maybe straight through for the
 * subscriber to schedule. Tasks started with execute run one after another in submission order, so
 * clearAll followed by insertAll deletes before inserting.
 */
package com.selveno.bdintegral.data;

import android.content.Context;
import android.os.AsyncTask;

import com.selveno.bdintegral.entity.IntegralConfig;

import io.reactivex.rxjava3.core.Maybe;

import java.lang.ref.WeakReference;

public class IntegralConfigRepository {
    public final IntegralConfigDao dao;

    public IntegralConfigRepository(Context context) {
        this.dao = IntegralDataBase.getInstance(context).integralConfigDao();
    }

    public void clearAll() {
        // Returns at once; the delete happens later in the background, so a read issued right
        // after may still see the old rows.
        new ClearConfigsTask(new WeakReference<>(dao)).execute();
    }

    public void insertAll(IntegralConfig... configs) {
        new InsertConfigsTask(new WeakReference<>(dao)).execute(configs);
    }

    public Maybe getById(long id) {
        return dao.getById(id);
    }

    public Maybe getAll() {
        return dao.getAll();
    }

    public Maybe getByType(int type) {
        return dao.getByType(type);
    }


    public static class ClearConfigsTask extends AsyncTask<Void, Void, Void> {
        public IntegralConfigDao dao;

        public ClearConfigsTask(WeakReference<IntegralConfigDao> weakReference) {
            this.dao = weakReference.get();
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    public static class InsertConfigsTask extends AsyncTask<IntegralConfig, Void, Void> {
        public IntegralConfigDao dao;

        public InsertConfigsTask(WeakReference<IntegralConfigDao> weakReference) {
            this.dao = weakReference.get();

        }

        @Override
        public Void doInBackground(IntegralConfig... integralConfigs) {
            // All configs reach the DAO in one varargs call, so they commit or roll back together.
            dao.insert(integralConfigs);
            return null;
        }
    }

}
