// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy. The in-memory stand-in makes no proxy
// classes, so no model is ever one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
