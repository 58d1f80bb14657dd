/*
 * A plain HashMap under its own name, with raw key and value types.
 */
package app.ads;

import java.util.HashMap;

class MemoryCache extends HashMap {
}
