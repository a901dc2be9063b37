// Stand-in for Realm Java's io.realm.RealmObject: the base of the stored models, no state of its own.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
