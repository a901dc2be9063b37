// Stand-in for Realm Java's io.realm.RealmConfiguration: the files directory and file name pick the in-memory store.
package io.realm;

public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(Builder builder) {
        path = Realm.directory + "/" + builder.name;
    }

    String getPath() {
        return path;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        // Nothing is kept between runs, so there is never a migration to skip.
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
