// Stand-in for Realm's RealmResults (io.realm): the objects a query found, in the order stored.
package io.realm;

import java.util.ArrayList;

/**
 * A plain mutable list; Realm's own results update live and refuse add.
 */
public class RealmResults<E> extends ArrayList<E> {
}
