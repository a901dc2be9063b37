// Stand-in for Realm Java's io.realm.RealmList: a plain list (Gson fills it through its no-arg constructor).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
