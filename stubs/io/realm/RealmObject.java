// Stand-in for Realm's RealmObject (io.realm): the parent of the stored models.
package io.realm;

public abstract class RealmObject {
}
