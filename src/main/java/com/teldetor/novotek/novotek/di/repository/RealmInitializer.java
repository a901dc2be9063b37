/*
 * Sets up Realm when constructed: initialises it with the context and installs a default
 * configuration for a file named novatek.realm at schema version 4.
 */
package com.teldetor.novotek.novotek.di.repository;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmInitializer {
    public RealmInitializer(Context context) {
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("novatek.realm");
        builder.schemaVersion(4L);
        // On a schema mismatch the file is deleted instead of migrated, so all cached rows are
        // lost.
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration config = builder.build();
        Realm.setDefaultConfiguration(config);
    }
}
