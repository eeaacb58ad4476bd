/*
 * Creates one shared options object from the config factory when the class is first loaded.
 */
package app.query;

import config.Config;

public final class Defaults {
    public static final Config.Options defaultOptions = Config.Factory.create();
}
