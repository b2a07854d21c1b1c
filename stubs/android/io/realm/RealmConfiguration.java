/*
 * Stand-in for Realm's RealmConfiguration (see RealmModel): names one database; the in-memory
 * store is shared by every Realm opened on the same path.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String path;

    RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
            if (Realm.directory == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.directory, name).getAbsolutePath());
        }
    }
}
