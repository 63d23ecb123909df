// Stands for Toro's CacheManager (im.ene.toro, not served): the key under which a Container keeps a player's position.
package im.ene.toro;

public interface CacheManager {
    Object getKeyForOrder(int order);

    /** The adapter position is the key. */
    CacheManager DEFAULT = new CacheManager() {
        @Override
        public Object getKeyForOrder(int order) {
            return order;
        }
    };
}
