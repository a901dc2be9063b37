// Stand-in for Realm Java's io.realm.RealmModel (Realm's native library cannot load on a desktop JVM).
package io.realm;

public interface RealmModel {
}
