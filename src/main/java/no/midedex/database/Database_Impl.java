package no.midedex.database;

import app.tv.compose.DatabaseCallbackFactory;
import factory.DatabaseScopedFactory;

import app.database.migration.AppDatabaseMigration;
import app.database.migration.MigrationCallback;

import app.channels.db.CachedCardDao;
import app.channels.db.ConnectionWaiter;
import app.channels.db.SqlQuery;
import app.channels.db.DbLogDao;
import app.channels.db.ViewBinderHolder;
import app.channels.db.DatabaseHolder;
import db.ComposeHelpers;
import app.channels.db.ViewDragUtils;

import V8.o_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o3.b_2;

/**
 * Every DAO getter below uses double-checked locking on this instance. The fields are volatile, so
 * the unlocked first read only ever sees a fully published DAO.
 */
public final class Database_Impl extends Database {
    public volatile CachedCardDao cachedCardDao;
    public volatile ConnectionWaiter epgChannelDao;
    public volatile ViewBinderHolder swimlaneChannelDao;
    public volatile DbLogDao dbLogDao;
    public volatile DatabaseHolder swimlaneProgramDao;

    @Override
    public final k3.n_2 d() {
        final HashMap hashMap = new HashMap(0);
        final HashMap hashMap2 = new HashMap(0);
        // The seven table names are passed in this order, and both maps start empty.
        return new k3.n_2(this, hashMap, hashMap2, new String[] { "cachedCard", "cachedSwimlane", "epgChannel", "epgGridProgram", "dbLog", "swimlaneChannel", "swimlaneProgram" });
    }

    @Override
    public final b_2 e(final k3.g_2 databaseConfiguration) {
        final F2.j_2 supportOpenHelperCallback = new F2.j_2(databaseConfiguration, new MigrationCallback(this), "765c056466ac17b241eb0ac4135aa38f", "ed4dcad9694b93ca55e0693d5edcf131");
        return databaseConfiguration.c.b(new o_2(databaseConfiguration.a, databaseConfiguration.b, supportOpenHelperCallback, false, false));
    }

    @Override
    public final List f(final LinkedHashMap linkedHashMap) {
        // A fresh list is built on every call, in this order. Two entries pass the pairs 17, 18
        // and 19, 20 plus a third value; the other two pass only 1 and 3.
        final ArrayList<AppDatabaseMigration> list = new ArrayList<>();
        list.add(new AppDatabaseMigration(17, 18, 0));
        list.add(new AppDatabaseMigration(1));
        list.add(new AppDatabaseMigration(19, 20, 2));
        list.add(new AppDatabaseMigration(3));
        return list;
    }

    @Override
    public final Set h() {
        // A new empty set is returned on each call, so one caller's changes never reach another.
        return new HashSet<>();
    }

    @Override
    public final Map i() {
        // Every DAO type maps to an empty list. ComposeHelpers and ViewDragUtils are listed here
        // too, though this class has no getter for them.
        final HashMap map = new HashMap<>();
        map.put(CachedCardDao.class, Collections.emptyList());
        map.put(ConnectionWaiter.class, Collections.emptyList());
        map.put(ViewBinderHolder.class, Collections.emptyList());
        map.put(DatabaseHolder.class, Collections.emptyList());
        map.put(DbLogDao.class, Collections.emptyList());
        map.put(ComposeHelpers.class, Collections.emptyList());
        map.put(ViewDragUtils.class, Collections.emptyList());
        return map;
    }

    @Override
    public final CachedCardDao getCachedCardDao() {
        if (this.cachedCardDao != null) {
            return this.cachedCardDao;
        }
        // The second check under the lock stops two threads that both saw null from each building
        // a DAO.
        synchronized (this) {
            if (this.cachedCardDao == null) {
                this.cachedCardDao = new CachedCardDao(this);
            }
            return this.cachedCardDao;
        }
    }

    @Override
    public final ConnectionWaiter getEpgChannelDao() {
        if (this.epgChannelDao != null) {
            return this.epgChannelDao;
        }
        synchronized (this) {
            if (this.epgChannelDao == null) {
                final ConnectionWaiter epgChannelDao = new ConnectionWaiter();
                epgChannelDao.database = this;
                epgChannelDao.firstFactory = new DatabaseScopedFactory(this, 8);
                epgChannelDao.secondFactory = new DatabaseCallbackFactory(this, 28);
                epgChannelDao.thirdFactory = new DatabaseCallbackFactory(this, 29);
                // The DAO is fully wired before it is stored, so the unlocked fast path never
                // returns it without its factories.
                this.epgChannelDao = epgChannelDao;
            }
            return this.epgChannelDao;
        }
    }

    @Override
    public final DbLogDao getDbLogDao() {
        if (this.dbLogDao != null) {
            return this.dbLogDao;
        }
        synchronized (this) {
            if (this.dbLogDao == null) {
                final DbLogDao dbLogDao = new DbLogDao(0);
                new SqlQuery(this, 0);
                new SqlQuery(this, 1);
                // The DAO is stored only after it is built, which keeps the unlocked read above
                // consistent.
                this.dbLogDao = dbLogDao;
            }
            return this.dbLogDao;
        }
    }

    @Override
    public final ViewBinderHolder getSwimlaneChannelDao() {
        if (this.swimlaneChannelDao != null) {
            return this.swimlaneChannelDao;
        }
        synchronized (this) {
            if (this.swimlaneChannelDao == null) {
                this.swimlaneChannelDao = new ViewBinderHolder(this);
            }
            return this.swimlaneChannelDao;
        }
    }

    @Override
    public final DatabaseHolder getSwimlaneProgramDao() {
        if (this.swimlaneProgramDao != null) {
            return this.swimlaneProgramDao;
        }
        synchronized (this) {
            if (this.swimlaneProgramDao == null) {
                final DatabaseHolder swimlaneProgramDao = new DatabaseHolder();
                swimlaneProgramDao.database = this;
                new DatabaseScopedFactory(this, 10);
                swimlaneProgramDao.query = new SqlQuery(this, 3);
                new SqlQuery(this, 4);
                // query is set before the field is published, so a fast-path reader never sees it
                // null.
                this.swimlaneProgramDao = swimlaneProgramDao;
            }
            return this.swimlaneProgramDao;
        }
    }
}
