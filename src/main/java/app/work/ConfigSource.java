/*
 * Supplies an AppHelpers config, a label, a count and per-index sources.
 */
package app.work;

import app.helpers.AppHelpers;

public interface ConfigSource {
   AppHelpers getConfig();

   String getLabel();

   int getCount();

   ConfigSource withIndex(int index);
}
